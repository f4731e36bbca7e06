package wgf.okey101.client;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class okeyGame extends JFrame {

    okeyclient parent;
    OyunMasa MasaPanel;
    JLayeredPane gamePane = new JLayeredPane();
    JTextField msg_txt = new JTextField();
    JButton gameStart, goCanak;
    JLabel statusPanel = new JLabel();
    JLabel statusLabel;
    JLabel kozLabel;

    int seri[][] = new int[106][8]; // Serie according to pulling tiles to the game, on hand or on ground
    boolean cifte, isendimi = false;
    int sirakimde = -1, kacinciOyun = 0, CANAK = 0;
    boolean masaSahibininEliAcik = false; // Indicates that the hand of game administrator is open at the beginning of
                                          // the game
    boolean robotkatildi = false;
    boolean isSettingDefine = false; // Being added to Define tile list
    int oyunTuru = 0;
    int pieceCountOnHand = 21;
    int yerdekiTasSayisi = 21;
    int actiMi = 0;
    boolean ciftAcanVarMi = false; // If somebody has opened a pair
    boolean perIsleyebilirMi = false;
    boolean waiting10secToStart = false;
    boolean firstHandOpenOfThisPlayer = true;

    int[] foundCards;
    int cardsOnHand;

    // Maps a player's place to its seat index relative to the watching player
    static final int gameSiraMatrix[][] = {
            { 0, 1, 2, 3 },
            { 3, 0, 1, 2 },
            { 2, 3, 0, 1 },
            { 1, 2, 3, 0 }
    };

    JLabel kelLbl;
    int KOZ = 3, okeyNo = -1;
    Color okeyColor = null;

    puanDurumu pDPanel;

    private void packGameWindow() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                gamePane.repaint();
                show();
                setVisible(true);
                repaint();
                validate();
                msg_txt.requestFocus();
                toFront();
            }
        });
    }

    public void setCanak(int canakDegeri) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                CANAK = canakDegeri;
                MasaPanel.canakPanel.setVisible(oyunTuru == 3 || oyunTuru == 4);
                MasaPanel.setCanakText();
                MasaPanel.moveToFront(MasaPanel.canakPanel);
                MasaPanel.canakPanel.repaint();
            }
        });
    }

    public void setCanakSonuc(final int sonuc, final String oyuncu, final String alinanPuan) throws Exception {

        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                statusLabel.setText(MessageFormat.format(sonuc == 1
                        ? parent.parent.getString("LABEL.STATUS_LABEL.CANAK_KIRILDI_HTML")
                        : parent.parent.getString("LABEL.STATUS_LABEL.CANAK_KIRILMADI_HTML"), oyuncu, alinanPuan));
                showMasaMsgByStyleName("_", sonuc == 1 ? "warnningStyle" : "adminStyle",
                        MessageFormat.format(sonuc == 1 ? parent.parent.getString("LABEL.STATUS_LABEL.CANAK_KIRILDI")
                                : parent.parent.getString("LABEL.STATUS_LABEL.CANAK_KIRILMADI"), oyuncu, alinanPuan));
                if (sonuc == 1) {
                    playVoiceMessage(8);
                } else {
                    playVoiceMessage(2);
                }
            }
        });
    }

    private void CardForward() {
        sortCards();
        for (int i = 0; i < cardsOnHand; i++) {
            if (MasaPanel.TasArray[foundCards[i]] != null) {
                ((BatakTas) MasaPanel.TasArray[foundCards[i]]).DoKozStep();
            }
        }
    }

    public void batakTasDagit(StringTokenizer st) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                int z = 0, y = 0, bulunanDefine = 0;
                int playAt[] = { 0, 0, 0, 0 };

                parent.status = 3;
                MasaPanel.initYerdekiler();
                isendimi = false;

                setBatakSeri();

                for (int x = 0; x < 52; x++) {
                    seri[x][0] = Integer.valueOf(st.nextToken()).intValue();
                }

                int place = getPlaceOnWatchEye();

                // Remove old tiles from game table
                for (int i = 0; i < 52; i++) {
                    if (MasaPanel.TasArray[i] != null) {
                        MasaPanel.panel.remove(MasaPanel.TasArray[i]);
                        MasaPanel.TasArray[i] = null;
                    }
                }

                for (int ziggi = 0; ziggi < 52; ziggi++) {

                    if (seri[ziggi][0] != -2) {
                        y = gameSiraMatrix[place - 1][seri[ziggi][0] - 1];
                    }

                    if (seri[ziggi][0] == place) {
                        if (parent.statusInMasa != 3) {

                            MasaPanel.TasArray[ziggi] = new BatakTas(ziggi, MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].x,
                                    MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].y, seri[ziggi][5], seri[ziggi][4], true,
                                    true, false, MasaPanel);
                            MasaPanel.TasArray[ziggi].oynatilabilirmi = true;

                        } else {

                            MasaPanel.TasArray[ziggi] = new BatakTas(ziggi, MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].x,
                                    MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].y, seri[ziggi][5], seri[ziggi][4], false, false, false,
                                    MasaPanel);
                        }
                    } else if (seri[ziggi][0] == -2) {
                        MasaPanel.TasArray[ziggi] = new BatakTas(ziggi, MasaPanel.defineLocation.x + bulunanDefine * 5,
                                MasaPanel.defineLocation.y - bulunanDefine * 5, seri[ziggi][5], seri[ziggi][4], false, false, false,
                                MasaPanel);
                        bulunanDefine++;

                    } else {

                        MasaPanel.TasArray[ziggi] = new BatakTas(ziggi, MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].x,
                                MasaPanel.handLocations[y][playAt[seri[ziggi][0] - 1]].y, seri[ziggi][5], seri[ziggi][4], false, false,
                                y != 0 && y != 2, MasaPanel);
                    }
                    seri[ziggi][6] = MasaPanel.TasArray[ziggi].a_rec.x;
                    seri[ziggi][7] = MasaPanel.TasArray[ziggi].a_rec.y;
                    MasaPanel.panel.setLayer(MasaPanel.TasArray[ziggi], JLayeredPane.DEFAULT_LAYER.intValue());
                    MasaPanel.panel.add(MasaPanel.TasArray[ziggi]);
                    MasaPanel.panel.moveToFront(MasaPanel.TasArray[ziggi]);

                    if (seri[ziggi][0] != -2) {
                        playAt[seri[ziggi][0] - 1]++;
                    }

                }
                sortCards(place);
                statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.ASKING_HAND"));
                gameStart.setEnabled(false);
                MasaPanel.panel.validate();
                MasaPanel.panel.repaint();
            }
        });
    }

    private void tasDagit(int i, int x, int istakadakiyer, int place) {
        Color c = getTasColor(seri[i][4]);

        if (seri[i][0] == 0) {
            if (seri[i][3] == yerdekiTasSayisi) {
                MasaPanel.yer[0].tasNum = seri[i][5];
                ((Tas) MasaPanel.yer[0]).numColor = c;
                MasaPanel.yer[0].acikmi = true;
                MasaPanel.yer[0].setTasID(i);
                MasaPanel.TasArray[i] = MasaPanel.yer[0];
                seri[i][6] = MasaPanel.TasArray[i].a_rec.x;
                seri[i][7] = MasaPanel.TasArray[i].a_rec.y;
            } else {
                int yerlocation = yerdekiTasSayisi - seri[i][3];
                MasaPanel.yer[yerlocation].tasNum = seri[i][5];
                ((Tas) MasaPanel.yer[yerlocation]).numColor = c;
                MasaPanel.yer[yerlocation].setTasID(i);
                MasaPanel.TasArray[i] = MasaPanel.yer[yerlocation];
                seri[i][6] = MasaPanel.TasArray[i].a_rec.x;
                seri[i][7] = MasaPanel.TasArray[i].a_rec.y;

                if (seri[i][3] == 1) {
                    MasaPanel.yerdekiTas = MasaPanel.TasArray[i];
                }
            }
            MasaPanel.TasArray[i].setTasID(i);
        } else {
            if (seri[i][0] == place) { // kendisine ait bir taşsa
                if (Integer.valueOf(parent.place).intValue() != 5) {
                    MasaPanel.TasArray[i] = new Tas(i, MasaPanel.istaka[istakadakiyer].x, MasaPanel.istaka[istakadakiyer].y,
                            seri[i][5], c, true, true, MasaPanel);
                    MasaPanel.TasArray[i].oynatilabilirmi = true;
                } else {
                    if (MasaPanel.TasArray[i] == null) {
                        MasaPanel.TasArray[i] = new Tas(i, MasaPanel.istaka[istakadakiyer].x, MasaPanel.istaka[istakadakiyer].y,
                                seri[i][5], c, masaSahibininEliAcik, false, MasaPanel);
                    }

                }

                // first 19 slots are the upper row of the stand, the rest the lower row
                if (istakadakiyer < 19) {
                    seri[i][1] = 1;
                    seri[i][2] = istakadakiyer;
                } else {
                    seri[i][1] = 2;
                    seri[i][2] = istakadakiyer - 19;
                }
                seri[i][6] = MasaPanel.TasArray[i].a_rec.x;
                seri[i][7] = MasaPanel.TasArray[i].a_rec.y;
                if (MasaPanel.TasArray != null) {
                    MasaPanel.panel.setLayer(MasaPanel.TasArray[i], JLayeredPane.DEFAULT_LAYER.intValue());
                    MasaPanel.panel.add(MasaPanel.TasArray[i]);
                }
            } else { // Rakibin bir taşı ise
                if (MasaPanel.TasArray[i] != null) {
                    MasaPanel.TasArray[i].setTasID(i);
                }
            }
        }
    }

    public void resetKoz() {
        this.kozLabel.setText("");
        this.kozLabel.setIcon(null);
    }

    public void setKoz() {
        String kozStr = "";

        switch (KOZ) {
        case 1:
            kozStr = parent.parent.getString("LABEL.PIECE.HEART");
            kozLabel.setIcon(okeyclient.kupaImg);
            break;
        case 2:
            kozStr = parent.parent.getString("LABEL.PIECE.DIAMOND");
            kozLabel.setIcon(okeyclient.karoImg);
            break;
        case 3:
            kozStr = parent.parent.getString("LABEL.PIECE.SPADE");
            kozLabel.setIcon(okeyclient.macaImg);
            break;
        case 4:
            kozStr = parent.parent.getString("LABEL.PIECE.CLUB");
            kozLabel.setIcon(okeyclient.sinekImg);
            break;
        }

        kozLabel.setText(kozStr.toUpperCase());
        showMasaMsgByStyleName("_", "adminStyle", parent.parent.getString("LABEL.PIECE.TRUMP") + ": " + kozStr);
    }

    public void startGame(final StringTokenizer st) throws Exception {

        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                int place, playerStart, x = 0, y = 0;

                // UI related method
                if (pDPanel != null) {
                    pDPanel.clearChatButton.doClick();
                }

                if (isABatakGame()) {
                    KOZ = Integer.valueOf(st.nextToken()).intValue();
                    for (int i = 0; i < 13; i++) {
                        MasaPanel.handLocations[0][i] = new Rectangle(MasaPanel.handStartPoints[0].x + 12 * i, MasaPanel.handStartPoints[0].y, 30,
                                38);
                    }
                }

                cifte = false;
                robotkatildi = false;
                isSettingDefine = false;
                gameStart.setEnabled(false);

                if (oyunTuru == 4 && parent.statusInMasa == 1) {
                    goCanak.setVisible(true);
                    goCanak.setEnabled(true);
                }

                MasaPanel.panel.remove(statusPanel);
                MasaPanel.panel.validate();
                MasaPanel.panel.repaint();

                /*
                 * Disable pair buttons
                 */
                for (int i = 0; i < 4; i++) {
                    MasaPanel.cifteAtilanlar[i].setEnabled(false);
                }

                parent.status = 3;
                playerStart = Integer.valueOf(st.nextToken()).intValue();
                MasaPanel.setIsimColor(parent.parent.getColor("APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));

                place = getPlaceOnWatchEye();

                String kel = st.nextToken();
                parent.gameWindow.kacinciOyun = Integer.parseInt(kel);
                kelLbl.setText(kel + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));

                if (!isABatakGame()) {
                    setMinGameOpenScore();
                    ciftAcanVarMi = false;
                    perIsleyebilirMi = false;
                    MasaPanel.firstmove = false;
                    waiting10secToStart = false;
                    actiMi = 0;
                    firstHandOpenOfThisPlayer = true;

                    yerdekiTasSayisi = 106 - ((pieceCountOnHand * 4) + 1);
                    MasaPanel.drawYer();

                    int istakadakiyer = 0;

                    // Dagitimi yapiyoruz
                    for (x = 0; x < 4; x++) {
                        for (int k = 0; k < 2; k++) {
                            for (int i = 0 + 13 * k; i < 13 + 13 * k; i++) {
                                String str = st.nextToken();
                                int z = i + 26 * x;
                                if (str.equals("0")) {
                                    seri[z][0] = 0;
                                    seri[z][3] = Integer.valueOf(st.nextToken()).intValue();
                                } else {
                                    seri[z][0] = Integer.valueOf(str).intValue() - 1;
                                    seri[z][3] = -1;
                                }

                                seri[z][1] = -1;
                                seri[z][2] = -1;

                                seri[z][4] = x + 1; // Taş rengi
                                seri[z][5] = i - k * 13 + 1; // Taş numarasi
                                seri[z][6] = -1;
                                seri[z][7] = -1;
                            }
                        }
                    }

                    // Joker tasları getir.
                    for (int i = 0; i < 2; i++) {
                        String str = st.nextToken();
                        int z = i + 104;
                        if (str.equals("0")) {
                            seri[z][0] = 0;
                            seri[z][3] = Integer.valueOf(st.nextToken()).intValue();
                        } else {
                            seri[z][0] = Integer.valueOf(str).intValue() - 1;
                            seri[z][3] = -1;
                        }

                        seri[z][1] = -1;
                        seri[z][2] = -1;

                        seri[z][4] = 5; // Taş rengi
                        seri[z][5] = -1; // Taş numarasi
                        seri[z][6] = -1;
                        seri[z][7] = -1;
                    }

                    for (x = 0; x < 4; x++) {
                        for (int i = 0; i < 13; i++) {
                            for (int k = 0; k < 2; k++) {
                                int z = x * 26 + i + k * 13;

                                if (seri[z][0] == 0) {
                                    y++; // Yerde tas oldugu icin bir tas fazla gitmek lazim
                                }

                                tasDagit(z, y, istakadakiyer, place);

                                if (seri[z][0] == place) // Eğer istakaya gelen taş placede ki oyuncuya gitmiş ise
                                                         // istakadakiyeri bir arttir.
                                {
                                    istakadakiyer++;
                                }

                                if (istakadakiyer == pieceCountOnHand / 2) {
                                    istakadakiyer = 19;
                                }
                            }
                        }
                    }

                    for (int i = 0; i < 2; i++) {
                        int z = i + 104;

                        if (seri[z][0] == 0) {
                            y++; // Yerde tas oldugu icin bir tas fazla gitmek lazim
                        }
                        tasDagit(z, y, istakadakiyer, place);
                        if (seri[z][0] == place) {
                            istakadakiyer++;
                        }

                        if (istakadakiyer == pieceCountOnHand / 2) {
                            istakadakiyer = 19;
                        }
                    }

                    okeyBelirle();
                    // Move this player's okey tiles to the end of the stand
                    for (int j = 0; j < 106; j++) {
                        if (seri[j][0] == place) {
                            if (okeyNo == MasaPanel.TasArray[j].tasNum) {
                                if (okeyColor.hashCode() == ((Tas) MasaPanel.TasArray[j]).numColor.hashCode()) {
                                    Point gotop = MasaPanel.findPlaceOnTahtaFromEnd();
                                    MasaPanel.TasArray[j].setTasLocation(gotop.x, gotop.y);

                                }
                            }
                        }
                    }
                    MasaPanel.updateKalanTasSayisi();
                    MasaPanel.updateCurrentMinAcmaLabel();
                } else {
                    setKoz();
                }

                setSira(place - 1, playerStart - 1);
                enableGameButton();
                MasaPanel.panel.validate();
                MasaPanel.panel.repaint();
                if (kel.equals("1")) {
                    playVoiceMessage(1);
                } else {
                    playVoiceMessage(5);
                }
                sirakimde = playerStart;
                if (playerStart == Integer.valueOf(parent.place).intValue() && parent.statusInMasa != 3) {
                    MasaPanel.baslangic = true;
                    play();
                } else {
                    MasaPanel.baslangic = false;
                    waitTurn();
                }
                MasaPanel.cekti = false;
                MasaPanel.aldi = false;
            }
        });

    }

}
