/*
 * A fixed 119 by 41 panel that shows a small avatar icon, a name line and a second info line over
 * a background image, for use inside an OyunMasa. All children are placed by absolute bounds under
 * a null layout. Fonts, background icons and image rescaling all come from the object reached
 * through parent.game.parent, so that chain must already be set up when the constructor runs. The
 * setters only change label text, icons or colours; setOn swaps the background.
 */
package wgf.okey101.client;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AvatarPanel extends JPanel{
/*########## Global Variables ##########*/
	static final int WIDTH=119;
	static final int HEIGHT=41;
	
	private OyunMasa parent;
	private JLabel ikon; 
	private JLabel isim;
	private JLabel acisBilgisi;
	private JLabel bcg;
	
/*########## Methods ##########*/
	public AvatarPanel(OyunMasa p){
	
		super(true); 
		setBorder(null);	
		setLayout(null);
		parent=p;
		
		ikon = new JLabel();
		ikon.setFont(parent.game.parent.myFont2);
		ikon.setForeground(Color.white);
		ikon.setBorder(null);	
		ikon.setOpaque(false); 
		ikon.setBounds(4,4,18,18);
		add(ikon); 
		
		isim = new JLabel("");
		isim.setHorizontalAlignment(JLabel.LEFT);
		isim.setFont(parent.game.parent.myFont2);
		isim.setForeground(Color.black);
		isim.setBorder(null);	
		isim.setOpaque(false); 
		// The text starts 5 pixels right of the 18-pixel icon, at x 23, and takes 101 pixels of
		// width, with the info line below it at y 21.
		isim.setBounds(5+ikon.getWidth(),0,WIDTH-ikon.getWidth(),20);
		add(isim); 
		
		acisBilgisi = new JLabel("");
		acisBilgisi.setHorizontalAlignment(JLabel.LEFT);
		acisBilgisi.setFont(parent.game.parent.myFont2);
		acisBilgisi.setForeground(Color.white);
		acisBilgisi.setBorder(null);	
		acisBilgisi.setOpaque(false); 
		acisBilgisi.setBounds(5+ikon.getWidth(),21,isim.getWidth(),20);
		add(acisBilgisi); 
		
		bcg = new JLabel();
		bcg.setBorder(null);	
		bcg.setOpaque(false); 
		bcg.setBounds(0,0,WIDTH,HEIGHT);
		// Added last so it has the highest child index, which Swing paints first, keeping the
		// background behind the three labels.
		add(bcg);
		
		setOn(false);
	}
	
	public void setIsim(String txt){
		isim.setText(txt);
	}
	
	public void setAcisBilgisi(String txt){
		acisBilgisi.setText(txt);
	}
	
	public void setAvatar(ImageIcon img){
		ikon.setIcon(parent.game.parent.getRescaledImage(img, 18, 18));
	}
	
	/**
	 * True picks avatarOffBcg and false picks avatarOnBcg; the constructor starts with false.
	 */
	public void setOn(boolean on){
		ImageIcon bckg;
		if(on) bckg=parent.game.parent.avatarOffBcg;
		else bckg=parent.game.parent.avatarOnBcg;
		bcg.setIcon(bckg);
	}
	
	public void setAcisBilgisiForeground(Color c){
		acisBilgisi.setForeground(c);
	}
	
	public void setIsimForeground(Color c){
		isim.setForeground(c);
	}
}
