package wgf.okey101.client;

import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

class okeyGame
    extends JFrame {
    okeyclient parent;
    OyunMasa MasaPanel;

    // maps [own place - 1][player index] to the panel position on screen
    static final int[][] matrixYerlesim = {
        {
        0, 1, 3, 2}
        ,
        {
        2, 0, 1, 3}
        ,
        {
        3, 2, 0, 1}
        ,
        {
        1, 3, 2, 0}
    };

    String masaAdi = "";
    JTextPane chat_txt = new JTextPane();

    int yanSayisi = 12;
    boolean elAlmazVar = false;
    int oyunTuru = 0;

    Font myFont2;

    public void showAcmaBilgisi(final int player, final String name,
                                final String sd) {
        Runnable runner = new Runnable() {
            public void run() {
                int pp = Integer.valueOf(parent.place).intValue();
                String acis = "";
                if (sd.equals("1")) {
                    acis = parent.parent.getString("LABEL.OPENED_SERIAL");
                }
                else if (sd.equals("2")) {
                    acis = parent.parent.getString("LABEL.OPENED_DOUBLE");
                }
                else {
                    acis = parent.parent.getString("LABEL.NOT_OPENED");
                }
                if (pp < 5) {
                    pp--;
                }
                else {
                    pp = 0;
                }
                if (name.equals("_"))
                    acis = "";
                MasaPanel.updateAcisBilgisi(matrixYerlesim[pp][player], acis);

                if (sd.equals("1") || sd.equals("2"))
                    MasaPanel.setAcisBilgisiForeground(matrixYerlesim[pp][
                        player],
                        parent.parent.getColor(
                            "APPLET.TABLE.PLAYER_NAME.ON.RGB"));
                else
                    MasaPanel.setAcisBilgisiForeground(matrixYerlesim[pp][
                        player],
                        parent.parent.getColor(
                            "APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));

            }
        };
        SwingUtilities.invokeLater(runner);
    }

    private void onPlayerName(int player) {
        int pp = getPlaceOnWatchEye();
        pp = matrixYerlesim[pp - 1][player - 1];
        if (isABatakGame()) {
            MasaPanel.avatarPanels[pp].setIsimForeground(parent.parent.getColor(
                "APPLET.TABLE.PLAYER_NAME.ON.RGB"));
        }
        else {
            MasaPanel.setIsimForeground(pp, parent.parent.getColor(
                "APPLET.TABLE.PLAYER_NAME.ON.RGB"));
            MasaPanel.setAcisBilgisiForeground(pp, parent.parent.getColor(
                "APPLET.TABLE.PLAYER_NAME.ON.RGB"));
            MasaPanel.setIsimFont(pp, myFont2);
        }
    }

    public void showPlayerDurum(final StringTokenizer st) {
        Runnable runner = new Runnable() {
            public void run() {
                String soyledigi = "";
                String aldigi = "";
                String puan = "";
                int i = 0;
                int p = Integer.valueOf(parent.place).intValue();
                boolean batti = false;
                if (p == 5)
                    p = 1;
                p--;
                while (st.hasMoreTokens()) {
                    soyledigi = st.nextToken();
                    aldigi = st.nextToken();
                    puan = st.nextToken();
                    int d = matrixYerlesim[p][i];
                    if (soyledigi.equals("_") || aldigi.equals("_")) {
                        MasaPanel.avatarPanels[d].setAcisBilgisi("");
                    }
                    else {
                        MasaPanel.avatarPanels[d].setAcisBilgisi("S:" +
                            soyledigi + " " + "A:" + aldigi + " " + "P:" +
                            puan);
                        if (parent.status == 3) {
                            int s = Integer.valueOf(soyledigi).intValue();
                            int a = Integer.valueOf(aldigi).intValue();
                            batti = false;
                            if (oyunTuru == 5) {
                                if (elAlmazVar) {
                                    if (s == 0) {
                                        if (a != 0)
                                            batti = true;
                                    }
                                    else if (a < s || a > s + yanSayisi) {
                                        batti = true;
                                    }
                                }
                                else if (a < s || a > s + yanSayisi) {
                                    batti = true;
                                }
                            }
                            else if (isAIhaleliBatakKindGame()) {
                                if (a < s) {
                                    batti = true;
                                }
                                else if (s > 2) {
                                    if (a > s + yanSayisi)
                                        batti = true;
                                    else
                                        batti = false;
                                }
                                else {
                                    batti = false;
                                }
                            }
                            if (batti) {
                                MasaPanel.avatarPanels[d].setAcisBilgisiForeground(
                                    parent.parent.getColor(
                                        "APPLET.TABLE.PLAYER_BATTI.RGB"));
                            }
                            else {
                                MasaPanel.avatarPanels[d].setAcisBilgisiForeground(
                                    parent.parent.getColor(
                                        "APPLET.TABLE.PLAYER_CIKTI.RGB"));
                            }
                        }
                        else {
                            MasaPanel.avatarPanels[d].setAcisBilgisiForeground(
                                parent.parent.getColor(
                                    "APPLET.TABLE.PLAYER_NAME.STATIC.RGB"));
                        }
                    }
                    i++;
                }
            }
        };
        SwingUtilities.invokeLater(runner);
    }

    public void showPeople(final StringTokenizer st) {
        Runnable runner = new Runnable() {
            public void run() {
                int yer = 0;
                int i = 0;
                String str = "";
                String puan = "";
                boolean ozeluye = false;
                if (MasaPanel != null && parent.status >= 2 &&
                    !parent.masano.equals("")) {
                    int pp = Integer.valueOf(parent.place).intValue();
                    int masa_sahibi = Integer.valueOf(st.nextToken()).intValue();
                    MASA_SAHIBI_PLACE = masa_sahibi + 1;
                    playersTableData.removeAllElements();
                    while (st.hasMoreTokens()) {
                        str = st.nextToken();
                        puan = st.nextToken();
                        String ou = st.nextToken();
                        String op = st.nextToken();
                        String avt = st.nextToken();
                        String kazandigi = st.nextToken();
                        String kaybettigi = st.nextToken();
                        String toplamoyunu = st.nextToken();
                        String yarimbiraktigi = st.nextToken();
                        String pAvt = st.nextToken();
                        String c = st.nextToken();
                        if (!str.equals(parent.parent.getString("GAME.OWNER")) &&
                            !str.equals("_")) {
                            parent.updatePeople(str, puan, kaybettigi,
                                                kazandigi, toplamoyunu,
                                                yarimbiraktigi, pAvt, avt);

                        }
                        if (ou.equals("1"))
                            ozeluye = true;
                        else
                            ozeluye = false;
                        if (i == masa_sahibi) {
                            String s = masaAdi + " " +
                                parent.parent.getString(
                                "PANEL.GAME_FRAME.TITLE") + " ";
                            s += (Integer.valueOf(parent.masano).intValue() + 1) + " ";
                            s += " " + parent.parent.getString(
                                "PANEL.GAME_FRAME.TITLE_1") + " ";
                            s += str;
                            setTitle(s);
                        }
                        if (i < 4) {
                            if (pp < 5)
                                yer = matrixYerlesim[pp - 1][i];
                            else
                                yer = matrixYerlesim[masa_sahibi][i];
                            if (str.equals(parent.username) || str.equals("_")) {

                                if (i != 4 && str.equals("_") &&
                                    !str.equals(parent.username)) {
                                    MasaPanel.updateIsim(yer, "");
                                }
                            }
                            else {
                                if (i != 4) {
                                    if (parent.place.equals("5")) {
                                        if (yer != 0) {
                                            if (MasaPanel.otur[yer - 1] != null)
                                                MasaPanel.otur[yer - 1].setVisible(
                                                    false);
                                        }
                                    }
                                    MasaPanel.setIsimVisible(yer, true);
                                    MasaPanel.updateIsim(yer, str);
                                }
                                if (i == pp - 1 &&
                                    parent.statusInMasa == 3) {

                                    parent.place = "5";
                                    stopGameContinueOption();
                                    showMasaMsg("_", null,
                                                parent.parent.getString(
                                        "MESSAGE.SYS.PLACE_HOLD"));
                                }
                            }
                            if (yer != 0) {
                                if (pp >= 5) {
                                    if (str.equals("_") && i != 4) {
                                        if (MasaPanel.otur[yer - 1] != null) {
                                            if (!inviteOnly)
                                                MasaPanel.otur[yer - 1].setVisible(
                                                    true);
                                        }
                                    }
                                }
                            }
                        }
                        if (!str.equals(parent.parent.getString(
                            "GAME.OWNER")) &&
                            !str.equals("_")) {
                            int uAvt = parent.getUserAvatar(str);
                            Vector userData = new Vector();
                            userData.addElement(parent.getTablePlayerIcon(
                                i < 4 ? (i == masa_sahibi ? 1 : 2) :
                                i + 1));
                            userData.addElement(uAvt == -1 ?
                                                parent.getRescaledImage(parent.
                                cinsiyetImage(c), 18, 18)
                                                : parent.getRescaledImage(parent.
                                getAvatarIcon(uAvt), 18, 18));
                            userData.addElement(str);
                            userData.addElement(parent.getScoreImage(Integer.
                                valueOf(puan)));
                            userData.addElement(puan);
                            userData.addElement(str.equals(parent.username) ?
                                                "-1"
                                                :
                                                (op.equals("0") ?
                                 (ou.equals("1") ? "-2" : op) : op));
                            userData.addElement(parent.getNickColorString(str));
                            if (!parent.isHidden(str))
                                playersTableData.addElement(userData);
                        }
                        i++;
                    }
                    MasaPanel.panel.validate();
                    MasaPanel.panel.repaint();
                    playersDataModel.fireTableDataChanged();
                    playersTable.repaint();
                }
            }
        };
        SwingUtilities.invokeLater(runner);
    }

    public void direktShowMasaMsg(String messager, Style styleToBeUse,
                                   String msg) {
        String sender = messager;
        Style styleToUse = styleToBeUse;
        String s = msg;
        boolean x = true;
        boolean ou = false;
        if (sender.equals("_")) {
            //System
            sender = "";
            if (styleToUse == null)
                styleToUse = chat_txt.getStyledDocument().getStyle(
                    "masaMessageStyle");
        }
        else {
            ou = parent.isUserOzelUye(sender);
            chat_txt.setCaretPosition(chat_txt.getStyledDocument().getLength());
            chat_txt.insertIcon(parent.getChatImage(parent.getUserOpNum(sender),
                ou, true, parent.getCinsiyet(sender)));
            sender += " : ";
            if (styleToUse == null)
                styleToUse = chat_txt.getStyledDocument().getStyle("myStyle");
        }

        try {
            if (chat_txt.getStyledDocument().getLength() > 40 * 1024)
                chat_txt.getStyledDocument().remove(0, s.length());
            Vector vet = parent.smileySplit(s, ou);
            if (!sender.equals("")) {
                Style tempStyle = StyleContext.getDefaultStyleContext().
                    getStyle(StyleContext.DEFAULT_STYLE);
                tempStyle = chat_txt.getStyledDocument().addStyle(sender,
                    tempStyle);
                StyleConstants.setFontFamily(tempStyle,
                                             StyleConstants.getFontFamily(
                                                 styleToUse));
                StyleConstants.setFontSize(tempStyle,
                                           StyleConstants.getFontSize(
                    styleToUse) + 1);
                StyleConstants.setBold(tempStyle, true);
                StyleConstants.setItalic(tempStyle,
                                         StyleConstants.isItalic(styleToUse));
                StyleConstants.setForeground(tempStyle,
                                             java.awt.Color.black);

                chat_txt.getStyledDocument().insertString(chat_txt.
                    getStyledDocument().getLength(), sender,
                    tempStyle);
            }

            for (int i = 0; i < vet.size(); i++) {
                chat_txt.getStyledDocument().insertString(chat_txt.
                    getStyledDocument().getLength(), vet.elementAt(i).toString(),
                    styleToUse);
                if (vet.size() > (i + 1)) {
                    chat_txt.setCaretPosition( (chat_txt.getDocument().
                        getLength()));
                    if (vet.elementAt(i + 1).toString().startsWith("s"))
                        chat_txt.insertIcon(parent.staticSmileys[Integer.
                            valueOf(vet.elementAt(i + 1).toString().substring(
                            1)).intValue()]);
                    else
                        chat_txt.insertIcon(parent.dynamicSmileys[Integer.
                            valueOf(vet.elementAt(i + 1).toString().substring(
                            1)).intValue()]);
                    chat_txt.getStyledDocument().insertString(chat_txt.
                        getStyledDocument().getLength(), " ", styleToUse);
                    i++;
                }
            }

            chat_txt.getStyledDocument().insertString(chat_txt.
                getStyledDocument().getLength(), "\n", styleToUse);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        setMasaChat();
    }

    public void direktShowMasaMsgByStyleName(String messager,
                                              String styleToBeUse, String msg) {
        Style styleToUse = null;
        if (messager.equals("_") && styleToBeUse == null)
            styleToUse = chat_txt.getStyledDocument().getStyle(
                "masaMessageStyle");
        else if (styleToBeUse == null)
            styleToUse = chat_txt.getStyledDocument().getStyle("myStyle");
        else
            styleToUse = chat_txt.getStyledDocument().getStyle(styleToBeUse);
        direktShowMasaMsg(messager, styleToUse, msg);
    }

    public void showMasaMsg(final String messager, final Style styleToBeUse,
                            final String msg) {
        Runnable runner = new Runnable() {
            public void run() {
                direktShowMasaMsg(messager, styleToBeUse, msg);
            }
        };
        SwingUtilities.invokeLater(runner);
    }

    public void showMasaMsgByStyleName(final String messager,
                                       final String styleToBeUse,
                                       final String msg) {
        Runnable runner = new Runnable() {
            public void run() {
                direktShowMasaMsgByStyleName(messager, styleToBeUse, msg);
            }
        };
        SwingUtilities.invokeLater(runner);
    }

    public void clearChat() {
        try {
            chat_txt.getStyledDocument().remove(0, chat_txt.getStyledDocument().
                                                getLength());
        }
        catch (Exception e) {}
    }

    public void setMasaChat() {
        chat_txt.setCaretPosition( (chat_txt.getDocument().getLength()));
    }

    JTable playersTable;
    AbstractTableModel playersDataModel;
    Vector playersTableData;
    JButton cifteButton;
    JButton skorButton;
    JButton geriBirakButton;
    JButton gameTimeBreak;
    JButton geriAlButton, geriToplaButton, otomatikSeriAcButton,
        otomatikCiftAcButton, gostergeButton;

    boolean inviteOnly = false;

    int MASA_SAHIBI_PLACE = 0;

    public void enableGameButton() {
        boolean enableWatcher = true;
        boolean enableGameType = true;

        if (Integer.valueOf(parent.place).intValue() == 5)
            enableWatcher = false;
        if (!isA101KindGame())
            enableGameType = false;
        geriBirakButton.setEnabled(enableGameType);
        cifteButton.setEnabled(true);
        geriAlButton.setEnabled(enableGameType);
        geriToplaButton.setEnabled(enableGameType);
        otomatikSeriAcButton.setEnabled(enableGameType);
        otomatikCiftAcButton.setEnabled(enableGameType);
        gostergeButton.setEnabled(!enableGameType);

        geriBirakButton.setVisible(enableGameType);
        cifteButton.setVisible(oyunTuru == 2 ||
                               oyunTuru == 3 ||
                               oyunTuru == 8);
        geriAlButton.setVisible(enableGameType);
        geriToplaButton.setVisible(enableGameType);
        otomatikSeriAcButton.setVisible(enableGameType);
        otomatikCiftAcButton.setVisible(enableGameType);
        gostergeButton.setVisible(oyunTuru == 2 ||
                                  oyunTuru == 3 ||
                                  oyunTuru == 8);

        gameTimeBreak.setEnabled(enableWatcher);

        skorButton.setEnabled(true);

        for (int i = 0; i < 4; i++) {
            MasaPanel.cifteAtilanlar[i].setEnabled(false);
            MasaPanel.acisBilgisi[i].setVisible(enableGameType);

        }
    }

    public int getPlaceOnWatchEye() {
        // place "5" is a watcher, who sees the table from the owner's seat
        if (parent.place.equals("5")) {
            return MASA_SAHIBI_PLACE;
        }
        return Integer.valueOf(parent.place).intValue();
    }

}
