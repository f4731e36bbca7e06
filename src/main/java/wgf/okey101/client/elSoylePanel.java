/*
 * Shows an undecorated, borderless window where the local player picks how many hands to announce,
 * then sends that number as a "105:" message through the owning game's connection. The constructor
 * builds the ascending list of allowed values from the game type and the other players'
 * announcements, lays out the buttons and labels, and prepares a one-second countdown timer
 * without starting it. open() shows the window and starts the timer. The arrow buttons move an
 * index through the list, and the label shows the value at that index. The OK button, the pass
 * button and the expiring timer all end in closeThis(), which reads the value back from the label,
 * sends it and disposes the window.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

class elSoylePanel extends JFrame {

    // Inner Frame Objects
    JPanel pPanel;
    /**
     * Inner panel size; the frame itself is made 5 pixels wider and 20 taller than this.
     */
    static final int WIDTH = 226;
    static final int HEIGHT = 187;

    /**
     * Index into soyledigiEl, not the announced number itself; it starts at 0, so the lowest
     * allowed value is shown first.
     */
    private int selectedEl = 0;
    Font myFont;
    okeyGame parent;
    /**
     * Allowed announcements as decimal strings in ascending order; the arrow buttons cycle through
     * it.
     */
    Vector<String> soyledigiEl = new Vector<String>();
    JLabel timeLabel;
    JLabel soyledigiElLabel;
    Timer actionTimer;

    private JButton okButton;

    public elSoylePanel(okeyGame ok, String usr1, String soy1, String usr2, String soy2, String usr3, String soy3, String usr4, String soy4) {
        super();

        parent = ok;
        myFont = parent.parent.myFont;

        // The frame's bounds must be set before pPanel is sized below, because the panel copies
        // the frame's current width and height.
        this.setBounds(parent.getLocation().x, parent.getLocation().y + 1, WIDTH + 5, HEIGHT + 20);

        this.setPreferredSize(new Dimension(WIDTH + 5, HEIGHT + 20));
        this.setMinimumSize(new Dimension(WIDTH + 5, HEIGHT + 20));

        this.setLocale(parent.parent.parent.myLocale);
        this.setForeground(parent.ButtonFore);
        this.setLayout(null);
        this.setUndecorated(true);
        // The window stays on top of other windows only when PROGRAM_MODE is false.
        if (!okey101Baglan.PROGRAM_MODE) {
            this.setAlwaysOnTop(true);
        }

        this.setTitle(parent.parent.parent.getString("PANEL.ASK_HAND.TITLE"));
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);

        pPanel = new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (parent.parent.ihaleBackImg != null) {
                    g.drawImage(parent.parent.ihaleBackImg.getImage(), 0, 0, getWidth(), getHeight(), this);
                }
            }
        };
        pPanel.setDoubleBuffered(true);
        pPanel.setLayout(null);
        this.getContentPane().add(pPanel);
        pPanel.setBounds(0, 0, this.getWidth(), this.getHeight());

        // Generate Hands to Announce
        int el = 0;
        if (parent.oyunTuru == okey101Baglan.GAME_TYPE_BATAK) {
            // With elAlmazVar the list becomes "0", "2", ... up to HAND_SIZE, so the value 1 is
            // never offered; otherwise it runs from 1 to HAND_SIZE.
            if (parent.elAlmazVar) {
                soyledigiEl.addElement("0");
                el = 2;
            } else {
                el = 1;
            }
        } else if (parent.isAIhaleliBatakKindGame()) {
            if (parent.esli) {
                el = okey101Baglan.IHALELI_ESLI_BATAK_MIN_EL_SAYISI;
            } else {
                el = okey101Baglan.IHALELI_ESSIZ_BATAK_MIN_EL_SAYISI;
            }


            // The minimum goes up by one when the first listed user is not the local player.
            if (!usr1.equals(parent.parent.username)) {
                el++;
            }

            // Each announcement other than "-" must parse as an integer, and it forces el above
            // it. For example, if el is 8 and soy2 is "9", el becomes 10; a later soy3 of "7"
            // leaves it at 10.
            if (!soy1.equals("-")) {
                if (el <= Integer.valueOf(soy1).intValue()) {
                    el = Integer.valueOf(soy1).intValue() + 1;
                }
            }
            if (!soy2.equals("-")) {
                if (el <= Integer.valueOf(soy2).intValue()) {
                    el = Integer.valueOf(soy2).intValue() + 1;
                }
            }
            if (!soy3.equals("-")) {
                if (el <= Integer.valueOf(soy3).intValue()) {
                    el = Integer.valueOf(soy3).intValue() + 1;
                }
            }
            if (!soy4.equals("-")) {
                if (el <= Integer.valueOf(soy4).intValue()) {
                    el = Integer.valueOf(soy4).intValue() + 1;
                }
            }
        }

        // If el ends up above HAND_SIZE the list stays empty, and the label is then never filled
        // by setSoyledigiEl().
        for (int i = el; i <= OyunMasa.HAND_SIZE; i++) {
            soyledigiEl.addElement("" + i);
        }

        // El degis butonu
        JButton decElButton = new JButton(parent.parent.ihaleDecImg);
        decElButton.setRolloverIcon(parent.parent.ihaleDecOverImg);
        decElButton.setBorder(null);
        decElButton.setBounds(5, 80, 30, 26);
        decElButton.setOpaque(false);
        decElButton.setContentAreaFilled(false);
        decElButton.setBackground(Color.black);
        decElButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Stepping below the first entry wraps to the last one, so the arrows loop through
                // the list.
                selectedEl--;
                if (selectedEl < 0) {
                    selectedEl = soyledigiEl.size() - 1;
                }
                setSoyledigiEl();
            }
        });
        pPanel.add(decElButton);

        // El degis butonu
        JButton incElButton = new JButton(parent.parent.ihaleIncImg);
        incElButton.setRolloverIcon(parent.parent.ihaleIncOverImg);
        incElButton.setBorder(null);
        incElButton.setBounds(191, 80, 30, 26);
        incElButton.setOpaque(false);
        incElButton.setContentAreaFilled(false);
        incElButton.setBackground(Color.black);
        incElButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Stepping past the last entry wraps back to index 0.
                selectedEl++;
                if (selectedEl >= soyledigiEl.size()) {
                    selectedEl = 0;
                }
                setSoyledigiEl();
            }
        });
        pPanel.add(incElButton);

        // Etiket
        soyledigiElLabel = new JLabel("");
        soyledigiElLabel.setFont(new java.awt.Font(parent.parent.parent.getString("APPLET.FONT.NAME"), Font.BOLD, 31));
        soyledigiElLabel.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        soyledigiElLabel.setForeground(Color.white);
        soyledigiElLabel.setBorder(null);
        soyledigiElLabel.setBounds(88, 68, 50, 50);
        soyledigiElLabel.setOpaque(false);
        soyledigiElLabel.setBackground(Color.black);
        pPanel.add(soyledigiElLabel);

        // Pas
        JButton pasButton = okeyclient.ButonYap(parent.parent.parent.getString("SKY.BUTON.YAZI.PAS"), 1, 89, 26);
        pasButton.setBorder(null);
        pasButton.setBounds(24, 150, 89, 26);
        pasButton.setOpaque(false);
        pasButton.setContentAreaFilled(false);
        pasButton.setBackground(Color.black);
        pasButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Passing always sends 1, whatever the list holds: the label is overwritten with
                // "1" and the OK button's action then runs closeThis().
                setSoyledigiEl("1");
                okButton.doClick();
            }
        });
        pPanel.add(pasButton);

        // Panelden cikmak icin
        okButton = okeyclient.ButonYap(parent.parent.parent.getString("SKY.BUTON.YAZI.TAMAM"), 1, 89, 26);
        okButton.setBorder(null);
        // Places OK 5 pixels right of the pass button, at x = 24 + 89 + 5 = 118.
        okButton.setBounds(pasButton.getWidth() + pasButton.getLocation().x + 5, 150, 84, 25);
        okButton.setOpaque(false);
        okButton.setContentAreaFilled(false);
        okButton.setBackground(Color.black);
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                closeThis();
            }
        });
        pPanel.add(okButton);

        // Zamanlayici
        timeLabel = new JLabel(parent.parent.parent.getString("GAME.BATAK_PREFER.TIMER"));
        timeLabel.setFont(new java.awt.Font(parent.parent.parent.getString("APPLET.FONT.NAME"), Font.BOLD, 13));
        timeLabel.setForeground(Color.white);
        timeLabel.setBorder(null);
        timeLabel.setBounds(206, 167, 20, 20);
        timeLabel.setOpaque(false);
        timeLabel.setBackground(Color.black);
        pPanel.add(timeLabel);

        // El alan icin uyari notu....
        if (parent.oyunTuru == okey101Baglan.GAME_TYPE_IHALELI_BATAK) {
            // The warning shows el, the lowest value in the list, but only for
            // GAME_TYPE_IHALELI_BATAK.
            JLabel warn1 = new JLabel(parent.parent.parent.getString("MESSAGE.MONDATORY_TAKER_LEAST_HAND_1") + " " + el + " " + parent.parent.parent.getString("MESSAGE.MONDATORY_TAKER_LEAST_HAND_2"));
            warn1.setFont(myFont);
            warn1.setForeground(Color.white);
            warn1.setBorder(null);
            warn1.setBounds(3, 3, WIDTH, 20);
            warn1.setOpaque(false);
            warn1.setBackground(Color.black);
            pPanel.add(warn1);

            JLabel warn2 = new JLabel(parent.parent.parent.getString("MESSAGE.IHALE_NO_RAISE"));
            warn2.setFont(myFont);
            warn2.setForeground(Color.white);
            warn2.setBorder(null);
            warn2.setBounds(3, 23, WIDTH, 20);
            warn2.setOpaque(false);
            warn2.setBackground(Color.black);
            pPanel.add(warn2);
        }

        // digerlerinin kac el soyledigini gosterir
        JLabel ellerLbl = new JLabel("");
        ellerLbl.setFont(myFont);
        ellerLbl.setForeground(Color.white);
        ellerLbl.setBorder(null);
        ellerLbl.setBounds(3, 50, WIDTH, 20);
        ellerLbl.setOpaque(false);
        ellerLbl.setBackground(Color.black);

        // Builds a comma-separated "name: bid" summary of every player except the local one. For
        // example, the entries ("a","-"), (local user,"8") and ("c","9") give "a: -, c: 9".
        if (!usr1.equals(parent.parent.username)) {
            if (!ellerLbl.getText().equals("")) {
                ellerLbl.setText(ellerLbl.getText() + ", ");
            }
            ellerLbl.setText(ellerLbl.getText() + usr1 + ": " + soy1);
        }

        if (!usr2.equals(parent.parent.username)) {
            if (!ellerLbl.getText().equals("")) {
                ellerLbl.setText(ellerLbl.getText() + ", ");
            }
            ellerLbl.setText(ellerLbl.getText() + usr2 + ": " + soy2);
        }

        if (!usr3.equals(parent.parent.username)) {
            if (!ellerLbl.getText().equals("")) {
                ellerLbl.setText(ellerLbl.getText() + ", ");
            }
            ellerLbl.setText(ellerLbl.getText() + usr3 + ": " + soy3);
        }

        if (!usr4.equals(parent.parent.username)) {
            if (!ellerLbl.getText().equals("")) {
                ellerLbl.setText(ellerLbl.getText() + ", ");
            }
            ellerLbl.setText(ellerLbl.getText() + usr4 + ": " + soy4);
        }
        pPanel.add(ellerLbl);

        Action updateCursorAction = new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The countdown is kept only in the label text, so the localized
                // GAME.BATAK_PREFER.TIMER string must be an integer.
                int newTime = Integer.valueOf(timeLabel.getText()).intValue();
                newTime--;

                // The label never shows 0. With a starting text of "15", the 14th tick shows 1 and
                // the 15th tick closes the window, about 15 seconds after open().
                if (newTime > 0) {
                    timeLabel.setText("" + newTime);
                } else {
                    actionTimer.stop();
                    closeThis();
                }
            }
        };

        // The timer ticks every 1000 ms but does not run until open() starts it.
        actionTimer = new Timer(1000, updateCursorAction);


    }

    private void setSoyledigiEl(String el) {
        soyledigiElLabel.setText(String.valueOf(el));
    }

    private void setSoyledigiEl() {
        // An index outside the list, or an empty list, leaves the label unchanged.
        if (selectedEl >= 0 && selectedEl < soyledigiEl.size()) {
            setSoyledigiEl(soyledigiEl.elementAt(selectedEl));
        }
    }

    public int getSoyledigiElSayisi() {
        int ret = selectedEl;
        // The value comes from the label text, so a pass or a chosen entry is read back as a
        // number. If the text does not parse, for example when it is still empty, the index
        // selectedEl is returned instead.
        try {
            ret = Integer.valueOf(soyledigiElLabel.getText()).intValue();
        } catch (Exception ex) {
        }

        return ret;
    }

    private void placeAtMiddle() {
        // Centers the window over the parent and then moves it 60 pixels up and left. A parent at
        // (100,100) sized 800x600 gives x = 100 + 400 - 113 - 60 = 327 and y = 100 + 300 - 93 - 60
        // = 247.
        this.setLocation(parent.getLocation().x + (parent.getSize().width / 2) - (WIDTH / 2) - 60, parent.getLocation().y + (parent.getSize().height / 2) - (HEIGHT / 2) - 60);
    }

    public void open() {
        // All showing and the timer start run later on the Swing event thread, so the label is
        // filled from index 0 before the window appears.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                setSoyledigiEl();
                placeAtMiddle();
                pack();
                show();
                setVisible(true);
                repaint();
                validate();
                requestFocus();
                actionTimer.start();
                toFront();
            }
        });
    }

    public void closeThis() {

        // The timer is stopped first so that no further tick calls closeThis() again after the
        // window has been disposed.
        actionTimer.stop();
        // Sends the chosen count to the server as message code 105, e.g. "105:10".
        parent.parent.send("105:" + this.getSoyledigiElSayisi());

        this.setVisible(false);
        this.dispose();
    }
}
