/*
 * Builds the about panel that a caller places inside a JDialog. Fonts, locale, colours and strings
 * come from the okeyclient's parent chain, and link clicks go one level higher to openURL. The
 * panel uses absolute positioning: a logo column on the left and a text column of labels, two
 * link-style buttons and a read-only legal warning. The okeyclient and its parents must already
 * hold their fonts, colours and resources when the constructor runs, and the close button ends the
 * dialog passed in.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

class hakkinda extends JPanel
{
  /**
   * Used as the panel's minimum size; the height also sets how tall the logo label is.
   */
  static final int ABOUT_DIALOG_WIDTH = 340;
  static final int ABOUT_DIALOG_HEIGTH = 380;

  Font myFont;
  okeyclient parent;
  /**
   * Kept so the close button can hide and dispose the dialog that hosts this panel.
   */
  JDialog dialogParent;

  public hakkinda( okeyclient ok, JDialog dp )
  {
      super();

      parent = ok;
      dialogParent = dp;

      myFont = parent.parent.myFont;

      this.setFont( myFont );
      this.setLocale( parent.parent.myLocale );
      // With no layout manager, each child needs its own setBounds, or it stays at zero size and
      // is not shown.
      this.setLayout( null );
      this.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      this.setMinimumSize( new Dimension( ABOUT_DIALOG_WIDTH, ABOUT_DIALOG_HEIGTH ) );


      JLabel gameIconLbl = new JLabel();
      gameIconLbl.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      gameIconLbl.setIcon( parent.logoSmallImg );
      gameIconLbl.setBorder( null );
      // The logo column is 70 pixels wide, so the text column starts 80 pixels from its left edge.
      gameIconLbl.setBounds( 0, 10, 70, ABOUT_DIALOG_HEIGTH );
      gameIconLbl.setVerticalAlignment( SwingConstants.TOP );
      this.add( gameIconLbl );

      JLabel l1 = new JLabel( "101/51/Okey  v3.8.4" );
      l1.setBorder( null );
      l1.setFont( parent.parent.parent.myLinkFont );
      l1.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      // Every text row reuses this x, which is 80. With l1 at y 10, l2 falls at 30, l3 at 70, l4
      // at 90 and l5 at 110.
      l1.setBounds( gameIconLbl.getLocation().x + 80, gameIconLbl.getLocation().y, 230, 20 );
      this.add( l1 );

      JLabel l2 = new JLabel( "Copyright \u00A9 2015  " + ok.parent.getString("GAME.OWNER.WEB_SITE") );
      l2.setBorder( null );
      l2.setFont( myFont );
      l2.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      l2.setBounds( l1.getLocation().x, l1.getLocation().y + 20, 230, 20 );
      this.add( l2 );

      JLabel l3 = new JLabel( "Powered By ExampleGames" );
      l3.setBorder( null );
      l3.setFont( myFont );
      l3.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      l3.setBounds( l1.getLocation().x, l2.getLocation().y + 40, 230, 20 );
      this.add( l3 );

      // These buttons have no border and blue text, so they look like links rather than buttons.
      JButton l4 = new JButton( "http://www.examplegames.example" );
      l4.setHorizontalTextPosition( SwingConstants.LEFT );
      l4.setHorizontalAlignment( SwingConstants.LEFT );
      l4.setBorder( null );
      l4.setFont( myFont );
      l4.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      l4.setForeground( Color.blue );
      okey101Applet.addUnderlineEffect( l4 );
      l4.setBounds( l1.getLocation().x, l3.getLocation().y + 20, 230, 20 );
      l4.addActionListener( new java.awt.event.ActionListener()
      {
        public void actionPerformed( java.awt.event.ActionEvent e )
        {
          // open Url
          parent.parent.parent.openURL( "http://www.examplegames.example" );


        }
      } );
      this.add( l4 );

      JButton l5 = new JButton( "info@examplegames.example" );
      l5.setHorizontalTextPosition( SwingConstants.LEFT );
      l5.setHorizontalAlignment( SwingConstants.LEFT );
      l5.setBorder( null );
      l5.setFont( myFont );
      l5.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      l5.setBounds( l1.getLocation().x, l4.getLocation().y + 20, 220, 20 );
      l5.setForeground( Color.blue );
      okey101Applet.addUnderlineEffect( l5 );
      l5.addActionListener( new java.awt.event.ActionListener()
      {
        public void actionPerformed( java.awt.event.ActionEvent e )
        {
          // open Url
          parent.parent.parent.openURL( "mailto:info@examplegames.example" );
        }
      } );
      this.add( l5 );

      JLabel l6 = new JLabel( "Geli\u015ftiriciler: Ayla Demir" );
      l6.setBorder( null );
      l6.setFont( myFont );
      l6.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      // This row is placed from l2's position, not from the row just above it.
      l6.setBounds( l1.getLocation().x, l2.getLocation().y + 90, 280, 40 );
      this.add( l6 );

      JTextArea jTextArea1 = new JTextArea();
      jTextArea1.setColumns( 20 );
      jTextArea1.setFont( myFont );
      jTextArea1.setLineWrap( true );
      jTextArea1.setWrapStyleWord( true );
      jTextArea1.setRows( 5 );
      jTextArea1.setText( ok.parent.getString( "MESSAGE.LEGAL_WARNING" ) );
      jTextArea1.setForeground( parent.parent.getColor( "APPLET.BUTTON.FOREGROUND.RGB" ) );
      jTextArea1.setBackground( parent.parent.getColor( "APPLET.ABOUT.COLOR.BGC.RGB" ) );
      // Disabling the area makes it read-only, and its text comes from the resource bundle.
      jTextArea1.setEnabled( false );
      // Starts 40 pixels below l5, at y 150, so with a height of 120 it ends at 270, above the
      // close button at 305.
      jTextArea1.setBounds( l1.getLocation().x, l5.getLocation().y + 40, 235, 120 );
      jTextArea1.setBorder( BorderFactory.createLineBorder( parent.BorderColor ) );
      this.add( jTextArea1 );

      {
          JButton ipBtn = new JButton( parent.parent.getString( "BUTTON.APPLY" ) );
          ipBtn.setBounds( 240, 305, 80, 20 );
          ipBtn.addActionListener( new java.awt.event.ActionListener()
          {
            public void actionPerformed( java.awt.event.ActionEvent e )
            {
                // Hides and then disposes the dialog, which also takes this panel off screen.
                dialogParent.hide();
                dialogParent.dispose();
            }
          } );
          this.add( ipBtn );
      }
  }
}
