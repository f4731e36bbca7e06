/*
 * Builds a vertical Swing panel describing one player, found by name in the client's user list.
 * Each row of that list is a Vector whose element 0 is the name, element 1 the points, elements 2
 * to 5 game counts and element 9 an IP. Label text comes from the parent's string lookup, with
 * font and colour taken from the client.
 */
package wgf.okey101.client;

import java.awt.Font;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

class whoIs extends JPanel {
	Font myFont;
	/**
	 * Stays null when no row matches the name, and then the panel is left empty.
	 */
	Vector usr;
	String s;
	okeyclient parent;

	public whoIs(String un, okeyclient ok) {
		parent = ok;
		myFont = parent.parent.myFont;
		this.setFont(myFont);
		this.setLocale(parent.parent.myLocale);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Scans rows in order and stops at the first match, so with duplicate names the earliest
		// row is shown.
		for (int i = 0; i < ok.user_vec.size(); i++) {
			s = ((Vector) ok.user_vec.elementAt(i)).elementAt(0).toString();
			if (un.equals(s)) {
				usr = (Vector) ok.user_vec.elementAt(i);
				break;
			}
		}
		if (usr != null) {
			JLabel l1 = new JLabel(ok.parent.getString("LABEL.WHOIS.PLAYER")
					+ " : " + usr.elementAt(0).toString());
			l1.setFont(myFont);
			l1.setForeground(parent.ButtonFore);
			add(l1);

			// Parsing drops leading zeros, so "0150" displays as 150; a non-numeric value throws
			// NumberFormatException.
			int puan = Integer.valueOf(usr.elementAt(1).toString()).intValue();
			JLabel l2 = new JLabel(ok.parent.getString("LABEL.WHOIS.POINT")
					+ " : " + puan);
			l2.setFont(myFont);
			l2.setForeground(parent.ButtonFore);
			add(l2);

			add(new JLabel(" "));

			JLabel l3 = new JLabel(ok.parent
					.getString("LABEL.WHOIS.FINISHED_GAMES")
					+ " : " + usr.elementAt(2).toString());
			l3.setFont(myFont);
			l3.setForeground(parent.ButtonFore);
			add(l3);
			JLabel l4 = new JLabel(ok.parent.getString("LABEL.WHOIS.WIN_GAMES")
					+ " : " + usr.elementAt(3).toString());
			l4.setFont(myFont);
			l4.setForeground(parent.ButtonFore);
			add(l4);
			JLabel l5 = new JLabel(ok.parent.getString("LABEL.WHOIS.LOOSE_GAMES")
					+ " : " + usr.elementAt(4).toString());
			l5.setFont(myFont);
			l5.setForeground(parent.ButtonFore);
			add(l5);
			JLabel l6 = new JLabel(ok.parent
					.getString("LABEL.WHOIS.INCOMPLETED_GAMES")
					+ " : " + usr.elementAt(5).toString());
			l6.setFont(myFont);
			l6.setForeground(parent.ButtonFore);
			add(l6);

			add(new JLabel(" "));

			// The IP line appears only when opnum is positive, and it needs a row of at least ten
			// elements.
			if (ok.opnum > 0) {
				JLabel l7 = new JLabel("IP : " + usr.elementAt(9).toString());
				l7.setFont(myFont);
				l7.setForeground(parent.ButtonFore);
				add(l7);
			}
		}
	}
}
