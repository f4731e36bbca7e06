/*
 * Animates a label's text so that it slides in from the right edge and then out past the left
 * edge, moving one character per tick of a 100 ms Swing timer. setSlidingText clears the label,
 * prepares the text and starts the timer, and the timer action then advances zX through a
 * space-padded copy of the text. appendText queues texts while a pass is running; when repetition
 * is off, each finished pass takes the next queued text, and the label stops once the queue is
 * empty.
 */
package wgf.okey101.client;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

class slidingJLabel extends JLabel {
	private static final String textSeparator = "";
	/* sliding label degiskeninin orjinal adi, lengthi */
	private int ox;
	private int x;
	/* sliding label degiskeninin geçiçi X konumu */
	private int zX;
	private int lg;
	private String name;
	private String zName;
	private Timer geriSayimTimer;
	private boolean repeatText = true, stateStarted = false;
	private Vector textStack;

	public slidingJLabel(int px, String txt, boolean repeat) {
		lg = px;
		repeatText = repeat;
		textStack = new Vector();

		Action geriSayimAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (name != null && !name.trim().equals("")) {
						if (zX < x + ox && zX >= 0) {
							if (zX < x) {
								setHorizontalAlignment(SwingConstants.RIGHT);
								setText(zName.substring(0, zX));
								zX++;
							} else if (zX >= x && zX < x + ox) {
								setHorizontalAlignment(SwingConstants.LEFT);
								setText(zName.substring(zX - x));
								zX++;
							} else {
								zX++;
							}

						} else {// state end
							if (!stateStarted)
								stateStarted = true;
							else if (!repeatText) {
								setText("");
								if (!textStack.isEmpty()) {
									initiateText((String) textStack.elementAt(0));
									textStack.removeElementAt(0);
									stateStarted=true;
								} else
									stopSliding();
							}
							zX = 0;
							zName = name;
						}
					}
				} catch( Exception exp) { zX=0; zName=name; exp.printStackTrace();}
			}
		};
		geriSayimTimer = new Timer(100, geriSayimAction);
		if (txt != null)
			setSlidingText(txt);
	}
	private void initiateText(String txt) {
		name = txt;
		ox = name.length();
		if (!name.trim().equals("")) {
			// Pads the text with spaces until its pixel width reaches lg, so x is the number of
			// characters that fill the label. One pass then takes x + ox ticks: for example, a
			// 2-character text padded to 10 takes 12 ticks.
			while (lg - getFontMetrics(this.getFont()).stringWidth(name) > 0) {
				name = name + " ";
			}
			x = name.length();
			stateStarted = false;
		}
	}
	public void appendText(String txt) {
		if (stateStarted)
			textStack.addElement(txt);
		else
			setSlidingText(txt);
	}
	private void stopSliding() {
		name = "";
		stateStarted = false;
		setText(name);
		if (geriSayimTimer.isRunning())
			geriSayimTimer.stop();
	}
	public void setSlidingText(String txt) {
		stopSliding();
		initiateText(txt);
		// Starting at -1 makes the first tick take the end branch, which marks the pass as started
		// and copies name into zName before anything is drawn.
		zX = -1;
		geriSayimTimer.start();
	}
}
