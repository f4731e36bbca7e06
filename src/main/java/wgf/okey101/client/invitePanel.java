/*
 * Builds the body of an incoming table-invitation dialog. It shows who is inviting, the table's
 * options, the players seated there, an optional personal message, and three buttons that close
 * the owning JDialog. The constructor reads the StringTokenizer in a fixed token order, so the
 * tokenizer must be positioned at the game-type token when it is passed in. Each button stores an
 * outcome in result before hiding and disposing the dialog, and the caller reads it afterwards
 * through getResult. Clicking a player label asks the okeyclient to show that player's details.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class invitePanel extends JPanel {

	okeyclient parent;
	JDialog dialogParent;
	Font myFont;
	/**
	 * One slot per player position, filled in token order; a slot stays null when that position's
	 * name token is "_", so indexes keep matching positions.
	 */
	JLabel[] l = new JLabel[4];
	/**
	 * Position counter while reading player pairs; it advances for empty positions too.
	 */
	int y;
	String name;
	String puan;
	/**
	 * Self-reference used by the anonymous button listeners to write result.
	 */
	invitePanel inv;
	/**
	 * Stays -1 until a button is pressed; 0 means accept, 1 means reject or turn invitations off.
	 */
	private int result = -1;
	
	public invitePanel(String masano, String sender, String m, String masaAdi, okeyclient p,
			JDialog dp, StringTokenizer st) {
		dialogParent = dp;
		parent = p;
		inv = this;

		setMinimumSize(new Dimension(300,184));

		myFont = parent.myFontSmall;
		setFont(myFont);

		this.setLocale(parent.parent.myLocale);

		this.setBackground(parent.parent.getColor("APPLET.INVITE.COLOR.BGC.RGB"));

		GridBagLayout mylayout = new GridBagLayout();

		this.setLayout(mylayout);

		GridBagConstraints constraint,constraint1,constraint2,constraint3;

		constraint = new GridBagConstraints();
		constraint1 = new GridBagConstraints();
		constraint2 = new GridBagConstraints();
		constraint3 = new GridBagConstraints();

		// Shared by most rows: REMAINDER ends the row after each component, so every label added
		// with it sits on its own full-width line, in add order.
		constraint.weightx = 5.0;
		constraint.weighty = 5.0;
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		constraint.fill = GridBagConstraints.BOTH;
		constraint.insets = new Insets(0,15,0,20);

		constraint1.gridx = 5;
		constraint1.gridy = 12;
		constraint1.gridwidth = 3;
		constraint1.gridheight = 1;
		constraint1.ipady = -3;
		constraint1.anchor = GridBagConstraints.WEST;

		constraint2.weightx = 5.0;
		constraint2.weighty = 5.0;
		constraint2.gridwidth = GridBagConstraints.REMAINDER;
		constraint2.fill = GridBagConstraints.BOTH;
		// Same as constraint but with a 20-pixel top inset; it is used only for the first heading.
		constraint2.insets = new Insets(20,15,0,20);

		constraint3.gridx = 5;
		constraint3.gridy = 12;
		constraint3.gridwidth = 3;
		constraint3.gridheight = 1;
		constraint3.ipady = -3;
		constraint3.anchor = GridBagConstraints.CENTER;
		// Centres the button row and leaves a 10-pixel margin below it.
		constraint3.insets = new Insets(0,0,10,0);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBounds(25, 135, 290, 30);
		buttonPanel.setLayout(new BoxLayout (buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setOpaque(false);

		/* Kabul Et buton */
	
		JButton acceptBtn = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.KABULET"),1,76,22);
		acceptBtn.setBorder(null);
		
		acceptBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				inv.result = 0;
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		
		buttonPanel.add(acceptBtn);
		
		/* Reddet buton */
	
		JButton rejectBtn = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.REDDET"),1,76,22);
		rejectBtn.setBorder(null);
		
		rejectBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				inv.result = 1;
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		
		buttonPanel.add(rejectBtn);
		
		/* Davetleri Kapat buton */
	
		JButton disableBtn = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.DAVETLERIKAPAT"),1,94,22);
		disableBtn.setBorder(null);
		
		disableBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Flips the client's invitation flag rather than setting it to a fixed value, then
				// closes like a rejection with result 1.
				parent.davetler = !parent.davetler;
				inv.result = 1;
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		
		buttonPanel.add(disableBtn);

		/* Davetin Mesaji */

		JTextArea mlm = new JTextArea(m);
		mlm.setForeground(Color.white);
		mlm.setEditable(false);
		mlm.setFont(myFont);
		mlm.setLineWrap(true);
		mlm.setOpaque(false);
		mlm.setWrapStyleWord(true);
		mlm.setBorder(null);

		JLabel gl0 = new JLabel(p.parent.getString("PANEL.TABLE_CONTENT.TITLE"));
		gl0.setFont(myFont);
		gl0.setForeground(parent.ButtonFore);

		// masano is shown one-based: a table token "0" appears as '1'. A non-numeric masano throws
		// NumberFormatException here.
		JLabel gl = new JLabel(sender +" "+ masaAdi +" '"+ (Integer.valueOf(masano).intValue() + 1) +"' "+ p.parent.getString("MESSAGE.INVITING"));
		gl.setFont(myFont);
		gl.setForeground(Color.white);

		JLabel gl1 = new JLabel(p.parent.getString("LABEL.INVITED.YOUR_MESSAGE"));
		gl1.setFont(myFont);
		gl1.setForeground(parent.ButtonFore);

		JLabel gl7 = new JLabel(p.parent.getString("PANEL.TABLE_OPTIONS.TITLE") + ":");
		gl7.setFont(myFont);
		gl7.setForeground(parent.ButtonFore);

		String msL1 = "", brk = ", ";

		// The first token is the game type; a type that matches none of the cases adds no
		// game-type text to msL1.
		int oyunTuru = Integer.valueOf(st.nextToken());

		switch (oyunTuru) {
			case okey101Baglan.GAME_TYPE_101:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_51:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_OKEY:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_CANAK_OKEY:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_CANAK_101:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_BATAK:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_IHALELI_BATAK:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_DEFINELI_BATAK:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
			case okey101Baglan.GAME_TYPE_RENKLI_OKEY:
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI") +" ";
				msL1 += parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME") + brk;
				break;
		}

		// The second token is skipped; the third picks the double or single label, and "1" means
		// double.
		st.nextToken();
		if ((st.nextToken()).equals("1")) 
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.DOUBLE") + brk;
		else
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.SINGLE") + brk;

		// The fourth token holds the katlamali flag only for 101, 51 and Canak 101; for other
		// types it is read and discarded so that later tokens stay aligned.
		if (oyunTuru == okey101Baglan.GAME_TYPE_101 || oyunTuru == okey101Baglan.GAME_TYPE_51 || oyunTuru == okey101Baglan.GAME_TYPE_CANAK_101) {
			if ((st.nextToken()).equals("1"))
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.WITH_KATLAMALI") + brk;
			else
				msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_KATLAMALI") + brk;
		} else
			st.nextToken();
		if ((st.nextToken()).equals("1"))
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.WITH_PENALTY") + brk;
		else
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_PENALTY") + brk;
		// Eight tokens are skipped here, which leaves the game-limit token next.
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		String oS = st.nextToken();
		// A limit of "0" is shown as unlimited; any other value is appended to the limited label,
		// so "5" gives the limited text followed by 5.
		if (oS.equals("0"))
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.UNLIMITED_GAME") + brk;
		else
			msL1 += p.parent.getString("LABEL.TABLE_OPTIONS.LIMITED_GAME") +" "+ oS + brk;
		// The next token is prefixed to the played-hands label, so msL1 ends without a trailing
		// separator.
		msL1 += st.nextToken() + p.parent.getString("LABEL.PLAYED_HAND_NUM");

		JLabel gl8 = new JLabel(msL1);
		gl8.setForeground(Color.white);
		gl8.setFont(myFont);

		// Three more tokens are skipped; everything after them is read as name/score pairs.
		st.nextToken();
		st.nextToken();
		st.nextToken();

		JLabel gl2 = new JLabel(p.parent.getString("LABEL.PLAYERS_IN_TABLE"));
		gl2.setFont(myFont);
		gl2.setForeground(parent.ButtonFore);

		y = 0;

		// Example: remaining tokens "A 10 _ 0 B 5" fill l[0] with "A 10", leave l[1] null and fill
		// l[2] with "B 5".
		while (st.hasMoreTokens()) {
			name = st.nextToken();
			puan = st.nextToken();
			if (!name.equals("_")) {
				l[y] = new JLabel(name + " " + puan);
				l[y].setFont(myFont);
				l[y].setForeground(Color.white);
				l[y].addMouseListener(
				new MouseAdapter() {
					public void mouseClicked(MouseEvent e) {
						// Only the text before the first space is passed on, which is the name
						// part of "name score".
						StringTokenizer s = new StringTokenizer(((JLabel)e.getComponent()).getText().trim(), " ");
						parent.showWhoIsP(s.nextToken());
					}
				});
			}
			y++;
		}

		mylayout.setConstraints(gl0,constraint2);
		mylayout.setConstraints(gl1,constraint);
		mylayout.setConstraints(gl,constraint);
		// mlm gets constraints only when the message has non-blank text, and below it is added
		// with its heading only in that case.
		if (m.trim().length() > 0) {
			mylayout.setConstraints(mlm,constraint);
		}
		mylayout.setConstraints(gl7,constraint);
		mylayout.setConstraints(gl8,constraint);
		mylayout.setConstraints(gl2,constraint);
		for (int i=0;i < 4;i++) {
			if (l[i] != null) {
				mylayout.setConstraints(l[i], constraint);
			}
		}
		mylayout.setConstraints(buttonPanel,constraint3);

		// Rows appear in add order, not in setConstraints order, so the message block comes after
		// the player list, just above the buttons.
		this.add(gl0);
		this.add(gl);
		this.add(gl7);
		this.add(gl8);
		this.add(gl2);
		for (int i=0;i < 4;i++) {
			if (l[i] != null) {
				this.add(l[i]);
			}
		}
		if (m.trim().length() > 0) {
			this.add(gl1);
			this.add(mlm);
		}
		this.add(buttonPanel);
		
		result = -1;
	}

	protected void paintComponent(Graphics g) {
		// When the background image is loaded, it is scaled to the full panel over the painted
		// background colour.
		super.paintComponent(g);
		if (okeyclient.inviteBgcImg != null)
			g.drawImage(okeyclient.inviteBgcImg.getImage(), 0, 0, this.getWidth(), this.getHeight(), this);
	}

	/**
	 * -1 means the dialog closed without any of the three buttons being used, for example through
	 * the window controls.
	 */
	public int getResult() {
		return result;
	}
}
