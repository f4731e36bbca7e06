/*
 * A Swing scroll bar drawn by MyScrollBarUI from four supplied images.
 */
package wgf.okey101.client;

import javax.swing.ImageIcon;
import javax.swing.JScrollBar;

class MyScrollBar
    extends JScrollBar
{
  MyScrollBar( ImageIcon incImg, ImageIcon decImg, ImageIcon thumbImg, ImageIcon trackImg)
  {
    // Replaces the default UI the superclass constructor installed.
    setUI( new MyScrollBarUI( incImg, decImg, thumbImg, trackImg));
  }
}
