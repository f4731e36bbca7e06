/*
 * Builds and drives a four-seat game table on a layered Swing pane. The constructor places labels,
 * buttons and slot rectangles, setMasaDesign picks a layout and mouse handlers for the game kind,
 * and drawYer deals the face-down stock and creates the selection overlay and both group vectors.
 * Mouse presses, drags and releases pick a piece or sweep a rectangle, then pass drops to
 * checkIfMoveOrIsle, openTempSelectedPers or tryToAddPiece, which check turn and opening rules
 * before calling game to send the move. The methods share TasArray indexed by piece id, the
 * per-piece rows of game.seri (column 0 holds the owning place), the selected and opened group
 * vectors, and flags such as aldi, cekti and ismoved that outlive a single event. When
 * game.isABatakGame() holds, checkIfTasCanBeThrown and the four yerdekiler slots govern play;
 * otherwise tasAt, sonTaslaOyunuBitir and the recursive isDuzOkeyFinished decide whether a throw
 * ends the hand.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Although the class is itself a JLayeredPane, every widget goes into the inner panel field, whose
 * layer numbers set the stacking. The constructor reads game and several nested parent objects, so
 * all of them must exist before construction.
 */
class OyunMasa extends JLayeredPane {

    /**
     * Size given to panel in the constructor; checkRect measures its 10-pixel margin from panel's
     * current size rather than from these constants.
     */
    static final int MASA_WIDTH = 926;
    static final int MASA_HEIGHT = 713;

    /**
     * Bounds of the background image label masa, which sits on FRAME_CONTENT_LAYER below the
     * pieces.
     */
    static final int ISTAKA_X = 108;
    static final int ISTAKA_Y = 452;
    static final int ISTAKA_W = 616;
    static final int ISTAKA_H = 87;

    /**
     * Draw spot: drawYer stacks the last stock pieces here one pixel apart upward, and changeYer
     * brings each new group of DEFINE_STEP_SIZE pieces here 2 pixels apart.
     */
    static final int CEK_TAS_X = 644;
    static final int CEK_TAS_Y = 381;

    /**
     * Slots per row. istaka holds twice this many (38), and getOkey turns a slot index below 19
     * into row 1 and any other index into row 2 after subtracting 19.
     */
    static final int ISTAKA_BOYUTU = 19;
    /**
     * Length of TasArray and the bound for every scan over piece ids; game.seri rows use the same
     * ids.
     */
    static final int TOTAL_PIECE_COUNT = 106;

    /**
     * Added as a one-pixel gap between istaka slots (slot width 30 plus this), and used as the
     * upward offset between stacked pieces in drawYer.
     */
    static final int TAS_VERTICAL_INTERVAL = 1;

    static final int DEFINE_SAYISI = 4;
    /**
     * Pieces per column in drawYer and pieces brought forward together by changeYer; changeYer's
     * trigger positions are spaced by this value.
     */
    static final int DEFINE_STEP_SIZE = 5;

    static final int DECK_SIZE = 52;

    /**
     * Not final. It sizes the id buffers in findTas and checkIfTasCanBeThrown, so the number of
     * matching ids they collect has to stay within it.
     */
    static int HAND_SIZE = 13;

    static final int SERI_SIZE = 13;

    /**
     * Pixel offset between consecutive entries of handLocations along each seat's row or column.
     */
    static final int TAS_STEP_SIZE = 12;

    static final int SHOWCARDSTEP = 13;
    static final int SHOWOYNARSTEP = 13;

    static final int TAS_BREAK_SIZE = 80;

    /**
     * Dort oyuncunun elindeki kartlarin ekrandaki konumlari
     */
    Rectangle handLocations[][] = new Rectangle[4][13];

    Point defineLocation = new Point(503, 218);
    /**
     * Top-left corner of each seat's hand row or column. Index 0 also anchors the vertical
     * position of the define panel in addDefinePanel.
     */
    Point handStartPoints[] = { new Point(310, 400), new Point(700, 120), new Point(310, 20), new Point(9, 120) };

    /**
     * Created at the end of the constructor. It tells whether a point lies in the group-opening
     * area, finds free places for groups and maps points to groups already laid.
     */
    AcmaAlani masaAcmaAlani;

    /**
     * 30x38 slot rectangles: indices 0-18 form the upper row at tahta.y and 19-37 the lower row 40
     * pixels below. A slot counts as occupied when a piece rectangle contains the slot's top-left
     * corner.
     */
    Rectangle[] istaka = new Rectangle[ISTAKA_BOYUTU * 2];

    /**
     * One landing rectangle per table position, rebuilt by setMasaDesign. tasAt sends the local
     * player's thrown piece to index 1, and tasGeriBirak picks an index through
     * okeyGame.matrixYerlesim.
     */
    Rectangle[] atilanlar = new Rectangle[4];

    /**
     * Bounds of yer[0] in drawYer; minAcmaLabel and currentMinAcmaLabel are placed just under it.
     */
    Rectangle bitmebolgesi = new Rectangle(715, 381, 30, 38);
    Rectangle cekmebolgesi = new Rectangle(644, 373, 30, 46);

    /**
     * One list per position, filled with the label fields of thrown pieces. Index 0 is set up in
     * the constructor and indices 1-3 in setMasaDesign; each starts with one blank entry.
     */
    JComboBox[] cifteAtilanlar = new JComboBox[4];

    /**
     * Set by changeYer to the piece whose column-3 position matches the requested one.
     * sonTaslaOyunuBitir puts a finishing piece at its old coordinates, and tasGeriBirak makes it
     * movable again.
     */
    Tas yerdekiTas;

    Tas gelenTas;

    /**
     * tasAt reads its id to refuse some throws in the 101 kind; tasGeriBirak clears it when a
     * piece is handed back.
     */
    Tas oynananTas; // gosterilen ve oynanabilir olan Tas

    /**
     * Origin of the istaka slot grid; the first slot starts 10 pixels to its right.
     */
    Rectangle tahta = new Rectangle(116, 453, 600, 81);

    /**
     * Piece components indexed by piece id. An entry becomes null once its piece leaves panel, so
     * every scan checks for null first; drawYer replaces the whole array on a new deal.
     */
    Tas TasArray[] = new Tas[TOTAL_PIECE_COUNT];

    /**
     * Holds every table widget. Pieces are lifted to DRAG_LAYER while dragged, and the sweep
     * overlay lives on that layer too.
     */
    JLayeredPane panel = new JLayeredPane();

    /**
     * Face-down stock components indexed by stock position; drawYer reallocates it to
     * game.yerdekiTasSayisi entries.
     */
    Tas[] yer;

    /**
     * Piece chosen by the last press. It carries the selection border and is the one moved by
     * drags and drops.
     */
    Tas movedTas;

    /**
     * Shows game.minGameOpenScore in the 101 kind once drawYer has run, and stays empty otherwise.
     */
    JLabel minAcmaLabel;

    /**
     * Shows the current minimum in parentheses in the 101 kind; refreshed after groups are opened
     * or collected back.
     */
    JLabel currentMinAcmaLabel;

    /**
     * Text comes from updateKalanTasSayisi.
     */
    JLabel kalanCekilecekTasSayisiLabel;

    /**
     * Hidden at construction; setMasaDesign moves it for each layout.
     */
    JLabel yourTurnLbl;

    JLabel kazanan;

    JLabel masa;

    JLabel canakCanakLabel;

    /**
     * canakMasaLabel and canakCanakLabel receive their texts from setCanakText.
     */
    JLabel canakMasaLabel;

    /**
     * Frame images hidden at construction and shown per seat by setIstakaVisible.
     */
    JLabel istakaSolLabel;
    JLabel istakaSagLabel;
    JLabel istakaUstLabel;

    /**
     * Per-seat widgets indexed 0-3. Index 0 shows the local username in writeTempPerSayiDegeri;
     * when game.isABatakGame() is false, seats 1 and 2 show names through isimPanelRight and
     * isimPanelLeft instead of these labels.
     */
    JLabel isim[] = new JLabel[4];
    JButton profiles[] = new JButton[4];
    JLabel profilesBack[] = new JLabel[4];
    JLabel acisBilgisi[] = new JLabel[4];
    /**
     * Three sit buttons for seats 1-3, hidden at construction.
     */
    JButton otur[] = new JButton[3];

    /**
     * Together with cekti and aldi, tells whether the player may act on groups this turn:
     * openTempSelectedPers refuses unless one is set, and tasAt clears all three after a completed
     * throw.
     */
    boolean baslangic;

    boolean cekti;
    boolean aldi;

    /**
     * Result of the finish checks. isDuzOkeyBitti resets it, isDuzOkeyFinishedCift assigns it
     * outright, and isDuzOkeyFinished only ever sets it true, which stops its remaining branches.
     */
    boolean bitti = false;

    /**
     * Set by the first completed throw after opening, or any throw outside the 101 kind; while
     * false, a finishing throw in the 101 kind sends bitebilirMi 2 instead of 1.
     */
    boolean firstmove = false;
    /**
     * Interaction state shared by the press, drag and release handlers: ismoved means a piece was
     * clicked and released without a drag and now waits for a target click; isdrag is set by any
     * drag and cleared on release; isintas means a piece is held; isinper means selected groups
     * are held; isinperselection means a sweep rectangle is being drawn.
     */
    boolean ismoved = false;
    boolean isdrag = false;
    boolean isintas = false;
    boolean isinperselection = false;
    boolean isinper = false;

    /**
     * Location of movedTas recorded by the press that picked it.
     */
    int tasX;
    int tasY;

    okeyGame game;

    JPanel atilan2 = new JPanel();

    JPanel atilan1 = new JPanel();
    JPanel atilan3 = new JPanel();
    JPanel atilan4 = new JPanel();

    /**
     * Sweep overlay created by drawYer: the press handler shows it at a 1x1 size, the drag handler
     * grows it and the release handler hides it.
     */
    JPanel perSelectionPanel;

    JPanel isimPanelLeft;
    JPanel isimPanelRight;

    defineBelirlePanel definePanel;

    AvatarPanel avatarPanels[] = new AvatarPanel[4];

    /**
     * Start of a sweep, or the last pointer position while dragging selected groups, so each drag
     * event moves them by a small increment.
     */
    Point perSelectionStartPoint;

    JLayeredPane kazananTahta;

    JLayeredPane canakPanel;

    Font myfont;

    /**
     * Both vectors are created by drawYer and stay null until then. tempPerBuffer holds selected
     * groups not yet opened; perleriAc moves them into openPerBuffer, whose index is the group id
     * used in move messages.
     */
    Vector tempPerBuffer; // oyuncûnun elinden sectigi perler
    Vector openPerBuffer; // acilan perler
    /**
     * Reset to -1 by tryToAddPiece before each add attempt.
     */
    int alinanOkeyID = -1;
    int enSonIsledigiTas = -1;
    int enSonIsledigiPer = -1;
    /**
     * First opened-group id and group count gathered over perleriAc calls within one move;
     * perleriGeriTopla resets them to -1 and 0.
     */
    int startPerIDInMove = -1;
    int perCountInMove = 0;

    TasFilter tasFilter; // Tas filtreleme objesi

    /**
     * Ids of the pieces on the table in the current round, -1 meaning empty. Java starts the array
     * at zeros, so initYerdekiler has to run before any slot is read as empty.
     */
    int yerdekiler[] = new int[4];

    /**
     * Fires animateKazanan's step action every 50 ms; the action stops it once every piece has
     * arrived.
     */
    Timer animateKazananTimer;

    /**
     * Builds every widget in a fixed order and advances the shared loading progress bar after each
     * block, so adding or removing a block changes how far that bar moves during loading.
     */
    public OyunMasa(okeyGame g) {

        int i;

        game = g;

        // The stock array length comes from game, so game.yerdekiTasSayisi must be set before
        // construction.
        yer = new Tas[game.yerdekiTasSayisi];

        myfont = game.parent.parent.myFont;

        panel.setBounds(0, 0, MASA_WIDTH, MASA_HEIGHT);
        panel.setDoubleBuffered(true);
        panel.setBorder(null);
        setFont(myfont);
        panel.setFont(myfont);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);
        tasFilter = new TasFilter();

        // Istakayi panele ekle
        masa = new JLabel(new ImageIcon(getClass().getResource(game.parent.parent.getString("FILE.IMAGE.ISTAKA"))));
        // Created from the same image as masa, but not added to panel here.
        kazanan = new JLabel(new ImageIcon(getClass().getResource(game.parent.parent.getString("FILE.IMAGE.ISTAKA"))));

