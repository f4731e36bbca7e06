package wgf.okey101.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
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
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

// Ozel sohbet penceresi: okeyclient.privateScreens icinde tutulur,
// privateList'te ayni siradaki nick ile konusulur.
class ircPrivate extends JFrame {

    okeyclient parent;
    String nick;
    String salonNo; // null: ayni salonda, degilse mesajlar "95:<salonNo>:" ile gider
    Font myfont, myfontB;
    JLayeredPane pPanel = new JLayeredPane();
    JTextPane chat_txt = new JTextPane();
    JScrollPane csp = new JScrollPane(chat_txt);
    JButton addSmileyButton, nudgeButton, pingButton;
    JLabel pingLbl = new JLabel();
    JTextField mt = new JTextField();
    SmileyPanel addSmileyPanel;

    public ircPrivate(okeyclient p, String nick, String salonNo) {
        parent = p;
        this.nick = nick;
        this.salonNo = salonNo;
        // This must run before any addMessage. It puts the named styles ("myStyle",
        // "warnningStyle", "privateWarningStyle") into this pane's document, and the message
        // methods look them up by name.
        parent.addStyles(chat_txt, parent.currentStyle);
        myfont = parent.parent.myFont;
        myfontB = parent.parent.myFont.deriveFont(Font.BOLD);

        this.setBounds(0, 0, 432, 500);
        this.setMinimumSize(new Dimension(432, 500));
        this.setLocationRelativeTo(parent);
        this.setFont(myfont);
        this.setLocale(p.parent.myLocale);
        this.setBackground(parent.parent.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
        this.getContentPane().setBackground(parent.parent.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeIrc();
            }
        });
        pPanel.setDoubleBuffered(true);
        pPanel.setBackground(parent.parent.getColor("APPLET.PRIVATE.COLOR.BGC.RGB"));
        pPanel.setLayout(null);
        pPanel.setFont(myfont);

