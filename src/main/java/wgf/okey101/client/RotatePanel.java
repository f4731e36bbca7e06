/*
 * Builds the new-table options form shown inside a dialog: game type, tournament flag, game count,
 * point limit, side count and rule checkboxes, placed with absolute bounds over a background
 * image. The constructor creates and styles every control, shows and preselects game types from
 * the salon's flag string, then calls set101GameProperties. That method re-derives which options
 * are visible and selected for the chosen game type, and then calls setTurnuvaProperties to apply
 * the tournament limits on the game count. The game-type radio buttons and the tournament checkbox
 * call back into these two methods whenever they change, so both methods share the radio buttons
 * and button groups as their state. OK and Cancel store 0 or 1 in result and close the dialog,
 * after which the caller reads result and the selections through the getters, which turn each
 * button group into a small integer code.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The panel uses a null layout, so every child is positioned by setBounds, and the fixed WIDTH and
 * HEIGHT are only applied as its minimum size.
 */
class RotatePanel extends javax.swing.JPanel {
    Font myFont;
    public static final int WIDTH = 390;
    public static final int HEIGHT = 440;
    /**
     * The rule checkboxes are addressed by position: the getSelectedb getters and
     * set101GameProperties read fixed indices, so reordering the array built in the constructor
     * would silently change what each getter reports.
     */
    private javax.swing.JCheckBox buttons[];
    private javax.swing.JCheckBox turnuvaChk;
    private javax.swing.JRadioButton numWatchers[];
    javax.swing.JRadioButton r1, r2, r3, r4, r5, r6, r7, r21, r22, r23, r24, r25, r26, r27, r28, r31, r32, r33, r34, r35, r36, r37, r38, r39, r41, r42,
            r43, r44;
    okeyclient p;
    javax.swing.JPanel p4, p4t;
    javax.swing.JDialog dialogParent;
    /**
     * Holds -1 until OK (0) or Cancel (1) is pressed, so a dialog closed any other way leaves -1
     * for getResult.
     */
    private int result = -1;
    /**
     * Holds the game-count buttons r21 to r28. It is a field so that setTurnuvaProperties can
     * force its selection to the count required by the tournament level.
     */
    private javax.swing.ButtonGroup gr2;
    /**
     * Holds the nine game types. It is a field because the tournament checkbox listener moves the
     * selection through it from r35 to r31.
     */
    private javax.swing.ButtonGroup grB;

