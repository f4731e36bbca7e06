/*
 * Shows a suit-choice panel inside a JDialog, with four grouped radio buttons, a picture of the
 * chosen suit, an OK button and a countdown label. Each radio button's action command is its
 * card-type constant. actionPerformed stores that value in selectedKoz and swaps the picture, so
 * getSelectedKoz returns the last clicked suit or DEFAULT_KOZ. A one-second Swing Timer counts the
 * label down and closes the dialog at zero, so the choice is read after the dialog closes through
 * OK or through timeout.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.Timer;

class kozSor extends JPanel implements ActionListener {

	okeyGame parent;
        JDialog dialogParent;
        Font myFont;

        JRadioButton kupa,karo,maca,sinek;
        JLabel picture;
        JLabel timeLabel;
        JLabel soyledigiElLabel;
        Timer actionTimer;
        
        /**
         * Holds a card-type constant and changes only through actionPerformed.
         */
        private int selectedKoz = okeyGame.DEFAULT_KOZ; // Varsayilan secenek 3=maca
        
        static final int WIDTH = 218;
        static final int HEIGHT = 135;
        
        public kozSor (okeyGame ok, JDialog dp) {
        	parent = ok;
        	dialogParent = dp;

		myFont = parent.parent.parent.myFont;

		setSize(new Dimension(WIDTH,HEIGHT));
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setMinimumSize(new Dimension(WIDTH, HEIGHT));

		setFont(myFont);

		this.setLocale(parent.parent.parent.myLocale);

		this.setBackground(parent.parent.parent.getColor("APPLET.INVITE.COLOR.BGC.RGB"));

		// Null layout: every child is positioned by its own setBounds call.
		this.setLayout(null);
		
		kupa = new JRadioButton(parent.parent.parent.getString("LABEL.PIECE.HEART"));
		kupa.setActionCommand(String.valueOf(okey101Baglan.CARD_TYPE_HEART));
		kupa.setBounds(10,15,50,20);
		kupa.setOpaque(false);
		kupa.setBorder(null);
		kupa.setForeground(Color.white);
		kupa.setBackground(Color.white);
		
		karo = new JRadioButton(parent.parent.parent.getString("LABEL.PIECE.DIAMOND"));
		karo.setActionCommand(String.valueOf(okey101Baglan.CARD_TYPE_DIAMOND));
		// The other radio buttons reuse kupa's x so the four form one column, 20 pixels apart.
		karo.setBounds(kupa.getLocation().x,35,50,20);
		karo.setOpaque(false);
		karo.setBorder(null);
		karo.setForeground(Color.white);
		karo.setBackground(Color.white);
		
		maca = new JRadioButton(parent.parent.parent.getString("LABEL.PIECE.SPADE"));
		maca.setActionCommand(String.valueOf(okey101Baglan.CARD_TYPE_SPADES));
		maca.setSelected(true); // Varsayilan secenek 3=maca
		maca.setBounds(kupa.getLocation().x,55,50,20);
		maca.setOpaque(false);
		maca.setBorder(null);
		maca.setForeground(Color.white);
		maca.setBackground(Color.white);
		
		sinek = new JRadioButton(parent.parent.parent.getString("LABEL.PIECE.CLUB"));
		sinek.setActionCommand(String.valueOf(okey101Baglan.CARD_TYPE_CLUB));
		sinek.setBounds(kupa.getLocation().x,75,50,20);
		sinek.setOpaque(false);
		sinek.setBorder(null);
		sinek.setForeground(Color.white);
		sinek.setBackground(Color.white);
		
		picture = new JLabel();
		picture.setOpaque(false);
		picture.setBorder(null);
		picture.setBounds(120,10,42,74);
		picture.setForeground(Color.white);
		picture.setBackground(Color.white);
		// kozImg is indexed by the card-type value minus one, so the values in use run from 1 up
		// to kozImg's length.
		picture.setIcon(parent.parent.kozImg[selectedKoz - 1]);
		
		// Grouping makes the four buttons mutually exclusive, and the panel itself listens to each
		// one so a click updates selectedKoz.
		ButtonGroup group = new ButtonGroup();
		group.add(kupa);
		group.add(karo);
		group.add(maca);
		group.add(sinek);
		
		kupa.addActionListener(this);
		karo.addActionListener(this);
		maca.addActionListener(this);
		sinek.addActionListener(this);

		JButton okButton = okeyclient.ButonYap(parent.parent.parent.getString("SKY.BUTON.YAZI.TAMAM"),1,89,26);
		okButton.setBorder(null);
		okButton.setBounds(25,103,84,25);
		okButton.setOpaque(false);
		okButton.setContentAreaFilled(false);
		okButton.setBackground(Color.black);
		
		okButton.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// OK only closes the dialog; the selection is already held in selectedKoz.
				dialogParent.hide();
				dialogParent.dispose();
			}
		});
		
		// The initial text comes from a resource string and must parse as an integer, because the
		// timer decrements it.
		timeLabel = new JLabel(parent.parent.parent.getString("GAME.BATAK_PREFER.TIMER"));
		timeLabel.setFont(new Font(parent.parent.parent.getString("APPLET.FONT.NAME"), Font.BOLD, 13));
		timeLabel.setForeground(Color.white);
		timeLabel.setBorder(null);
		// Placed on the OK button's row, at the same y.
		timeLabel.setBounds(183,okButton.getLocation().y,30,22);
		timeLabel.setOpaque(false);
		timeLabel.setBackground(Color.black);

		add(timeLabel);
		
		add(kupa);
		add(karo);
		add(maca);
		add(sinek);
		add(picture);
		add(okButton);
		
		Action updateCursorAction = new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				// Example: starting at "10", ticks show 9 down to 1, and the tenth tick gives 0,
				// which stops the timer and closes the dialog about ten seconds after
				// construction.
				int i = Integer.valueOf(timeLabel.getText()).intValue() - 1;
				if (i > 0) {
					timeLabel.setText("" + i);
				} else {
					actionTimer.stop();
					closeThis();
				}
			}
		};
		
		// Started in the constructor, so the countdown begins when the panel is built, not when
		// the dialog appears.
		actionTimer = new Timer(1000, updateCursorAction);
		actionTimer.start();
        }
        
        /**
         * Stops the countdown first so that no further ticks run once the dialog is disposed.
         */
        public void closeThis() {
		actionTimer.stop();
		dialogParent.hide();
		dialogParent.dispose();
	}
        
        public void actionPerformed(ActionEvent e) {
        	// The command string is the clicked button's card-type constant, parsed back to an
        	// int.
        	selectedKoz = Integer.valueOf(e.getActionCommand()).intValue();
        	picture.setIcon(parent.parent.kozImg[selectedKoz - 1]);
        }
        
        public int getSelectedKoz() {
        	return selectedKoz;
        }

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Paints the same way as the invitation panel, scaling its own background image to the
		// full panel when that image is loaded.
		if (okeyclient.kozSorBgcImg != null)
			g.drawImage(okeyclient.kozSorBgcImg.getImage(), 0, 0, this.getWidth(), this.getHeight(), this);
	}
}
