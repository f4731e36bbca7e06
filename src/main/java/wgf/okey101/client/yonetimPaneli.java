/*
 * Builds a fixed-size window with a read-only styled chat log, a one-line input field and small
 * buttons for smileys and for clearing and saving the log, all placed by absolute bounds in a
 * layered pane. Pressing Enter in the field calls sendMessage, which passes the line to
 * parent.send as a "79:" command with the current style and echoes it locally through addMessage.
 * addMessage queues every document change on the Swing event thread, prefixes a user's line with
 * an icon and a bold name, and turns the smiley tokens from parent.smileySplit into icons.
 */
package wgf.okey101.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

class yonetimPaneli extends JFrame {
	okeyclient parent;
	Font myfont, myfontB;
	JLayeredPane pPanel = new JLayeredPane();
	JTextPane chat_txt=new JTextPane();
	JScrollPane csp = new JScrollPane(chat_txt);
	JButton addSmileyButton;
	JTextField mt = new JTextField();
	SmileyPanel addSmileyPanel;
	

	public yonetimPaneli(okeyclient p) {
		parent = p;
		// addMessage later looks up styles such as "myStyle" and "warnningStyle" by name in this
		// document, so the styles are registered before anything is written to the log.
		parent.addStyles(chat_txt, parent.currentStyle);
		myfont = parent.parent.myFont;
		myfontB = parent.parent.myFont.deriveFont(Font.BOLD);

		this.setBounds(0, 0, 432, 500);
		this.setMinimumSize(new Dimension(432, 500));// arka plan resminin size
		// i
		this.setFont(myfont);
		this.setLocale(p.parent.myLocale);
		this.setBackground(parent.parent
				.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
		this.getContentPane().setBackground(
				parent.parent.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeIrc();
			}
		});
		pPanel.setDoubleBuffered(true);
		pPanel.setBackground(parent.parent
				.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
		pPanel.setLayout(null);
		pPanel.setFont(myfont);
		chat_txt.setOpaque(false);
		chat_txt.setEditable(false);
		chat_txt.setBorder(null);
		chat_txt.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 6));
		chat_txt.setBackground(parent.parent
				.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		chat_txt.addMouseListener(parent.textPopupListener);

		// This image label has the same bounds as the scroll pane but sits in the lower default
		// layer; the scroll pane, its viewport and chat_txt are all non-opaque, so the image shows
		// through behind the chat text.
		JLabel o = new JLabel(parent.yonetimBackImg);
		o.setBounds(14, 31, 398, 410);
		pPanel.setLayer(o, JLayeredPane.DEFAULT_LAYER.intValue());
		pPanel.add(o);
		csp.setBounds(14, 31, 398, 397);
		csp.setFont(myfont);
		csp.setBorder(null);
		csp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		JPanel corner = new JPanel();
		corner.setBackground(parent.ButtonBgc);
		corner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
		csp.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, corner);
		csp.setBackground(parent.parent
				.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		csp.setOpaque(false);
		//new scroll bar
		csp.getViewport().setOpaque(false);
		csp.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
		csp.setVerticalScrollBar(new MyScrollBar(parent.scrollBarIncImg,parent.scrollBarDecImg,parent.scrollBarThumbImg,parent.scrollBarTrackImg));
		csp.getVerticalScrollBar().setBackground(csp.getBackground());
		csp.getVerticalScrollBar().getComponent(0).setBackground(parent.ScrollBgc);
		csp.getVerticalScrollBar().getComponent(1).setBackground(parent.ScrollBgc);
        csp.getVerticalScrollBar().setPreferredSize(new Dimension(18,350));
        csp.getVerticalScrollBar().setBorder(null);
        csp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        csp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		pPanel.setLayer(csp, JLayeredPane.MODAL_LAYER.intValue());
		pPanel.add(csp);
		pPanel.moveToBack(csp);

		mt.setBounds(13, 434, 370, 19);
		mt.setBackground(parent.parent
				.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		mt.setEditable(true);
		mt.setOpaque(false);
		mt.setFont(myfont);
		mt.setBorder(null);
		mt.setDocument(new TextFieldVerifier(100));
		mt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendMessage();
			}
		});
		mt.addMouseListener(parent.textPopupListener);
		pPanel.add(mt);
		pPanel.moveToFront(mt);
		// smiley add to message button stuff
		addSmileyButton = new JButton(parent.defaultSmiley);
		addSmileyButton.setBounds(393, 435, 19, 19);
		addSmileyButton.setBorder(null);
		addSmileyButton.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		addSmileyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Places the smiley panel so that its lower-right corner meets the button's
				// upper-left corner: a 200x150 panel with the button at (393, 435) opens at (193,
				// 285).
				addSmileyPanel.openSmileyDialog(mt, addSmileyButton
						.getBounds().x
						- addSmileyPanel.getSize().width, addSmileyButton
						.getBounds().y
						- addSmileyPanel.getSize().height);

			}
		});
		pPanel.add(addSmileyButton);
		pPanel.moveToFront(addSmileyButton);
		// temizle butonu
		final JButton clearChatButton = new JButton(parent.deleteChatSmallImg);
		// Puts the button 50 px left of the scroll pane's right edge and 3 px below its top: 14 +
		// 398 - 50 = 362 and 31 + 3 = 34.
		clearChatButton.setBounds(
				csp.getLocation().x + csp.getSize().width - 25 - 25,
				csp.getLocation().y + 3, 19, 19);
		clearChatButton.setBorder(null);
		clearChatButton.setOpaque(false);
		clearChatButton.setFont(myfontB);
		clearChatButton.setBackground( parent.parent
				.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		clearChatButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Removing from 0 up to the current length empties the log; the exception that
					// the call declares is ignored.
					chat_txt.getStyledDocument().remove(0,
							chat_txt.getStyledDocument().getLength());
				} catch (Exception ec) {
				}
			}
		});
		pPanel.setLayer(clearChatButton, JLayeredPane.MODAL_LAYER.intValue());
		pPanel.add(clearChatButton);
		pPanel.moveToFront(clearChatButton);
		// kaydet butonu
		final JButton saveChatBtn = new JButton(parent.saveChatSmallImg);
		saveChatBtn.setBounds(clearChatButton.getLocation().x - 21,
				clearChatButton.getLocation().y, 20, 19);
		saveChatBtn.setBorder(null);
		saveChatBtn.setOpaque(false);
		saveChatBtn.setFont(myfontB);
		saveChatBtn.setBackground( parent.parent
				.getColor("APPLET.TEXT.BACKGROUND.RGB"));
		saveChatBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.saveChat(chat_txt.getText(), parent.parent.getString("LABEL.CHAT.TYPE.MANAGEMENT"));
			}
		});
		pPanel.setLayer(saveChatBtn, JLayeredPane.MODAL_LAYER.intValue());
		pPanel.add(saveChatBtn);
		pPanel.moveToFront(saveChatBtn);
		// smiley panel
		addSmileyPanel = new SmileyPanel(parent);
		pPanel.setLayer(addSmileyPanel, JLayeredPane.MODAL_LAYER.intValue());
		pPanel.add(addSmileyPanel);
		pPanel.moveToFront(addSmileyPanel);
		
		this.getContentPane().add(pPanel, BorderLayout.CENTER);
		this.setTitle(parent.parent
				.getString("PANEL.ADMINISTRATOR_PANEL.TITLE"));
		this.setResizable(false);
		
		// Added without an explicit layer or position, so the label goes to the bottom of the
		// default layer and is painted behind everything else.
		JLabel bcgLabel=new JLabel(parent.yonetimBcgImg);
		bcgLabel.setBounds(0,0,426,472);
		pPanel.add(bcgLabel);
		
		// Fills the log with blank lines so that new messages start near the bottom of the pane.
		// Because addMessage disposes the frame when parent.opnum <= 0, this call also closes the
		// window right after construction in that case.
		addMessage("_", null, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
	}

	public void closeIrc() {
		this.setVisible(false);
		this.dispose();
	}

	public void addMessage(final String messager, final Style styleToBeUse,
			String s) {
		// Messages are shown only while parent.opnum is positive; otherwise the window hides and
		// disposes itself and the message is dropped.
		if (parent.opnum <= 0) {
			closeIrc();
			return;
		}
		// All document work runs on the event dispatch thread, so addMessage may be called from
		// any thread, and invokeLater keeps the messages in the order of the calls.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				String usr = messager;
				Style styleToUse = styleToBeUse;
				boolean ou = false;
				// "_" marks a system line, which gets no icon and no name prefix and uses
				// warnningStyle when no style is given.
				if (usr.equals("_")) {
					usr = "";
					if (styleToUse == null)
						styleToUse = chat_txt.getStyledDocument().getStyle(
								"warnningStyle");
				} else {
					ou = parent.isUserOzelUye(usr);
					// insertIcon inserts at the caret, so the caret is moved to the end first.
					chat_txt.setCaretPosition(chat_txt.getStyledDocument()
							.getLength());
					chat_txt.insertIcon(parent.getChatImage(parent
							.getUserOpNum(usr), ou, true,parent.getCinsiyet(usr)));
					usr = usr + " : ";
					if (styleToUse == null)
						styleToUse = chat_txt.getStyledDocument().getStyle(
								"myStyle");
				}
				try {
					// Once the log passes 40960 characters, the oldest characters are trimmed by
					// the length of the new message; a 30-character message, for example, removes
					// the first 30.
					if (chat_txt.getStyledDocument().getLength() > 40960)
						chat_txt.getStyledDocument().remove(0, s.length());
					Vector vet=parent.smileySplit(s,ou);
					if (!usr.equals("")) {
						// Adds a style named after the prefixed user name that takes its font
						// family and italics from the message style, one point larger, bold and
						// black.
						Style tempStyle = StyleContext.getDefaultStyleContext()
								.getStyle("default");
						tempStyle = chat_txt.getStyledDocument().addStyle(usr,
								tempStyle);
						StyleConstants.setFontFamily(tempStyle, StyleConstants
								.getFontFamily(styleToUse));
						StyleConstants.setFontSize(tempStyle, StyleConstants
								.getFontSize(styleToUse) + 1);
						StyleConstants.setBold(tempStyle, true);
						StyleConstants.setItalic(tempStyle, StyleConstants
								.isItalic(styleToUse));
						StyleConstants.setForeground(tempStyle, Color.black);
						chat_txt.getStyledDocument().insertString(
								chat_txt.getStyledDocument().getLength(), usr,
								tempStyle);
					}
					// vet alternates text pieces and smiley tokens. A token "sN" inserts
					// staticSmileys[N], and any other first letter inserts dynamicSmileys[N]; for
					// example, ["hi ", "s3", " there"] gives "hi ", static smiley 3, a space, then
					// " there".
					for( int i=0; i<vet.size(); i++) {
						chat_txt.getStyledDocument().insertString(
								chat_txt.getStyledDocument().getLength(), vet.elementAt(i).toString(), styleToUse);
						if( vet.size() > i+1) {
						    chat_txt.setCaretPosition(chat_txt.getDocument().getLength());
						    if( vet.elementAt(i+1).toString().startsWith("s"))
						    	//static smiley
						    	chat_txt.insertIcon(parent.staticSmileys[Integer.valueOf(vet.elementAt(i+1).toString().substring(1)).intValue()]);
						    else
						    	//dynamic smiley
						    	chat_txt.insertIcon(parent.dynamicSmileys[Integer.valueOf(vet.elementAt(i+1).toString().substring(1)).intValue()]);
						    //Insert a space between icons
						    chat_txt.getStyledDocument().insertString(
						    		chat_txt.getStyledDocument().getLength(), " ", styleToUse);
							// Skips the smiley token just used, so the loop's own increment lands
							// on the next text piece.
							i++;
						}
					}
					chat_txt.getStyledDocument().insertString(
							chat_txt.getStyledDocument().getLength(), "\n",
							styleToUse);
					chat_txt.setCaretPosition(chat_txt.getDocument().getLength());

				} catch (Exception exp) {
				    exp.printStackTrace();
				}
				// While the frame is minimized, every new message plays parent.privateAU and
				// requests focus, including the user's own lines and system lines.
				if (yonetimPaneli.this.getState() == Frame.ICONIFIED) {
					parent.privateAU.play();
					yonetimPaneli.this.requestFocus();
				}
			}

		});
	}

	// Looks up the style by name; without one, a messager "_" gets the
	// warning style and anyone else the default chat style.
	public void addMessageByStyleName(String messager, String styleToBeUse,
			String msg) {
		Style styleToUse;
		if (styleToBeUse != null)
			styleToUse = chat_txt.getStyledDocument().getStyle(styleToBeUse);
		else if (messager.equals("_"))
			styleToUse = chat_txt.getStyledDocument().getStyle("warnningStyle");
		else
			styleToUse = chat_txt.getStyledDocument().getStyle("myStyle");
		addMessage(messager, styleToUse, msg);
	}

	private void sendMessage() {
		String msg = mt.getText().trim();
		if( msg != null) {
		 // A line is sent only when a socket exists; blank input then yields the empty-message
		 // warning, and without a socket nothing is sent or shown, although the field is still
		 // cleared.
		 if (msg.length() > 0 && parent.socket != null) {
			if (!parent.containsBadWord(msg)) {
				// Line breaks become spaces so the message goes out as a single "79:style:text"
				// command, while the local echo uses msg unchanged.
				parent.send("79:" + parent.getCurrentStyleStr() + ":"
						+ msg.replace('\n', ' '));
				addMessage(parent.username, null, msg);
			} else {
				addMessage("_", null, parent.parent
						.getString("ERROR.MESSAGE_CONTAINS_BAD_WORD"));
			}
		 } else if( msg.trim().length() <= 0 && parent.socket != null)
			addMessage("_", null, parent.parent.getString("ERROR.EMPTY_MESSAGE"));
		mt.setText("");
		mt.requestFocus();
		}
	}

	public void open() {
		this.pack();
		this.show();
		this.toFront();
		mt.requestFocus();
	}

}