    // ---------------------------------------------------------------------------------------------
    public RotatePanel(okeyclient oc, javax.swing.JDialog dp) {

        // This is assigned before anything else because every label, border and radio button below
        // takes its foreground or border colour from it.
        rotateColor = oc.parent.getColor("APPLET.LINK.FOREGROUND");
        p = oc;
        dialogParent = dp;
        this.myFont = oc.myFont2;
        // The trailing index comments give the positions that getSelectedb1 to getSelectedb11
        // read, counting from zero; the last checkbox is index 10.
        buttons = new javax.swing.JCheckBox[] { new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.DOUBLE_GAME")), // 0
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.KATLAMALI")), // 1
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.PENALTY")), // 2
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_WATCHER")), // 3
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.ROBOT_ENABLED")), // 4
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.ONLY_INVITE")), // 5
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_PLAYER_CHAT")), // 6

                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_WATCHER_CHAT")), // 7
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.WATCHER_CAN_SEE_MY_HAND")), // 8
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.0_HAND")), // 9
                new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.MANDATORY_HIGHER_THROW")), };

        // The level name is concatenated once here, so the label keeps the tournament level that
        // held when the panel was built.
        turnuvaChk = new javax.swing.JCheckBox(oc.parent.getString("CHECKBOX.TABLE_OPTIONS.TURNUVA") + " " + p.getTournamentLevelName(p.turnuvaLevel));

        r1 = new javax.swing.JRadioButton(oc.parent.getString("RADIOBUTTON.EMPTY"));
        r2 = new javax.swing.JRadioButton("> 15000");
        r3 = new javax.swing.JRadioButton("> 16000");
        r4 = new javax.swing.JRadioButton("> 17500");
        r5 = new javax.swing.JRadioButton("> 20000");
        r6 = new javax.swing.JRadioButton("> 25000");
        r7 = new javax.swing.JRadioButton("> 100000");
        r21 = new javax.swing.JRadioButton(oc.parent.getString("RADIOBUTTON.UNLIMITED"));
        r22 = new javax.swing.JRadioButton("7 EL");
        r23 = new javax.swing.JRadioButton("5 EL");
        r24 = new javax.swing.JRadioButton("3 EL");
        r25 = new javax.swing.JRadioButton("9 EL");
        r26 = new javax.swing.JRadioButton("11 EL");
        r27 = new javax.swing.JRadioButton("1 EL");
        r28 = new javax.swing.JRadioButton("21 EL");
        r31 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101")); // oyntipi 0
        r32 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51")); // oyntipi 1
        r33 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL")); // oyntipi2
        r34 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK")); // oyntipi 3
        r35 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101")); // oyntipi4
        r36 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK")); // oyntipi5
        r37 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK")); // oyntipi6
        r38 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK")); // oyntipi7
        r39 = new javax.swing.JRadioButton(oc.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI")); // oyntipi8
        r41 = new javax.swing.JRadioButton("0");
        r42 = new javax.swing.JRadioButton("1");
        r43 = new javax.swing.JRadioButton("2");
        r44 = new javax.swing.JRadioButton("3");

        setFont(myFont);
        setLocale(oc.parent.myLocale);
        numWatchers = new javax.swing.JRadioButton[oc.Watchers];

        // With the layout manager removed, the setBounds calls later in the constructor are the
        // only thing that places and sizes the sections.
        setLayout(null);
        setBackground(oc.parent.getColor("APPLET.COLOR.BGC.RGB"));
        setMinimumSize(new Dimension(WIDTH, HEIGHT));

        // The logo spans the top 52 pixels, which is why the first option row starts at y 60.
        final javax.swing.JLabel tl = new javax.swing.JLabel(okeyclient.newMasaLogoImg);

        tl.setBorder(null);
        tl.setBounds(0, 0, 370, 52);
        tl.setOpaque(false);
        this.add(tl);

        final javax.swing.JLabel pBl = new javax.swing.JLabel(" " + oc.parent.getString("PANEL.NEW_TABLE.GAME_TYPE_TITLE"));
        pBl.setFont(myFont);
        pBl.setForeground(rotateColor);

        final javax.swing.JPanel pBt = new javax.swing.JPanel();
        pBt.setFont(myFont);
        pBt.setOpaque(false);
        pBt.setLocale(oc.parent.myLocale);

        pBt.setLayout(new javax.swing.BoxLayout(pBt, javax.swing.BoxLayout.PAGE_AXIS));
        pBt.setBorder(new javax.swing.border.LineBorder(rotateColor));
        pBt.add(pBl);

        final javax.swing.JPanel pB = new javax.swing.JPanel();
        pB.setFont(myFont);
        pB.setLocale(oc.parent.myLocale);
        pB.setBorder(new javax.swing.border.LineBorder(rotateColor));
        pB.setOpaque(false);
        // A left-aligned FlowLayout with zero gaps wraps the nine game-type buttons inside the
        // box, and the equal preferred, minimum and maximum sizes keep that box at 300 by 62.
        pB.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pB.setBounds(70, 60, 300, 62);
        pB.setPreferredSize(new Dimension(300, 62));
        pB.setMaximumSize(new Dimension(300, 62));
        pB.setMinimumSize(new Dimension(300, 62));

        final javax.swing.JPanel ptt = new javax.swing.JPanel();
        ptt.setFont(myFont);
        ptt.setOpaque(false);
        ptt.setLocale(oc.parent.myLocale);

        ptt.setLayout(new javax.swing.BoxLayout(ptt, javax.swing.BoxLayout.PAGE_AXIS));
        ptt.setBorder(new javax.swing.border.LineBorder(rotateColor));
        // This title strip and the content strip below, which holds the tournament checkbox, are
        // shown only when tournaments are enabled, whatever the checkbox's own visibility.
        ptt.setVisible(p.isTurnuvaEnabled());

        final javax.swing.JPanel ptc = new javax.swing.JPanel();
        ptc.setFont(myFont);

        ptc.setLocale(oc.parent.myLocale);
        ptc.setBorder(new javax.swing.border.LineBorder(rotateColor));
        ptc.setOpaque(false);
        ptc.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ptc.setVisible(p.isTurnuvaEnabled());

        // game btipi:
        grB = new javax.swing.ButtonGroup();

        r31.setFont(myFont);
        r31.setOpaque(false);
        r31.setForeground(rotateColor);
        r32.setFont(myFont);
        r32.setOpaque(false);
        r32.setForeground(rotateColor);
        r33.setFont(myFont);
        r33.setOpaque(false);
        r33.setForeground(rotateColor);
        r34.setFont(myFont);
        r34.setOpaque(false);
        r34.setForeground(rotateColor);
        r35.setFont(myFont);
        r35.setOpaque(false);
        r35.setForeground(rotateColor);
        r36.setFont(myFont);
        r36.setOpaque(false);
        r36.setForeground(rotateColor);
        r37.setFont(myFont);
        r37.setOpaque(false);
        r37.setForeground(rotateColor);
        r38.setFont(myFont);
        r38.setOpaque(false);
        r38.setForeground(rotateColor);
        r39.setFont(myFont);
        r39.setOpaque(false);
        r39.setForeground(rotateColor);

        pB.add(r31);
        pB.add(r32);
        pB.add(r33);
        pB.add(r34);
        pB.add(r39); // renkli
        pB.add(r35);
        pB.add(r36);
        pB.add(r37);
        pB.add(r38);

        r31.setSelected(true);
        grB.add(r31);
        grB.add(r32);
        grB.add(r33);
        grB.add(r34);
        grB.add(r35);
        grB.add(r36);
        grB.add(r37);
        grB.add(r38);
        grB.add(r39);
        // Each game-type button re-runs set101GameProperties on click. ActionListeners fire on
        // user action, not when code changes the group selection, so the tournament listener calls
        // set101GameProperties itself after switching the type.
        r31.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r32.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r33.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r34.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r35.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r36.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r37.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r38.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });
        r39.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                set101GameProperties();
            }
        });

        // visible-selected için
        r31.setVisible(oc.salonGameType.charAt(0) == '1');
        r32.setVisible(oc.salonGameType.charAt(1) == '1');
        r33.setVisible(oc.salonGameType.charAt(2) == '1');
        r34.setVisible(oc.salonGameType.charAt(3) == '1');
        r35.setVisible(oc.salonGameType.charAt(4) == '1');
        r36.setVisible(oc.salonGameType.charAt(5) == '1');
        r37.setVisible(oc.salonGameType.charAt(6) == '1');
        r38.setVisible(oc.salonGameType.charAt(7) == '1');
        r39.setVisible(oc.salonGameType.charAt(8) == '1');

        // Each button is asked to be selected only when its flag is '1' and every earlier flag is
        // not, so the first enabled type wins; for "011000000" r32 receives true. Inside a
        // ButtonGroup, setSelected(false) on the selected button is ignored, so the selection
        // moves only on a true.
        r31.setSelected(oc.salonGameType.charAt(0) == '1');
        r32.setSelected(oc.salonGameType.charAt(0) != '1' && oc.salonGameType.charAt(1) == '1');
        r33.setSelected(oc.salonGameType.charAt(0) != '1' && oc.salonGameType.charAt(1) != '1' && oc.salonGameType.charAt(2) == '1');
        r34.setSelected(oc.salonGameType.charAt(0) != '1' && oc.salonGameType.charAt(1) != '1' && oc.salonGameType.charAt(2) != '1'
                && oc.salonGameType.charAt(3) == '1');
        r35.setSelected(oc.salonGameType.charAt(0) != '1' && oc.salonGameType.charAt(1) != '1' && oc.salonGameType.charAt(2) != '1'
                && oc.salonGameType.charAt(3) != '1' && oc.salonGameType.charAt(4) == '1');

        // The empty branch means the batak types are consulted only when none of r31 to r35 ended
        // up selected, and they use the same first-flag-wins rule over positions 5 to 7; r39 is
        // not preselected by this code.
        if (r31.isSelected() || r32.isSelected() || r33.isSelected() || r34.isSelected() || r35.isSelected()) {
        } else {
            r36.setSelected(oc.salonGameType.charAt(5) == '1');
            r37.setSelected(oc.salonGameType.charAt(5) != '1' && oc.salonGameType.charAt(6) == '1');
            r38.setSelected(oc.salonGameType.charAt(5) != '1' && oc.salonGameType.charAt(6) != '1' && oc.salonGameType.charAt(7) == '1');
        }

        // Visibility is set here and again on the next lines from isTurnuvaEnabled.
        // set101GameProperties at the end of the constructor then resets it to !r34 through
        // setTurnuvaProperties, so the checkbox appears only when tournaments are enabled (its
        // container ptc) and canak okey is not chosen.
        turnuvaChk.setVisible(!r34.isSelected());
        // The constructor always starts with the tournament option off, so getMasaAdi returns an
        // empty string unless the user checks it.
        turnuvaChk.setSelected(false);
        turnuvaChk.setForeground(rotateColor);
        turnuvaChk.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        turnuvaChk.setOpaque(false);
        turnuvaChk.setFont(myFont);
        turnuvaChk.setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.TURNUVA"));
        turnuvaChk.setVisible(p.isTurnuvaEnabled());
        // An ItemListener fires on both checking and unchecking, so r35's enabled state and the
        // game-count limits follow the checkbox in both directions.
        turnuvaChk.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                // While the tournament option is on, r35 cannot be picked; it is re-enabled when
                // the option is cleared, but only if the salon made it visible.
                if (r35.isVisible()) {
                    r35.setEnabled(!turnuvaChk.isSelected());
                }
                // Calling the group's setSelected with false is ignored by Swing; the selection
                // actually moves off r35 when r31's model is set to true. set101GameProperties is
                // then run to rebuild the options for the 101 type.
                if (r35.isSelected()) {
                    grB.setSelected(r35.getModel(), false);
                    grB.setSelected(r31.getModel(), true);
                    set101GameProperties();
                }
                // This runs after any type switch so the game-count limits reflect the final type.
                // When r35 was selected it runs twice, because set101GameProperties already ends
                // with it.
                setTurnuvaProperties();
            }
        });

        final javax.swing.JPanel p1 = new javax.swing.JPanel();
        p1.setFont(myFont);
        p1.setOpaque(false);
        p1.setLocale(oc.parent.myLocale);
        p1.setBorder(null);

        p1.setLayout(new javax.swing.BoxLayout(p1, javax.swing.BoxLayout.Y_AXIS));
        final javax.swing.JPanel p12 = new javax.swing.JPanel();
        p12.setFont(myFont);
        p12.setOpaque(false);
        p12.setLocale(oc.parent.myLocale);
        p12.setBorder(null);
        p12.setLayout(new javax.swing.BoxLayout(p12, javax.swing.BoxLayout.Y_AXIS));

        // Starting defaults: index 2, 4 and 10 are checked and index 1, 8 and 9 are cleared.
        // set101GameProperties later overrides index 0 and the visibility of 0, 1, 9 and 10 for
        // the chosen type.
        buttons[1].setSelected(false);
        buttons[1].setOpaque(false);
        buttons[1].setFont(myFont);
        buttons[1].setSize(100, 10);
        buttons[0].setFont(myFont);
        buttons[0].setOpaque(false);
        buttons[0].setSize(100, 10);
        buttons[3].setFont(myFont);
        buttons[3].setOpaque(false);
        buttons[3].setSize(100, 10);
        buttons[2].setSelected(true);
        buttons[2].setOpaque(false);
        buttons[2].setSize(100, 10);
        buttons[2].setFont(myFont);
        buttons[4].setSelected(true);
        buttons[4].setOpaque(false);
        buttons[4].setSize(100, 10);
        buttons[4].setFont(myFont);
        buttons[5].setFont(myFont);
        buttons[5].setOpaque(false);
        buttons[5].setSize(100, 10);
        buttons[6].setFont(myFont);
        buttons[6].setOpaque(false);
        buttons[6].setSize(100, 10);

        buttons[7].setFont(myFont);
        buttons[7].setOpaque(false);
        buttons[7].setSize(100, 10);
        buttons[8].setFont(myFont);
        buttons[8].setOpaque(false);
        buttons[8].setSize(100, 10);
        buttons[9].setFont(myFont);
        buttons[9].setOpaque(false);
        buttons[9].setSize(100, 10);
        buttons[9].setSelected(false);
        buttons[10].setFont(myFont);
        buttons[10].setOpaque(false);
        buttons[10].setSize(100, 10);
        buttons[10].setSelected(true);

        buttons[8].setSelected(false);
        buttons[8].setFont(myFont);
        buttons[8].setOpaque(false);
        // Tooltips are set for indices 0 to 7 only.
        buttons[0].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.DOUBLE_OR_SINGLE"));
        buttons[1].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.KATLAMALI"));
        buttons[2].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.PENALTY"));
        buttons[3].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.WATCHER"));
        buttons[4].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.ROBOT"));
        buttons[5].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.INVITE"));
        buttons[6].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.PLAYER_CHAT"));
        buttons[7].setToolTipText(oc.parent.getString("TOOLTIP.TABLE_OPTIONS.WATCHER_CHAT"));

        buttons[0].setForeground(rotateColor);
        buttons[1].setForeground(rotateColor);
        buttons[2].setForeground(rotateColor);
        buttons[3].setForeground(rotateColor);
        buttons[4].setForeground(rotateColor);
        buttons[5].setForeground(rotateColor);
        buttons[6].setForeground(rotateColor);
        buttons[7].setForeground(rotateColor);
        buttons[8].setForeground(rotateColor);
        buttons[9].setForeground(rotateColor);
        buttons[10].setForeground(rotateColor);

        // The left column p1 stacks indices 0 to 3 and the right column p12 stacks indices 5 to 7,
        // each vertically through its Y_AXIS BoxLayout.
        p1.add(buttons[0]);
        p1.add(buttons[1]);
        p1.add(buttons[2]);
        p1.add(buttons[3]);
        p12.add(buttons[5]);
        p12.add(buttons[6]);

        p12.add(buttons[7]);

        // ---------------------------------------------------------------------------------
        final String title2[] = oc.parent.getString("PANEL.NEW_TABLE.POINT_LIMIT_TITLE").split(" ");

        final javax.swing.JLabel p2l1 = new javax.swing.JLabel(" " + title2[0]);
        p2l1.setFont(myFont);
        p2l1.setForeground(rotateColor);

        final javax.swing.JLabel p2l2 = new javax.swing.JLabel(" " + title2[1]);
        p2l2.setFont(myFont);
        p2l2.setForeground(rotateColor);

        final javax.swing.JPanel p2t = new javax.swing.JPanel();
        p2t.setFont(myFont);
        p2t.setOpaque(false);
        p2t.setLocale(oc.parent.myLocale);

        p2t.setLayout(new javax.swing.BoxLayout(p2t, javax.swing.BoxLayout.PAGE_AXIS));
        p2t.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p2t.add(p2l1);
        p2t.add(p2l2);

        final javax.swing.JPanel p2 = new javax.swing.JPanel();
        p2.setFont(myFont);
        p2.setOpaque(false);
        p2.setLocale(oc.parent.myLocale);
        p2.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This group can stay local because getPuanLimiti reads the radio buttons directly rather
        // than the group.
        final javax.swing.ButtonGroup gr1 = new javax.swing.ButtonGroup();
        r1.setFont(myFont);
        r1.setOpaque(false);
        r1.setForeground(rotateColor);
        r2.setFont(myFont);
        r2.setOpaque(false);
        r2.setForeground(rotateColor);
        r3.setFont(myFont);
        r3.setOpaque(false);
        r3.setForeground(rotateColor);
        r4.setFont(myFont);
        r4.setOpaque(false);
        r4.setForeground(rotateColor);
        r5.setFont(myFont);
        r5.setOpaque(false);
        r5.setForeground(rotateColor);
        r6.setFont(myFont);
        r6.setOpaque(false);
        r6.setForeground(rotateColor);
        r7.setFont(myFont);
        r7.setOpaque(false);
        r7.setForeground(rotateColor);
        p2.add(r1);
        p2.add(r2);
        p2.add(r3);
        p2.add(r4);
        p2.add(r5);
        p2.add(r6);
        p2.add(r7);
        // r1 is the default point limit; set101GameProperties reselects it and rewrites its text
        // every time it runs.
        r1.setSelected(true);
        gr1.add(r1);
        gr1.add(r2);
        gr1.add(r3);
        gr1.add(r4);
        gr1.add(r5);
        gr1.add(r6);
        gr1.add(r7);

        // ---------------------------------------------------------------------------------
        final String title3[] = oc.parent.getString("PANEL.NEW_TABLE.GAME_LIMIT_TITLE").split(" ");

        // The same two-word split rule as the point-limit title applies to this title.
        final javax.swing.JLabel p3l1 = new javax.swing.JLabel(" " + title3[0]);
        p3l1.setFont(myFont);
        p3l1.setForeground(rotateColor);

        final javax.swing.JLabel p3l2 = new javax.swing.JLabel(" " + title3[1]);
        p3l2.setFont(myFont);
        p3l2.setForeground(rotateColor);

        final javax.swing.JPanel p3t = new javax.swing.JPanel();
        p3t.setFont(myFont);
        p3t.setOpaque(false);
        p3t.setLocale(oc.parent.myLocale);
        p3t.setLayout(new javax.swing.BoxLayout(p3t, javax.swing.BoxLayout.PAGE_AXIS));
        p3t.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p3t.add(p3l1);
        p3t.add(p3l2);

        final javax.swing.JPanel p3 = new javax.swing.JPanel();
        p3.setFont(myFont);
        p3.setOpaque(false);
        p3.setLocale(oc.parent.myLocale);
        p3.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gr2 = new javax.swing.ButtonGroup();
        r21.setFont(myFont);
        r22.setFont(myFont);
        r23.setFont(myFont);
        r24.setFont(myFont);
        r25.setFont(myFont);
        r26.setFont(myFont);
        r27.setFont(myFont);
        r28.setFont(myFont);
        r21.setOpaque(false);
        r22.setOpaque(false);
        r23.setOpaque(false);
        r24.setOpaque(false);
        r25.setOpaque(false);
        r26.setOpaque(false);
        r27.setOpaque(false);
        r28.setOpaque(false);

        r21.setForeground(rotateColor);
        r22.setForeground(rotateColor);
        r23.setForeground(rotateColor);
        r24.setForeground(rotateColor);
        r25.setForeground(rotateColor);
        r26.setForeground(rotateColor);
        r27.setForeground(rotateColor);
        r28.setForeground(rotateColor);
        // The buttons are added in the order r27, r24, r23, r22, r25, r26, so on screen they read
        // 1, 3, 5, 7, 9 and 11 EL, even though the field numbers (and the codes returned by
        // getOyunSayisi) follow a different order.
        p3.add(r27);
        p3.add(r24);
        p3.add(r23);
        p3.add(r22);
        p3.add(r25);
        p3.add(r26);
        // This is a starting choice only; set101GameProperties at the end of the constructor
        // reselects r27, r24 or r23 according to the game type.
        r23.setSelected(true);
        gr2.add(r21);
        gr2.add(r22);
        gr2.add(r23);
        gr2.add(r24);
        gr2.add(r25);
        gr2.add(r26);
        gr2.add(r27);
        gr2.add(r28);

        // ---------------------------------------------------------------------------------
        final String title4[] = oc.parent.getString("PANEL.NEW_TABLE.YAN_LIMIT_TITLE").split(" ");

        final javax.swing.JLabel p4l1 = new javax.swing.JLabel(" " + title4[0]);
        p4l1.setFont(myFont);
        p4l1.setForeground(rotateColor);
        final javax.swing.JLabel p4l2 = new javax.swing.JLabel(" " + title4[1]);
        p4l2.setFont(myFont);
        p4l2.setForeground(rotateColor);
        p4t = new javax.swing.JPanel();
        p4t.setFont(myFont);
        p4t.setOpaque(false);
        p4t.setLocale(oc.parent.myLocale);
        p4t.setLayout(new javax.swing.BoxLayout(p4t, javax.swing.BoxLayout.PAGE_AXIS));
        p4t.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p4t.add(p4l1);
        p4t.add(p4l2);

        p4 = new javax.swing.JPanel();
        p4.setFont(myFont);
        p4.setOpaque(false);
        p4.setLocale(oc.parent.myLocale);
        p4.setBorder(new javax.swing.border.LineBorder(rotateColor));
        p4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        final javax.swing.ButtonGroup gr4 = new javax.swing.ButtonGroup();
        r41.setFont(myFont);
        r41.setOpaque(false);
        r41.setForeground(rotateColor);
        r42.setFont(myFont);
        r42.setOpaque(false);
        r42.setForeground(rotateColor);
        r43.setFont(myFont);
        r43.setOpaque(false);
        r43.setForeground(rotateColor);
        r44.setFont(myFont);
        r44.setOpaque(false);
        r44.setForeground(rotateColor);
        p4.add(r41);
        p4.add(r42);
        p4.add(r43);
        p4.add(r44);
        // No button in this group is selected by the code shown, so getYanSayisi returns 12 until
        // the user picks one.
        r41.setSelected(false);
        gr4.add(r41);
        gr4.add(r42);
        gr4.add(r43);
        gr4.add(r44);

        // ---------------------------------------------------------------------------------
        pBt.setBounds(6, 60, 64, 62);
        this.add(pB);
        this.add(pBt);

        ptc.add(turnuvaChk);
        ptt.setBounds(6, 122, 64, 20);
        ptc.setBounds(70, 122, 300, 20);
        this.add(ptc);
        this.add(ptt);

        p3t.setBounds(6, 150, 64, 42);
        p3.setBounds(70, 150, 300, 42);
        this.add(p3);
        this.add(p3t);

        p2t.setBounds(6, 200, 64, 42);
        p2.setBounds(70, 200, 300, 42);
        this.add(p2);
        this.add(p2t);

        p4t.setBounds(6, 245, 64, 42);
        p4.setBounds(70, 245, 300, 42);

        p1.setBounds(15, 270, 150, 90);

        p12.setBounds(165, 270, 200, 90);

        this.add(p1);
        this.add(p12);

        // ---------------------------------------------------------------------------------

        final javax.swing.JButton okBtn = okeyclient.ButonYap(oc.parent.getString("SKY.BUTON.YAZI.TAMAM"), 1, 84, 25);
        okBtn.setBorder(null);
        okBtn.setBounds(75, 370, 84, 25);
        // result is written before the dialog is hidden and disposed, so code that resumes after a
        // modal dialog returns already sees 0.
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                result = 0;
                dialogParent.hide();
                dialogParent.dispose();
            }
        });
        this.add(okBtn);

        final javax.swing.JButton ipBtn = okeyclient.ButonYap(oc.parent.getString("SKY.BUTON.YAZI.IPTAL"), 1, 84, 25);
        ipBtn.setBorder(null);
        ipBtn.setBounds(191, 370, 84, 25);
        // Cancel follows the same sequence as OK but records 1.
        ipBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                result = 1;
                dialogParent.hide();
                dialogParent.dispose();
            }
        });
        this.add(ipBtn);

        // This runs once so that options depending on the preselected game type are shown,
        // selected and limited correctly before the dialog first appears.
        set101GameProperties();
        // This restores the "no answer yet" value, so getResult reads -1 until OK or Cancel is
        // pressed.
        result = -1;
    }

    private Color rotateColor;

    // ---------------------------------------------------------------------------------------------
    protected void paintComponent(Graphics g) {
        // The super call paints the background colour first, and the optional image is then
        // stretched over the panel's full current size; with no image, only the colour shows.
        super.paintComponent(g);
        if (p.oyunAyarBackImg != null) {
            g.drawImage(p.oyunAyarBackImg.getImage(), 0, 0, getWidth(), getHeight(), this);
        }
    }

    // ---------------------------------------------------------------------------------------------
    private void setTurnuvaProperties() {
        // Canak okey (r34) hides the tournament option and forces it off, so in that mode
        // isTurnuva is false and the game count is never locked.
        turnuvaChk.setVisible(!r34.isSelected());
        if (r34.isSelected()) {
            turnuvaChk.setSelected(false);
        }
        // Each tournament level maps to one game-count button: elimination to r24 (3 EL), quarter
        // final to r23 (5 EL), semi final to r22 (7 EL) and final to r26 (11 EL). Any other level
        // leaves this null, and the else branch then unlocks every count.
        javax.swing.JRadioButton gameNumForThisLevel = null;
        switch (p.turnuvaLevel) {
            case okey101Baglan.TOURNAMENT_LEVEL_ELIMINATION:
                gameNumForThisLevel = r24;
                break;
            case okey101Baglan.TOURNAMENT_LEVEL_QUARTER_FINAL:
                gameNumForThisLevel = r23;
                break;
            case okey101Baglan.TOURNAMENT_LEVEL_SEMI_FINAL:
                gameNumForThisLevel = r22;
                break;
            case okey101Baglan.TOURNAMENT_LEVEL_FINAL:
                gameNumForThisLevel = r26;
                break;
        }

        // The lock applies only when a level matched and the checkbox is on. For a semi final, r22
        // is selected and every other count button is disabled.
        if (gameNumForThisLevel != null && turnuvaChk.isSelected()) {
            gr2.setSelected(gameNumForThisLevel.getModel(), true);
            // Inside this branch turnuvaChk is selected, so each expression reduces to whether the
            // button is the level's button.
            r21.setEnabled(!turnuvaChk.isSelected() || r21 == gameNumForThisLevel);
            r22.setEnabled(!turnuvaChk.isSelected() || r22 == gameNumForThisLevel);
            r23.setEnabled(!turnuvaChk.isSelected() || r23 == gameNumForThisLevel);
            r24.setEnabled(!turnuvaChk.isSelected() || r24 == gameNumForThisLevel);
            r25.setEnabled(!turnuvaChk.isSelected() || r25 == gameNumForThisLevel);
            r26.setEnabled(!turnuvaChk.isSelected() || r26 == gameNumForThisLevel);
            r27.setEnabled(!turnuvaChk.isSelected() || r27 == gameNumForThisLevel);
            r28.setEnabled(!turnuvaChk.isSelected() || r28 == gameNumForThisLevel);
        } else {
            // With the tournament off or no matching level, every count button is enabled again,
            // undoing any earlier lock.
            r21.setEnabled(true);
            r22.setEnabled(true);
            r23.setEnabled(true);
            r24.setEnabled(true);
            r25.setEnabled(true);
            r26.setEnabled(true);
            r27.setEnabled(true);
            r28.setEnabled(true);
        }
    }

    // ---------------------------------------------------------------------------------------------
    private void set101GameProperties() {
        // Only the canak types r34 and r35 show the 1 EL choice, and it is then preselected. For
        // other types the cascade below moves the selection to r24 or r23.
        r27.setVisible((r34.isSelected() || r35.isSelected()));
        r27.setSelected(r27.isVisible());
        r24.setSelected(!r27.isSelected());
        // Under canak okey (r34), the double option is forced on and hidden, so getSelectedb1 and
        // getMasaAdi report it as chosen without the user seeing it.
        buttons[0].setSelected(r34.isSelected());
        buttons[0].setVisible(!r34.isSelected());

        // The folding option stays visible only for 101, 51 and canak 101 (r31, r32, r35); it is
        // hidden for the other six types.
        buttons[1].setVisible(!r33.isSelected() && !r34.isSelected() && !r36.isSelected() && !r37.isSelected() && !r38.isSelected() && !r39.isSelected());
        buttons[9].setVisible(r36.isSelected() || r37.isSelected() || r38.isSelected());
        buttons[10].setVisible(r36.isSelected() || r37.isSelected() || r38.isSelected());

        // The side-count section and checkbox indices 9 and 10 appear only for the three batak
        // types, the same condition getSelectedb5 tests.
        p4.setVisible(r36.isSelected() || r37.isSelected() || r38.isSelected());
        p4t.setVisible(r36.isSelected() || r37.isSelected() || r38.isSelected());
        // A salon limit other than "0" fixes the point limit. With "5000", r1 reads ">= 5000", r2
        // to r7 are hidden, and getPuanLimiti returns 0. With "0", r1 shows the empty-limit text
        // and all seven choices are offered.
        boolean plYok = p.salonCanakPuanLimiti.equals("0");
        if (!plYok) {
            r1.setText(">= " + p.salonCanakPuanLimiti);
        } else {
            r1.setText(p.parent.getString("RADIOBUTTON.EMPTY"));
        }

        // The point limit is reset to r1 on every type change, so an earlier user choice among r2
        // to r7 is discarded.
        r1.setSelected(true);
        r2.setVisible(plYok);
        r3.setVisible(plYok);
        r4.setVisible(plYok);
        r5.setVisible(plYok);
        r6.setVisible(plYok);
        r7.setVisible(plYok);

        // Counts 3 to 11 EL are hidden for both canak types, leaving only 1 EL. r21 is also hidden
        // for the batak types.
        r21.setVisible(!r34.isSelected() && !r35.isSelected() && !r36.isSelected() && !r37.isSelected() && !r38.isSelected());
        r22.setVisible(!r34.isSelected() && !r35.isSelected());
        r23.setVisible(!r34.isSelected() && !r35.isSelected());
        r24.setVisible(!r34.isSelected() && !r35.isSelected());
        r25.setVisible(!r34.isSelected() && !r35.isSelected());
        r26.setVisible(!r34.isSelected() && !r35.isSelected());

        // The first visible of 1 EL, 3 EL and 5 EL becomes the selected count. For 101 this is r24
        // (3 EL); for either canak type it is r27.
        if (r27.isVisible()) {
            r27.setSelected(true);
        } else if (r24.isVisible()) {
            r24.setSelected(true);
        } else if (r23.isVisible()) {
            r23.setSelected(true);
        }
        // This comes last so that a tournament lock overrides the count just chosen by the cascade
        // above.
        setTurnuvaProperties();
    }

    // ---------------------------------------------------------------------------------------------

    public int getResult() {
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    public String getMasaAdi() {
        if (isTurnuva()) {
            String mAdi = "";
            switch (getOyunTuru()) {
                case okey101Baglan.GAME_TYPE_101:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101");
                    break;
                case okey101Baglan.GAME_TYPE_51:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51");
                    break;
                case okey101Baglan.GAME_TYPE_OKEY:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL");
                    break;
                case okey101Baglan.GAME_TYPE_CANAK_OKEY:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK");
                    break;
                case okey101Baglan.GAME_TYPE_CANAK_101:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101");
                    break;
                case okey101Baglan.GAME_TYPE_BATAK:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK");
                    break;
                case okey101Baglan.GAME_TYPE_IHALELI_BATAK:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK");
                    break;
                case okey101Baglan.GAME_TYPE_DEFINELI_BATAK:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK");
                    break;
                case okey101Baglan.GAME_TYPE_RENKLI_OKEY:
                    mAdi = p.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI");
                    break;
            }
            if (getSelectedb2()) {
                mAdi += " " + p.parent.getString("LABEL.WITH_KATLAMALI");
            }
            if (getSelectedb1()) {
                mAdi += " " + p.parent.getString("LABEL.DOUBLE");
            }

            mAdi += (" " + p.getTournamentLevelName(p.turnuvaLevel));
            return mAdi;
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------------
    public int getOyunTuru() {
        if (r31.isSelected()) {
            return okey101Baglan.GAME_TYPE_101;
        } else if (r32.isSelected()) {
            return okey101Baglan.GAME_TYPE_51;
        } else if (r33.isSelected()) {
            return okey101Baglan.GAME_TYPE_OKEY;
        } else if (r34.isSelected()) {
            return okey101Baglan.GAME_TYPE_CANAK_OKEY;
        } else if (r35.isSelected()) {
            return okey101Baglan.GAME_TYPE_CANAK_101;
        } else if (r36.isSelected()) {
            return okey101Baglan.GAME_TYPE_BATAK;
        } else if (r37.isSelected()) {
            return okey101Baglan.GAME_TYPE_IHALELI_BATAK;
        } else if (r38.isSelected()) {
            return okey101Baglan.GAME_TYPE_DEFINELI_BATAK;
        } else if (r39.isSelected()) {
            return okey101Baglan.GAME_TYPE_RENKLI_OKEY;
        } else {
            return okey101Baglan.GAME_TYPE_CANAK_101;
        }
    }

    /**
     * Returns the position of the selected button, from 0 for r1 to 5 for r6; r7 and the
     * no-selection case both give 6. When the salon fixes a limit, only r1 is offered, so the
     * result is 0.
     */
    public int getPuanLimiti() {
        if (r1.isSelected()) {
            return 0;
        } else if (r2.isSelected()) {
            return 1;
        } else if (r3.isSelected()) {
            return 2;
        } else if (r4.isSelected()) {
            return 3;
        } else if (r5.isSelected()) {
            return 4;
        } else if (r6.isSelected()) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * The checkbox is cleared and hidden whenever canak okey is chosen, so this is false for that
     * type.
     */
    public boolean isTurnuva() {
        return turnuvaChk.isSelected();
    }

    // ---------------------------------------------------------------------------------------------
    public int getYanSayisi() {
        if (r41.isSelected()) {
            return 0;
        } else if (r42.isSelected()) {
            return 1;
        } else if (r43.isSelected()) {
            return 2;
        } else if (r44.isSelected()) {
            return 3;
        } else {
            return 12;
        }
    }

    /**
     * Returns a code, not a number of games: for example, r23 (5 EL) gives 2 and r27 (1 EL) gives
     * 6. No selection gives 0, the same code as r21.
     */
    public int getOyunSayisi() {
        if (r21.isSelected()) {
            return 0;
        } else if (r22.isSelected()) {
            return 1;
        } else if (r23.isSelected()) {
            return 2;
        } else if (r24.isSelected()) {
            return 3;
        } else if (r25.isSelected()) {
            return 4;
        } else if (r26.isSelected()) {
            return 5;
        } else if (r27.isSelected()) {
            return 6;
        } else if (r28.isSelected()) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Always 8, independent of any control on the panel.
     */
    public int getIzleyiciSayisi() {
        return 8;
    }

    // ---------------------------------------------------------------------------------------------
    public boolean getSelectedb1() {
        return buttons[0].isSelected();
    }

    public boolean getSelectedb2() {
        return buttons[1].isSelected();
    }

    public boolean getSelectedb3() {
        return buttons[2].isSelected();
    }

    public boolean getSelectedb4() {
        return buttons[3].isSelected();
    }

    /**
     * Unlike the other getters, this reports whether one of the three batak game types is chosen,
     * not the state of checkbox index 4.
     */
    public boolean getSelectedb5() {
        return r36.isSelected() || r37.isSelected() || r38.isSelected();
    }

    public boolean getSelectedb6() {
        return buttons[5].isSelected();
    }

    public boolean getSelectedb7() {
        return buttons[6].isSelected();
    }

    public boolean getSelectedb8() {
        return buttons[7].isSelected();
    }

    public boolean getSelectedb9() {
        return buttons[8].isSelected();
    }

    /**
     * Index 9 starts unchecked and is shown only for the batak types, so this is false for other
     * types unless it had been checked while a batak type was shown.
     */
    public boolean getSelectedb10() {
        return buttons[9].isSelected();
    }

    /**
     * Index 10 starts checked and is only hidden, never cleared, for non-batak types, so this can
     * return true even when the checkbox is not visible.
     */
    public boolean getSelectedb11() {
        return buttons[10].isSelected();
    }

}
