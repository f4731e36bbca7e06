/*
 * Draws a 545x367 scoreboard over scoreBoardImg from a token stream. Each player contributes a
 * name, then a score and a penalty for each of the oyunSayisi hands, then a total. Hand labels are
 * drawn for played hands only, and penalty rows only in 101-kind games. The scores of one chosen
 * hand are gathered into a table message. refresh clears the panel and rebuilds it, and the close
 * button detaches parent.pDPanel from MasaPanel.panel.
 */
package wgf.okey101.client;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class puanDurumu extends JPanel {
	Font myFont;

	okeyGame parent;
	JButton skorKapatButton;

	/**
	 * The size is set before display because the close button's position is computed from getSize.
	 */
	public puanDurumu(okeyGame ok, int oyunSayisi, int oynanan, StringTokenizer st) {
		parent = ok;
		myFont = parent.parent.myFont;

		setFont(myFont);
		setLocale(parent.parent.parent.myLocale);

		setLayout(null);
		setOpaque(false);
		setSize(545, 367);
		setBounds(0, 0, 545, 367);

		display(oyunSayisi, oynanan, st);
	}

	/**
	 * st must start at the first player's name; a tokenizer that has already been read yields
	 * nothing or misaligned values.
	 */
	public void refresh(int oyunSayisi, int oynanan, StringTokenizer st) {
		this.removeAll();
		display(oyunSayisi, oynanan, st);
	}

	private void display(int oyunSayisi, int oynanan, StringTokenizer st) {
		// Row pitch is 2*H+B: 27 px normally, or 25 px with a 9-pt font above 7 hands, so hand
		// index 3 sits at y = 35+3*27 = 116 with its penalty at 127.
		int H = 11, B=5;
		Font myFontL = new Font(parent.parent.parent.getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
		if(oyunSayisi > 7){
			H = 11; B=3;
			myFontL = new Font(parent.parent.parent.getString("APPLET.FONT.NAME"), Font.PLAIN, 9);
		}

		// Clamped so no hand labels are drawn beyond the available rows.
		if(oynanan > oyunSayisi)
			oynanan = oyunSayisi;
		
		for(int i=0;i<oynanan;i++){
			String s = (i+1)+parent.parent.parent.getString("LABEL.PLAYED_HAND_NUM");
			JLabel pl = new JLabel(s, okeyclient.scoreImg,
					SwingConstants.TRAILING);
			pl.setBounds(8, 35+i*(2*H+B), 60, H);
			pl.setHorizontalAlignment(SwingConstants.LEFT);
			if(oyunSayisi > 7) pl.setFont(myFontL);
			add(pl);

			
			if(parent.isA101KindGame()){
				s = parent.parent.parent.getString("LABEL.PENALTY");
				JLabel cl = new JLabel(s, okeyclient.penaltyImg,
				SwingConstants.TRAILING);
				cl.setBounds(8,35+H+i*(2*H+B), 60, H);
				cl.setHorizontalAlignment(SwingConstants.LEFT);
				if(oyunSayisi > 7) cl.setFont(myFontL);
				add(cl);
			}
		}
		
		JLabel csr = new JLabel(parent.parent.parent.getString("LABEL.SCOREBOARD.PENALTIES"));
		csr.setBounds(15,12,67,15);
		csr.setOpaque(false);
		csr.setHorizontalAlignment(SwingConstants.LEFT);
		csr.setBackground(parent.parent.BorderColor);
		add(csr);
        
        // Player i's column starts at x = 96+i*104, so the third player is at 304.
        int i=0, p, j;
        String masaMsgStr = "";
		while(st.hasMoreTokens()){
			JLabel usr = new JLabel(st.nextToken());
			usr.setBounds(96+i*104, 12, 100, 15);
			usr.setHorizontalAlignment(SwingConstants.CENTER);
			usr.setBackground(parent.parent.BorderColor);
			usr.setOpaque(false);
			add(usr);
			
			for(j=0;j<oyunSayisi;j++){
				// Integer.valueOf throws NumberFormatException on a non-numeric token, and a short
				// stream throws NoSuchElementException.
				p=Integer.valueOf(st.nextToken());
				if(p != 0){
					JLabel pl = new JLabel(p+"");
					pl.setBounds(94+i*104, 35+j*(2*H+B), 100, H);
					pl.setHorizontalAlignment(SwingConstants.CENTER);
					if(oyunSayisi > 7)pl.setFont(myFontL);
					add(pl);
				}
				// Picks hand index oynanan-2 while the game is unfinished and the last hand once
				// it is finished. For example, 5 hands with 3 played picks index 1; with 1 played
				// nothing matches and the message stays empty.
				if((j == (oynanan -2) && oynanan != oyunSayisi)
						|| (oynanan == oyunSayisi && j == (oyunSayisi - 1))){
					masaMsgStr = masaMsgStr+usr.getText()+" "+p+"\t ";
				}
			
				// The penalty token is read even when it isn't drawn, which keeps the stream
				// aligned for the next hand.
				p=Integer.valueOf(st.nextToken());
				if(p != 0 && parent.isA101KindGame()){
					JLabel cl = new JLabel(p+"");
					cl.setBounds(96+i*104, 35+H+j*(2*H+B), 100, H);
					cl.setHorizontalAlignment(SwingConstants.CENTER);
					if(oyunSayisi > 7)cl.setFont(myFontL);
					add(cl);
				}
			}
			
			JLabel tpl = new JLabel(st.nextToken());
			tpl.setBounds(96+i*104, 323, 100, 20);
			tpl.setHorizontalAlignment(SwingConstants.CENTER);
			add(tpl);
			
			i++;
		}
		JLabel tsr = new JLabel(parent.parent.parent.getString("LABEL.SCOREBOARD.TOTALS"));
		tsr.setBounds(10,323,67,20);
		tsr.setHorizontalAlignment(SwingConstants.LEFT);
		tsr.setBackground(parent.parent.BorderColor);
		tsr.setOpaque(false);
		add(tsr);
		
		// Sent even when empty.
		parent.direktShowMasaMsg("_", null, masaMsgStr);

		skorKapatButton = new JButton(okeyclient.skorkapatImg);

		// At 545x367 this places the 29x30 button at (510, 318).
		skorKapatButton.setBounds(getSize().width - 35,
				getSize().height - 49, 29, 30);
		skorKapatButton.setBorder(null);
		skorKapatButton.setOpaque(false);
		skorKapatButton.setBackground(parent.parent.parent
						.getColor("APPLET.TEXT.BACKGROUND.RGB"));

		skorKapatButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clearing isSkorOpen and removing the panel happen only if a scoreboard is
				// attached, but the table panel is relaid out and repainted either way.
				if(parent.pDPanel != null){
					parent.isSkorOpen = false;
					parent.MasaPanel.panel.remove(parent.pDPanel);
				}
				parent.MasaPanel.panel.validate();
				parent.MasaPanel.panel.repaint();
			}
		});

		add(skorKapatButton);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (okeyclient.scoreBoardImg != null)
			g.drawImage(okeyclient.scoreBoardImg.getImage(), 0, 0,
					getWidth(), getHeight(), this);
	}
}