        // titresim ve ping butonlari
        nudgeButton = okeyclient.ButonYap(parent.parent.getString("BUTTON.PRIVATE.NUDGE"), 1, 80, 22);
        nudgeButton.setBounds(14, 5, 80, 22);
        nudgeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendNudge();
            }
        });
        pPanel.add(nudgeButton);
        pingButton = okeyclient.ButonYap(parent.parent.getString("BUTTON.PRIVATE.PING"), 1, 80, 22);
        pingButton.setBounds(100, 5, 80, 22);
        pingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendPing();
            }
        });
        pPanel.add(pingButton);
        pingLbl.setBounds(186, 5, 140, 22);
        pingLbl.setFont(myfontB);
        pPanel.add(pingLbl);

        chat_txt.setEditable(false);
        chat_txt.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 6));
        chat_txt.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        chat_txt.addMouseListener(parent.textPopupListener);

        csp.setBounds(14, 31, 398, 397);
        csp.setFont(myfont);
        csp.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        JPanel corner = new JPanel();
        corner.setBackground(parent.ButtonBgc);
        corner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        csp.setCorner(JScrollPane.UPPER_RIGHT_CORNER, corner);
        csp.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        csp.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
        csp.setVerticalScrollBar(new MyScrollBar(parent.scrollBarIncImg, parent.scrollBarDecImg, parent.scrollBarThumbImg, parent.scrollBarTrackImg));
        csp.getVerticalScrollBar().setBackground(csp.getBackground());
        csp.getVerticalScrollBar().getComponent(0).setBackground(parent.ScrollBgc);
        csp.getVerticalScrollBar().getComponent(1).setBackground(parent.ScrollBgc);
        csp.getVerticalScrollBar().setPreferredSize(new Dimension(18, 350));
        csp.getVerticalScrollBar().setBorder(null);
        csp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        csp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        pPanel.setLayer(csp, JLayeredPane.DEFAULT_LAYER.intValue());
        pPanel.add(csp);

        mt.setBounds(13, 434, 370, 19);
        mt.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        mt.setEditable(true);
        mt.setFont(myfont);
        mt.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        mt.setDocument(new TextFieldVerifier(100));
        mt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendMessage();
            }
        });
        mt.addMouseListener(parent.textPopupListener);
        pPanel.add(mt);
        // smiley ekleme butonu
        addSmileyButton = new JButton(parent.defaultSmiley);
        addSmileyButton.setBounds(393, 435, 19, 19);
        addSmileyButton.setBorder(null);
        addSmileyButton.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        addSmileyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // addSmileyPanel is assigned further down, but this listener only runs after the
                // constructor has finished. The panel opens up and to the left, so its
                // bottom-right corner meets the button's top-left corner (x = 393 - panel width).
                addSmileyPanel.openSmileyDialog(mt, addSmileyButton.getBounds().x - addSmileyPanel.getSize().width,
                        addSmileyButton.getBounds().y - addSmileyPanel.getSize().height);
            }
        });
        pPanel.add(addSmileyButton);
        // smiley paneli
        addSmileyPanel = new SmileyPanel(parent);
        // The MODAL_LAYER keeps the smiley panel above the chat scroll pane, which sits on
        // DEFAULT_LAYER at the same place.
        pPanel.setLayer(addSmileyPanel, JLayeredPane.MODAL_LAYER.intValue());
        pPanel.add(addSmileyPanel);
        pPanel.moveToFront(addSmileyPanel);

        this.getContentPane().add(pPanel, BorderLayout.CENTER);
        this.setTitle(MessageFormat.format(parent.parent.getString("PANEL.PRIVATE_CHAT.TITLE"), nick));
        this.setResizable(false);
    }

    // Pencereyi kapatir ve okeyclient listelerinden cikarir.
    public void closeIrc() {
        // privateList and privateScreens are parallel, so the same index is removed from both. If
        // closeIrcP has already emptied them, the window is only hidden and disposed.
        int i = parent.privateScreens.indexOf(this);
        if (i != -1) {
            parent.privateScreens.removeElementAt(i);
            parent.privateList.removeElementAt(i);
        }
        this.setVisible(false);
        this.dispose();
    }

    // Kullanicinin actigi pencere: one getir, yazma alanina odaklan.
    public void open() {
        // Opening by the user re-enables input even after disableInput, so a user reported offline
        // can be written to again.
        setInputEnabled(true);
        this.setVisible(true);
        if (this.getState() == Frame.ICONIFIED) {
            this.setState(Frame.NORMAL);
        }
        this.toFront();
        mt.requestFocus();
    }

    public void addMessage(final String messager, final Style styleToBeUse, final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                String usr = messager;
                Style styleToUse = styleToBeUse;
                // Dynamic smileys are split out only for an ozel uye sender. For "_" system lines
                // this stays false, so dynamic shortcuts remain plain text.
                boolean ou = false;
                if (usr.equals(nick)) {
                    // karsi taraf yaziyorsa yine ulasilabilir
                    setInputEnabled(true);
                }
                // "_" marks a system line: it gets no icon and no "nick : " prefix.
                if (usr.equals("_")) {
                    usr = "";
                    if (styleToUse == null) {
                        styleToUse = chat_txt.getStyledDocument().getStyle("warnningStyle");
                    }
                } else {
                    ou = parent.isUserOzelUye(usr);
                    // insertIcon inserts at the caret, so the caret is moved to the end first.
                    chat_txt.setCaretPosition(chat_txt.getStyledDocument().getLength());
                    chat_txt.insertIcon(parent.getChatImage(parent.getUserOpNum(usr), ou, true, parent.getCinsiyet(usr)));
                    usr = usr + " : ";
                    if (styleToUse == null) {
                        styleToUse = chat_txt.getStyledDocument().getStyle("myStyle");
                    }
                }
                try {
                    // Over 40960 characters, the first paragraph is removed up to its end offset,
                    // including its newline. Only one line goes per message.
                    if (chat_txt.getStyledDocument().getLength() > 40960) {
                        // en eski satir bastan tumuyle silinir
                        chat_txt.getStyledDocument().remove(0, chat_txt.getStyledDocument().getDefaultRootElement().getElement(0).getEndOffset());
                    }
                    // The result alternates text and code: [text, code, text, ..., text]. If ":)"
                    // were static shortcut 0, "hi :) x" would give ["hi ", "s0", " x"].
                    Vector vet = parent.smileySplit(s, ou);
                    if (!usr.equals("")) {
                        Style tempStyle = StyleContext.getDefaultStyleContext().getStyle("default");
                        // The style is named after "nick : ", so each sender has one style in this
                        // document. Adding it again replaces the earlier one.
                        tempStyle = chat_txt.getStyledDocument().addStyle(usr, tempStyle);
                        StyleConstants.setFontFamily(tempStyle, StyleConstants.getFontFamily(styleToUse));
                        StyleConstants.setFontSize(tempStyle, StyleConstants.getFontSize(styleToUse) + 1);
                        StyleConstants.setBold(tempStyle, true);
                        StyleConstants.setItalic(tempStyle, StyleConstants.isItalic(styleToUse));
                        StyleConstants.setForeground(tempStyle, Color.black);
                        chat_txt.getStyledDocument().insertString(chat_txt.getStyledDocument().getLength(), usr, tempStyle);
                    }
                    for (int i = 0; i < vet.size(); i++) {
                        chat_txt.getStyledDocument().insertString(chat_txt.getStyledDocument().getLength(), vet.elementAt(i).toString(), styleToUse);
                        if (vet.size() > i + 1) {
                            chat_txt.setCaretPosition(chat_txt.getDocument().getLength());
                            // A code is "s" or "d" followed by the index into staticSmileys or
                            // dynamicSmileys.
                            if (vet.elementAt(i + 1).toString().startsWith("s")) {
                                // statik smiley
                                chat_txt.insertIcon(parent.staticSmileys[Integer.valueOf(vet.elementAt(i + 1).toString().substring(1)).intValue()]);
                            } else {
                                // dinamik smiley
                                chat_txt.insertIcon(parent.dynamicSmileys[Integer.valueOf(vet.elementAt(i + 1).toString().substring(1)).intValue()]);
                            }
                            // ikonlar arasina bosluk
                            chat_txt.getStyledDocument().insertString(chat_txt.getStyledDocument().getLength(), " ", styleToUse);
                            // This skips the code element that was just drawn as an icon.
                            i++;
                        }
                    }
                    chat_txt.getStyledDocument().insertString(chat_txt.getStyledDocument().getLength(), "\n", styleToUse);
                    chat_txt.setCaretPosition(chat_txt.getDocument().getLength());
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // When the window is iconified, a sound and a focus request signal the new line.
                if (ircPrivate.this.getState() == Frame.ICONIFIED) {
                    parent.privateAU.play();
                    ircPrivate.this.requestFocus();
                }
            }
        });
    }

    // Stili bu pencerenin dokumanindan ismiyle bulur; isim yoksa "_" icin
    // uyari stili, digerleri icin varsayilan sohbet stili.
    public void addMessageByStyleName(String messager, String styleToBeUse, String msg) {
        // An unknown style name gives null here, and addMessage then falls back to its default
        // style.
        Style styleToUse;
        if (styleToBeUse != null) {
            styleToUse = chat_txt.getStyledDocument().getStyle(styleToBeUse);
        } else if (messager.equals("_")) {
            styleToUse = chat_txt.getStyledDocument().getStyle("warnningStyle");
        } else {
            styleToUse = chat_txt.getStyledDocument().getStyle("myStyle");
        }
        addMessage(messager, styleToUse, msg);
    }

    // Ping cevabi (or. "0.25s").
    public void showPing(final String s) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                pingLbl.setText(MessageFormat.format(parent.parent.getString("LABEL.PRIVATE.PING"), s));
            }
        });
    }

    // Kullanici gitti: yazma kapanir, uyari gosterilir.
    public void disableInput(String warning) {
        // Both steps are queued on the event thread in this order, so input is disabled before the
        // warning line appears.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setInputEnabled(false);
            }
        });
        addMessageByStyleName("_", "privateWarningStyle", warning);
    }

    // Gelen titresim: pencere one gelir ve sallanir.
    public void titret() {
        // The window is restored before it is shown, so the shake is visible.
        if (this.getState() == Frame.ICONIFIED) {
            this.setState(Frame.NORMAL);
        }
        this.setVisible(true);
        this.toFront();
        addMessageByStyleName("_", "privateWarningStyle", MessageFormat.format(parent.parent.getString("MESSAGE.PRIVATE.NUDGE_RECEIVED"), nick));
        parent.privateAU.play();
        final Point start = this.getLocation();
        // The timer fires every 30 ms for 16 steps (about 480 ms). x alternates -6/+6 on each
        // step, and y flips +3/-3 every two steps. Step 1 gives (-6,+3), step 2 (+6,+3), step 3
        // (-6,-3) and step 4 (+6,-3).
        final Timer shakeTimer = new Timer(30, null);
        shakeTimer.addActionListener(new ActionListener() {
            int step = 0;

            public void actionPerformed(ActionEvent e) {
                step++;
                if (step > 16) {
                    shakeTimer.stop();
                    // Step 17 stops the timer and puts the window back exactly where it started.
                    setLocation(start);
                } else {
                    setLocation(start.x + (step % 2 == 0 ? 6 : -6), start.y + (step % 4 < 2 ? 3 : -3));
                }
            }
        });
        shakeTimer.start();
    }

    private void setInputEnabled(boolean enabled) {
        mt.setEnabled(enabled);
        addSmileyButton.setEnabled(enabled);
        nudgeButton.setEnabled(enabled);
        pingButton.setEnabled(enabled);
    }

    // Baska salondaki kullaniciya giden her mesajin oneki.
    private String route() {
        // With salonNo "7" a chat line becomes "95:7:2:<nick>:...". In the same salon the prefix
        // is empty.
        return salonNo == null ? "" : "95:" + salonNo + ":";
    }

    private void sendMessage() {
        String msg = mt.getText().trim();
        // With no socket, nothing is sent or shown, but the field is still cleared.
        if (msg.length() > 0 && parent.socket != null) {
            if (!parent.containsBadWord(msg)) {
                // The style part holds its own colon-separated fields
                // (family:size:bold:italic:rgb). Newlines become spaces because send ends each
                // message with "\n".
                parent.send(route() + "2:" + nick + ":" + parent.getCurrentStyleStr() + ":" + msg.replace('\n', ' '));
                // The message is echoed locally under our own name. A null style falls back to
                // "myStyle".
                addMessage(parent.username, null, msg);
            } else {
                addMessage("_", null, parent.parent.getString("ERROR.MESSAGE_CONTAINS_BAD_WORD"));
            }
        } else if (msg.length() <= 0 && parent.socket != null) {
            addMessage("_", null, parent.parent.getString("ERROR.EMPTY_MESSAGE"));
        }
        mt.setText("");
        mt.requestFocus();
    }

    private void sendNudge() {
        parent.send(route() + "70:" + nick);
        addMessageByStyleName("_", "privateWarningStyle", MessageFormat.format(parent.parent.getString("MESSAGE.PRIVATE.NUDGE_SENT"), nick));
    }

    private void sendPing() {
        // The label stays empty until the reply arrives through showPing.
        pingLbl.setText("");
        // The start time is stored before sending, so the reply is timed from this moment.
        parent.gameWindow.pingtime = System.currentTimeMillis();
        parent.send(route() + "6:" + nick);
    }
}