        // In JLayeredPane, FRAME_CONTENT_LAYER lies below DEFAULT_LAYER, so this background never
        // covers pieces added on the default layer.
        panel.setLayer(masa, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        masa.setBounds(ISTAKA_X, ISTAKA_Y, ISTAKA_W, ISTAKA_H);

        panel.add(masa);

        // Small box at the lower right holding two help buttons and two text labels. MODAL_LAYER
        // keeps it above the pieces, and the constructor brings it to the front again at its end.
        canakPanel = new JLayeredPane();
        canakPanel.setLayout(null);
        canakPanel.setBorder(null);
        canakPanel.setOpaque(false);
        canakPanel.setBackground(Color.white);
        canakPanel.setBounds(785, 470, 129, 44);
        panel.setLayer(canakPanel, JLayeredPane.MODAL_LAYER);
        panel.add(canakPanel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);
        JButton canakHelp =

                new JButton(game.parent.creditHelpImg);
        // Shows the first help text with each '|' turned into a line break, then brings the game
        // window back to the front and gives it focus.
        canakHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                JOptionPane.showMessageDialog(game, game.parent.parent.getString("TOOLTIP.CANAK_OKEY.HELP1").replace("|", "\n"), game.parent.parent.getString("TOOLTIP.HELP"), JOptionPane.INFORMATION_MESSAGE);
                game.toFront();
                game.requestFocus();
            }
        });

        canakHelp.setBorder(null);
        canakHelp.setOpaque(false);
        canakHelp.setBackground(Color.white);

        canakHelp.setForeground(Color.blue);

        canakHelp.setBounds(0, 0, 24, 24);

        canakPanel.setLayer(canakHelp, JLayeredPane.PALETTE_LAYER);

        canakPanel.add(canakHelp);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // The local variable is reused for a second button 20 pixels lower, whose listener shows
        // the second help text.
        canakHelp = new JButton(game.parent.creditHelpImg);
        canakHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                JOptionPane.showMessageDialog(game, game.parent.parent.getString("TOOLTIP.CANAK_OKEY.HELP2").replace("|", "\n"), game.parent.parent.getString("TOOLTIP.HELP"), JOptionPane.INFORMATION_MESSAGE);
                game.toFront();
                game.requestFocus();
            }
        });

        canakHelp.setBorder(null);
        canakHelp.setOpaque(false);
        canakHelp.setBackground(Color.white);

        canakHelp.setForeground(Color.blue);

        canakHelp.setBounds(0, 20, 24, 24);

        canakPanel.setLayer(canakHelp, JLayeredPane.PALETTE_LAYER);

        canakPanel.add(canakHelp);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // PALETTE_LAYER inside canakPanel keeps this label above the background image placed on
        // DEFAULT_LAYER further down.
        canakMasaLabel = new JLabel("");
        canakMasaLabel.setHorizontalTextPosition(JLabel.LEFT);
        canakMasaLabel.setHorizontalAlignment(JLabel.LEFT);
        canakMasaLabel.setFont(game.myFont2);
        canakMasaLabel.setForeground(game.parent.ButtonFore);
        canakMasaLabel.setBackground(Color.white);
        canakMasaLabel.setBorder(null);
        canakMasaLabel.setBounds(26, 5, 100, 16);
        canakPanel.setLayer(canakMasaLabel, JLayeredPane.PALETTE_LAYER);

        canakPanel.add(canakMasaLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        canakCanakLabel = new JLabel("");
        canakCanakLabel.setHorizontalTextPosition(JLabel.LEFT);
        canakCanakLabel.setHorizontalAlignment(JLabel.LEFT);
        canakCanakLabel.setFont(game.myFont2);
        canakCanakLabel.setForeground(game.parent.ButtonFore);
        canakCanakLabel.setBackground(Color.white);
        canakCanakLabel.setBorder(null);
        canakCanakLabel.setBounds(26, 25, 100, 16);

        canakPanel.setLayer(canakCanakLabel, JLayeredPane.PALETTE_LAYER);
        canakPanel.add(canakCanakLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // Background image of the box, on canakPanel's DEFAULT_LAYER under the buttons and labels.
        JLabel canakBcgLabel = new JLabel(game.parent.canakImg, JLabel.CENTER);
        canakBcgLabel.setHorizontalTextPosition(JLabel.CENTER);
        canakBcgLabel.setHorizontalAlignment(JLabel.CENTER);
        canakBcgLabel.setBorder(null);
        canakBcgLabel.setBounds(0, 0, 129, 44);
        canakBcgLabel.setOpaque(false);
        canakBcgLabel.setBackground(Color.white);

        canakPanel.setLayer(canakBcgLabel, JLayeredPane.DEFAULT_LAYER);
        canakPanel.add(canakBcgLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // Vertical name column for seat 2, filled with one character per row by updateIsim;
        // isimPanelRight below does the same for seat 1.
        isimPanelLeft = new JPanel();
        isimPanelLeft.setBounds(10, 150, 30, 210);
        isimPanelLeft.setFont(myfont);
        isimPanelLeft.setOpaque(false);
        isimPanelLeft.setBorder(null);
        isimPanelLeft.setBackground(Color.white);
        panel.add(isimPanelLeft);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        isimPanelRight = new JPanel();
        isimPanelRight.setBounds(785, 150, 30, 210);
        isimPanelRight.setFont(myfont);
        isimPanelRight.setOpaque(false);
        isimPanelRight.setBorder(null);
        isimPanelRight.setBackground(Color.white);
        panel.add(isimPanelRight);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // setIstakaVisible shows this top image for any seat other than 1 and 2, the left image
        // for seat 2 and the right image for seat 1.
        istakaUstLabel = new JLabel(game.parent.istakaUst);
        istakaUstLabel.setBorder(null);
        istakaUstLabel.setOpaque(true);
        istakaUstLabel.setBounds(101, 4, 629, 54);
        istakaUstLabel.setVisible(false);
        panel.add(istakaUstLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        istakaSolLabel = new JLabel(game.parent.istakaYan);
        istakaSolLabel.setBorder(null);
        istakaSolLabel.setOpaque(true);
        istakaSolLabel.setBounds(2, 67, 54, 384);
        istakaSolLabel.setVisible(false);
        panel.add(istakaSolLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        istakaSagLabel = new JLabel(game.parent.istakaYan);
        istakaSagLabel.setBorder(null);
        istakaSagLabel.setOpaque(true);
        istakaSagLabel.setBounds(775, 67, 54, 384);
        istakaSagLabel.setVisible(false);
        panel.add(istakaSagLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // Turn banner just above the slot grid, brought to the front so pieces do not cover it
        // when shown.
        yourTurnLbl = new JLabel(game.parent.parent.getString("LABEL.YOUR_TURN"));
        yourTurnLbl.setBounds(103, 441, 623, 10);
        yourTurnLbl.setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        yourTurnLbl.setFont(game.myFont2);
        yourTurnLbl.setHorizontalTextPosition(JLabel.CENTER);
        yourTurnLbl.setHorizontalAlignment(JLabel.CENTER);
        yourTurnLbl.setBackground(Color.red);
        yourTurnLbl.setOpaque(true);
        yourTurnLbl.setVisible(false);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);
        panel.add(yourTurnLbl);

        panel.moveToFront(yourTurnLbl);

        // Creates the per-seat labels, picture buttons and avatar panels; the if-chain only sets
        // positions, with seat 0 at the lower right beside the slots.
        for (i = 0; i < 4; i++) { // photo yerlesim

            // Starting status text; updateAcisBilgisi replaces it later.
            this.acisBilgisi[i] = new JLabel("A\u00e7madi");
            this.acisBilgisi[i].setOpaque(false);
            this.acisBilgisi[i].setFont(game.myFont2);
            this.acisBilgisi[i].setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));

            panel.setLayer(acisBilgisi[i], JLayeredPane.FRAME_CONTENT_LAYER.intValue());

            isim[i] = new JLabel("");
            isim[i].setFont(game.parent.myFont2);
            isim[i].setForeground(Color.white);
            isim[i].setBorder(null);
            isim[i].setOpaque(false);

            profilesBack[i] = new JLabel();
            profilesBack[i].setBorder(null);
            profilesBack[i].setOpaque(false);

            profiles[i] = new JButton();
            profiles[i].setBorder(null);
            profiles[i].setOpaque(false);

            avatarPanels[i] = new AvatarPanel(this);
            avatarPanels[i].setFont(game.parent.myFont2);
            avatarPanels[i].setForeground(Color.white);
            avatarPanels[i].setBorder(null);
            avatarPanels[i].setOpaque(false);

            if (i == 0) {

                this.acisBilgisi[i].setBounds(30, 448, 60, 20);
                isim[i].setBounds(727, 455, 75, 15);
                isim[i].setHorizontalAlignment(JLabel.CENTER);
                avatarPanels[i].setBounds(628, 466, 119, 41);

            } else if (i == 1) {

                this.acisBilgisi[i].setBounds(769, 70, 60, 20);
                isim[i].setBounds(785, 150, 30, 210);
                isim[i].setHorizontalAlignment(JLabel.CENTER);
                avatarPanels[i].setBounds(693, 70, 119, 41);

            } else if (i == 2) {

                this.acisBilgisi[i].setBounds(0, 70, 50, 20);
                isim[i].setBounds(10, 150, 30, 210);
                isim[i].setHorizontalAlignment(JLabel.CENTER);
                avatarPanels[i].setBounds(7, 360, 119, 41);

            } else if (i == 3) {

                this.acisBilgisi[i].setBounds(360, 32, 60, 20);
                isim[i].setBounds(290, 8, 210, 30);
                isim[i].setHorizontalAlignment(JLabel.CENTER);
                avatarPanels[i].setBounds(187, 48, 119, 41);

            }
            this.acisBilgisi[i].setHorizontalAlignment(JLabel.CENTER);

            panel.add(isim[i]);
            panel.moveToFront(isim[i]);

            panel.add(profilesBack[i]);
            panel.moveToFront(profilesBack[i]);

            panel.add(profiles[i]);
            panel.moveToFront(profiles[i]);

            this.panel.add(acisBilgisi[i]);
            panel.moveToFront(acisBilgisi[i]);

            panel.add(avatarPanels[i]);
            panel.moveToFront(avatarPanels[i]);

        }
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // i runs from 1 to 3 so that otur[i - 1] matches seats 1-3 and can be placed beside those
        // seats' name widgets.
        for (i = 1; i < 4; i++) {

            otur[i - 1] = new JButton(game.parent.parent.getString("BUTTON.SIT"));
            otur[i - 1].setFont(myfont);

            panel.setLayer(otur[i - 1], JLayeredPane.FRAME_CONTENT_LAYER.intValue());

            if (i == 1) {
                // Placed 9 pixels left of seat 1's name column and halfway down its height; seat
                // 2's button is 7 pixels left of its column.
                otur[i - 1].setBounds(isim[1].getBounds().x - 9, isim[1].getBounds().y + isim[1].getSize().height / 2, 50, 15);
            } else if (i == 2) {
                otur[i - 1].setBounds(isim[2].getBounds().x - 7, isim[2].getBounds().y + isim[2].getSize().height / 2, 50, 15);
            } else if (i == 3) {
                otur[i - 1].setBounds(acisBilgisi[3].getBounds().x, acisBilgisi[3].getBounds().y, 60, 15);
            }

            otur[i - 1].setBorder(BorderFactory.createLineBorder(game.parent.BorderColor, 1));

            if (i == 1) {

                // The three listeners send the same message shape, "15:" plus the table number
                // plus a seat value: button 0 sends 2, button 1 sends 4 and button 2 sends 3.
                otur[i - 1].addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        game.parent.send("15:" + game.parent.masano + ":2");
                    }
                });

            } else if (i == 2) {
                otur[i - 1].addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        game.parent.send("15:" + game.parent.masano + ":4");

                    }
                });
            } else {
                otur[i - 1].addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        game.parent.send("15:" + game.parent.masano + ":3");

                    }
                });
            }

            otur[i - 1].setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND4.RGB"));

            otur[i - 1].setVisible(false);

            panel.add(otur[i - 1]);
            panel.moveToFront(otur[i - 1]);

        }
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // All four combos get fonts here, but only index 0 is placed and added; setMasaDesign
        // places indices 1-3.
        cifteAtilanlar[0] = new JComboBox();
        cifteAtilanlar[1] = new JComboBox();
        cifteAtilanlar[2] = new JComboBox();
        cifteAtilanlar[3] = new JComboBox();

        cifteAtilanlar[0].setBounds(0, 440, 70, 14);
        cifteAtilanlar[0].setOpaque(false);
        cifteAtilanlar[0].setBorder(null);
        cifteAtilanlar[0].setFont(myfont);
        cifteAtilanlar[1].setFont(myfont);

        cifteAtilanlar[0].setBackground(game.bgc);

        cifteAtilanlar[2].setFont(myfont);
        cifteAtilanlar[3].setFont(myfont);

        panel.setLayer(cifteAtilanlar[0], JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        panel.add(cifteAtilanlar[0]);
        cifteAtilanlar[0].setEnabled(false);
        cifteAtilanlar[0].setToolTipText(game.parent.parent.getString("TOOLTIP.PLAYED_PIECES"));
        cifteAtilanlar[0].setMaximumRowCount(3);
        // A blank first entry that precedes every listed piece.
        cifteAtilanlar[0].addItem(" ");
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // All four start hidden, including combo 0, which is already in panel.
        cifteAtilanlar[0].setVisible(false);
        cifteAtilanlar[1].setVisible(false);
        cifteAtilanlar[2].setVisible(false);
        cifteAtilanlar[3].setVisible(false);

        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        minAcmaLabel = new JLabel();
        minAcmaLabel.setHorizontalAlignment(JLabel.CENTER);
        minAcmaLabel.setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        minAcmaLabel.setFont(game.myFont2);
        // Just under bitmebolgesi: y = 381 + 38 + 1 = 420, with currentMinAcmaLabel 25 pixels
        // further right.
        minAcmaLabel.setBounds(bitmebolgesi.x, bitmebolgesi.y + 38 + 1, 25, 15);

        panel.setLayer(minAcmaLabel, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        panel.add(minAcmaLabel);

        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        currentMinAcmaLabel = new JLabel();
        currentMinAcmaLabel.setHorizontalAlignment(JLabel.CENTER);
        currentMinAcmaLabel.setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        currentMinAcmaLabel.setFont(game.myFont2);
        currentMinAcmaLabel.setBounds(bitmebolgesi.x + 25, bitmebolgesi.y + 38 + 1, 35, 15);

        panel.setLayer(currentMinAcmaLabel, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        panel.add(currentMinAcmaLabel);

        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        kalanCekilecekTasSayisiLabel = new JLabel();
        kalanCekilecekTasSayisiLabel.setHorizontalAlignment(JLabel.CENTER);
        kalanCekilecekTasSayisiLabel.setForeground(game.parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        kalanCekilecekTasSayisiLabel.setFont(game.myFont2);
        kalanCekilecekTasSayisiLabel.setBounds(644, 420, 30, 15);

        panel.setLayer(kalanCekilecekTasSayisiLabel, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
        panel.add(kalanCekilecekTasSayisiLabel);
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

        // Seats 0 and 2 run left to right and seats 1 and 3 top to bottom with a rotated 38x30
        // size; for example handLocations[0][2] starts at (310 + 12 * 2, 400) = (334, 400).
        for (int j = 0; j < 13; j++) {
            handLocations[0][j] = new Rectangle(handStartPoints[0].x + TAS_STEP_SIZE * j, handStartPoints[0].y, 30, 38);
            handLocations[1][j] = new Rectangle(handStartPoints[1].x, handStartPoints[1].y + TAS_STEP_SIZE * j, 38, 30);
            handLocations[2][j] = new Rectangle(handStartPoints[2].x + TAS_STEP_SIZE * j, handStartPoints[2].y, 30, 38);
            handLocations[3][j] = new Rectangle(handStartPoints[3].x, handStartPoints[3].y + TAS_STEP_SIZE * j, 38, 30);
        }

        // Slot j of each row starts at x = 116 + 10 + 31 * j, and the lower row adds 40 to y, so
        // slot 21 (j = 2 in the lower row) sits at (188, 493).
        for (int j = 0; j < istaka.length / 2; j++) {
            istaka[j] = new Rectangle(tahta.x + 10 + (j * 30 + j * TAS_VERTICAL_INTERVAL), tahta.y, 30, 38);
            istaka[j + istaka.length / 2] = new Rectangle(tahta.x + 10 + (j * 30 + j * TAS_VERTICAL_INTERVAL), tahta.y + 38 + 2, 30, 38);
        }

        // Created last because drawYer and the mouse handlers call into it; none of them may run
        // before construction ends.
        masaAcmaAlani = new AcmaAlani();
        game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);
        panel.moveToFront(canakPanel);

    }

    /**
     * Swaps any existing define panel for a new one on MODAL_LAYER and hides game's status panel.
     * Its top edge is 400 - 13 - 147 - 10 = 230, so the 147-pixel panel ends 23 pixels above the
     * local hand row.
     */
    public void addDefinePanel() {
        if (definePanel != null) {
            panel.remove(definePanel);
            definePanel = null;
        }
        game.statusPanel.setVisible(false);
        definePanel = new defineBelirlePanel(game);
        panel.setLayer(definePanel, JLayeredPane.MODAL_LAYER);
        definePanel.setBounds(230, handStartPoints[0].y - 13 - 147 - 10, 466, 147);
        panel.add(definePanel);

    }

    /**
     * Drops the panel to DEFAULT_LAYER before removing it, then revalidates and repaints so the
     * area redraws; the definePanel field keeps its reference.
     */
    public void removeDefinePanel() {
        if (definePanel != null) {
            panel.setLayer(definePanel, JLayeredPane.DEFAULT_LAYER);
            panel.remove(definePanel);
        }
        panel.validate();
        panel.repaint();
    }

    /**
     * Switches between the game.isABatakGame() layout and the other one. It can run more than
     * once, so it first removes the landing panels and combos 1-3 it may have added earlier,
     * ignoring any exception from those removals.
     */
    public void setMasaDesign() {

        try {
            panel.remove(atilan1);
            panel.remove(atilan2);
            panel.remove(atilan3);
            panel.remove(atilan4);
            panel.remove(cifteAtilanlar[1]);
            panel.remove(cifteAtilanlar[2]);
            panel.remove(cifteAtilanlar[3]);
            validate();
        } catch (Exception e1) {
        }

        // Each branch below adds one mouse listener to panel, so the first registered one is
        // removed beforehand to keep an earlier layout's handler from running beside the new one.
        if (panel.getMouseListeners().length > 0) {
            panel.removeMouseListener(panel.getMouseListeners()[0]);

        }

        if (game.isABatakGame()) {

            game.isdragable.setVisible(false);

            // Banner width 300 placed below the BatakTas height; the score button gets its look
            // from ButonYap instead of plain text.
            yourTurnLbl.setBounds(220, 410 + BatakTas.TAS_H, 300, 10);
            game.skorButton.setText(null);
            game.skorButton = okeyclient.ButonYap(game.skorButton, game.parent.parent.getString("BUTTON.SCORE"), 1, 89, 26);
            game.skorButton.setBounds(828, 315, 89, 26);

            // Four overlapping landing spots near the centre, sized to BatakTas and offset by 15
            // to 40 pixels in x and 30 in y.
            atilanlar[0] = new Rectangle(350, 193, BatakTas.TAS_W, BatakTas.TAS_H);

            atilanlar[1] = new Rectangle(365, 223, BatakTas.TAS_W, BatakTas.TAS_H);

            atilanlar[2] = new Rectangle(375, 193, BatakTas.TAS_W, BatakTas.TAS_H);

            atilanlar[3] = new Rectangle(390, 223, BatakTas.TAS_W, BatakTas.TAS_H);

            atilan1.setBounds(atilanlar[0]);
            atilan2.setBounds(atilanlar[1]);
            atilan3.setBounds(atilanlar[2]);
            atilan4.setBounds(atilanlar[3]);

            atilan1.setBorder(null);
            atilan2.setBorder(null);
            atilan3.setBorder(null);
            atilan4.setBorder(null);
            atilan1.setFont(myfont);
            atilan2.setFont(myfont);
            atilan3.setFont(myfont);
            atilan4.setFont(myfont);

            atilan1.setOpaque(false);
            atilan2.setOpaque(false);
            atilan3.setOpaque(false);
            atilan4.setOpaque(false);

            panel.setLayer(atilan1, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan2, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan3, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan4, JLayeredPane.FRAME_CONTENT_LAYER.intValue());

            panel.add(atilan1);
            panel.add(atilan2);
            panel.add(atilan3);
            panel.add(atilan4);

            // In this layout the sit buttons sit on avatar panels 1-3.
            for (int i = 0; i < 3; i++) {
                otur[i].setBounds(avatarPanels[i + 1].getBounds().x, avatarPanels[i + 1].getBounds().y, 50, 15);
            }

            // The press handler has an empty body, so presses on panel itself trigger nothing in
            // this layout.
            panel.addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent e) {
                }

            });

        } else {

            // Landing spots are 30x38 rectangles in the four corners, and each atilan panel frames
            // its spot with one extra pixel on every side.
            game.isdragable.setVisible(true);

            yourTurnLbl.setBounds(103, 441, 623, 10);
            game.skorButton.setText(game.parent.parent.getString("BUTTON.SCORE"));
            game.skorButton.setBounds(70, 57, 60, 15);

            atilanlar[0] = new Rectangle(43, 467, 30, 38);
            atilanlar[1] = new Rectangle(749, 474, 30, 38);
            atilanlar[2] = new Rectangle(43, 10, 30, 38);
            atilanlar[3] = new Rectangle(749, 10, 30, 38);
            atilan1.setBounds(atilanlar[0].x - 1, atilanlar[0].y - 1, 32, 40);
            atilan2.setBounds(atilanlar[1].x - 1, atilanlar[1].y - 1, 32, 40);
            atilan3.setBounds(atilanlar[2].x - 1, atilanlar[2].y - 1, 32, 40);
            atilan4.setBounds(atilanlar[3].x - 1, atilanlar[3].y - 1, 32, 40);

            // atilan2 is the same object across calls, so its listener is attached only once;
            // without the guard every call would stack another.
            if (atilan2.getMouseListeners().length == 0)
            atilan2.addMouseListener(new MouseAdapter() {

                // Because atilan2 has its own mouse listener, Swing delivers mouse events to it
                // rather than to panel. Each handler re-dispatches the event to the parent in
                // parent coordinates so panel's press and release logic still sees drops on this
                // spot; the red border marks a held piece entering while the player may act.
                public void mouseEntered(MouseEvent e) {
                    if ((baslangic || aldi || cekti) && movedTas != null) {
                        atilan2.setBorder(BorderFactory.createLineBorder(Color.red, 2));
                    }
                    atilan2.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(atilan2, e, atilan2.getParent()));
                }

                public void mouseExited(MouseEvent e) {
                    atilan2.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
                    atilan2.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(atilan2, e, atilan2.getParent()));
                }

                public void mousePressed(MouseEvent e) {
                    atilan2.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(atilan2, e, atilan2.getParent()));
                }

                public void mouseReleased(MouseEvent e) {
                    atilan2.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(atilan2, e, atilan2.getParent()));
                }

            });

            atilan1.setFont(myfont);
            atilan2.setFont(myfont);
            atilan3.setFont(myfont);
            atilan4.setFont(myfont);

            atilan1.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
            atilan2.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
            atilan3.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
            atilan4.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));

            atilan1.setOpaque(false);
            atilan2.setOpaque(false);
            atilan3.setOpaque(false);
            atilan4.setOpaque(false);

            panel.setLayer(atilan1, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan2, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan3, JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.setLayer(atilan4, JLayeredPane.FRAME_CONTENT_LAYER.intValue());

            panel.add(atilan1);
            panel.add(atilan2);
            panel.add(atilan3);
            panel.add(atilan4);

            // Combo 1 sits 5 pixels under landing spot 1, at y = 474 + 38 + 5 = 517.
            cifteAtilanlar[1].setBounds(atilanlar[1].x - 3, atilanlar[1].y + 38 + 5, 70, 14);
            cifteAtilanlar[1].setOpaque(false);
            cifteAtilanlar[1].setBorder(null);

            cifteAtilanlar[1].setBackground(game.bgc);

            panel.setLayer(cifteAtilanlar[1], JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.add(cifteAtilanlar[1]);
            cifteAtilanlar[1].setEnabled(false);
            cifteAtilanlar[1].setToolTipText(game.parent.parent.getString("TOOLTIP.PLAYED_PIECES"));
            cifteAtilanlar[1].setMaximumRowCount(3);
            cifteAtilanlar[1].addItem(" ");

            // Combo 2 is right-aligned with landing spot 2: x = 43 + 30 - 70 = 3.
            cifteAtilanlar[2].setBounds(atilanlar[2].x + 30 - 70, 0, 70, 10);
            cifteAtilanlar[2].setOpaque(false);
            cifteAtilanlar[2].setBorder(null);

            cifteAtilanlar[2].setBackground(game.bgc);

            panel.setLayer(cifteAtilanlar[2], JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.add(cifteAtilanlar[2]);
            cifteAtilanlar[2].setEnabled(false);
            cifteAtilanlar[2].setToolTipText(game.parent.parent.getString("TOOLTIP.PLAYED_PIECES"));
            cifteAtilanlar[2].setMaximumRowCount(2);
            cifteAtilanlar[2].addItem(" ");

            cifteAtilanlar[3].setBounds(atilanlar[3].x, 0, 70, 10);
            cifteAtilanlar[3].setOpaque(false);
            cifteAtilanlar[3].setBorder(null);

            cifteAtilanlar[3].setBackground(game.bgc);

            panel.setLayer(cifteAtilanlar[3], JLayeredPane.FRAME_CONTENT_LAYER.intValue());
            panel.add(cifteAtilanlar[3]);
            cifteAtilanlar[3].setEnabled(false);
            cifteAtilanlar[3].setToolTipText(game.parent.parent.getString("TOOLTIP.PLAYED_PIECES"));
            cifteAtilanlar[3].setMaximumRowCount(2);
            cifteAtilanlar[3].addItem(" ");

            // Sit buttons go back beside the name widgets, as in the constructor.
            otur[0].setBounds(isim[1].getBounds().x - 9, isim[1].getBounds().y + isim[1].getSize().height / 2, 50, 15);
            otur[1].setBounds(isim[2].getBounds().x - 7, isim[2].getBounds().y + isim[2].getSize().height / 2, 50, 15);

            otur[2].setBounds(acisBilgisi[3].getBounds().x, acisBilgisi[3].getBounds().y, 60, 15);

            // Press handler for this layout: a right click flips a piece, and a single click picks
            // a piece, starts a sweep, or, after an earlier click-and-release pick, drops that
            // piece at the new point.
            panel.addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent e) {

                    int tempLocationX = 0;

                    int ic = 0;

                    tempLocationX = e.getPoint().x;

                    int y = e.getPoint().y;

                    // Re-marks own pieces as movable on every press unless statusInMasa is 3; the
                    // owner column is compared as text with game.parent.place.
                    for (ic = 0; ic < TOTAL_PIECE_COUNT; ic++) {

                        if (game.parent.place.equals(game.seri[ic][0] + "") && game.parent.statusInMasa != 3 && TasArray[ic] != null) {
                            TasArray[ic].oynatilabilirmi = true;
                        }
                    }

                    // Flips the face of the first own movable piece under the pointer in id order;
                    // when none is hit, the whole selection is dropped instead. Either way the
                    // press ends here.
                    if (SwingUtilities.isRightMouseButton(e)) {
                        // Ters cevirme islemi
                        ic = 0;
                        boolean k = false;
                        do {
                            if (TasArray[ic] != null && TasArray[ic].checkInside(tempLocationX, y) && game.seri[game.getTasID(TasArray[ic])][0] == Integer.valueOf(game.parent.place).intValue()
                                    && TasArray[ic].oynatilabilirmi) {
                                if (TasArray[ic].acikmi) {
                                    TasArray[ic].acikmi = false;
                                } else {
                                    TasArray[ic].acikmi = true;
                                }
                                TasArray[ic].repaint();
                                k = true;
                            }
                        } while (++ic < TOTAL_PIECE_COUNT && k == false);
                        if (k == false) {
                            // secili perler birakilir
                            deSelectPers();
                        }
                        return;
                    }

                    if (e.getClickCount() == 1) {

                        ic = 0;
                        boolean k = false;
                        // No piece waits for a target: ids are searched in order for the first
                        // movable piece under the pointer, which becomes movedTas and takes the
                        // border from the previous pick. The search follows id order, not stacking
                        // order.
                        if (ismoved == false) {
                            do {

                                if (TasArray[ic] != null && TasArray[ic].checkInside(tempLocationX, y)) {
                                    if (TasArray[ic].oynatilabilirmi) {
                                        isintas = true;
                                        k = true;
                                        if (movedTas != null && movedTas.oynatilabilirmi) {
                                            movedTas.removeBorder();
                                        }
                                        movedTas = TasArray[ic];
                                        movedTas.addBorder();
                                        tasX = movedTas.getX();
                                        tasY = movedTas.getY();
                                        // perden mi secmis
                                        if (checkIfTasIsInPers(ic)) {
                                            // A piece inside a selected group means the whole
                                            // selection will be dragged from this point.
                                            isinper = true;
                                            perSelectionStartPoint = e.getPoint();
                                        }
                                        break;

                                    }
                                }
                            } while (++ic < TOTAL_PIECE_COUNT && k == false);

                            // Nothing was hit: a sweep begins at the press point with a 1x1
                            // rectangle for the drag handler to grow.
                            if (k == false) {
                                // bos yere tiklandiysa per secimi baslar
                                isinperselection = true;
                                isintas = false;
                                perSelectionStartPoint = e.getPoint();
                                perSelectionPanel.setBounds(tempLocationX, y, 1, 1);
                                perSelectionPanel.setVisible(true);
                            }
                            return;
                        }

                        // A piece was picked earlier by click-and-release: a click outside it is
                        // the drop point, and all interaction flags are cleared before
                        // checkIfMoveOrIsle runs. A click on the same piece leaves the state as it
                        // is.
                        if (ismoved) {

                            // atmis secmis

                            if (!movedTas.checkInside(tempLocationX, y)) {

                                // baska yere tikladiysa
                                ismoved = false;
                                isintas = false;

                                isdrag = false;
                                isinper = false;
                                isinperselection = false;

                                if (movedTas.oynatilabilirmi) {

                                    movedTas.removeBorder();
                                    checkIfMoveOrIsle(tempLocationX, y);
                                }
                            }
                        } else {

                            ismoved = false;
                            isintas = false;
                            isdrag = false;
                            isinper = false;
                            isinperselection = false;
                            deSelectPers();
                        }

                    } else if (e.getClickCount() == 2) {
                    }

                }

                // Release handler that resolves what the press and drags started; isdrag is
                // cleared at the end whichever case ran.
                public void mouseReleased(MouseEvent e) {

                    int tempLocationX = 0;

                    int y = 0;

                    tempLocationX = e.getPoint().x;

                    y = e.getPoint().y;

                    // A press on a piece without any drag keeps the piece picked and waits for a
                    // second click as its target.
                    if (isintas && !isdrag) {

                        ismoved = true;
                        isintas = false;

                        isinper = false;

                    } else if (isdrag && isinper) {

                        // Selected groups dropped inside the opening area are checked and opened;
                        // dropped elsewhere, the user is warned and the groups return to where
                        // they were.
                        if (masaAcmaAlani.inside(tempLocationX, y)) {

                            openTempSelectedPers();

                        } else {

                            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.GO_TO_PER_OPEN_AREA"));
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.GO_TO_PER_OPEN_AREA"));
                            goBackPersBy();

                        }

                        ismoved = false;
                        isintas = false;

                        isinper = false;

                    } else if (isdrag && isintas) {

                        // A dragged single piece is processed only when movable; checkIfMoveOrIsle
                        // either adds it to a group or gives it the drop point.
                        if (movedTas.oynatilabilirmi) {
                            checkIfMoveOrIsle(tempLocationX, y);
                        }

                        isintas = false;
                        isinper = false;

                    } else {

                        // Releasing away from the picked piece cancels a pending click-to-move
                        // pick.
                        if (movedTas != null) {

                            if (!movedTas.checkInside(tempLocationX, y)) {
                                ismoved = false;
                                isintas = false;
                                isinper = false;
                            }

                        }

                        // Per secimi burdan bitiyor
                        if (isinperselection) {

                            // Ends a sweep: the pieces under the rectangle become one group if Per
                            // accepts them; it is highlighted, added to the selection and its
                            // value shown next to the username.
                            isinperselection = false;
                            perSelectionPanel.setVisible(false);
                            Per tempPer = findSelectedPer(perSelectionPanel.getBounds());
                            if (tempPer != null) {
                                tempPer.select();
                                tempPerBuffer.addElement(tempPer);
                                writeTempPerSayiDegeri();
                            }

                        }
                    }

                    isdrag = false;

                }

            });
            game.parent.parent.parent.progressBar.setValue(++game.parent.currentProgressValue);

            // Attached only once, since this listener holds no per-layout state.
            if (panel.getMouseMotionListeners().length == 0)
            panel.addMouseMotionListener(new MouseMotionAdapter() {

                public void mouseDragged(MouseEvent e) {

                    int tempLocationX = 0;
                    int y = 0;

                    // Drags are ignored unless game.draggable is set.
                    if (game.draggable) {

                        tempLocationX = e.getPoint().x;

                        y = e.getPoint().y;

                        // Moves every selected group by the step since the last event, then resets
                        // the anchor; an anchor at (100, 200) and a pointer at (110, 195) move
                        // each group by (10, -5).
                        if (isinper) {

                            isdrag = true;

                            if (checkRect(tempLocationX, y)) {
                                int deltaX = tempLocationX - perSelectionStartPoint.x;
                                int deltaY = y - perSelectionStartPoint.y;
                                dragPersBy(deltaX, deltaY);
                                perSelectionStartPoint = e.getPoint();
                            }

                        } else if (isintas) {

                            isdrag = true;

                            // Tests the piece's current location against the 10-pixel margin,
                            // lifts it to DRAG_LAYER and centres its 30x38 body on the pointer by
                            // subtracting 15 and 19.
                            if (checkRect(movedTas.getLocation().x, movedTas.getLocation().y)) {

                                panel.setLayer(movedTas, JLayeredPane.DRAG_LAYER.intValue());

                                movedTas.setLocation(tempLocationX - 15, y - 19);

                            }

                        } else if (isinperselection) {

                            // Keeps width and height positive whichever way the pointer goes:
                            // start (200, 300) with the pointer at (150, 320) gives bounds (150,
                            // 300, 50, 20).
                            if (checkRect(tempLocationX, y)) {

                                int sx, sy;

                                if (tempLocationX >= perSelectionStartPoint.x) {
                                    sx = perSelectionStartPoint.x;
                                } else {
                                    sx = tempLocationX;
                                }
                                if (y >= perSelectionStartPoint.y) {
                                    sy = perSelectionStartPoint.y;
                                } else {
                                    sy = y;
                                }
                                perSelectionPanel.setBounds(sx, sy, Math.abs(tempLocationX - perSelectionStartPoint.x), Math.abs(y - perSelectionStartPoint.y));
                            }

                        }

                    }

                }

            });

        }

    }

    /**
     * x,y noktasindaki en ustteki elindeki tasi bulur
     */
    private int findTas(int x, int y, boolean es) {

        // Collects ids 0-51 owned by the local place, or by game.ihaleyiAlaninEsi when es is set,
        // scanning each block of 13 by its first id then the rest in descending order. After
        // game.sortCardBySight it returns the last id in that order whose rectangle holds the
        // point, or -1 when none does.
        int i = 0;
        int j = 0;
        int[] foundCards = new int[HAND_SIZE];
        int cardsOnHand = 0;
        int foundTasID = -1;

        int place;

        if (!es) {
            place = Integer.valueOf(game.parent.place);
        } else {
            place = game.ihaleyiAlaninEsi;
        }

        for (i = 0; i < 4; i++) {

            if (game.seri[i * 13][0] == place) {

                foundCards[cardsOnHand] = i * 13;
                cardsOnHand++;

            }
            for (j = (i + 1) * 13 - 1; j > i * 13; j--) {

                if (game.seri[j][0] == place) {

                    foundCards[cardsOnHand] = j;
                    cardsOnHand++;

                }

            }

        }

        foundCards = game.sortCardBySight(foundCards, cardsOnHand);

        // Scanning backward lets the entry sorted last win when several rectangles overlap the
        // point.
        for (i = cardsOnHand - 1; i >= 0; i--) {

            if (TasArray[foundCards[i]].a_rec.inside(x, y)) {

                foundTasID = foundCards[i];
                break;

            }

        }

        return foundTasID;

    }

    /**
     * Same value as yerdeKasTasVar: the index of the first empty table slot.
     */
    public int getNextSlot() {

        return yerdeKasTasVar();

    }

    /**
     * Returns false for an id already in a slot; otherwise stores it in the first slot holding -1
     * and returns true.
     */
    public boolean putToNextSlot(int t) {

        int i = 0;

        for (i = 0; i < 4; i++) {

            if (yerdekiler[i] == t) {
                return false;
            }

        }

        for (i = 0; i < 4; i++) {

            if (yerdekiler[i] == -1) {
                yerdekiler[i] = t;
                break;
            }

        }

        return true;

    }

    /**
     * Marks all four table slots empty; animateKazanan and the no-argument removeYerdekiler call
     * it when a round is cleared.
     */
    public void initYerdekiler() {

        int i = 0;

        for (i = 0; i < 4; i++) {

            yerdekiler[i] = -1;

        }

    }

    /**
     * Index of the first -1 slot, which equals the number of stored ids while slots fill in order;
     * with every slot filled it returns 3.
     */
    public int yerdeKasTasVar() {

        if (yerdekiler[0] == -1) {
            return 0;
        }
        if (yerdekiler[1] == -1) {
            return 1;
        }
        if (yerdekiler[2] == -1) {
            return 2;
        }
        if (yerdekiler[3] == -1) {
            return 3;
        }

        return 3;

    }

    /**
     * With game.cardAnimasyonu on, snapshots and clears the table slots, then steps the snapshot
     * pieces toward a target from game.siraMatrix for kazanan and removes them on arrival; with it
     * off they are removed at once. Place "5" reads row 0 of the matrix, any other place its
     * number minus one.
     */
    public void animateKazanan(int p, int kazanan) {

        if (game.cardAnimasyonu) {

            final int[] yerdekiTaslar = new int[4];
            final BatakTas[] yerdekiTaslarBatakTas = new BatakTas[4];
            final int kA;
            kA = kazanan;
            final int toL[];

            // Copied before initYerdekiler so the next round can fill slots while the old pieces
            // are still moving.
            System.arraycopy(yerdekiler, 0, yerdekiTaslar, 0, yerdekiTaslar.length);

            initYerdekiler();

            for (int ia = 0; ia < 4; ia++) {
                if (yerdekiTaslar[ia] != -1 && TasArray[yerdekiTaslar[ia]] != null) {
                    // These entries must be BatakTas objects, or the cast throws
                    // ClassCastException.
                    yerdekiTaslarBatakTas[ia] = (BatakTas) TasArray[yerdekiTaslar[ia]];
                }

            }

            if (game.parent.place.equals("5")) {
                toL = game.siraMatrix[0][kA];
            } else {
                toL = game.siraMatrix[Integer.valueOf(game.parent.place) - 1][kA];
            }

            Action updateCursorAction = new AbstractAction() {

                boolean go = false;
                int x;
                int y;
                BatakTas bt = null;

                // Runs on the Swing event thread every 50 ms. The step work is queued with
                // invokeLater, which runs after this action returns, so the go test below sees the
                // value set by the previous tick's runnable and removal happens one tick after the
                // last piece lands.
                public void actionPerformed(ActionEvent e) {

                    try {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {

                                go = true; // yalniz butun kartlar yerine varinca
                                for (int ia = 0; ia < 4; ia++) {

                                    if (yerdekiTaslarBatakTas[ia] != null) {

                                        bt = yerdekiTaslarBatakTas[ia];
                                        if (bt.a_rec.x == toL[0] && bt.a_rec.y == toL[1]) {
                                        } else {
                                            go = false;
                                            // Each axis moves at most 10 pixels per tick: a piece
                                            // at (350, 193) heading for (700, 120) first goes to
                                            // (360, 183).
                                            x = toL[0] - bt.a_rec.x;
                                            y = toL[1] - bt.a_rec.y;

                                            if (x > 10) {
                                                x = 10;
                                            } else if (x < -10) {
                                                x = -10;
                                            }

                                            if (y > 10) {
                                                y = 10;
                                            } else if (y < -10) {
                                                y = -10;
                                            }

                                            bt.moveTo(bt.a_rec.x + x, bt.a_rec.y + y);

                                        }
                                    }

                                }

                            }
                        });
                    } catch (Exception exp) {
                        // If queueing throws, the timer stops and the snapshot pieces are removed
                        // at once.
                        animateKazananTimer.stop();
                        removeYerdekiler(yerdekiTaslar);
                        go = false;
                    }

                    if (go) {
                        animateKazananTimer.stop();
                        removeYerdekiler(yerdekiTaslar);
                    }

                }

            };

            animateKazananTimer = new Timer(50, updateCursorAction);
            animateKazananTimer.start();

        } else {

            removeYerdekiler();

        }

    }

    /**
     * Removes the snapshot's pieces from panel, nulls their TasArray entries and sets their owner
     * column to -1. Unlike the no-argument form it leaves yerdekiler alone, since animateKazanan
     * has already reset it.
     */
    public void removeYerdekiler(int[] yerdekiTaslar) {

        for (int ia = 0; ia < 4; ia++) {
            if (yerdekiTaslar[ia] != -1) {

                if (TasArray[yerdekiTaslar[ia]] != null) {
                    panel.remove(TasArray[yerdekiTaslar[ia]]);
                    TasArray[yerdekiTaslar[ia]] = null;
                }

                game.seri[yerdekiTaslar[ia]][0] = -1;
            }
        }

        panel.validate();
        panel.repaint();

    }

    /**
     * Same removal for the ids held in yerdekiler, followed by resetting the slots to empty.
     */
    public void removeYerdekiler() {

        for (int ia = 0; ia < 4; ia++) {
            if (yerdekiler[ia] != -1) {

                if (TasArray[yerdekiler[ia]] != null) {
                    panel.remove(TasArray[yerdekiler[ia]]);
                    TasArray[yerdekiler[ia]] = null;
                }

                game.seri[yerdekiler[ia]][0] = -1;
            }
        }

        initYerdekiler();

        panel.validate();
        panel.repaint();

    }

    /**
     * Decides whether piece tasID may be played now, optionally showing the reason on the table.
     * The piece must belong to game.sirakimde; then lead, game.KOZ and raise rules are checked
     * against the table slots and the hand of the local place, or the partner place when es is
     * set. Column 4 of game.seri is compared for equality and column 1 as a value.
     */
    public boolean checkIfTasCanBeThrown(int tasID, boolean es, boolean isMesage) {

        int i = 0;
        int j = 0;

        // atilabilir mi
        boolean result = false;
        // elimizdeki toplam tas sayisi
        int cardsOnHand = 0;
        // yerde var olan tas sayisi
        int yerdekiCardNum = 0;
        // yerdeki tasin turu
        int yerdekiCardTur = 0;
        // elimizdeki kartlarin indeksleri
        int[] foundCards = new int[HAND_SIZE];

        boolean ilkElMi = false;
        boolean hepsiKozMu = true;

        boolean kozVarMi = false;

        boolean ilkKagittanElindeVarMi = false;

        if (game.seri[tasID][0] != game.sirakimde) {
            // sira kimdeyse
            return false;
        }

        int place;

        if (es) {
            place = game.ihaleyiAlaninEsi;
        } else {
            place = Integer.valueOf(game.parent.place);
        }

        // Count of pieces already on the table; the lead value comes from slot 0 and stays 0 when
        // the table is empty.
        yerdekiCardNum = yerdeKasTasVar();

        if (yerdekiCardNum != 0) {
            yerdekiCardTur = game.seri[yerdekiler[0]][4];
        }

        // Scans ids 0-51 in four blocks of 13, noting whether the hand holds the lead's column-4
        // value, any game.KOZ piece, and nothing but game.KOZ pieces.
        for (j = 0; j < 4; j++) {

            if (game.seri[j * 13][0] == place) {

                foundCards[cardsOnHand] = j * 13;
                cardsOnHand++;
                // ilk kartin turune sahipse degiskeni true yap
                if (game.seri[j * 13][4] == yerdekiCardTur) {
                    ilkKagittanElindeVarMi = true;
                }

                if (game.seri[j * 13][4] == game.KOZ) {

                    kozVarMi = true;

                } else {
                    hepsiKozMu = false;
                }

            }
            for (i = (j + 1) * 13 - 1; i > j * 13; i--) {
                // eksik eli kontrol
                if (game.seri[i][0] == place) {

                    // In the GAME_TYPE_DEFINELI_BATAK type, once 12 ids are counted, later ids
                    // from the descending scan are skipped.
                    if (cardsOnHand == 12 && game.oyunTuru == okey101Baglan.GAME_TYPE_DEFINELI_BATAK) {
                        // eksik el
                        continue;
                    }

                    foundCards[cardsOnHand] = i;
                    cardsOnHand++;

                    // ilk kartin turune sahipse degiskeni true yap
                    if (game.seri[i][4] == yerdekiCardTur) {
                        ilkKagittanElindeVarMi = true;
                    }

                    if (game.seri[i][4] == game.KOZ) {

                        kozVarMi = true;

                    } else {
                        hepsiKozMu = false;
                    }

                }

            }

        }

        if (yerdekiCardNum == 0) {
            ilkElMi = true;

        }

        if (ilkElMi) {

            // Leading: a game.KOZ piece is refused unless the hand is all game.KOZ, game.isendimi
            // is set, or both isAIhaleliBatakKindGame() and game.esli hold (&& binds tighter than
            // ||); any other piece is allowed.
            if (game.seri[tasID][4] == game.KOZ) {
                // koz mu
                if (hepsiKozMu || game.isendimi || game.isAIhaleliBatakKindGame() && game.esli) {
                    result = true;
                } else {
                    if (isMesage) {
                        game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.CAN_NOT_THROW_TRUMP_AT_FIRST_HAND"));
                    }
                }

            } else {
                result = true;
            }

        } else {

            // Following: a piece matching the lead must be played when one is held; without one, a
            // game.KOZ piece must be played when held; with neither, anything is allowed.
            if (ilkKagittanElindeVarMi) {

                if (game.seri[tasID][4] == yerdekiCardTur) {
                    result = true;
                } else {

                    if (isMesage) {
                        game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MUST_THROW_SAME_TYPE"));
                    }

                }

            } else {

                if (kozVarMi) {
                    if (game.seri[tasID][4] == game.KOZ) {
                        result = true;
                    } else {

                        if (isMesage) {
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MUST_THROW_TRUMP"));
                        }

                    }
                } else {
                    // hic koz yok
                    result = true;
                }

            }

        }

        // Raise rule, only with game.yukseltmekMecburi and a non-empty table: finds the highest
        // lead-matching column-1 value and, when the lead is not game.KOZ, the highest game.KOZ
        // value on the table. A lower play is refused if the hand holds a different higher piece:
        // with 10 leading, playing 5 of that column-4 value while holding 12 of it is refused.
        if (result && game.yukseltmekMecburi && yerdeKasTasVar() > 0) {

            int yerdekiIlkAtilanTurEnBuyuk = 0;
            int yerdekiEnBuyukKoz = 0;

            boolean yuksekVarMi = false;

            boolean yerdeKozVarMi = false;

            for (j = 0; j < yerdeKasTasVar(); j++) {

                if (game.seri[yerdekiler[0]][4] == game.seri[yerdekiler[j]][4]) {

                    if (game.seri[yerdekiler[j]][1] > yerdekiIlkAtilanTurEnBuyuk) {
                        yerdekiIlkAtilanTurEnBuyuk = game.seri[yerdekiler[j]][1];
                    }

                }

                if (game.seri[yerdekiler[0]][4] != game.KOZ) {

                    if (game.seri[yerdekiler[j]][4] == game.KOZ) {

                        yerdeKozVarMi = true;

                        if (game.seri[yerdekiler[j]][1] > yerdekiEnBuyukKoz) {
                            yerdekiEnBuyukKoz = game.seri[yerdekiler[j]][1];
                        }

                    }

                }

            }

            // yukseltme istendimi
            if (game.seri[yerdekiler[0]][4] == game.seri[tasID][4] && game.seri[tasID][1] < yerdekiIlkAtilanTurEnBuyuk || game.seri[tasID][4] == game.KOZ && game.seri[tasID][1] < yerdekiEnBuyukKoz) {

                // The condition above reads as (matches lead and lower) or (game.KOZ and lower). A
                // higher lead-matching piece counts only when no game.KOZ lies on the table, and a
                // higher game.KOZ piece only when the hand lacks the lead.
                for (i = 0; i < cardsOnHand; i++) {

                    if (!yerdeKozVarMi) {

                        if (game.seri[foundCards[i]][4] == game.seri[yerdekiler[0]][4] && game.seri[foundCards[i]][1] > yerdekiIlkAtilanTurEnBuyuk && foundCards[i] != tasID) {
                            yuksekVarMi = true;
                            break;
                        }

                    }

                    if (!ilkKagittanElindeVarMi) {

                        if (game.seri[foundCards[i]][4] == game.KOZ && game.seri[foundCards[i]][1] > yerdekiEnBuyukKoz && foundCards[i] != tasID) {
                            yuksekVarMi = true;
                            break;
                        }
                    }

                }

            }

            if (yuksekVarMi) {
                if (isMesage) {
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MONDATORY_THROW_HIGHER"));
                }
                result = false;
            }

        }

        return result;

    }

    /**
     * Fills both box labels by replacing '|': the first with game.parent.salonCanakMasaPuani times
     * 4 (a value of 25 shows 100), the second with game.CANAK.
     */
    public void setCanakText() {

        canakMasaLabel.setVisible(true);
        canakMasaLabel.setText(game.parent.parent.getString("LABEL.CANAK_MASA_TEXT").replace("|", "" + Integer.valueOf(game.parent.salonCanakMasaPuani).intValue() * 4));
        canakCanakLabel.setVisible(true);
        canakCanakLabel.setText(game.parent.parent.getString("LABEL.CANAK_CANAK_TEXT").replace("|", "" + game.CANAK));
    }

    /**
     * Removes the winners board only when one exists, then redraws.
     */
    public void removeKazananTahta() {

        if (kazananTahta != null) {
            panel.remove(kazananTahta);
            panel.validate();
            panel.repaint();
        }

    }

    /**
     * Handles a drop of movedTas. Inside the opening area it is an attempt to add to a group,
     * which needs the turn, an earlier opening (game.actiMi not 0) and a piece from the own hand,
     * otherwise the piece goes back; outside the area the piece gets the drop point through
     * setTasLocation.
     */
    private void checkIfMoveOrIsle(int x, int y) {

        // masa acma alaninin icindemi
        if (masaAcmaAlani.inside(x, y)) {

            if (game.Turn) {

                if (game.actiMi != 0) {

                    // sadece elindeki tas islenebilir
                    if (game.seri[game.getTasID(movedTas)][0] == Integer.valueOf(game.parent.place).intValue()) {
                        tryToAddPiece(x, y);
                    } else {
                        movedTas.goBack();
                    }

                } else {
                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.CAN_NOT_INSERT_YET"));
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.CAN_NOT_INSERT_YET"));
                    movedTas.goBack();
                }
            } else {

                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_YOUR_TURN"));
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_YOUR_TURN"));
                movedTas.goBack();
            }
        } else {
            movedTas.setTasLocation(x, y);
        }

    }

    /**
     * Checks and opens the groups in tempPerBuffer; each refusal warns, shows the message on the
     * table and sends the selection back with goBackPersBy. It needs the turn and that aldi, cekti
     * or baslangic is set.
     */
    public void openTempSelectedPers() {

        if (game.Turn) {

            if (!aldi && !cekti && !baslangic) {
                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_TAKE_PIECE"));
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_TAKE_PIECE"));
                goBackPersBy();
                return;

            }

            // With game.isGoCanak set the selection must hold more than 20 pieces.
            if (game.isGoCanak && seciliPerlerdeKacTasVar() <= 20) {
                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NO_PER_ENOUGH_PER_FOR_CANAK"));
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NO_PER_ENOUGH_PER_FOR_CANAK"));
                goBackPersBy();
                return;
            }

            // After an earlier opening: isCift groups only if someone has opened that way, no
            // other groups after an isCift opening (actiMi 2), at least one piece left in the
            // hand, and game.perIsleyebilirMi set.
            if (game.actiMi != 0) {

                if (!game.ciftAcanVarMi && seciliPerlerdeCiftVarMi()) {
                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NO_DOUBLE_HAND_OPENED"));
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NO_DOUBLE_HAND_OPENED"));
                    goBackPersBy();
                    return;
                }

                if (game.actiMi == 2 && seciliPerlerdePerVarMi()) {
                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.ONLY_DOUBLE_PERS"));
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.ONLY_DOUBLE_PERS"));
                    goBackPersBy();
                    return;
                }

                if (elindeKacTasVar() - seciliPerlerdeKacTasVar() > 0) {

                    if (game.perIsleyebilirMi) {
                        perleriAc(true);
                    } else {
                        // perAcilmasin
                        game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.WAIT_1TURN"));
                        game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.WAIT_1TURN"));
                        goBackPersBy();
                    }

                } else {

                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));

                    goBackPersBy();

                }
            } else {

                // First opening: sd is the selected value, pt the selection type from
                // seciliPerTuru (1, 2 or -1) and ts the number of pieces that would remain.
                int sd = seciliPerSayiDegeri();
                int pt = seciliPerTuru();
                int ts = elindeKacTasVar() - seciliPerlerdeKacTasVar();

                // Passes for pt 2 without game.isGoCanak, pt 1 reaching game.minGameOpenScore, or
                // exactly one piece remaining; an empty selection has pt -1 and fails unless ts is
                // 1.
                if (pt == 2 && !game.isGoCanak || pt == 1 && sd >= game.minGameOpenScore || ts == 1) {

                    // pt 1 needs game.cifte off, and pt 2 needs at least game.minCiftAcmaSayisi
                    // groups.
                    if (pt == 1 && !game.cifte || pt == 2 && tempPerBuffer.size() >= game.minCiftAcmaSayisi) {

                        if (ts > 0) {

                            // pt 2 without game.cifte first calls game.cifteGidiyorum(1); the next
                            // test lets pt 2 through only if game.cifte is set afterwards.
                            if (pt == 2 && !game.cifte) {
                                game.cifteGidiyorum(1);
                            }

                            if (pt == 2 && game.cifte || pt == 1) {

                                if (game.firstHandOpenOfThisPlayer) {
                                    game.backupParametersAfterFirstHandOpen(0);
                                }

                                if (pt == 1) {

                                    // Opening above the minimum with game.katlamali on raises the
                                    // minimum to the opened value: a minimum of 101 opened with
                                    // 120 becomes 120.
                                    if (sd > game.minGameOpenScore) {

                                        if (game.katlamali) {

                                            game.minGameOpenScore = sd;

                                        }

                                        updateCurrentMinAcmaLabel();

                                    }

                                }

                                if (pt == 2) {
                                    game.ciftAcanVarMi = true;
                                }

                                // Records the opening type, disables the cifte button, allows
                                // adding to groups, opens the groups with a move message and
                                // restarts game.sayac from configuration.
                                game.actiMi = pt;

                                game.cifteButton.setEnabled(false);
                                game.perIsleyebilirMi = true;

                                perleriAc(true);
                                game.sayac = game.parent.parent.getInt("GAME.HAND_OPENNING.TIMER");

                            } else {
                                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.SAY_CIFT_TO_OPEN"));
                                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.SAY_CIFT_TO_OPEN"));
                                goBackPersBy();

                            }

                        } else {

                            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));
                            goBackPersBy();

                        }

                    } else {

                        if (pt == -1) {
                            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.PERS_MUST_BE_SAME_TYPE"));
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.PERS_MUST_BE_SAME_TYPE"));
                        } else if (pt == 1 && game.cifte) {
                            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.ONLY_DOUBLE_PERS"));
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.ONLY_DOUBLE_PERS"));
                        } else if (pt == 2 && tempPerBuffer.size() < game.minCiftAcmaSayisi) {

                            if (!game.isGoCanak) {

                                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.MIN_DOUBLE_COUNT"));
                                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MIN_DOUBLE_COUNT"));

                            } else {
                                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.MIN_DOUBLE_COUNT"));
                                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MIN_DOUBLE_COUNT"));
                            }
                        }

                        goBackPersBy();
                    }
                } else {
                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.MIN_GAME_OPEN_SCORE") + " (" + game.minGameOpenScore + ")");
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MIN_GAME_OPEN_SCORE") + " (" + game.minGameOpenScore + " / " + sd + ")");
                    goBackPersBy();
                }
            }
        } else {

            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_YOUR_TURN"));
            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NO_PER_OP_BEFORE_YOUR_TURN"));
            goBackPersBy();
        }

    }

    /**
     * Tries to add movedTas to the opened group under (x, y), looking through findPerAcmaBolgesi
     * first and findCiftAcmaBolgesi second. A missing group, game.perIsleyebilirMi unset, a
     * one-piece hand, a point off the group or a refused add each warn and send the piece back.
     */
    public void tryToAddPiece(int x, int y) {

        int[] bulunanYer;
        int point;

        // masadaki perlere tas ekleme islemi
        int perID = masaAcmaAlani.getPerIDIn(masaAcmaAlani.findPerAcmaBolgesi(x, y));

        if (perID == -1) {
            perID = masaAcmaAlani.getCiftIDIn(masaAcmaAlani.findCiftAcmaBolgesi(x, y));
        }

        if (perID != -1) {
            if (game.perIsleyebilirMi) {
                // The hand must hold at least two pieces, so adding never empties it.
                if (elindeKacTasVar() > 1) {
                    Per p = ((Per) openPerBuffer.elementAt(perID));

                    if (p.isCift) {
                        bulunanYer = masaAcmaAlani.findCiftAcmaBolgesi(x, y);
                    } else {
                        bulunanYer = masaAcmaAlani.findPerAcmaBolgesi(x, y);
                    }

                    // Index 2 of the located region is what closeToWhichEnd receives below.
                    point = bulunanYer[2];

                    if (p.onIt(bulunanYer)) {
                        int toLorR = 0;

                        // The piece matching game.okeyNo and game.okeyColor, added to a group that
                        // is neither isRenk nor isCift, takes the end chosen by closeToWhichEnd;
                        // otherwise toLorR stays 0.
                        if (movedTas.tasNum == game.okeyNo && movedTas.numColor.hashCode() == game.okeyColor.hashCode() && !p.isRenk && !p.isCift) {
                            toLorR = p.closeToWhichEnd(point);

                        }
                        alinanOkeyID = -1;

                        // On success the area is recomputed, every opened group re-laid and the
                        // move sent with the group id and the chosen end.
                        if (p.tasIsle(movedTas, Integer.valueOf(game.parent.place), true, toLorR)) {
                            masaAcmaAlani.yenile();
                            perleriYenidenAc();
                            game.doPerIsleMove(perID, movedTas, toLorR);

                        } else {

                            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.CAN_NOT_ADD_TO_THIS_PER"));
                            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.CAN_NOT_ADD_TO_THIS_PER"));
                            movedTas.goBack();
                        }

                    } else {

                        game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.PLACE_PIECE_ON_PER"));
                        game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.PLACE_PIECE_ON_PER"));
                        movedTas.goBack();
                    }
                } else {
                    game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.NOT_ENOUGH_PIECE_REMAINING"));
                    movedTas.goBack();
                }
            } else {
                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.WAIT_1TURN"));
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.WAIT_1TURN"));
                movedTas.goBack();
            }
        } else {

            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.PLACE_PIECE_ON_PER"));
            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.PLACE_PIECE_ON_PER"));
            movedTas.goBack();
        }
    }

    /**
     * Under game.isABatakGame() the avatar panel holds this text; otherwise the label does,
     * skipped when null.
     */
    public void setAcisBilgisiForeground(int ip, Color c) {

        if (game.isABatakGame()) {
            avatarPanels[ip].setAcisBilgisiForeground(c);
        } else {
            if (acisBilgisi[ip] != null) {
                this.acisBilgisi[ip].setForeground(c);
            }
        }

    }

    public void updateAcisBilgisi(int ip, String text) {

        if (game.isABatakGame()) {
            avatarPanels[ip].setAcisBilgisi(text);
        } else {
            if (acisBilgisi[ip] != null) {
                this.acisBilgisi[ip].setText(text);
            }
        }

    }

    /**
     * Shows a player's name and picture at seat ip. Picture bounds depend on
     * game.isA101KindGame(); the name goes to the avatar panel under game.isABatakGame(),
     * otherwise to the vertical panels for seats 1 and 2 and to isim labels for seats 0 and 3; the
     * picture button then opens the user's site page on click.
     */
    public void updateIsim(int ip, final String text) {

        if (game.isA101KindGame()) {

            if (ip == 0) {
                profiles[ip].setBounds(831, 5, 85, 85);
                profilesBack[ip].setBounds(828, 2, 91, 91);
            } else if (ip == 1) {
                profiles[ip].setBounds(778, 362, 41, 41);
                profilesBack[ip].setBounds(776, 360, 45, 45);
            } else if (ip == 2) {
                profiles[ip].setBounds(5, 362, 41, 41);
                profilesBack[ip].setBounds(3, 360, 45, 45);
            } else if (ip == 3) {
                profiles[ip].setBounds(122, 6, 41, 41);
                profilesBack[ip].setBounds(120, 4, 45, 45);
            }

        } else {
            if (ip == 0) {
                profiles[ip].setBounds(831, 5, 85, 85);
                profilesBack[ip].setBounds(828, 2, 91, 91);
            } else if (ip == 1) {
                profiles[ip].setBounds(645, 220, 50, 50);
                profilesBack[ip].setBounds(642, 217, 56, 56);
            } else if (ip == 2) {
                profiles[ip].setBounds(125, 220, 50, 50);
                profilesBack[ip].setBounds(122, 217, 56, 56);
            } else if (ip == 3) {
                profiles[ip].setBounds(385, 135, 50, 50);
                profilesBack[ip].setBounds(382, 132, 56, 56);
            }
        }
        if (game.isABatakGame()) {

            avatarPanels[ip].setIsim(text);

            // getUserAvatar returning -1 selects cinsiyetImage(getCinsiyet(text)) instead of the
            // user's own icon.
            int uAvt = game.parent.getUserAvatar(text);

            avatarPanels[ip].setAvatar(uAvt == -1 ? game.parent.cinsiyetImage(game.parent.getCinsiyet(text)) : game.parent.getUserAvatarIcon(text));

            // Hidden for an empty name or "_".
            avatarPanels[ip].setVisible(!text.equals("") && !text.equals("_"));

        } else {

            avatarPanels[ip].setVisible(false);

            if (ip == 1) {

                isimPanelRight.removeAll();
                // One GridLayout row per character with at least 14 rows, and (14 - length) / 2
                // blank labels above the name: a 3-character name gets 5 blank rows and 3 letter
                // rows in 14.
                char[] lines = new char[text.trim().length()];

                isimPanelRight.setLayout(new GridLayout(lines.length < 14 ? 14 : lines.length, 1));

                if (text.trim().length() > 0) {
                    isimPanelRight.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
                } else {

                    isimPanelRight.setBorder(null);
                    isimPanelRight.setBackground(Color.white);
                    isimPanelRight.setOpaque(false);
                }

                for (int i = 0; i < (14 - lines.length) / 2; i++) {
                    isimPanelRight.add(new JLabel(" "));
                }
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = text.charAt(i);
                    JLabel l = new JLabel("" + lines[i]);
                    l.setHorizontalTextPosition(JLabel.CENTER);
                    l.setHorizontalAlignment(JLabel.CENTER);
                    l.setFont(game.parent.myFont2);
                    isimPanelRight.add(l);
                }

                // New character labels start with default colours, so the static name colour is
                // applied after rebuilding them.
                setIsimForeground(ip, game.parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));

            } else if (ip == 2) {
                isimPanelLeft.removeAll();
                char[] lines = new char[text.trim().length()];

                isimPanelLeft.setLayout(new GridLayout(lines.length < 14 ? 14 : lines.length, 1));

                if (text.trim().length() > 0) {
                    isimPanelLeft.setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
                } else {

                    isimPanelLeft.setBorder(null);
                    isimPanelLeft.setBackground(Color.white);
                    isimPanelLeft.setOpaque(false);

                }

                for (int i = 0; i < (14 - lines.length) / 2; i++) {
                    isimPanelLeft.add(new JLabel(" "));
                }
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = text.charAt(i);
                    JLabel l = new JLabel("" + lines[i]);
                    l.setHorizontalTextPosition(JLabel.CENTER);
                    l.setHorizontalAlignment(JLabel.CENTER);
                    l.setFont(game.parent.myFont2);
                    isimPanelLeft.add(l);
                }

                setIsimForeground(ip, game.parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));

            } else {

                if (isim[ip] != null) {
                    isim[ip].setText(text);
                    if (text.trim().length() > 0) {
                        isim[ip].setBorder(BorderFactory.createLineBorder(game.parent.BorderColor));
                    } else {
                        isim[ip].setBorder(null);
                        isim[ip].setBackground(null);
                    }
                }

            }

        }

        // The frame image is scaled to the background label's current size, so the bounds above
        // must be set first.
        profilesBack[ip].setIcon(game.parent.getRescaledImage(game.parent.defaultAvatar2, profilesBack[ip].getWidth(), profilesBack[ip].getHeight()));

        // "GameHost" gets the default picture, a name with a user pair loads its pictures, and
        // otherwise the button is hidden.
        if (text.equals("GameHost")) {
            profiles[ip].setIcon(game.parent.getRescaledImage(game.parent.defaultAvatar, profiles[ip].getWidth(), profiles[ip].getHeight()));
            profiles[ip].setVisible(true);
        } else if (text != "" && game.parent.getUserPair(text) != null) {

            game.parent.getUserPair(text).loadPictures(profiles[ip]);

            profiles[ip].setVisible(true);

        } else {

            profiles[ip].setVisible(false);

        }

        ActionListener action = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                game.parent.parent.parent.openURL(game.parent.parent.getString("GAME.USER_SITE") + text);

            }

        };

        // Old listeners are removed so a click opens one page, for the current name.
        for (ActionListener l : profiles[ip].getActionListeners()) {
            profiles[ip].removeActionListener(l);
        }

        profiles[ip].addActionListener(action);

    }

    /**
     * Seats 1 and 2 colour every character label of their vertical panel and other seats colour
     * their isim label; under game.isABatakGame() the avatar panel is coloured instead.
     */
    public void setIsimForeground(int ip, Color c) {

        if (game.isABatakGame()) {
            avatarPanels[ip].setIsimForeground(c);
        } else {

            if (ip == 1) {
                Component[] pc = isimPanelRight.getComponents();
                for (int i = 0; i < pc.length; i++) {
                    pc[i].setForeground(c);
                }
            } else if (ip == 2) {
                Component[] pc = isimPanelLeft.getComponents();
                for (int i = 0; i < pc.length; i++) {
                    pc[i].setForeground(c);
                }
            } else {

                if (isim[ip] != null) {
                    this.isim[ip].setForeground(c);

                }

            }

        }

    }

    /**
     * Seat 1 maps to the right image, seat 2 to the left one and any other value to the top one.
     */
    public void setIstakaVisible(int ip, boolean isVisible) {

        if (ip == 1) {

            this.istakaSagLabel.setVisible(isVisible);

        } else if (ip == 2) {

            istakaSolLabel.setVisible(isVisible);
        } else {

            istakaUstLabel.setVisible(isVisible);

        }

    }

    /**
     * A null colour makes the widget transparent and resets its background to white; a real colour
     * turns it opaque.
     */
    public void setIsimBackground(int ip, Color c) {

        if (ip == 1) {
            isimPanelRight.setBackground(c);
            if (c == null) {

                isimPanelRight.setOpaque(false);
                isimPanelRight.setBackground(Color.white);

            } else {
                isimPanelRight.setOpaque(true);
            }

        } else if (ip == 2) {

            isimPanelLeft.setBackground(c);
            if (c == null) {

                isimPanelLeft.setOpaque(false);
                isimPanelLeft.setBackground(Color.white);

            } else {
                isimPanelLeft.setOpaque(true);
            }

        } else {

            if (isim[ip] != null) {
                isim[ip].setBackground(c);
                if (c == null) {
                    isim[ip].setOpaque(false);
                    isim[ip].setBackground(Color.white);
                } else {
                    isim[ip].setOpaque(true);
                }
            }

        }

    }

    /**
     * Same seat mapping as setIsimForeground, without the avatar branch.
     */
    public void setIsimFont(int ip, Font f) {

        if (ip == 1) {
            Component[] pc = isimPanelRight.getComponents();
            for (int i = 0; i < pc.length; i++) {
                pc[i].setFont(f);
            }
        } else if (ip == 2) {
            Component[] pc = isimPanelLeft.getComponents();
            for (int i = 0; i < pc.length; i++) {
                pc[i].setFont(f);
            }
        } else {
            isim[ip].setFont(f);
        }

    }

    /**
     * Same seat mapping, applied to visibility.
     */
    public void setIsimVisible(int ip, boolean vs) {

        if (ip == 1) {
            Component[] pc = isimPanelRight.getComponents();
            for (int i = 0; i < pc.length; i++) {
                pc[i].setVisible(vs);
            }
        } else if (ip == 2) {
            Component[] pc = isimPanelLeft.getComponents();
            for (int i = 0; i < pc.length; i++) {
                pc[i].setVisible(vs);
            }
        } else {
            isim[ip].setVisible(vs);
        }

    }

    /**
     * True when the thrown piece matches game.okeyNo and game.okeyColor, or when tasIsle, called
     * with false as its third argument, accepts it on any opened group; tasAt sends a message in
     * that case in the 101 kind.
     */
    public boolean islerTasMiAtti(Tas atilanTas) {

        Per p;
        boolean ret = false;

        // okey atilirsa
        if (atilanTas.tasNum == game.okeyNo && atilanTas.numColor.hashCode() == game.okeyColor.hashCode()) {
            return true;
        }

        // Stops at the first group that accepts.
        for (int i = 0; i < openPerBuffer.size(); i++) {
            p = ((Per) openPerBuffer.elementAt(i));
            if (p.tasIsle(atilanTas, Integer.valueOf(game.parent.place), false, 0)) {
                ret = true;
            }
            if (ret) {
                break;
            }
        }

        return ret;

    }

    /**
     * Hands piece tasID back to the thrown spot of the collecting player. The screen index comes
     * from okeyGame.matrixYerlesim by own place (place "5" reads row 0) and collector; its s field
     * joins that combo, its owner column becomes collector + 5 (collector 2 gives 7) and column 3
     * becomes -1.
     */
    public void tasGeriBirak(boolean doMove, int tasID, int toplayanOyuncu) {

        if (this.game != null) {

            deSelectPers();

            int pP = 0;
            if (!this.game.parent.place.equals("5")) {
                pP = okeyGame.matrixYerlesim[Integer.valueOf(this.game.parent.place).intValue() - 1][toplayanOyuncu - 1];
            } else {
                pP = okeyGame.matrixYerlesim[0][toplayanOyuncu - 1];
            }

            if (TasArray[tasID] != null) {

                TasArray[tasID].goToLocation(atilanlar[pP].getLocation().x, atilanlar[pP].getLocation().y);

                cifteAtilanlar[pP].addItem(TasArray[tasID].s);

                game.seri[game.getTasID(TasArray[tasID])][0] = (toplayanOyuncu + 4) + 1;
                game.seri[game.getTasID(TasArray[tasID])][3] = -1;
                game.playVoiceMessage(3);

                TasArray[tasID].yereAcildiMi = false;
                TasArray[tasID].acikmi = true;

                // With doMove the piece becomes movable again, the pick state and aldi are reset,
                // and the move is sent.
                if (doMove) {

                    TasArray[tasID].oynatilabilirmi = true;
                    movedTas.removeBorder();
                    ismoved = false;
                    isintas = false;
                    aldi = false;

                    // yerdekiTas turns movable and oynananTas is cleared before the move goes out.
                    yerdekiTas.oynatilabilirmi = true;
                    oynananTas = null;
                    game.doGeriBirakMove(tasID, toplayanOyuncu);

                }
            }
        }
    }

    /**
     * Overload for double arguments; the casts truncate each to int.
     */
    public void tasGeriAl(boolean doMove, double perID, double tasID, double okeyID, int toplayanOyuncu) {

        tasGeriAl(doMove, (int) perID, (int) tasID, (int) okeyID, toplayanOyuncu);

    }

    /**
     * Under the openPerBuffer lock, takes piece tasID back from group perID when the id is in
     * range and the group holds it, re-lays all groups and sends the move when doMove is set.
     * notify wakes one thread waiting on the vector whether or not anything changed.
     */
    public void tasGeriAl(boolean doMove, int perID, int tasID, int okeyID, int toplayanOyuncu) {
        synchronized (this.openPerBuffer) {

            if (perID >= 0 && perID < this.openPerBuffer.size()) {
                Per p = ((Per) openPerBuffer.elementAt(perID));
                if (p.contains(tasID)) {
                    p.tasGeriAl(tasID, okeyID, toplayanOyuncu);
                    masaAcmaAlani.yenile();
                    perleriYenidenAc();
                    if (doMove) {
                        game.doGeriAlMove(perID, tasID, okeyID);
                    }
                }
            }
            this.openPerBuffer.notify();
        }

    }

    /**
     * Removes perCount opened groups from startPerID, highest id first so each removal leaves the
     * ids still to remove unshifted: start 2 with count 3 removes 4, 3, then 2. Each group is
     * cleared from the area and returned to toplayanOyuncu.
     */
    @SuppressWarnings("unused")
    public void perleriGeriTopla(boolean doMove, int startPerID, int perCount, int toplayanOyuncu, int minAcSay, int minCiftSay, int cifAcVar) {

        synchronized (openPerBuffer) {

            Per p;

            for (int i = 0; i < perCount; i++) {
                int perID = startPerID + perCount - 1 - i;
                // Ids beyond the vector's current size are skipped.
                if (this.openPerBuffer.size() > perID) {
                    p = ((Per) openPerBuffer.elementAt(perID));
                    masaAcmaAlani.bosalt(p);
                    p.geriTopla(toplayanOyuncu);
                    openPerBuffer.removeElementAt(perID);
                    p = null;
                }
            }

            // A local action backs up parameters and sends the move; a received move sets the
            // minimum score, minimum pair count and pair flag from its values.
            if (doMove) {

                if (game.firstHandOpenOfThisPlayer) {
                    game.backupParametersAfterFirstHandOpen(1);
                }

                game.doPerToplaMove(startPerID, perCount, toplayanOyuncu);

            } else {
                game.minGameOpenScore = minAcSay;
                game.minCiftAcmaSayisi = minCiftSay;

                game.ciftAcanVarMi = cifAcVar == 1;

            }

            updateCurrentMinAcmaLabel();

            // Resets the per-move counters that perleriAc accumulates.
            startPerIDInMove = -1;
            perCountInMove = 0;
            openPerBuffer.notify();

        }

    }

    /**
     * True when xe <= ye, so equal values count as ordered and are not swapped.
     */
    public static boolean orderOK(int xe, int ye) {

        boolean result = false;

        if (xe <= ye) {
            result = true;
        }

        return result;

    }

    /**
     * Shell sort ile taslari normalize numaralarina gore siralar.
     */
    public int[] sortIstaka(int[] elindekiler) {

        // In-place Shell sort by tasNormalizedNum ascending, with gaps halving from length / 2
        // down to 1 (length 10 uses 5, 2, 1); the same array is returned.
        int x, y, gap, temp;

        for (gap = elindekiler.length / 2; gap > 0; gap /= 2) {

            for (x = gap; x < elindekiler.length; x++) {

                for (y = x - gap; y >= 0 && !orderOK(TasArray[elindekiler[y]].tasNormalizedNum, TasArray[elindekiler[y + gap]].tasNormalizedNum); y -= gap) {
                    temp = elindekiler[y];
                    elindekiler[y] = elindekiler[y + gap];
                    elindekiler[y + gap] = temp;

                }

            }

        }
        return elindekiler;
    }

    /**
     * Walks slots from startLocation toward boundary by direction (1 or -1) and returns the first
     * slot that is free or equals tempLocation. It returns -1 when startLocation is out of range,
     * boundary is not on the direction's side, or no slot qualifies; start 5, direction 1,
     * boundary 8 visits 5, 6, 7 and 8.
     */
    public int findBosIstakaLocation(int[] elindekiler, int startLocation, int direction, int boundary, int tempLocation) {

        int ret = -1;
        int i = 0;

        if (startLocation >= 0 && startLocation < istaka.length) {

            if (direction == 1 && boundary > startLocation || direction == -1 && boundary < startLocation) {

                // The two ranges in the loop test cover both directions, boundary included.
                for (i = startLocation; i >= startLocation && i <= boundary || i <= startLocation && i >= boundary; i += direction) {

                    if (!isIstakaOccupied(elindekiler, i) || tempLocation == i) {
                        ret = i;
                        break;

                    }

                }

            }

        }

        return ret;

    }

    /**
     * A slot counts as occupied when a listed piece owned by game.getPlaceOnWatchEye() has a
     * rectangle containing the slot's top-left corner.
     */
    private boolean isIstakaOccupied(int[] elindekiler, int istakaPosition) {

        boolean ret = false;
        int j = 0;

        int p = game.getPlaceOnWatchEye();

        for (j = 0; j < elindekiler.length; j++) {
            if (TasArray[elindekiler[j]] != null && TasArray[elindekiler[j]].a_rec.inside(istaka[istakaPosition].x, istaka[istakaPosition].y) && game.seri[TasArray[elindekiler[j]].getTasID()][0] == p) {
                ret = true;
                break;
            }
        }

        return ret;

    }

    /**
     * Returns the id in each slot from startPos to stopPos inclusive. Slots without a piece keep
     * Java's default 0, and selectPers only calls it on ranges that checkIfFull has confirmed.
     */
    private int[] getPerInIstaka(int[] elindekiler, int startPos, int stopPos) {

        int[] ret = new int[stopPos - startPos + 1];

        int i = 0;
        int j = 0;

        int p = game.getPlaceOnWatchEye();

        for (i = startPos; i <= stopPos; i++) {

            for (j = 0; j < elindekiler.length; j++) {
                if (TasArray[elindekiler[j]] != null && TasArray[elindekiler[j]].a_rec.inside(istaka[i].x, istaka[i].y) && game.seri[TasArray[elindekiler[j]].getTasID()][0] == p) {
                    ret[(i - startPos)] = elindekiler[j];
                    break;
                }
            }

        }

        return ret;

    }

    /**
     * True when every slot from start to end inclusive is occupied; stops at the first empty one.
     */
    private boolean checkIfFull(int[] elindekiler, int start, int end) {

        boolean full = true;
        int i = 0;

        for (i = start; i <= end; i++) {

            if (!isIstakaOccupied(elindekiler, i)) {
                full = false;
                break;
            }

        }

        return full;

    }

    /**
     * Greedy scan over slots istakaStart to istakaStop - 1: from each start it tries the widest
     * full range first and shrinks it from the right until Per accepts it as a group that is not
     * isCift. Ranges need at least two slots; with pieces only in slots 2-5, the range 2-5 is
     * tried and added if accepted.
     */
    public void selectPers(int[] elindekiler, int istakaStart, int istakaStop) {

        int[] tasArray;
        Per tempPer = null;

        boolean perFound = false;

        int perStart = 0;
        int perStop = 0;
        int i = 0;

        for (i = istakaStart; i < istakaStop; i++) {

            perFound = false;

            perStart = i;
            perStop = istakaStop - 1;

            while (perFound == false && perStart < perStop) {

                perFound = checkIfFull(elindekiler, perStart, perStop);

                if (perFound) {

                    tasArray = getPerInIstaka(elindekiler, perStart, perStop);

                    // Ids are ordered by tasNormalizedNum before Per checks them.
                    sortPerByNormalizedNum(tasArray);

                    tempPer = new Per(this, tasArray, tasArray.length);
                    if (!tempPer.isPer() || tempPer.isCift) {
                        // gecerli per degilse araligi daralt
                        perFound = false;
                        perStop--;
                        continue;
                    }

                    // With the loop increment, the next start is the slot after perStop.
                    i = perStop;

                    tempPerBuffer.addElement(tempPer);

                } else {

                    perStop--;

                }

            }

        }

        return;

    }

    /**
     * Clears the selection, then scans the upper slots 0-18 and lower slots 19-37 separately so no
     * group spans both rows.
     */
    public void selectPers(int[] elindekiler) {

        deSelectPers();
        selectPers(elindekiler, 0, istaka.length / 2);
        selectPers(elindekiler, istaka.length / 2, istaka.length);
    }

    /**
     * Shell sort like sortIstaka using Per.orderOK, except that the inner swaps stop when either
     * compared entry has tasNormalizedNum 500, so such an entry is not moved by that comparison.
     */
    public void sortPerByNormalizedNum(int[] st) {

        int x, y, gap, temp;

        for (gap = st.length / 2; gap > 0; gap /= 2) {

            for (x = gap; x < st.length; x++) {

                for (y = x - gap; y >= 0 && !Per.orderOK(TasArray[st[y]].tasNormalizedNum, TasArray[st[y + gap]].tasNormalizedNum) && TasArray[st[y]].tasNormalizedNum != 500 && TasArray[st[y + gap]].tasNormalizedNum != 500; y -= gap) {
                    temp = st[y];
                    st[y] = st[y + gap];
                    st[y + gap] = temp;

                }

            }

        }

    }

    /**
     * Returns the index into elindekiler, not the piece id, of the watched place's piece covering
     * slot yer, or -1.
     */
    public int getElindekiInIstakaPlace(int[] elindekiler, int yer) {

        int ret = -1;
        int j = 0;
        int p = game.getPlaceOnWatchEye();

        for (j = 0; j < elindekiler.length; j++) {

            if (TasArray[elindekiler[j]] != null && TasArray[elindekiler[j]].a_rec.inside(istaka[yer].x, istaka[yer].y) && game.seri[TasArray[elindekiler[j]].getTasID()][0] == p) {
                ret = j;
                break;
            }
        }

        return ret;

    }

    /**
     * Pairs each hand piece with a slot neighbour: the right slot is tried first, then the left,
     * slot 0 checks only right and the last slot only left. The pair is kept when the neighbour
     * shares tasNormalizedNum or the piece matches game.okeyNo and game.okeyColor, and Per reports
     * it as isPer and isCift.
     */
    public void selectCiftPers(int[] elindekiler) {

        Per tempPer = null;
        int yer, yer1;
        int k = 0;
        int perNo = 0;

        boolean okeyMi = false;

        boolean go = false;

        deSelectPers();

        for (k = 0; k < elindekiler.length; k++) {

            go = false;

            if (TasArray[elindekiler[k]].tasNum == game.okeyNo && TasArray[elindekiler[k]].numColor.hashCode() == game.okeyColor.hashCode()) {

                okeyMi = true;

            } else {

                okeyMi = false;

            }

            yer = TasArray[elindekiler[k]].findIstakadakiYer();

            yer1 = yer;

            if (yer == 0) {

                if (occupied(istaka[yer + 1].x, istaka[yer + 1].y)) {
                    yer++;
                }

            } else if (yer == istaka.length - 1) {

                if (occupied(istaka[yer - 1].x, istaka[yer - 1].y)) {
                    yer--;
                }

            } else {

                if (occupied(istaka[yer + 1].x, istaka[yer + 1].y)) {
                    yer += 1;
                } else if (occupied(istaka[yer - 1].x, istaka[yer - 1].y)) {
                    yer -= 1;
                }
            }

            // yer still equals yer1 when neither neighbour is occupied, and the piece is skipped.
            if (yer != yer1) {

                perNo = getElindekiInIstakaPlace(elindekiler, yer);

                if (perNo == -1) {
                    go = false;
                } else if (okeyMi) {

                    go = true;

                } else if (TasArray[elindekiler[k]].tasNormalizedNum == TasArray[elindekiler[perNo]].tasNormalizedNum) {

                    go = true;

                }

                if (go) {

                    int[] tasArray2 = new int[2];

                    tasArray2[0] = elindekiler[k];
                    tasArray2[1] = elindekiler[perNo];

                    tempPer = new Per(this, tasArray2, 2);

                    if (tempPer.isPer() && tempPer.isCift == true) {

                        tempPerBuffer.addElement(tempPer);

                    }

                }

            }

        }

        return;

    }

    /**
     * Moves each selected group into openPerBuffer, giving it the next id, and lays it at the
     * first free place masaAcmaAlani finds; a group with no place (bosyer[0] == -1) is opened but
     * not laid. startPerIDInMove keeps the move's first id while perCountInMove grows by each
     * call's count; the sent message uses this call's start and count.
     */
    public void perleriAc(boolean domove) {

        int newSPID = openPerBuffer.size();
        int newPC = tempPerBuffer.size();

        if (startPerIDInMove == -1) {
            startPerIDInMove = newSPID;
        }
        perCountInMove += newPC;

        Per p;

        while (tempPerBuffer.size() > 0) {
            openPerBuffer.addElement(tempPerBuffer.elementAt(0));
            tempPerBuffer.removeElementAt(0);
            int perID = openPerBuffer.size() - 1;
            p = ((Per) openPerBuffer.elementAt(perID));

            int[] bosyer = masaAcmaAlani.bosYerBul(p);
            if (bosyer[0] != -1) {
                masaAcmaAlani.doldur(bosyer, p, perID);
                p.yereAc(bosyer);
            }

        }

        writeTempPerSayiDegeri();

        if (domove) {
            game.doPerAcMove(newSPID, newPC);
        }
        tempPerBuffer.removeAllElements();
    }

    /**
     * Re-lays every opened group after a change, using its index as id; groups for which no full
     * place is found are left as they are.
     */
    public void perleriYenidenAc() {

        Per p;

        for (int i = 0; i < openPerBuffer.size(); i++) {
            p = ((Per) openPerBuffer.elementAt(i));
            int[] bosyer = masaAcmaAlani.bosYerBul(p);
            if (bosyer[0] >= 0 && bosyer[1] >= 0 && bosyer[2] >= 0) {
                masaAcmaAlani.doldur(bosyer, p, i);
                p.yereAc(bosyer);
            }
        }

    }

    /**
     * First other id whose columns 4 and 5 match those of tasID, or 0 when none matches.
     */
    public int getTasEsiID(int tasID) {

        int i = 0;
        int bulunan = 0;

        for (i = 0; i < TasArray.length; i++) {
            if (game.seri[i][4] == game.seri[tasID][4] && game.seri[i][5] == game.seri[tasID][5]) {
                if (i != tasID) {
                    bulunan = i;
                    break;
                }
            }
        }

        return bulunan;

    }

    /**
     * Jokerler dahil
     */
    public int elindeKacTasVar() {

        // Counts ids owned by the local place in game.seri, whether or not a component exists for
        // them.
        int bulunan = 0;
        int i = 0;

        for (i = 0; i < TasArray.length; i++) {

            if (game.seri[i][0] == Integer.valueOf(game.parent.place).intValue()) {
                bulunan++;
            }

        }

        return bulunan;

    }

    /**
     * Same count, skipping null components and the piece t; getElindekiTaslar sizes its array with
     * it so both apply the same filter.
     */
    public int elindeKacTasVar(Tas t) {

        int bulunan = 0;
        int i = 0;

        for (i = 0; i < TasArray.length; i++) {
            if (game.seri[i][0] == Integer.valueOf(game.parent.place).intValue() && TasArray[i] != null && TasArray[i] != t) {
                bulunan++;
            }
        }

        return bulunan;

    }

    public Tas[] getElindekiTaslar(Tas t) {

        int ek = elindeKacTasVar(t);
        Tas[] elindekiler = new Tas[ek];
        int bulunan = 0;

        int i = 0;

        for (i = 0; i < TasArray.length; i++) {
            if (game.seri[i][0] == Integer.valueOf(game.parent.place).intValue() && TasArray[i] != null && TasArray[i] != t) {
                elindekiler[bulunan] = TasArray[i];
                bulunan++;
            }

        }
        return elindekiler;

    }

    public int[] getElindekiler() {

        // Buffer of game.pieceCountOnHand + 1 entries; collection stops when it is full, and the
        // result is trimmed to the ids found.
        int[] elindekiler = new int[game.pieceCountOnHand + 1];
        int bulunan = 0;

        int pp = Integer.valueOf(game.parent.place);
        int i = 0;

        for (i = 0; i < TasArray.length; i++) {

            if (game.seri[i][0] == pp && TasArray[i] != null) {
                elindekiler[bulunan] = i;
                bulunan++;

                if (bulunan >= elindekiler.length) {
                    break;
                }

            }
        }
        int[] ret = new int[bulunan];

        System.arraycopy(elindekiler, 0, ret, 0, bulunan);

        return ret;

    }

    public boolean seciliPerlerdeCiftVarMi() {

        // True as soon as one selected group is isCift; false for an empty selection.
        boolean bulunan = false;

        Per p;

        int j = 0;

        for (j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));
            bulunan = p.isCift;
            if (bulunan) {
                break;
            }

        }

        return bulunan;

    }

    public boolean seciliPerlerdePerVarMi() {

        // True as soon as one selected group is not isCift; false for an empty selection.
        boolean bulunan = false;

        Per p;

        int j = 0;

        for (j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));
            bulunan = !p.isCift;
            if (bulunan) {
                break;
            }

        }

        return bulunan;

    }

    public int seciliPerlerdeKacTasVar() {

        // Total pieces over the selected groups; openTempSelectedPers subtracts it from the hand
        // count to see what would remain.
        int bulunan = 0;

        Per p;

        int j;

        for (j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));
            bulunan += p.tasCount();

        }

        return bulunan;

    }

    public void updateCurrentMinAcmaLabel() {

        // Only the 101 kind shows the minimum here.
        if (game.isA101KindGame()) {
            this.currentMinAcmaLabel.setText("(" + game.minGameOpenScore + ")");
        } else {
            this.currentMinAcmaLabel.setText("");
        }
    }

    public void deSelectPers() {

        Per p;

        int j;

        // tempPerBuffer is null until drawYer runs, so this does nothing before the first deal;
        // afterwards every group is unhighlighted, the vector emptied and the name label
        // rewritten.
        if (tempPerBuffer != null) {

            for (j = 0; j < tempPerBuffer.size(); j++) {

                p = ((Per) tempPerBuffer.elementAt(j));
                p.deSelect();

            }

            tempPerBuffer.removeAllElements();
            writeTempPerSayiDegeri();
        }

    }

    private void writeTempPerSayiDegeri() {

        // Rewrites the local name label as the username followed by the selected value in
        // parentheses, such as " (45)" for 45. Place "5" keeps the existing text, and a zero value
        // appends nothing.
        if (this.isim[0] != null) {
            int sd = seciliPerSayiDegeri();
            if (!game.parent.place.equals("5")) {
                isim[0].setText(game.parent.username);
            }

            if (sd != 0) {
                isim[0].setText(isim[0].getText() + " (" + sd + ")");
            }
        }
    }

    public int seciliPerSayiDegeri() {

        int sd = 0;

        Per p;

        for (int i = 0; i < tempPerBuffer.size(); i++) {

            p = ((Per) tempPerBuffer.elementAt(i));
            sd += p.sayiDegeri;

        }

        return sd;

    }

    public int seciliPerTuru() {

        // Returns 1 when every selected group is non-isCift, 2 when every one is isCift, and -1
        // for a mix or an empty selection, where both flags stay true.
        Per p;
        int ret = -1;
        boolean isPer = true;
        boolean isCift = true;

        for (int i = 0; i < tempPerBuffer.size(); i++) {

            p = ((Per) tempPerBuffer.elementAt(i));

            if (p.isCift) {
                isPer = false;
            } else {
                isCift = false;
            }

        }

        if (!isPer && !isCift || isPer && isCift) {
            ret = -1;
        } else if (isCift) {
            ret = 2;
        } else {
            ret = 1;
        }

        return ret;

    }

    public boolean checkIfPerIsUnique(int[] tasIDInPer) {

        // True when none of the ids belongs to a selected group; an empty array gives true.
        boolean ret = true;

        for (int i = 0; i < tasIDInPer.length; i++) {
            ret = !checkIfTasIsInPers(tasIDInPer[i]);
            if (!ret) {
                break;
            }
        }

        return ret;

    }

    public boolean checkIfTasIsInPers(int tasID) {

        Per p;
        boolean ret = false;

        for (int j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));

            ret = p.contains(tasID);

            if (ret) {
                break;
            }
        }

        return ret;

    }

    private void goBackPersBy() {

        // Sends each selected group back; the selection itself is kept.
        Per p;

        for (int j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));
            p.goBack();

        }

    }

    private void dragPersBy(int deltaX, int deltaY) {

        // Moves every selected group by the same offset.
        Per p;

        for (int j = 0; j < tempPerBuffer.size(); j++) {

            p = ((Per) tempPerBuffer.elementAt(j));

            p.dragBy(deltaX, deltaY);

        }

    }

    private Per findSelectedPer(Rectangle selectionRect) {

        // Collects movable pieces whose rectangles intersect the sweep, up to
        // game.pieceCountOnHand in id order, reorders them by slot and returns them as one Per
        // when valid, otherwise null. Ids 40 in slot 5 and 12 in slot 3 give the order 12, 40.
        int i = 0;
        int f = 0;
        Per tempPer;

        int[] foundTas = new int[game.pieceCountOnHand];
        int[] foundTasIstakadakiYer;

        int[] foundTasCorrected;

        int j, k;

        for (j = 0; j < game.pieceCountOnHand; j++) {
            foundTas[j] = -1;
        }

        do {
            if (TasArray[i] != null && TasArray[i].oynatilabilirmi) {
                if (TasArray[i].a_rec.intersects(selectionRect)) {
                    foundTas[f] = i;
                    f++;
                }
            }

        } while (++i < TOTAL_PIECE_COUNT && f < game.pieceCountOnHand);

        foundTasIstakadakiYer = new int[f];
        foundTasCorrected = new int[f];

        for (j = 0; j < f; j++) {
            foundTasIstakadakiYer[j] = TasArray[foundTas[j]].findIstakadakiYer();
        }

        // Sorting slot indexes and matching each back to its id puts the group in left-to-right
        // slot order, which id order does not give.
        Per.sort(foundTasIstakadakiYer);

        for (j = 0; j < f; j++) {

            for (k = 0; k < f; k++) {
                if (foundTas[k] != -1 && TasArray[foundTas[k]].findIstakadakiYer() == foundTasIstakadakiYer[j]) {
                    foundTasCorrected[j] = foundTas[k];
                }
            }

        }

        tempPer = new Per(this, foundTasCorrected, f);
        if (tempPer.isPer()) {
            return tempPer;
        } else {
            return null;
        }

    }

    public Point findPlaceOnTahtaFromEnd() {

        // Finds the last free slot scanning back from slot 37 and returns its corner, or slot 37's
        // corner when every slot is taken. i drops once more after a hit, hence i + 1: with 37
        // taken and 36 free, i ends at 35 and slot 36 is returned.
        boolean a = false;

        int j = 0;

        boolean found = false;
        int i = istaka.length - 1;

        int p = game.getPlaceOnWatchEye();

        while (found == false && i >= 0) {

            a = true;

            for (j = 0; j < TOTAL_PIECE_COUNT; j++) {
                if (TasArray[j] != null && TasArray[j].a_rec.inside(istaka[i].x, istaka[i].y) && game.seri[TasArray[j].getTasID()][0] == p) {
                    a = false;
                    break;
                }

            }

            if (a) {

                found = true;

            }

            i -= 1;

        }

        if (found) {

            return new Point(istaka[i + 1].x, istaka[i + 1].y);

        } else {

            return new Point(istaka[istaka.length - 1].x, istaka[istaka.length - 1].y);

        }

    }

    public Point findPlaceOnTahtaFromBeginning() {

        // Mirror of findPlaceOnTahtaFromEnd scanning forward, hence i - 1 after the hit; with
        // every slot taken it also falls back to slot 37.
        boolean a = false;

        int j = 0;

        boolean found = false;
        int i = 0;

        int p = game.getPlaceOnWatchEye();

        while (found == false && i < istaka.length) {

            a = true;

            for (j = 0; j < TOTAL_PIECE_COUNT; j++) {
                if (TasArray[j] != null && TasArray[j].a_rec.inside(istaka[i].x, istaka[i].y) && game.seri[TasArray[j].getTasID()][0] == p) {
                    a = false;
                    break;
                }
            }

            if (a) {

                found = true;

            }

            i += 1;

        }

        if (found) {

            return new Point(istaka[i - 1].x, istaka[i - 1].y);

        } else {

            return new Point(istaka[istaka.length - 1].x, istaka[istaka.length - 1].y);

        }

    }

    public void setIsimColor(Color c) {

        // Applies one colour to every seat's name and status text.
        for (int i = 0; i < 4; i++) {
            setIsimForeground(i, c);
            setAcisBilgisiForeground(i, c);
        }

    }

    /**
     * Full redeal, the same as drawYer(true).
     */
    public void drawYer() {
        drawYer(true);
    }

    // yeniDagitim false: yeni yer (43), yalniz yerdeki taslar yeniden dizilir; istaka, acilan perler ve atilanlar kalir
    public void drawYer(boolean yeniDagitim) {

        // Rebuilds the stock. A new deal first removes every piece and replaces TasArray; then
        // stock pieces go into columns and a stack at the draw spot, or game.putDummyCards() runs
        // under game.isABatakGame(). Only a new deal goes on to recreate the sweep overlay, empty
        // both group vectors and reset the labels.
        int i = 0, k;
        int j = 0;

        // Pieces stacked at the draw spot: 8, or 5 when there are fewer than 49 stock pieces.
        int lastPiecesCount = 8;

        for (i = 0; yeniDagitim && i < TOTAL_PIECE_COUNT; i++) {
            if (TasArray[i] != null) {
                panel.remove(TasArray[i]);
                TasArray[i] = null;
            }
        }
        if (yeniDagitim) {
            TasArray = new Tas[TOTAL_PIECE_COUNT];
        }

        for (i = 0; yeniDagitim && i < yer.length; i++) {
            if (yer[i] != null) {
                panel.remove(yer[i]);
                yer[i] = null;
            }
        }
        yer = new Tas[game.yerdekiTasSayisi];

        if (!game.isABatakGame()) {

            if (game.yerdekiTasSayisi < 49) {
                lastPiecesCount = 5;
            }

            // Column count is (N - 1 - stack) / 5 in integer division: N = 48 with a stack of 5
            // gives 8 columns holding positions 1-40, while positions 43-47 go to the stack.
            for (j = 0; j < (game.yerdekiTasSayisi - 1 - lastPiecesCount) / DEFINE_STEP_SIZE; j++) {

                for (i = 0; i < DEFINE_STEP_SIZE; i++) {

                    if (i == 0 && j == 0) {

                        // Position 0 is created once, at bitmebolgesi.
                        yer[0] = new Tas(0, bitmebolgesi.x, bitmebolgesi.y, this);

                        panel.setLayer(yer[0], JLayeredPane.DEFAULT_LAYER.intValue());
                        panel.add(yer[0]);

                    }

                    // Column j sits at x = 260 + 30 * j, and each of its five pieces is 2 pixels
                    // higher than the one before.
                    yer[(i + j * DEFINE_STEP_SIZE) + 1] = new Tas((i + j * DEFINE_STEP_SIZE) + 1, 260 + j * 30, 300 - i * 2, this);

                    // In the 101 kind the column pieces exist but stay hidden until changeYer
                    // shows them.
                    if (game.isA101KindGame()) {
                        yer[(i + j * DEFINE_STEP_SIZE) + 1].setVisible(false);
                    }

                    panel.setLayer(yer[(i + j * DEFINE_STEP_SIZE) + 1], JLayeredPane.DEFAULT_LAYER.intValue());
                    panel.add(yer[(i + j * DEFINE_STEP_SIZE) + 1]);

                }

                // Brings positions 5j + 1 to 5j + 5 to the front in that order, so the highest
                // position of a column draws on top.
                for (k = DEFINE_STEP_SIZE - 1; k >= 0; k--) {
                    panel.moveToFront(yer[(DEFINE_STEP_SIZE * j + DEFINE_STEP_SIZE) - k]);
                }

                if (j == 0) {
                    panel.moveToFront(yer[0]);
                }
            }

            for (i = 0; i < lastPiecesCount; i++) {

                // Stack pieces rise one pixel each above CEK_TAS_Y.
                yer[i + (game.yerdekiTasSayisi - lastPiecesCount)] = new Tas(i + (game.yerdekiTasSayisi - lastPiecesCount), CEK_TAS_X, CEK_TAS_Y - TAS_VERTICAL_INTERVAL * i, this);

                panel.setLayer(yer[i + (game.yerdekiTasSayisi - lastPiecesCount)], JLayeredPane.DEFAULT_LAYER.intValue());
                panel.add(yer[i + (game.yerdekiTasSayisi - lastPiecesCount)]);

            }

            for (i = 0; i < lastPiecesCount; i++) {
                panel.moveToFront(yer[(game.yerdekiTasSayisi - lastPiecesCount) + i]);
            }
            // A rebuild without a new deal keeps slots, opened groups, thrown pieces and selection
            // state as they are.
            if (!yeniDagitim) {
                return;
            }

            masaAcmaAlani.yenile();

        } else {

            game.putDummyCards();
        }

        // Sweep overlay on DRAG_LAYER with a white outline and no fill, hidden until a sweep
        // starts.
        perSelectionPanel = new JPanel();
        perSelectionPanel.setBounds(0, 0, 50, 50);
        perSelectionPanel.setBorder(BorderFactory.createLineBorder(Color.white));
        perSelectionPanel.setOpaque(false);
        perSelectionPanel.setVisible(false);

        panel.setLayer(perSelectionPanel, JLayeredPane.DRAG_LAYER.intValue());

        panel.add(perSelectionPanel);

        panel.repaint();

        // Fresh vectors discard every earlier selection and opened group.
        tempPerBuffer = new Vector<Per>();
        openPerBuffer = new Vector<Per>();

        if (!game.isA101KindGame()) {
            this.minAcmaLabel.setText("");
        } else {
            minAcmaLabel.setText("" + game.minGameOpenScore);
        }
        this.currentMinAcmaLabel.setText("");

        kalanCekilecekTasSayisiLabel.setText("");

    }

    public void updateKalanTasSayisi() {

        // Counts pieces with a positive column-3 position, subtracts one when any exist, and shows
        // the result in parentheses: 21 shows "(20)".
        int i = 0;
        int kt = 0;
        for (i = 0; i < TOTAL_PIECE_COUNT; i++) {
            if (game.seri[i][3] > 0) {
                kt++;
            }
        }

        if (kt > 0) {
            kt--;
        }

        kalanCekilecekTasSayisiLabel.setText("(" + kt + ")");

    }

    /**
     * True when the point lies at least 10 pixels inside every edge of panel's current size.
     */
    boolean checkRect(int tempLocationX, int y) {

        if (tempLocationX <= (panel.getSize().width - 10) && tempLocationX >= 10) {
            if (y >= 10 && y <= (panel.getSize().height - 10)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Moves on to the position after the given piece's column-3 position.
     */
    public void changeYer(Tas t) {

        changeYer(game.seri[game.getTasID(t)][3] + 1);

    }

    public void changeYer(int yer) {

        // Finds the piece at position yer and stores it as yerdekiTas; when yer is one of eight
        // trigger positions it also brings the next five stock pieces to the draw spot and shows
        // them.
        int i = 0;
        int j = 0;
        int k = 0;
        int no[] = { 0, 0, 0, 0, 0 };

        boolean found = false;

        // Trigger positions start one past the stack size and step by 5: 9, 14, ..., 44 normally,
        // or 6, 11, ..., 41 in the 101 kind.
        int lastPiecesCount = 8 + 1;
        if (game.isA101KindGame()) {
            lastPiecesCount = 5 + 1;
        }

        // i ends one past the match, hence TasArray[i - 1] below.
        while (found == false && i < TOTAL_PIECE_COUNT) {
            if (game.seri[i][3] == yer) {

                found = true;
            }
            i++;
        }

        // The final position triggers nothing.
        if (yer != game.yerdekiTasSayisi) {

            if (yer == lastPiecesCount || yer == lastPiecesCount + DEFINE_STEP_SIZE || yer == (lastPiecesCount + 2 * DEFINE_STEP_SIZE) || yer == (lastPiecesCount + 3 * DEFINE_STEP_SIZE) || yer == (lastPiecesCount + 4 * DEFINE_STEP_SIZE)
                    || yer == (lastPiecesCount + 5 * DEFINE_STEP_SIZE) || yer == (lastPiecesCount + 6 * DEFINE_STEP_SIZE) || yer == (lastPiecesCount + 7 * DEFINE_STEP_SIZE)) {

                // Position yer + 4 is placed lowest at CEK_TAS_Y and position yer highest, 8
                // pixels up; no[] records them in that order, so the front-moving loop leaves
                // position yer on top.
                for (j = DEFINE_STEP_SIZE; j > 0; j--) {

                    for (k = 0; k < TOTAL_PIECE_COUNT; k++) {

                        if (game.seri[k][3] == yer + j - 1) {
                            if (TasArray[k] != null) {
                                TasArray[k].goToLocation(CEK_TAS_X, CEK_TAS_Y - (2 * (DEFINE_STEP_SIZE - j)));
                            }
                            no[(DEFINE_STEP_SIZE - j)] = k;

                        }

                    }

                }

                for (k = 0; k < DEFINE_STEP_SIZE; k++) {

                    if (TasArray[no[k]] != null) {
                        TasArray[no[k]].setVisible(true);
                        panel.moveToFront(TasArray[no[k]]);
                    }

                }

            }

            if (found) {

                yerdekiTas = TasArray[i - 1];
            }
        }

    }

    /**
     * Same corner test as isIstakaOccupied, but over every piece id instead of a given list.
     */
    public boolean occupied(int x, int y) {

        int j = 0;
        boolean result = false;
        int p = game.getPlaceOnWatchEye();

        for (j = 0; j < TOTAL_PIECE_COUNT; j++) {
            if (TasArray[j] != null && TasArray[j].a_rec.inside(x, y) && game.seri[TasArray[j].getTasID()][0] == p) {
                result = true;
                break;
            }
        }

        return result;

    }

    /**
     * Throws piece t after a confirmation dialog. Refusals send a dragged piece back when
     * wasMoving is set; with more than one piece in hand the piece goes to landing spot 1 and the
     * turn passes; the last piece goes to sonTaslaOyunuBitir.
     */
    public void tasAt(Tas t, boolean wasMoving) {

        int tasID;
        boolean sonuc = false;

        // In the 101 kind, after taking a piece (aldi) no throw is allowed until the player has
        // opened.
        if (game.isA101KindGame() && aldi && game.actiMi == 0) {

            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.TOOK_PIECE_BUT_NOT_OPEN"));
            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.TOOK_PIECE_BUT_NOT_OPEN"));

            if (wasMoving) {
                t.goBack();
            }

            return;

        }

        tasID = game.getTasID(oynananTas);

        // Also in the 101 kind after taking: oynananTas itself may not be thrown, and no throw is
        // allowed while oynananTas is still owned by the local place.
        if (game.isA101KindGame() && aldi && (game.getTasID(t) == tasID || game.parent.place.equals("" + game.seri[tasID][0]))) {

            game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.TOOK_PIECE_BUT_NOT_OPEN"));
            game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.TOOK_PIECE_BUT_NOT_OPEN"));

            if (wasMoving) {
                t.goBack();
            }

            return;

        }

        // Pieces with tasNum -1 use their own confirmation text; others show t.s before the
        // standard text.
        if (t.tasNum == -1) {
            sonuc = game.oyunUyarilari(0, game.parent.parent.getString("MESSAGE.CONFIRM.THROW_JOKER"));
        } else {
            sonuc = game.oyunUyarilari(0, t.s + " " + game.parent.parent.getString("MESSAGE.CONFIRM.THROW_PIECE"));
        }

        if (sonuc) {

            // Without baslangic or cekti a throw needs aldi, and in the 101 kind also an opening.
            if (!baslangic && !cekti && (!aldi || game.actiMi == 0 && game.isA101KindGame())) {
                game.oyunUyarilari(1, game.parent.parent.getString("MESSAGE.MUST_USE_TAKEN_PIECE_TO_OPEN"));
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.MUST_USE_TAKEN_PIECE_TO_OPEN"));

                if (wasMoving) {
                    t.goBack();
                }
                return;

            }

            if (elindeKacTasVar() > 1) {

                // In the 101 kind, a piece that islerTasMiAtti accepts makes the client send "65:"
                // before the throw.
                if (game.isA101KindGame() && islerTasMiAtti(t)) {

                    game.parent.send("65:");

                }

                t.acikmi = true;
                if (t.tasNum == -1) {
                    cifteAtilanlar[1].addItem(game.parent.parent.getString("LABEL.PIECE.JOKER"));
                } else {
                    cifteAtilanlar[1].addItem(t.s);
                }
                t.goToLocation(atilanlar[1].getLocation().x, atilanlar[1].getLocation().y);
                t.oynatilabilirmi = false;
                game.doMove(t, oynananTas, 0);
                game.waitTurn();

                aldi = false;
                cekti = false;

                if (baslangic) {
                    baslangic = false;

                }

                // The first completed throw after opening, or any throw outside the 101 kind,
                // disables the gosterge button once.
                if (game.actiMi != 0 || !game.isA101KindGame()) {
                    if (!firstmove) {
                        firstmove = true;
                        game.gostergeButton.setEnabled(false);
                    }
                }
                // Passes the turn from place - 1 to place % 4: place 4 gives (3, 0), wrapping to
                // the first seat.
                game.setSira(Integer.valueOf(game.parent.place).intValue() - 1, Integer.valueOf(game.parent.place).intValue() % 4);
            } else {

                sonTaslaOyunuBitir(t);

            }
        } else {
            if (wasMoving) {
                t.goBack();
            }
        }

    }

    /**
     * Finishes the hand with the last piece t. In the 101 kind it needs an opening and exactly one
     * piece left; elsewhere the other pieces must pass isDuzOkeyBitti. The piece goes to
     * yerdekiTas's old position on DEFAULT_LAYER and the move is sent with bitebilirMi.
     */
    public void sonTaslaOyunuBitir(Tas t) {

        int bitebilirMi = 0;

        if (game.isA101KindGame()) {

            if (game.actiMi != 0 && elindeKacTasVar() == 1) {

                // bitebilirMi is 2 when firstmove is still false and 1 otherwise.
                if (!firstmove) {
                    bitebilirMi = 2;
                } else {
                    bitebilirMi = 1;
                }

                if (game.oyunUyarilari(0, game.parent.parent.getString("MESSAGE.CONFIRM.FINISH"))) {

                    t.setLocation(yerdekiTas.oldx, yerdekiTas.oldy);

                    t.oynatilabilirmi = false;
                    panel.setLayer(t, JLayeredPane.DEFAULT_LAYER.intValue());
                    panel.moveToFront(t);
                    game.playVoiceMessage(3);
                    game.doMove(t, oynananTas, bitebilirMi);

                } else {
                    t.goBack();
                }

            } else {
                bitti = false;
                game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.HAND_NOT_FINISHED"));
                t.goBack();
            }

        } else {

            // The hand without t is what must finish; isDuzOkeyBitti reads its first 14 entries.
            Tas[] elindekiler = getElindekiTaslar(t);
            if (game.oyunUyarilari(0, game.parent.parent.getString("MESSAGE.CONFIRM.FINISH"))) {
                if (isDuzOkeyBitti(elindekiler, game.okeyNo, game.okeyColor, game.cifte)) {

                    bitebilirMi = 1;

                    t.setLocation(yerdekiTas.oldx, yerdekiTas.oldy);

                    t.oynatilabilirmi = false;
                    t.parent.panel.setLayer(t, JLayeredPane.DEFAULT_LAYER.intValue());
                    panel.moveToFront(t);
                    game.playVoiceMessage(3);
                    game.doMove(t, oynananTas, bitebilirMi);

                } else {

                    bitti = false;
                    game.showMasaMsg("_", null, game.parent.parent.getString("MESSAGE.HAND_NOT_FINISHED"));
                    t.goBack();
                }
            } else {

                t.goBack();
            }

        }

    }

    /**
     * Encodes 14 pieces as colour index * 100 + number, pieces with tasNum -1 as -1, then runs the
     * pair check or the group check chosen by cift and returns bitti.
     */
    public boolean isDuzOkeyBitti(Tas[] Taslar, int okeyNo, Color okeyColor, boolean cift) {

        int i = 0;
        int[] istaka = new int[14];
        int tileColorIndex = 0;
        int okeyColorIndex = 0;
        int okey = 0;

        // Colours are compared by hashCode, which for java.awt.Color is its packed RGB value;
        // TYPE_3 and TYPE_5 share index 2.
        if (okeyColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode()) {
            okeyColorIndex = 0;
        } else if (okeyColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode()) {
            okeyColorIndex = 1;
        } else if (okeyColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode() || okeyColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_5.RGB").hashCode()) {
            okeyColorIndex = 2;
        } else if (okeyColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode()) {
            okeyColorIndex = 3;
        }

        // Colour index 1 with okeyNo 7 gives the code 107.
        okey = okeyColorIndex * 100 + okeyNo;

        for (i = 0; i < 14; i++) {
            if (Taslar[i].numColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode()) {
                tileColorIndex = 0;
            } else if (Taslar[i].numColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode()) {
                tileColorIndex = 1;
            } else if (Taslar[i].numColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode() || Taslar[i].numColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_5.RGB").hashCode()) {
                tileColorIndex = 2;
            } else if (Taslar[i].numColor.hashCode() == game.parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode()) {
                tileColorIndex = 3;
            }

            if (Taslar[i].tasNum != -1) {
                istaka[i] = tileColorIndex * 100 + Taslar[i].tasNum;
            } else {
                istaka[i] = -1;
            }

        }

        // After the first sort, -1 entries take the okey code and entries equal to that code
        // become 500; the second sort puts every 500 at the end, where both checks expect them.
        Per.sort(istaka);

        for (int j = 0; j < istaka.length; j++) {
            if (istaka[j] == -1) {
                istaka[j] = okey;
            } else if (istaka[j] == okey) {
                istaka[j] = 500;
            }
        }

        Per.sort(istaka);

        bitti = false;

        if (cift) {
            isDuzOkeyFinishedCift(istaka);
        } else {
            isDuzOkeyFinished(istaka);
        }

        return bitti;

    }

    /**
     * Cift tas bitirme
     * 
     * @param tas
     *            the tas
     */
    private void isDuzOkeyFinishedCift(int[] tas) {

        // Counts 500 entries, then counts the other entries equal to a neighbour, halves that
        // count and finishes when it reaches 7 minus the 500 count: six matching pairs plus two
        // 500 entries give 6 >= 5.
        int okeysayisi = 0, total = 0;

        for (int j = 0; j < tas.length; j++) {
            if (tas[j] == 500) {
                okeysayisi++;
            }

        }

        // okeyler (500) sonda: yalniz gercek taslarin ciftleri sayilir
        for (int k = 0; k < 14 - okeysayisi; k++) {

            if (k == 0) {
                if (tas[k] == tas[k + 1]) {
                    total++;
                }
            } else if (k == 13) {
                if (tas[k] == tas[k - 1]) {
                    total++;
                }

            } else {
                if (tas[k] == tas[k + 1] || tas[k] == tas[k - 1]) {
                    total++;
                }

            }
        }

        total = total / 2;

        if (total >= 7 - okeysayisi) {
            bitti = true;
        } else {
            bitti = false;
        }

    }

    public void isDuzOkeyFinished(int[] tas) {

        // Recursive search that removes one group containing the first, smallest code and recurses
        // on the rest, setting bitti when an empty array, a lone 500 or two 500 entries remain.
        // Same-colour runs are found as codes +1 to +4 from the first and same-number sets as
        // +100, +200 and +300; a 500 may stand in for one missing member, and branches run only
        // while bitti is false.
        int i = 0;

        int arti_dort = 0, arti_uc = 0, arti_iki = 0, arti_bir = 0;
        int renk1 = 0, renk2 = 0, renk3 = 0;
        boolean okeyvar = false;

        int a1 = -1, a2 = -1, a3 = -1, a4 = -1;
        int t1 = -1, t2 = -1, t3 = -1;

        int okeysirasi = -1;

        // okeysirasi ends at the last 500, which sits at the end after sorting.
        for (int j = 0; j < tas.length; j++) {
            if (tas[j] == 500) {
                okeyvar = true;
                okeysirasi = j;
            }

        }

        if (tas.length == 0) {
            bitti = true;
            return;
        }

        if ((tas.length == 1) && (tas[0] == 500)) {
            bitti = true;
            return;
        }

        if ((tas.length == 2) && (tas[0] == 500) && (tas[1] == 500)) {
            bitti = true;
            return;
        }

        // One or two leftover real codes cannot form a group, so this path ends without success.
        if (tas.length == 1 || tas.length == 2) {
            return;
        }

        // Later matches overwrite earlier ones, so each a and t index holds the last position
        // carrying that code.
        for (int j = 0; j < tas.length; j++) {

            if ((tas[j] == tas[i] + 4) && (tas[j] != 500)) {
                arti_dort = 1;
                a4 = j;
            } else if ((tas[j] == tas[i] + 3) && (tas[j] != 500)) {
                arti_uc = 1;
                a3 = j;
            } else if ((tas[j] == tas[i] + 2) && (tas[j] != 500)) {
                arti_iki = 1;
                a2 = j;
            } else if ((tas[j] == tas[i] + 1) && (tas[j] != 500)) {
                arti_bir = 1;
                a1 = j;
            } else if ((tas[j] == tas[i] + 100) && (tas[j] != 500)) {
                renk1 = 1;
                t1 = j;
            } else if ((tas[j] == tas[i] + 200) && (tas[j] != 500)) {
                renk2 = 1;
                t2 = j;
            } else if ((tas[j] == tas[i] + 300) && (tas[j] != 500)) {
                renk3 = 1;
                t3 = j;
            }

        }

        // Five removed: the first code plus its +1 to +4 matches, leaving size - 5 entries.
        if ((arti_bir + arti_iki + arti_uc + arti_dort == 4) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 5];
            int p1 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2 && k != a3 && k != a4) {
                    tas2[p1] = tas[k];
                    p1++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Four real codes plus one 500 also remove five entries.
        if ((arti_bir + arti_iki + arti_uc + arti_dort == 3) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 5];
            int p1 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2 && k != a3 && k != a4 & k != okeysirasi) {
                    tas2[p1] = tas[k];
                    p1++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Four removed: the first code plus its +1 to +3 matches.
        if ((arti_bir + arti_iki + arti_uc == 3) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 4];
            int p2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2 && k != a3) {
                    tas2[p2] = tas[k];
                    p2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Three real codes plus one 500 remove four entries.
        if ((arti_bir + arti_iki + arti_uc == 2) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 4];
            int p2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2 && k != a3 && k != okeysirasi) {
                    tas2[p2] = tas[k];
                    p2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Three removed: the first code plus its +1 and +2 matches.
        if ((arti_bir + arti_iki == 2) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int p3 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2) {
                    tas2[p3] = tas[k];
                    p3++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Two real codes plus one 500 remove three entries.
        if ((arti_bir + arti_iki == 1) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int p3 = 0;
            for (int k = 1; k < size; k++) {
                if (k != a1 && k != a2 && k != okeysirasi) {
                    tas2[p3] = tas[k];
                    p3++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Four removed: the first code plus the same number at +100, +200 and +300.
        if ((renk1 + renk2 + renk3 == 3) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 4];
            int h1 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t1 && k != t2 && k != t3) {
                    tas2[h1] = tas[k];
                    h1++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Three removed from two other colour indexes; the three pairings are tried in turn.
        if ((renk1 + renk2 == 2) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t1 && k != t2) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        if ((renk1 + renk3 == 2) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t1 && k != t3) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        if ((renk3 + renk2 == 2) && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t3 && k != t2) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // Two real codes plus one 500 also make three.
        if ((renk1 == 1) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t1 && k != okeysirasi) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        if ((renk2 == 1) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t2 && k != okeysirasi) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        if ((renk3 == 1) && okeyvar && !bitti) {
            int size = tas.length;
            int[] tas2 = new int[size - 3];
            int h2 = 0;
            for (int k = 1; k < size; k++) {
                if (k != t3 && k != okeysirasi) {
                    tas2[h2] = tas[k];
                    h2++;
                }
            }
            isDuzOkeyFinished(tas2);
        }

        // 1 ile baslayan seri 13'ten sonra da devam edebilir
        if ((tas[0] % 100) == 1) {
            // A first code with number 1 is retried as 14 so a run can continue past 13: 201
            // becomes 214 and the copy is re-sorted.
            int s = tas.length;
            int[] tas3 = new int[s];
            for (int k = 0; k < s; k++) {
                tas3[k] = tas[k];
            }
            tas3[0] += 13;
            Per.sort(tas3);
            isDuzOkeyFinished(tas3);

        }
        return;
    }

    /**
     * Gives piece tasID to alanOyuncu and clears its column 3. For the local place the piece moves
     * to the last free slot, turns movable and face up at full Tas size, and its row (1 for slots
     * 0-18, 2 otherwise), column and coordinates go to columns 1, 2, 6 and 7: slot 22 gives row 2,
     * column 3. For another player the component is removed from panel.
     */
    public void getOkey(int tasID, int alanOyuncu) {

        if (TasArray[tasID] != null) {

            Tas t = TasArray[tasID];
            Point gotop;

            game.seri[tasID][0] = alanOyuncu;
            game.seri[tasID][3] = -1;

            if (alanOyuncu == Integer.valueOf(game.parent.place).intValue()) {

                gotop = findPlaceOnTahtaFromEnd();
                t.goToLocation(gotop.x, gotop.y);

                t.oynatilabilirmi = true;
                t.acikmi = true;
                t.yereAcildiMi = false;
                t.tasImg.resize(Tas.TAS_W, Tas.TAS_H);
                t.resize(Tas.TAS_W, Tas.TAS_H);

                int y = t.findIstakadakiYer();

                if (y < ISTAKA_BOYUTU) {
                    game.seri[tasID][1] = 1;
                    game.seri[tasID][2] = y;
                } else {
                    game.seri[tasID][1] = 2;
                    game.seri[tasID][2] = y - ISTAKA_BOYUTU;
                }
                game.seri[tasID][6] = t.a_rec.x;
                game.seri[tasID][7] = t.a_rec.y;

            } else {

                panel.remove(t);
                panel.validate();
                panel.repaint();
            }

            t.repaint();

        }
    }

}
