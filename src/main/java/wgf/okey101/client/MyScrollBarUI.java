/*
 * Skins a Swing scroll bar with four supplied images: the arrow buttons show the increase and
 * decrease icons with no margin or border, and the track and thumb images are stretched to fill
 * the bounds the basic UI computes for them.
 */
package wgf.okey101.client;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

class MyScrollBarUI
    extends BasicScrollBarUI
{
  private ImageIcon increaseImage;
  private ImageIcon decreaseImage;
  private ImageIcon thumbImage;
  private ImageIcon trackImage;

  MyScrollBarUI( ImageIcon incImg, ImageIcon decImg, ImageIcon thumbImg, ImageIcon trackImg)
  {
    increaseImage = incImg;
    decreaseImage = decImg;
    thumbImage    = thumbImg;
    trackImage    = trackImg;
  }

   protected JButton createIncreaseButton(int orientation)
   {
     JButton incBtn = new JButton( increaseImage);
     incBtn.setMargin( new Insets( 0, 0, 0, 0));
     incBtn.setBorder( null);
     return incBtn;
   }

   protected JButton createDecreaseButton( int orientation)
   {
     JButton decBtn = new JButton( decreaseImage);
     decBtn.setMargin( new Insets( 0, 0, 0, 0));
     decBtn.setBorder( null);
     return decBtn;
   }


  protected void paintTrack( Graphics g, JComponent c, Rectangle trackBounds)
  {
    g.drawImage(trackImage.getImage(), trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height, null);
  }

  protected void paintThumb( Graphics g, JComponent c, Rectangle thumbBounds)
  {
    // No thumb is drawn when its bounds are empty or the bar is disabled, leaving only the track
    // image visible.
    if( thumbBounds.isEmpty() || !scrollbar.isEnabled()) return;

    // Translating to the thumb's corner lets the image be drawn at 0,0.
    g.translate( thumbBounds.x, thumbBounds.y);
    g.drawImage(thumbImage.getImage(),0, 0, thumbBounds.width, thumbBounds.height, null);
  }
}
