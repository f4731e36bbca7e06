package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

class ClientEventHandler extends Thread {

    private okeyclient parent;
    private Queue<String> eventQueue;
    String sender = "";
    String s = "";
    String tas = "";
    String player = "";
    String move = "";
    String ms = "";
    String msg = null;
    Style tempStyle;
    private volatile boolean continueListenning = true;

    public ClientEventHandler(okeyclient owner) {
        parent = owner;
        eventQueue = new Queue<String>();
    }

    public void stopThread() {
        continueListenning = false;
        eventQueue.removeAll();
        interrupt();
    }

    public void addEvent(String msg) {
        if (msg != null) {
            eventQueue.add(msg);
        }
    }

    public void run() {
        long usertimeout = parent.parent.getLong("GAME.USER.TIMEOUT_MILIS");
        long pingtimeout = parent.parent.getLong("GAME.PING.TIMOUT_MILIS");
        while (continueListenning) {
            try {
                parent.processingMessage = false;
                msg = (String) eventQueue.remove();
            } catch (Exception e) {
                if (!(e instanceof InterruptedException)) {
                    parent.disconnect();
                }
                return;
            }
            if (System.currentTimeMillis() - parent.time > usertimeout) {
                parent.showOdaMessage(null, null, parent.parent.getString("ERROR.TIMEOUT"));
            }
            if (parent.gameWindow.pingtime != 0 && System.currentTimeMillis() - parent.gameWindow.pingtime > pingtimeout) {
                parent.gameWindow.pingtime = 0;
                parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("ERROR.TIMEOUT.PING"));
            }

            if (msg != null) {
                StringTokenizer stm = new StringTokenizer(msg, ":");
                String kw = stm.nextToken().trim();

                if (parent.gameWindow != null && parent.gameWindow.exitSet) {
                    parent.gameWindow.executeGameExit();
                }
                parent.processingMessage = true;
                if (continueListenning && parent.loginOK) {
                    proceedMsg(kw, stm);
                }

                parent.processingMessage = false;

                if (parent.gameWindow != null && parent.gameWindow.exitSet) {
                    parent.gameWindow.executeGameExit();
                }
            }
            yield();
        }
    }

    public void proceedMsg(String keyword, StringTokenizer st) {
        int kw = 0;
        try {
            try {
                try {
                    try {
                        kw = Integer.valueOf(keyword);
                    } catch (Exception e) {
                        kw = -1;
                    }
                    switch (kw) {
                        case 0:
                            sender = st.nextToken();
                            tempStyle = StyleContext.getDefaultStyleContext().addStyle(null, null);
                            StyleConstants.setFontFamily(tempStyle, st.nextToken());
                            StyleConstants.setFontSize(tempStyle, Integer.valueOf(st.nextToken()));
                            StyleConstants.setBold(tempStyle, st.nextToken().equals("1"));
                            StyleConstants.setItalic(tempStyle, st.nextToken().equals("1"));
                            StyleConstants.setForeground(tempStyle, new Color(Integer.valueOf(st.nextToken())));
                            s = st.nextToken("\u0000").substring(1);
                            parent.showOdaMessage(sender, tempStyle, s, true);
                            break;

                        case 1://walkieTalkie
                            sender = st.nextToken();
                            Style tempStyle = StyleContext.getDefaultStyleContext().addStyle(null, null);
                            StyleConstants.setFontFamily(tempStyle, st.nextToken());
                            StyleConstants.setFontSize(tempStyle, Integer.valueOf(st.nextToken()));
                            StyleConstants.setBold(tempStyle, st.nextToken().equals("1"));
                            StyleConstants.setItalic(tempStyle, st.nextToken().equals("1"));
                            StyleConstants.setForeground(tempStyle, new Color(Integer.valueOf(st.nextToken())));
                            s = st.nextToken("\u0000").substring(1);
                            parent.showOdaMessage(sender, tempStyle, s);
                            break;

                        case 2://SalondaSezMesaji

                            final String sender1 = st.nextToken();
                            final String salonTok1 = st.nextToken();
                            final String salonNo1 = salonTok1.equals("+") ? null : salonTok1;
                            if (parent.ozelmesajlar && !parent.isOP(sender1) && !parent.isIRCEnabledUser(sender1)) {
                                parent.send((salonNo1 == null ? "" : "95:" + salonNo1 + ":") + "52:28:" + sender1);
                            } else {
                                Style tempStyle1 = StyleContext.getDefaultStyleContext().addStyle(null, null);
                                StyleConstants.setFontFamily(tempStyle1, st.nextToken());
                                StyleConstants.setFontSize(tempStyle1, Integer.valueOf(st.nextToken()));
                                StyleConstants.setBold(tempStyle1, st.nextToken().equals("1"));
                                StyleConstants.setItalic(tempStyle1, st.nextToken().equals("1"));
                                StyleConstants.setForeground(tempStyle1, new Color(Integer.valueOf(st.nextToken())));
                                final String privateMsg = st.nextToken("\u0000").substring(1);
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        if (parent.preparePrivateChatWith(sender1, salonNo1)) {
                                            for (int i = 0; i < parent.privateScreens.size(); i++) {
                                                if (parent.privateList.elementAt(i).toString().equals(sender1)) {
                                                    if (parent.privateScreens.elementAt(i) != null) {
                                                        ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                                addMessage(sender1, tempStyle1, privateMsg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                            break;

                        case 3://uyeGitti
                            sender = st.nextToken();
                            parent.privateGoneDisable(sender, Integer.valueOf(st.nextToken()));
                            break;

                        case 5://Ping
                            parent.send("7:" + st.nextToken() + ":" + st.nextToken());
                            break;

                        case 6://Pong
                            if (st.nextToken().equals("0")) {
                                break;
                            }
                            sender = st.nextToken();
                            for (int i = 0; i < parent.privateScreens.size(); i++) {
                                if (parent.privateList.elementAt(i).toString().equals(sender)) {
                                    if (parent.privateScreens.elementAt(i) != null) {
                                        String pl = "" + (float) (System.currentTimeMillis() - parent.gameWindow.pingtime) / 2000;
                                        if (pl.length() > 4) {
                                            ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                    showPing(pl.substring(0, 4) + "s");
                                        } else {
                                            pl = "" + (float) (System.currentTimeMillis() - parent.gameWindow.pingtime) / 2000;
                                            ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                    showPing(pl + "s");
                                        }
                                    }
                                }
                            }
                            parent.gameWindow.pingtime = 0;
                            break;

                        case 8://Ozel mesaj kapali/acik
                            sender = st.nextToken();
                            s = st.nextToken();
                            if (parent.preparePrivateChatWith(sender, null)) {
                                for (int i = 0; i < parent.privateScreens.size(); i++) {
                                    if (parent.privateList.elementAt(i).toString().equals(sender)) {
                                        if (parent.privateScreens.elementAt(i) != null) {
                                            if (s.equals("1")) {
                                                ((ircPrivate) parent.privateScreens.elementAt(i)).addMessageByStyleName("_", "privateWarningStyle",
                                                        parent.parent.getString("MESSAGE.NO_MORE_MESSAGE"));
                                            } else {
                                                ((ircPrivate) parent.privateScreens.elementAt(i)).addMessageByStyleName("_", "privateWarningStyle",
                                                        parent.parent.getString("MESSAGE.CAN_GET_PRIVATE_MESSAGE"));
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        case 11://oyundanCikildi
                            String usrname = st.nextToken();
                            if ((parent.status == 2 || parent.status == 3) && !parent.username.equals(usrname)) {
                                parent.newGame();
                            }
                            parent.status = 1;
                            parent.statusInMasa = 0;
                            break;

                        case 12://tamamdemasaya
                            if (parent.status == 1) {
                                parent.masano = st.nextToken();
                                parent.place = st.nextToken();
                                parent.gameWindow.masaAdi = st.nextToken();
                                parent.gameWindow.setOyunTuru(Integer.valueOf(st.nextToken()));
                                parent.gameWindow.turnuva = (Integer.valueOf(st.nextToken()) != -1);
                                parent.gameWindow.setMinGameOpenScore();
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.esli = true;
                                } else {
                                    parent.gameWindow.esli = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.katlamali = true;
                                } else {
                                    parent.gameWindow.katlamali = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.cezali = true;
                                } else {
                                    parent.gameWindow.cezali = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.izleyicisiz = true;
                                } else {
                                    parent.gameWindow.izleyicisiz = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.robot = true;
                                } else {
                                    parent.gameWindow.robot = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.osk = true;
                                } else {
                                    parent.gameWindow.osk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.isk = true;
                                } else {
                                    parent.gameWindow.isk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.inviteOnly = true;
                                } else {
                                    parent.gameWindow.inviteOnly = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.masaSahibininEliAcik = true;
                                } else {
                                    parent.gameWindow.masaSahibininEliAcik = false;
                                }
                                parent.gameWindow.pl = Integer.valueOf(st.nextToken());
                                parent.gameWindow.izleyiciSayisi = Integer.valueOf(st.nextToken());
                                parent.gameWindow.os = Integer.valueOf(st.nextToken());
                                parent.gameWindow.elAlmazVar = st.nextToken().equals("1");
                                parent.gameWindow.yukseltmekMecburi = st.nextToken().equals("1");
                                parent.gameWindow.yanSayisi = Integer.valueOf(st.nextToken());
                                parent.gameWindow.kacinciOyun = Integer.parseInt(st.nextToken());
                                parent.gameWindow.kelLbl.setText(String.valueOf(parent.gameWindow.kacinciOyun) + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));
                                parent.status = 2;
                                parent.statusInMasa = 2;
                                String pack = st.nextToken();
                                parent.gameWindow.openGameWindow(true, pack.equals("1"));
                            }
                            break;

                        case 15://Kisi masaya katildi
                            if (st.nextToken().equals(parent.username)) {
                                //kendim girdim
                                parent.masano = st.nextToken();
                                parent.place = st.nextToken();
                                parent.status = 2;
                                parent.statusInMasa = 2;

                                for (int i = 0; i < 3; i++) {
                                    if (parent.gameWindow.MasaPanel.otur[i] != null) {
                                        parent.gameWindow.MasaPanel.otur[i].setVisible(false);
                                    }
                                }
                                parent.gameWindow.MasaPanel.updateIsim(0, parent.username);
                            } else {
                                if (parent.status > 2) {
                                    st.nextToken();
                                    if (st.nextToken().equals(parent.place) && parent.statusInMasa == 3) {
                                        //ben sirada izleyiciyim
                                        parent.place = "5";
                                        parent.gameWindow.stopGameContinueOption();
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD"));
                                    }
                                }
                            }
                            break;

                        case 16://Izleyici oldum
                            if (parent.status == 1) {
                                try {
                                    parent.masano = st.nextToken();
                                    parent.place = "5";
                                    parent.status = 2;
                                    parent.statusInMasa = 3;
                                    parent.gameWindow.masaAdi = st.nextToken();
                                    parent.gameWindow.setOyunTuru(Integer.valueOf(st.nextToken()));
                                    parent.gameWindow.turnuva = (Integer.valueOf(st.nextToken()) != -1);
                                    parent.gameWindow.setMinGameOpenScore();
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.esli = true;
                                    } else {
                                        parent.gameWindow.esli = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.katlamali = true;
                                    } else {
                                        parent.gameWindow.katlamali = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.cezali = true;
                                    } else {
                                        parent.gameWindow.cezali = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.izleyicisiz = true;
                                    } else {
                                        parent.gameWindow.izleyicisiz = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.robot = true;
                                    } else {
                                        parent.gameWindow.robot = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.osk = true;
                                    } else {
                                        parent.gameWindow.osk = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.isk = true;
                                    } else {
                                        parent.gameWindow.isk = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.inviteOnly = true;
                                    } else {
                                        parent.gameWindow.inviteOnly = false;
                                    }
                                    if (st.nextToken().equals("1")) {
                                        parent.gameWindow.masaSahibininEliAcik = true;
                                    } else {
                                        parent.gameWindow.masaSahibininEliAcik = false;
                                    }
                                    parent.gameWindow.pl = Integer.valueOf(st.nextToken());
                                    parent.gameWindow.izleyiciSayisi = Integer.valueOf(st.nextToken());
                                    parent.gameWindow.os = Integer.valueOf(st.nextToken());
                                    parent.gameWindow.elAlmazVar = st.nextToken().equals("1");
                                    parent.gameWindow.yukseltmekMecburi = st.nextToken().equals("1");
                                    parent.gameWindow.yanSayisi = Integer.valueOf(st.nextToken());
                                    parent.gameWindow.kacinciOyun = Integer.parseInt(st.nextToken());
                                    parent.gameWindow.kelLbl.setText(String.valueOf(parent.gameWindow.kacinciOyun) + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));
                                    String pack = st.nextToken();
                                    parent.gameWindow.openGameWindow(true, pack.equals("1"));
                                } catch (Exception ex) {
                                    parent.status = 1;
                                    parent.statusInMasa = 0;
                                    parent.masano = "";
                                }
                            }
                            break;

                        case 17://Masaya mesaj
                            if (parent.status == 2 || parent.status == 3) {
                                String ind = st.nextToken();
                                String msg = " ";
                                if (ind.equals("_")) {
                                    int t1 = Integer.valueOf(st.nextToken());
                                    switch (t1) {
                                        case 1:
                                            msg += st.nextToken() + " " + parent.parent.getString("MESSAGE.INVITE.REFUSED");
                                            break;
                                        case 2:
                                            msg += parent.parent.getString("MESSAGE.OWNER_HAND_CLOSED");
                                            break;
                                        case 3:
                                            //kullanıcı geldi
                                            msg += st.nextToken() + " " + parent.parent.getString("MESSAGE.USER_BACK");
                                            break;
                                        case 4:
                                            msg += parent.parent.getString("MESSAGE.TABLE_OWNER_CHANGED") + " " + st.nextToken();
                                            break;
                                        case 5:
                                            //kullanıcıyı beklemeye al
                                            msg += st.nextToken() + " " + parent.parent.getString("MESSAGE.WAITING_FOR_USER");
                                            break;
                                        case 6:
                                            msg += parent.parent.getString("MESSAGE.GAME_RESULT_1") + " " + st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.GAME_RESULT_2") + " " + st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.GAME_RESULT_3") + " " + st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.GAME_RESULT_4") + st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.GAME_RESULT_5");
                                            break;
                                        case 7:
                                            //yere tas attigi icin ceza
                                            msg += st.nextToken() + " " + parent.parent.getString("MESSAGE.PENALTY_FOR_THROWN_PIECE")
                                                    + " " + st.nextToken() + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                                            parent.gameWindow.playVoiceMessage(4);
                                            break;
                                        case 8:
                                            //ikisi de sifir,ikisinin de skoru 0. tekrar

                                            msg += parent.parent.getString("MESSAGE.ALL_DOUBLE_RESTART");
                                            break;
                                        case 9:
                                            //mazgal bitti tekrar acip dagit.
                                            msg += parent.parent.getString("MESSAGE.NO_PIECE_REMAINING_GAME_RESTARTED");
                                            break;

                                        case 10:
                                            //bitmemis eli geri aldi
                                            msg += st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.PENALTY_FOR_TAKE_PIECE_BACK")
                                                    + " " + st.nextToken()
                                                    + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                                            break;

                                        case 11:
                                            //Oyunu kurtarma
                                            msg += st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.PENALTY_FOR_COLLECTING_BACK_PERS")
                                                    + " " + st.nextToken()
                                                    + parent.parent.getString("MESSAGE.PENALTY_MESSAGE_REST");
                                            parent.gameWindow.playVoiceMessage(4);
                                            break;

                                        case 12:
                                            msg += st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.PLAYER_FINISHED_1")
                                                    + " " + st.nextToken()
                                                    + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED_BY");
                                            break;

                                        case 13:
                                            //kimse acmadi, oyun yeniden basliyor
                                            msg += parent.parent.getString("MESSAGE.NO_OPENNER_GAME_RESTARTED");
                                            parent.gameWindow.gameIsRestarted = true;
                                            break;
                                        case 14:
                                            msg += st.nextToken() + " "
                                                    + parent.parent.getString("MESSAGE.PARTNER_CONTINUES_INSTEAD");
                                            break;
                                    }
                                    parent.gameWindow.showMasaMsg(ind, null, msg);
                                } else {
                                    tempStyle = StyleContext.getDefaultStyleContext().addStyle(null, null);
                                    StyleConstants.setFontFamily(tempStyle, st.nextToken());
                                    StyleConstants.setFontSize(tempStyle, Integer.valueOf(st.nextToken()));
                                    StyleConstants.setBold(tempStyle, st.nextToken().equals("1"));
                                    StyleConstants.setItalic(tempStyle, st.nextToken().equals("1"));
                                    StyleConstants.setForeground(tempStyle, new Color(Integer.valueOf(st.nextToken())));
                                    msg = st.nextToken("\u0000").substring(1);
                                    parent.gameWindow.showMasaMsg(ind, tempStyle, msg);
                                }
                            }
                            break;

                        case 20://Masaya Davet
                            if (parent.status == 1 && !parent.davetler) {

                                String masano = st.nextToken();
                                final JDialog inviteDialog = new JDialog(parent.parent,
                                        ((Integer.valueOf(masano) + 1) + " " + parent.parent.getString("PANEL.INVITE.TITLE")), true);

                                invitePanel inv = new invitePanel(masano, st.nextToken(), st.nextToken(),
                                        st.nextToken(), parent, inviteDialog, st);
                                inviteDialog.setBackground(parent.parent.getColor("APPLET.INVITE.COLOR.BGC.RGB"));
                                inviteDialog.setMinimumSize(new Dimension(310, 200));
                                inviteDialog.add(inv);
                                inviteDialog.pack();
                                Rectangle screenRect = inviteDialog.getGraphicsConfiguration().getBounds();
                                Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(inviteDialog.getGraphicsConfiguration());
                                int centerWidth, centerHeight;

                                centerWidth = (screenRect.width < inviteDialog.getSize().width) ? screenRect.x : screenRect.x + ((screenRect.width - inviteDialog.getSize().width) / 2);
                                centerHeight = (screenRect.height < inviteDialog.getSize().height) ? screenRect.y : screenRect.y + ((screenRect.height - inviteDialog.getSize().height) / 2);

                                centerHeight = centerHeight < screenInsets.top ? screenInsets.top : centerHeight;

                                inviteDialog.setLocation(centerWidth, centerHeight);
                                inviteDialog.show();
                                if (inv.getResult() == 0) {
                                    parent.send("21:" + masano);//Kabul
                                } else {
                                    parent.send("24:" + masano);//Red
                                }
                            }
                            break;

                        case 22:
                            if (parent.status >= 2) {
                                parent.gameWindow.startGame(st);
                            }
                            break;

                        case 23:
                            if (parent.status >= 2) {
                                parent.gameWindow.playerBasti(st);
                                if (parent.gameWindow.isA101KindGame()) {
                                    parent.gameWindow.MasaPanel.removeKazananTahta();
                                }
                            }
                            break;

                        case 25://Orta Tas Cekildi
                            if (parent.status == 3) {
                                ms = st.nextToken();
                                if (parent.gameWindow.isABatakGame()) {
                                    tas = st.nextToken();
                                    player = st.nextToken();
                                    move = st.nextToken();
                                } else {
                                    move = st.nextToken();
                                    player = st.nextToken();
                                    tas = st.nextToken();
                                }
                                if (st.hasMoreTokens()) {
                                    parent.gameWindow.showMove(ms, move, player, tas, st.nextToken());
                                } else {
                                    parent.gameWindow.showMove(ms, move, player, tas, null);
                                }
                            }
                            break;

                        case 26://gameover
                            if (st.hasMoreTokens()) {
                                String elTuru = st.nextToken();
                                String tur = st.nextToken();
                                move = st.nextToken();
                                String playerno = st.nextToken();
                                String playername = st.nextToken();
                                tas = st.nextToken();
                                if (st.hasMoreTokens()) {
                                    parent.gameWindow.oyunBitti(elTuru, tur, move, playerno, playername, tas, st.nextToken());
                                } else {
                                    parent.gameWindow.oyunBitti(elTuru, tur, move, playerno, playername, tas, null);
                                }
                            } else {
                                parent.gameWindow.oyunBitti();
                            }
                            break;

                        case 27://PerAc
                            if (parent.status == 3) {
                                player = st.nextToken();
                                if (st.hasMoreTokens()) {
                                    parent.gameWindow.showPerAcMove(player, st);
                                }
                            }
                            break;

                        case 28://Cifte
                            if (parent.status == 3) {
                                parent.gameWindow.showCifte(st.nextToken());
                            }
                            break;

                        case 29://server kick
                            parent.disconnect();
                            break;

                        case 30://SilenceRemove
                            parent.openSilenceRemovePanel(st);
                            break;

                        case 31:
                            int type = Integer.valueOf(st.nextToken());
                            String ymsg2 = "";
                            if (type == 3) {
                                if (st.nextToken().equals("0")) {
                                    parent.openBanRemovePanel(st);
                                } else {
                                    ymsg2 = st.nextToken() + parent.parent.getString("MESSAGE.BAN_REMOVED_BY_1") + " "
                                            + st.nextToken() + parent.parent.getString("MESSAGE.BAN_REMOVED_BY_2");
                                }
                            } else if (type == 6) {
                                if (st.nextToken().equals("1")) {
                                    parent.odasohbet = true;
                                    ymsg2 = st.nextToken() + parent.parent.getString("MESSAGE.OP_OPENED_CHAT");
                                } else {
                                    parent.odasohbet = false;
                                    ymsg2 = st.nextToken() + parent.parent.getString("MESSAGE.OP_CLOSED_CHAT");
                                }
                            } else if (type == 7) {
                                if (parent.opnum == 0) {
                                    parent.clearChat();
                                }
                                ymsg2 = st.nextToken() + parent.parent.getString("MESSAGE.OP_CLEARED_CHAT");
                            }
                            if (type != 3) {
                                parent.showOdaMessageByStyleName(null, "adminStyle", ymsg2);
                            }
                            if (parent.YoneticiPaneli != null) {
                                parent.YoneticiPaneli.addMessage("_", null, ymsg2);
                            }
                            break;

                        case 35:
                            player = st.nextToken();
                            if (!player.equals(parent.place)) { //alttayim kendim atmisim
                                parent.gameWindow.showIstakaPosition(st, Integer.valueOf(player));
                            }
                            break;

                        case 37:
                            final int sG = Integer.valueOf(st.nextToken());
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (parent.gameWindow != null) {
                                        parent.gameWindow.stopGame(sG);
                                    }
                                }
                            });
                            break;

                        case 39: //ON ODA BUTONU
                            String question = st.nextToken() + " " + parent.parent.getString("MESSAGE.CONFIRM.PLAYER_DROPED");
                            if (parent.gameWindow.oyunUyarilari(JOptionPane.QUESTION_MESSAGE, question)) {
                                parent.send("39:1");
                                parent.gameWindow.addODButton();
                            } else {
                                parent.send("39:0");
                            }
                            break;

                        case 40:
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (parent.gameWindow != null) {
                                        parent.gameWindow.stopGame(0);
                                    }
                                }
                            });
                            break;

                        case 41://Oyun ortasi
                            parent.gameWindow.oyunOrtasi(st);
                            break;

                        case 42:
                            if (st.hasMoreTokens()) {
                                if (st.nextToken().equals("1")) {
                                    //robotGeldi
                                    parent.gameWindow.robotGeldi(st.nextToken());
                                } else {
                                    //robotGitti
                                    parent.gameWindow.robotGitti(st.nextToken());
                                }
                            } else {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        if (parent.gameWindow != null) {
                                            parent.gameWindow.stopGame(1);
                                        }
                                    }
                                });
                            }
                            break;

                        case 43:
                            if (parent.status == 2 || parent.status == 3) {
                                parent.gameWindow.yeniYer(st);
                            }
                            break;

                        case 44://LoginSucc
                            parent.resim = st.nextToken();
                            parent.setWatchers(Integer.valueOf(st.nextToken()));
                            parent.canUseAvatar = (st.nextToken()).equals("1");
                            parent.playerAvatar = Integer.valueOf(st.nextToken());
                            parent.turnuvaLevel = Integer.valueOf(st.nextToken());
                            parent.ozelUyeMi = (st.nextToken()).equals("1");
                            parent.setOptions(st.nextToken());
                            if (st.nextToken().equals("1") && !parent.ozelUyeMi) {
                                parent.salonGoldUyeMi = true;
                                parent.ozelUyeMi = true;
                            } else {
                                parent.salonGoldUyeMi = false;
                            }
                            if (st.nextToken().equals("1") && !parent.ozelUyeMi) {
                                parent.cafeGoldUyeMi = true;
                                parent.ozelUyeMi = true;
                            } else {
                                parent.cafeGoldUyeMi = false;
                            }

                            parent.susturmaCezasi = Long.valueOf(st.nextToken()).longValue();
                            parent.setSohbetDeseni(Integer.valueOf(st.nextToken()));
                            parent.setQualifiedForRoomChat();
                            parent.addSmileyPanel.reNew();
                            parent.gameWindow.addSmileyPanel.reNew();

                            StyleConstants.setFontFamily(parent.currentStyle, st.nextToken());
                            StyleConstants.setFontSize(parent.currentStyle, Integer.valueOf(st.nextToken()));
                            StyleConstants.setBold(parent.currentStyle, (st.nextToken()).equals("1"));
                            StyleConstants.setItalic(parent.currentStyle, (st.nextToken()).equals("1"));
                            StyleConstants.setForeground(parent.currentStyle, new Color(Integer.valueOf(st.nextToken())));

                            if (parent.salonGameType.charAt(okey101Baglan.GAME_TYPE_CANAK_OKEY) == '1' || parent.salonGameType.charAt(okey101Baglan.GAME_TYPE_CANAK_101) == '1') {
                                parent.showOdaMessageByStyleName(null, "adminStyle", parent.getCanakInfoText());
                            }
                            break;

                        case 46://ElAlamazKes
                            parent.gameWindow.askReady(false);
                            break;

                        case 49:
                            if ((parent.status == 2 || parent.status == 3) && !parent.masano.equals("")) {
                                parent.gameWindow.showPeople(st);
                            }
                            break;

                        case 50: //Masaya birisi nin girdigini bildirir.
                            if (!parent.masano.equals("")) {
                                String newms = st.nextToken();
                                if (parent.status != 1 && parent.username.equals(newms)) {
                                    parent.statusInMasa = 1;
                                    parent.gameWindow.openGameWindow(false, false);
                                    parent.gameWindow.toFront();
                                }
                            }
                            break;

                        case 51: //Turnuvaya Katil
                            parent.ekranacik = false;
                            String result = st.nextToken();
                            if (result.equals("1")) {
                                parent.gameWindow.masaAdi = st.nextToken();
                                parent.masano = st.nextToken();
                                parent.status = 2;
                                parent.place = st.nextToken();
                                parent.statusInMasa = 1;
                                parent.gameWindow.openGameWindow(true, false);
                            } else {
                                parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.ALL_TABLES_OPEN"));
                            }
                            break;

                        case 52: //Sistem Mesaj
                            int t = Integer.valueOf(st.nextToken());
                            switch (t) {
                                case 1:
                                    parent.odasohbet = false;
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.CHAT_BAN"));
                                    break;
                                case 2:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.NO_TABLE_FOR_PLAY_NOW"));
                                    break;

                                case 3:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
                                    break;

                                case 4:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.NO_PLACE_FOR_WATCHER"));
                                    break;

                                case 5:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.NOT_ENOUGH_POINT"));
                                    break;

                                case 6:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.PLACE_RESERVED"));
                                    break;

                                case 7:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD"));
                                    if (parent.status == 2) {
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.SYS.PLACE_HOLD"));
                                    }
                                    break;

                                case 8:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.TABLE_FULL"));
                                    break;

                                case 9:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.TABLE_CLOSED"));
                                    break;

                                case 10:
                                    parent.showOdaMessage(null, null, st.nextToken() + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED"));
                                    break;

                                case 11:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.YOUR_TABLE_CLOSED"));
                                    break;

                                case 12:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.SERVER_IN_MAINTANANCE"));
                                    break;

                                case 13:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.BANNED_1"));
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.BANNED_2") + " " + st.nextToken() + " " + parent.parent.getString("MESSAGE.SYS.BANNED_3"));
                                    break;

                                case 14:
                                    String ymsg = st.nextToken() + parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_1") + " " + st.nextToken()
                                            + parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_2") + " " + st.nextToken();
                                    parent.showOdaMessage(null, null, ymsg);
                                    if (parent.YoneticiPaneli != null) {
                                        parent.YoneticiPaneli.addMessage("_", null, ymsg);
                                    }
                                    break;

                                case 15:
                                    //ayni IP adresinden iki kisi giremez baglanti hatasi.
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.CONNECTION_ERR_1"));
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.CONNECTION_ERR_2"));
                                    break;

                                case 16:
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.ROOKIE_USER"));
                                    break;

                                case 17:
                                    //ayni IP adresinden iki kisi giremez bu adrese engel.
                                    parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.SYS.IP_RESTRICTED"));
                                    if (parent.status == 2 || parent.status == 3) {
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.SYS.IP_RESTRICTED"));
                                    }
                                    break;

                                case 18:
                                    String banReason = st.nextToken();
                                    banReason = parent.getBanReason(banReason);
                                    parent.showOdaMessageByStyleName(null, "adminStyle",
                                            parent.parent.getString("GAME.OWNER") + parent.parent.getString("MESSAGE.SYS.BANNED_ALL_1") + " '" + banReason + "' " + parent.parent.getString("MESSAGE.SYS.BANNED_ALL_2") + "\n"
                                            + st.nextToken("\u0000").substring(1) + parent.parent.getString("MESSAGE.SYS.BANNED_3") + "\n");
                                    break;

                                case 19:
                                    if (parent.status == 2 || parent.status == 3) {
                                        parent.gameWindow.showMasaMsg("_", null, st.nextToken() + parent.parent.getString("MESSAGE.PLAYER_JOINED_TABLE"));
                                    }
                                    break;

                                case 20:
                                    if (parent.status == 2 || parent.status == 3) {
                                        parent.gameWindow.showMasaMsg("_", null, st.nextToken() + parent.parent.getString("MESSAGE.PLAYER_LEFT_TABLE"));
                                    }
                                    break;

                                case 21:
                                    if (parent.status == 2 || parent.status == 3) {
                                        parent.gameWindow.showMasaMsg("_", null, st.nextToken() + parent.parent.getString("MESSAGE.WATCHER_JOINED_TABLE"));
                                    }
                                    break;

                                case 22:
                                    if (parent.status == 2 || parent.status == 3) {
                                        parent.gameWindow.showMasaMsg("_", null, st.nextToken() + parent.parent.getString("MESSAGE.WATCHER_LEFT_TABLE"));
                                    }
                                    break;

                                case 23: //OdayaGirme  Hata Mesaji
                                    parent.showOdaMessage(null, null, st.nextToken().equals("1")
                                            ? parent.parent.getString("MESSAGE.SYS.ROOM_FULL").replace('|', '\n')
                                            : MessageFormat.format(parent.parent.getString("MESSAGE.SYS.ROOM_SCORE_LIMIT"), st.nextToken()));

                                    parent.resetSalonOnChange = true;
                                    parent.roomNameLbl.setText(parent.prevSalonName);
                                    break;

                                case 24:
                                    String msg = st.nextToken() + parent.parent.getString("MESSAGE.USER_DISCONNECTED");
                                    String sebep = st.nextToken();
                                    if (sebep.equals("0")) {
                                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.OWN");
                                    } else if (sebep.equals("1")) {
                                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.DROP");
                                    } else if (sebep.equals("2")) {
                                        msg += parent.parent.getString("MESSAGE.DISCONNECT_REASON.BAN");
                                    }
                                    parent.gameWindow.showMasaMsg("_", null, msg);
                                    break;

                                case 25:
                                    player = st.nextToken();
                                    if (player.equals(parent.username)) {
                                        parent.odasohbet = false;
                                    }
                                    parent.showOdaMessageByStyleName(null, "adminStyle", player + parent.parent.getString("MESSAGE.CHAT_BAN"));
                                    break;

                                case 26:
                                    player = st.nextToken();
                                    if (player.equals(parent.username)) {
                                        parent.odasohbet = true;
                                    }
                                    parent.showOdaMessageByStyleName(null, "adminStyle", player + parent.parent.getString("MESSAGE.REMOVE_CHAT_BAN"));
                                    break;

                                case 27:
                                    String banreason = parent.getBanReason(st.nextToken());
                                    player = st.nextToken();
                                    String ymsg1 = player + parent.parent.getString("MESSAGE.SYS.TEMP_BANNED_1") + " " + st.nextToken()
                                            + parent.parent.getString("MESSAGE.SYS.BANNED_1") + " " + st.nextToken()
                                            + parent.parent.getString("MESSAGE.SYS.BANNED_2") + " <"
                                            + banreason + "> " + st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", ymsg1);
                                    if (parent.YoneticiPaneli != null) {
                                        parent.YoneticiPaneli.addMessageByStyleName("_", "adminStyle", ymsg1);
                                    }
                                    if (player.equals(parent.username)) {
                                        parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.MAKE_BAN_OBJECTION"));
                                    }
                                    break;

                                case 28:
                                    sender = st.nextToken();
                                    parent.showPrivateMessage(sender, parent.parent.getString("MESSAGE.USER_PRIVATE_MESSAGES_CLOSED"), st);
                                    break;

                                case 29:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_OP"));
                                    break;

                                case 30:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_OP"));
                                    parent.disconnect();
                                    break;

                                case 31:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_ADMIN"));
                                    break;

                                case 32:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_ADMIN"));
                                    parent.disconnect();
                                    break;

                                case 33:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SITE_ADMIN"));
                                    break;

                                case 34:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SITE_ADMIN"));
                                    parent.disconnect();
                                    break;

                                case 35:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SITE_MANAGER"));
                                    break;

                                case 36:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SITE_MANAGER"));
                                    parent.disconnect();
                                    break;

                                case 37:
                                    sender = st.nextToken();
                                    if (parent.username.equals(sender) || parent.opnum > 0) {
                                        parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.SCORE_UPDATED_TO_2000").replace("?", st.nextToken()));
                                    }
                                    break;

                                case 38:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, null, parent.parent.getString("ERROR.USER_ALREADY_ADMIN_IN_OTHER_ROOM"));
                                    break;

                                case 39: //Add operatör
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_OP"));
                                    break;

                                case 40: //Add admin
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_ADMIN"));
                                    break;

                                case 41:
                                    sender = st.nextToken();
                                    parent.showPrivateMessage(sender, (sender + parent.parent.getString("MESSAGE.USER_ENABLED_PRIVATE_CHAT")), st);
                                    break;

                                case 42:
                                    if (parent.status >= 2) {
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.JOINED_TO_HALF_GAME").replace("|", st.nextToken()));
                                    }
                                    break;

                                case 43:
                                    parent.showOdaMessageByStyleName(null, "adminStyle",
                                            st.nextToken() + parent.parent.getString("MESSAGE.CAN_NOT_OFFLINE_BAN"));
                                    break;
                                case 44:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", st.nextToken()
                                            + parent.parent.getString("MESSAGE.CAN_NOT_OFFLINE_BAN_IN_THIS_ROOM"));
                                    break;
                                case 45:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", st.nextToken()
                                            + parent.parent.getString("MESSAGE.OTHER_NICKS_FROM_THIS_IP") + " " + st.nextToken());
                                    break;
                                case 46:
                                    parent.showOdaMessageByStyleName(null, "adminStyle",
                                            parent.parent.getString("MESSAGE.CAN_NOT_JOIN_IN_DROPPED_USER_PLACE").replace("|", st.nextToken()));
                                    break;
                                case 47:
                                    parent.showOdaMessageByStyleName(null, "adminStyle",
                                            parent.parent.getString("MESSAGE.CAN_NOT_JOIN_WTIH_2_NICKS_IN_DOUBLES"));
                                    break;
                                case 48:
                                    parent.showOdaMessageByStyleName(null, "masaMessageStyle",
                                            parent.parent.getString("MESSAGE.NOT_SAME_TORUNAMENT_LEVEL").replace("|", parent.getTournamentLevelName(Integer.valueOf(st.nextToken()))));
                                    break;
                                case 49:
                                    if (parent.status >= 2) {
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.IN_TORUNAMENT_TABLE").replace("|", parent.getTournamentLevelName(Integer.valueOf(st.nextToken()))));
                                    }
                                    break;
                                case 50:
                                    s = st.nextToken(); // Masa no
                                    if (st.nextToken().equals("0")) {
                                        String birinci = st.nextToken();
                                        st.nextToken();
                                        String birinciPuani = st.nextToken();
                                        String ikinci = st.nextToken();
                                        st.nextToken();
                                        String ikinciPuani = st.nextToken();
                                        sender = MessageFormat.format(parent.parent.getString("MESSAGE.TOURNAMENT_FINAL_RESULT"),
                                                s, birinci, birinciPuani, ikinci, ikinciPuani, st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())), st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())));
                                    } else {
                                        sender = MessageFormat.format(parent.parent.getString("MESSAGE.TOURNAMENT_RESULT"),
                                                s, st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())),
                                                st.nextToken(), st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())),
                                                st.nextToken(), st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())),
                                                st.nextToken(), parent.getTournamentLevelName(Integer.valueOf(st.nextToken())));
                                    }
                                    parent.showOdaMessageByStyleName(null, "masaMessageStyle", sender);
                                    if (parent.status >= 2 && parent.gameWindow != null && Integer.valueOf(parent.masano) + 1 == Integer.valueOf(s)) {
                                        parent.gameWindow.showMasaMsg("_", null, sender);
                                    }
                                    break;
                                case 53:
                                    parent.showOdaMessageByStyleName(null, "adminStyle",
                                            parent.parent.getString("MESSAGE.ENTER_A_VALID_USERNAME").replace("|", "\n"));
                                    break;
                                case 54:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.NICK_ALREADY_EXISTS_CAN_NOT_CHANGE"));
                                    break;
                                case 55:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.NICK_CHANGED").replace("|", st.nextToken()));
                                    break;
                                case 56:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.MAXSIMUM_OP_COUNT"));
                                    break;
                                case 57:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.MAXSIMUM_ADMIN_COUNT"));
                                    break;
                                case 58:
                                    sender = st.nextToken();
                                    parent.showPrivateMessage(sender, parent.parent.getString("MESSAGE.USER_NUDGE_CLOSED"), st);
                                    break;
                                case 59:
                                    sender = st.nextToken();
                                    String level = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOUR_OP_LEVEL_CHANGED").replace("|", level));
                                    if (level.equals("1")) {
                                        parent.opnum = okey101Baglan.ADMIN_OP;
                                    } else {
                                        parent.opnum = okey101Baglan.ADMIN_YARDIMCI_OP;
                                    }
                                    break;
                                case 60:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").replace("|", "\n"));
                                    break;
                                case 61:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.MAXSIMUM_AS_ADMIN_COUNT"));
                                    break;
                                case 62:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_AS_ADMIN"));
                                    break;

                                case 63:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_AS_ADMIN"));
                                    break;

                                case 64:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_AS_ADMIN"));
                                    parent.disconnect();
                                    break;

                                case 65:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", st.nextToken() + parent.parent.getString("MESSAGE.USER_RETURNED_IN_7_MINUTES"));
                                    break;

                                case 66:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.USER_NOT_CONNECTED_TO_THIS_ROOM"));
                                    break;
                                case 67:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_KOORDINATOR"));
                                    break;

                                case 68:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_KOORDINATOR"));
                                    parent.disconnect();
                                    break;

                                case 69:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_DENETLEYICI"));
                                    break;

                                case 70:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_DENETLEYICI"));
                                    parent.disconnect();
                                    break;

                                case 71:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_KOORDINATOR"));
                                    break;

                                case 72:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_DENETLEYICI"));
                                    break;

                                case 73:
                                    parent.showOdaMessageByStyleName(null, "warnningStyle", st.nextToken("\u0000").substring(1));
                                    break;

                                case 74: // İlk boş odaya yönlendirme
                                    parent.showOdaMessageByStyleName(null, "warnningStyle", parent.parent.getString("MESSAGE.REDIRECTED_TO_NEXT_EMPTY_ROOM"));
                                    parent.resetSalonOnChange = true;
                                    parent.connectToRoom(st.nextToken());
                                    break;

                                case 75://Kredi Kullanim
                                    if (st.nextToken().equals("1")) {
                                        parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.CREDIT_USED_FOR_SCORE_UPDATE").replace("|", st.nextToken()));
                                    } else {
                                        parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.CREDIT_USED_FOR_GOLD_MEMBERSHIP").replace("|", st.nextToken()));
                                    }
                                    break;
                                case 76: //Sustur
                                    if (st.nextToken().equals("0")) {
                                        String tok1 = st.nextToken();
                                        String tok2 = st.nextToken();
                                        String sure = " ";
                                        switch (Integer.valueOf(st.nextToken())) {
                                            case 1://1 saat
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1H");
                                                break;
                                            case 2://2 saat
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.2H");
                                                break;
                                            case 4://4 saat
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.4H");
                                                break;
                                            case 8://8 saat
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.8H");
                                                break;
                                            case 16://16 saat
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.16H");
                                                break;
                                            case 24://1 gun
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1D");
                                                break;
                                            case 48://2 gun
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.2D");
                                                break;
                                            case 96://4 gun
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.4D");
                                                break;
                                            case 168://1 hafta
                                                sure = parent.parent.getString("LABEL.SILENCE_PENALTY.1W");
                                                break;
                                        }
                                        parent.showOdaMessageByStyleName(null, "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.PLAYER_SILENCED"), tok1, tok2, sure));
                                    } else {
                                        parent.showOdaMessageByStyleName(null, "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.PLAYER_SILENCED_REMOVED"), st.nextToken(), st.nextToken()));
                                    }
                                    break;
                                case 77:
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.MAXSIMUM_SUPER_OP_COUNT"));
                                    break;
                                case 78:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_ASSIGNED_AS_SUPER_OP"));
                                    break;
                                case 79:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("LABEL.OP.YOU_ASSIGNED_AS_SUPER_OP"));
                                    break;
                                case 80:
                                    sender = st.nextToken();
                                    parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.YOU_FIRED_FROM_SUPER_OP"));
                                    parent.disconnect();
                                    break;
                                case 81:
                                    //Arkadas olmaya kapaliyim
                                    sender = st.nextToken();
                                    parent.showPrivateMessage(sender, sender + parent.parent.getString("MESSAGE.BUDDY_INVITAIONS_CLOSED"), st);
                                    break;
                                case 82:
                                    //Arkadaş listesi dolu.
                                    sender = st.nextToken();
                                    parent.showPrivateMessage(sender, sender + parent.parent.getString("MESSAGE.BUDDY_LIST_FULL"), st);
                                    break;
                                case 83:
                                    //Tournament Winner
                                    s = parent.parent.getString("MESSAGE.WON_1_MONTH_GOLD_MEMBERSHIP_BY_TOURNAMENT").replace("{0}", st.nextToken()).replace("|", "\n");
                                    JOptionPane.showMessageDialog(parent.status >= 2 ? parent.gameWindow : parent,
                                            s, parent.parent.getString("PANEL.REWARD.TITLE"), JOptionPane.INFORMATION_MESSAGE);
                                    break;
                                case 84:
                                    //SCH
                                    s = st.nextToken();//scoringType
                                    if (s.equals("0")) {
                                        s = MessageFormat.format(parent.parent.getString("MESSAGE.SPECIAL_CANAK_SCORING_FINISHED"), st.nextToken(), st.nextToken(), st.nextToken("\u0000").substring(1));
                                    } else if (s.equals("1")) {
                                        //startTime:packname:realDate:roomname
                                        s = MessageFormat.format(parent.parent.getString("MESSAGE.SPECIAL_CANAK_SCORING_STARTED"), st.nextToken(), st.nextToken(), st.nextToken("\u0000").substring(1));
                                    } else if (s.equals("2")) {
                                        //101
                                        s = MessageFormat.format(parent.parent.getString("MESSAGE.SPECIAL_101_SCORING_FINISHED"), st.nextToken(), st.nextToken("\u0000").substring(1));
                                    } else if (s.equals("3")) {
                                        s = MessageFormat.format(parent.parent.getString("MESSAGE.SPECIAL_101_SCORING_STARTED"), st.nextToken(), st.nextToken("\u0000").substring(1));
                                    }
                                    parent.showOdaMessageByStyleName(null, "generalMessageStyle", s);
                                    if (parent.status >= 2) {
                                        parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", s);
                                    }
                                    break;
                                case 85: //MTE
                                    if (parent.status >= 2) {
                                        parent.gameWindow.showMasaMsg("_", null, parent.parent.getString("MESSAGE.TOURNAMENT_GAME_COMPLETED"));
                                    }
                                    break;
                                case 86:
                                    parent.showOdaMessageByStyleName(null, "warnningStyle",
                                            MessageFormat.format(parent.parent.getString("MESSAGE.CANAK_THROWN"), st.nextToken(), ":", st.nextToken(), st.nextToken("\n")));
                                    break;
                                case 87:
                                    if (parent.status >= 2) {
                                        sender = st.nextToken();
                                        final int elSayisi = Integer.valueOf(st.nextToken());
                                        if (parent.gameWindow.isAIhaleliBatakKindGame() && elSayisi == 1) {
                                            parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.PAS_DEDI"), sender));
                                        } else {
                                            parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.EL_SOYLEDI"), sender, String.valueOf(elSayisi)));
                                        }
                                    }
                                    break;
                                case 88:
                                    sender = MessageFormat.format(parent.parent.getString("MESSAGE.ELDEN_BITTI"), st.nextToken(), st.nextToken());
                                    parent.showOdaMessageByStyleName(null, "warnningStyle", sender);
                                    if (parent.status >= 2) {
                                        parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", sender);
                                    }
                                    break;

                            }
                            break;

                        case 53: //Masa listesi Bilgileri geldi.
                            parent.masalar(st);
                            break;

                        case 54: //Giris yapildi
                            parent.opnum = Integer.valueOf(st.nextToken());
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    //Needs to be invoked in Swing Thread.
                                    parent.addOpPanel();
                                }
                            });

                            if (st.hasMoreTokens()) {
                                parent.salonYoneticiMesaji = st.nextToken().replace('|', '\n');
                                parent.showOdaMessageByStyleName(null, "adminStyle", parent.salonYoneticiMesaji);
                                parent.showOdaMessageByStyleName(null, "welcomeStyle", parent.parent.getString("MESSAGE.SEPARATOR"));
                            }
                            break;

                        case 55: //Odadan birisi ciktigi icin playersPane dan eksiltme yapar.
                            parent.remPeople(st);
                            break;

                        case 56: //Odaya birisi geldigi icin playersPane a ekleme yapar.
                            parent.addPeople(st);
                            break;

                        case 57: //Girildi Cevap Verilir Serverdan gelir.
                            parent.showPeople(st);
                            break;

                        case 58: //Hata cozum
                            if (parent.gameWindow.gameWait != null) {
                                parent.gameWindow.gameWait.setEnabled(false);
                                parent.gameWindow.gameWait.setVisible(false);
                            }
                            break;

                        case 59://PerIsle
                            if (parent.status == 3) {
                                player = st.nextToken();
                                if (st.hasMoreTokens()) {
                                    parent.gameWindow.showPerIsleMove(player, st);
                                }
                            }
                            break;

                        case 60://PerleriTopla
                            final int sp = Integer.valueOf(st.nextToken());
                            final int pc = Integer.valueOf(st.nextToken());
                            final int to = Integer.valueOf(st.nextToken());
                            final int ms = Integer.valueOf(st.nextToken());
                            final int cs = Integer.valueOf(st.nextToken());
                            final int ca = Integer.valueOf(st.nextToken());
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (parent.status == 3 && to != Integer.valueOf(parent.place)) {
                                        parent.gameWindow.MasaPanel.perleriGeriTopla(false, sp, pc, to, ms, cs, ca);
                                    }
                                }
                            });
                            break;

                        case 61://TasGeriAlOkey
                            final int sp1 = Integer.valueOf(st.nextToken());
                            final int pc1 = Integer.valueOf(st.nextToken());
                            final int ok1 = Integer.valueOf(st.nextToken());
                            final int to1 = Integer.valueOf(st.nextToken());
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (parent.status == 3 && to1 != Integer.valueOf(parent.place)) {
                                        parent.gameWindow.MasaPanel.tasGeriAl(false, sp1, pc1, ok1, to1);
                                    }
                                }
                            });
                            break;

                        case 62://PerGeriBirak
                            final int pc2 = Integer.valueOf(st.nextToken());
                            final int to2 = Integer.valueOf(st.nextToken());
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (parent.status == 3 && to2 != Integer.valueOf(parent.place)) {
                                        parent.gameWindow.MasaPanel.tasGeriBirak(false, pc2, to2);
                                    }
                                }
                            });
                            break;

                        case 64://PUAN DURUMU
                            if (parent.status == 2 || parent.status == 3) {
                                parent.gameWindow.showPuanDurumu(st);
                            }
                            break;

                        case 66://TOP10
                            parent.updateTOP10(st);
                            break;

                        case 67:
                            if (parent.status != 1) {
                                while (st.hasMoreTokens()) {
                                    parent.gameWindow.showAcmaBilgisi(Integer.valueOf(st.nextToken()), st.nextToken(), st.nextToken());
                                }
                                parent.gameWindow.MasaPanel.panel.validate();
                                parent.gameWindow.MasaPanel.panel.repaint();
                            }
                            break;

                        case 68:
                            //DatTableSettings
                            if (parent.status != 1) {
                                parent.gameWindow.masaAdi = st.nextToken();
                                st.nextToken();
                                st.nextToken();
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.esli = true;
                                } else {
                                    parent.gameWindow.esli = false;
                                }
                                st.nextToken();
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.cezali = true;
                                } else {
                                    parent.gameWindow.cezali = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.izleyicisiz = true;
                                } else {
                                    parent.gameWindow.izleyicisiz = false;
                                }
                                st.nextToken();
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.osk = true;
                                } else {
                                    parent.gameWindow.osk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.isk = true;
                                } else {
                                    parent.gameWindow.isk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.inviteOnly = true;
                                } else {
                                    parent.gameWindow.inviteOnly = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.masaSahibininEliAcik = true;
                                } else {
                                    parent.gameWindow.masaSahibininEliAcik = false;
                                }
                                st.nextToken();
                                st.nextToken();
                                parent.gameWindow.os = Integer.valueOf(st.nextToken());
                                parent.gameWindow.elAlmazVar = st.nextToken().equals("1");
                                parent.gameWindow.yukseltmekMecburi = st.nextToken().equals("1");
                                parent.gameWindow.yanSayisi = Integer.valueOf(st.nextToken());
                                parent.gameWindow.setMasaFrameTitle();
                                parent.gameWindow.masaAyarPanel.remove(parent.gameWindow.eLbl);
                                parent.gameWindow.setEsliLabel();
                                parent.gameWindow.masaAyarPanel.add(parent.gameWindow.eLbl);
                                parent.gameWindow.masaAyarPanel.remove(parent.gameWindow.oslLbl);
                                parent.gameWindow.setOyunSayisiLabel();
                                parent.gameWindow.masaAyarPanel.add(parent.gameWindow.oslLbl);
                                parent.gameWindow.masaAyarPanel.repaint();
                            }
                            break;

                        case 70: //Titresim Gonder
                            final String sender4 = st.nextToken();
                            final String salonTok2 = st.nextToken();
                            final String salonNo2 = salonTok2.equals("+") ? null : salonTok2;
                            if (!parent.titresim) {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        if (parent.preparePrivateChatWith(sender4, salonNo2)) {
                                            parent.privateTitret(sender4);
                                        }
                                    }
                                });
                            } else {
                                parent.send((salonNo2 == null ? "" : "95:" + salonNo2 + ":") + "52:58:" + sender4);
                            }
                            break;

                        case 71: //Itiraz geldi
                            final String objSender = st.nextToken();
                            final String sMsg = objSender + " " + parent.parent.getString("MESSAGE.INCOMING_OBJECTION") + " '" + st.nextToken() + "'";
                            final String cMsg = st.nextToken("\u0000").substring(1).replace('=', ':').replace('|', '\n');
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (parent.preparePrivateChatWith(objSender, null)) {
                                        for (int i = 0; i < parent.privateScreens.size(); i++) {
                                            if ((parent.privateList.elementAt(i)).toString().equals(objSender)) {
                                                if (parent.privateScreens.elementAt(i) != null) {
                                                    ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                            addMessage("_", null, " " + sMsg);
                                                    ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                            addMessage("_", null, "----------------------------");
                                                    ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                            addMessage("_", null, " " + cMsg);
                                                    ((ircPrivate) parent.privateScreens.elementAt(i)).
                                                            addMessage("_", null, "----------------------------");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            break;

                        case 74://Salon Login
                            parent.openChooseSalonPanel(st, parent.salonGameType);
                            break;

                        case 75: //Bad Words
                            while (st.hasMoreTokens()) {
                                parent.badWords.addElement(st.nextToken());
                            }
                            break;

                        case 76: //Salon Mesaji
                            if (st.nextToken().equals("1") && st.hasMoreTokens()) {
                                parent.initializeChatArea();
                                parent.salonAcilisMesaji = st.nextToken().replace('|', '\n');
                                parent.showOdaMessageByStyleName(null, "welcomeStyle", parent.salonAcilisMesaji);
                                parent.showOdaMessageByStyleName(null, "welcomeStyle", parent.parent.getString("MESSAGE.SEPARATOR"));
                            }
                            if (st.hasMoreTokens()) {
                                parent.salonGameType = st.nextToken();
                                if (st.nextToken().equals("1")) {
                                    parent.odasohbet = true;
                                } else {
                                    parent.odasohbet = false;
                                    parent.showOdaMessageByStyleName(null, "adminStyle", parent.parent.getString("MESSAGE.ROOM_CHAT_DISABLED"));
                                }
                                parent.popupURL = st.nextToken("\u0000").substring(1);
                                if (parent.popupURL.startsWith("http://")) {
                                    parent.parent.parent.openURL(parent.popupURL);
                                }
                            }
                            break;

                        case 77: //Dinlenme Sureci
                            parent.gameWindow.showMasaMsg("_", null, st.nextToken() + parent.parent.getString("MESSAGE.GOT_TIME_BREAK"));
                            break;

                        case 78: //PeopleUpdate
                            parent.updatePeople(st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken(),
                                    st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken());
                            break;

                        case 79:
                            final String sender3 = st.nextToken();
                            if (sender3.equals("_")) {
                                int t1 = Integer.valueOf(st.nextToken());
                                String yntMsg = "";
                                switch (t1) {
                                    case 1:
                                        //SurviveFail
                                        yntMsg += st.nextToken() + " " + parent.parent.getString("MESSAGE.PLAYER_FINISHED_1")
                                                + " " + st.nextToken() + parent.parent.getString("MESSAGE.SYS.PLAYER_KILLED_BY")
                                                + " " + parent.parent.getString("PANEL.GAME_FRAME.TITLE") + " " + st.nextToken();
                                        break;
                                }
                                final String yntMsg2 = yntMsg;
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        parent.openYonetimPaneli();
                                        parent.YoneticiPaneli.addMessage("_", null, yntMsg2);
                                    }
                                });

                            } else {
                                if (!sender3.equals(parent.username)) {
                                    final Style tempStyle1 = StyleContext.getDefaultStyleContext().addStyle(null, null);
                                    StyleConstants.setFontFamily(tempStyle1, st.nextToken());
                                    StyleConstants.setFontSize(tempStyle1, Integer.valueOf(st.nextToken()));
                                    StyleConstants.setBold(tempStyle1, st.nextToken().equals("1"));
                                    StyleConstants.setItalic(tempStyle1, st.nextToken().equals("1"));
                                    StyleConstants.setForeground(tempStyle1, new Color(Integer.valueOf(st.nextToken())));
                                    final String yntMsg = st.nextToken("\u0000").substring(1);
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                            parent.openYonetimPaneli();
                                            parent.YoneticiPaneli.addMessage(sender3, tempStyle1, yntMsg);
                                        }
                                    });
                                }
                            }
                            break;

                        case 80:
                            String yntMsg2 = st.nextToken() + parent.parent.getString("MESSAGE.TABLE_OWNER_COULD_NOT_KILL_1") + " " + st.nextToken()
                                    + parent.parent.getString("MESSAGE.TABLE_OWNER_COULD_NOT_KILL_2") + " " + st.nextToken();
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    parent.openYonetimPaneli();
                                    parent.YoneticiPaneli.addMessage("_", null, yntMsg2);
                                }
                            });
                            break;

                        case 81://Asil
                            if (parent.status == 1) {
                                parent.masano = st.nextToken();
                                parent.place = st.nextToken();
                                parent.status = 2;
                                parent.statusInMasa = 3;
                                parent.gameWindow.masaAdi = st.nextToken();
                                parent.gameWindow.setOyunTuru(Integer.valueOf(st.nextToken()));
                                parent.gameWindow.turnuva = (Integer.valueOf(st.nextToken()) != -1);
                                parent.gameWindow.setMinGameOpenScore();
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.esli = true;
                                } else {
                                    parent.gameWindow.esli = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.katlamali = true;
                                } else {
                                    parent.gameWindow.katlamali = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.cezali = true;
                                } else {
                                    parent.gameWindow.cezali = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.izleyicisiz = true;
                                } else {
                                    parent.gameWindow.izleyicisiz = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.robot = true;
                                } else {
                                    parent.gameWindow.robot = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.osk = true;
                                } else {
                                    parent.gameWindow.osk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.isk = true;
                                } else {
                                    parent.gameWindow.isk = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.inviteOnly = true;
                                } else {
                                    parent.gameWindow.inviteOnly = false;
                                }
                                if (st.nextToken().equals("1")) {
                                    parent.gameWindow.masaSahibininEliAcik = true;
                                } else {
                                    parent.gameWindow.masaSahibininEliAcik = false;
                                }
                                parent.gameWindow.pl = Integer.valueOf(st.nextToken());
                                parent.gameWindow.izleyiciSayisi = Integer.valueOf(st.nextToken());
                                parent.gameWindow.os = Integer.valueOf(st.nextToken());
                                parent.gameWindow.elAlmazVar = st.nextToken().equals("1");
                                parent.gameWindow.yukseltmekMecburi = st.nextToken().equals("1");
                                parent.gameWindow.yanSayisi = Integer.valueOf(st.nextToken());
                                parent.gameWindow.kacinciOyun = Integer.parseInt(st.nextToken());
                                parent.gameWindow.kelLbl.setText(String.valueOf(parent.gameWindow.kacinciOyun) + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));
                                String pack = st.nextToken();
                                parent.gameWindow.openGameWindow(true, pack.equals("1"));
                                parent.gameWindow.toFront();
                            }
                            break;

                        case 82:
                            sender = st.nextToken()
                                    + parent.parent.getString("LABEL.GENERAL_MESSAGE") + " " + st.nextToken("\u0000").substring(1);
                            if (parent.status >= 2) {
                                parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", sender);
                            }
                            parent.showOdaMessageByStyleName(null, "generalMessageStyle", sender);
                            break;

                        case 83://Salonun radyo linki
                            parent.setSalonRadyoURL(st);
                            break;

                        case 84: //Turnuva seviyesini belirle
                            parent.turnuvaLevel = Integer.valueOf(st.nextToken());
                            break;

                        case 85://DatGosterge
                            parent.gameWindow.showGosterge(st.nextToken(), st.nextToken());
                            break;

                        case 86://Yerimi gizlerim
                            parent.hidePeople(st.nextToken(), st.nextToken());
                            break;

                        case 89:
                            parent.changeNickColor(st.nextToken(), st.nextToken());
                            break;

                        case 90://Canak puan
                            if (parent.gameWindow != null) {
                                parent.gameWindow.setCanak(Integer.valueOf(st.nextToken()));
                            }
                            break;

                        case 91: //Canak sonuclari
                            if (parent.gameWindow != null && parent.status != 1) {
                                parent.gameWindow.setCanakSonuc(Integer.valueOf(st.nextToken()), st.nextToken(), st.nextToken());
                            }
                            break;

                        case 92:
                            //Arkadas olma istegini kabul ettir
                            final String buddyName = st.nextToken();
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    parent.approveBuddyAdd(buddyName);
                                }
                            });
                            break;
                        case 93://Arkadas listesi
                            parent.updateBuddyList(st);
                            break;
                        case 94://Buddy Room
                            parent.openInterRoomPrivateChat(st);
                            break;

                        case 96: //Otomatik Salon Degistirme
                            parent.executeChangeSalon(st.nextToken(), st.nextToken(), false);
                            break;

                        case 97:
                            sender = st.nextToken();
                            if (st.nextToken().equals("1")) {
                                parent.addBuddy(sender);
                                parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.CONFIRMED_ADD_BUDDY"));
                            } else {
                                parent.showOdaMessageByStyleName(null, "adminStyle", sender + parent.parent.getString("MESSAGE.REJECTED_ADD_BUDDY"));
                            }
                            break;

                        case 98://Credit Info
                            parent.showCreditInfo(st.nextToken(), st.nextToken());
                            break;

                        case 100: //Canak listedeki Isimlerin 30 puan dan yukari alir
                            parent.updateTop30Canak(st);
                            break;

                        case 101: //Sustur Ceza
                            parent.susturmaCezasi = Long.valueOf(st.nextToken()).longValue();
                            break;

                        case 102: //CmkPOptions:false:false:500:0
                            parent.openCanakPuanlariOptions(st);
                            break;

                        case 103: //CanakOyunAyari //1:2000:100:100
                            parent.salonCanakBahisMiktari = st.nextToken();
                            parent.salonCanakPuanLimiti = st.nextToken();
                            parent.salonCanakMasaPuani = st.nextToken();
                            break;

                        case 104: //Turnuva listedeki Isimlerin 30 puan dan yukari alir
                            parent.updateTurnuva30(st);
                            break;

                        case 105://elSoyle
                            parent.gameWindow.elSoyle(st);
                            break;

                        case 106://Player durum
                            if (parent.status == 3) {
                                parent.gameWindow.showPlayerDurum(st);
                            }
                            break;

                        case 107://batakTasDagit
                            parent.gameWindow.batakTasDagit(st);
                            break;

                        case 108://El ilan
                            if (parent.status == 3) {
                                player = st.nextToken();
                                parent.gameWindow.ihaleyiAlan = Integer.valueOf(player);
                                player = st.nextToken();
                                tas = st.nextToken();
                                parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.IHALE_TAKEN"), tas, player));
                                if (player.equals(parent.username)) {
                                    parent.gameWindow.askKoz();
                                }
                                if (parent.gameWindow.esli && Integer.valueOf(parent.place) != 5) { //Eslim mi?
                                    parent.gameWindow.showPartnerHand(parent.gameWindow.ihaleyiAlan - 1);
                                } else {
                                    parent.gameWindow.ihaleyiAlaninEsi = -1; //El degisimi-askKoz icin gerekli-esim yok
                                }
                            }
                            break;

                        case 109://Komanyada Bitmis ve Puan Yazilmis
                            if (parent.status == 3) {
                                parent.gameWindow.isendimi = true;
                            }
                            break;

                        case 110://Ihaleyi Al
                            parent.gameWindow.ihaleyiAlan = Integer.valueOf(st.nextToken());
                            parent.gameWindow.ihaleyiAlaninEsi = (parent.gameWindow.ihaleyiAlan + 1) % 4 + 1;
                            if (Integer.valueOf(parent.place) == parent.gameWindow.ihaleyiAlan || (parent.username.equals(st.nextToken()))) {
                                parent.gameWindow.showPartnerHand(parent.gameWindow.ihaleyiAlan - 1);
                            }
                            break;

                        case 111://Sizi bekliyoruz.
                            if (parent.status == 3) {
                                parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", parent.parent.getString("MESSAGE.WAITING_DEFINE"));
                                parent.gameWindow.statusLabel.setText(parent.parent.getString("MESSAGE.WAITING_DEFINE"));
                                if (Integer.valueOf(parent.place) == parent.gameWindow.ihaleyiAlan) {
                                    parent.gameWindow.KOZ = Integer.valueOf(st.nextToken());
                                    parent.gameWindow.setKoz();
                                    parent.gameWindow.askDefine();
                                }
                            }
                            break;

                        case 112://Yeni Tas Koz Degeri oyuna basla
                            if (parent.status == 3) {
                                parent.gameWindow.exchangeDefine(Integer.valueOf(st.nextToken()), st);
                            }
                            break;

                        case 113: //Bota yonetim paneli
                            BotManagementFrame frame = new BotManagementFrame(parent,
                                    st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken(),
                                    st.nextToken(), st.nextToken(), st.nextToken(), st.nextToken());
                            frame.setVisible(true);
                            break;

                        case 117: //Canakla Soru Hazirla
                            if (parent.statusInMasa == 2) {
                                boolean sonuc = parent.gameWindow.askCanak();
                                if (sonuc) {
                                    parent.send("118:" + parent.masano + ":1");
                                } else {
                                    parent.send("118:" + parent.masano + ":0");
                                }
                            }
                            break;

                        case 118://Cevap ver
                            final String sender2 = st.nextToken();
                            final String result2 = st.nextToken();
                            if (result2.equals("1")) {
                                parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.EVET_DEDI"), sender2));
                            } else {
                                parent.gameWindow.showMasaMsgByStyleName("_", "adminStyle", MessageFormat.format(parent.parent.getString("MESSAGE.HAYIR_DEDI"), sender2));
                            }
                            break;

                        case 119:
                            String goResult = st.nextToken();
                            if (goResult.equals("2")) {
                                parent.gameWindow.isGoCanak = false;
                                parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_7"));
                            } else if (goResult.equals("1")) {
                                parent.gameWindow.isGoCanak = true;
                                parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_5"));
                            } else {
                                parent.gameWindow.isGoCanak = false;
                                parent.gameWindow.goCanak.setText(parent.parent.getString("LABEL.GO_CANAK"));
                                parent.gameWindow.showMasaMsgByStyleName("_", "generalMessageStyle", parent.parent.getString("MESSAGE.IS_GO_CANAK_6"));
                            }
                            if (parent.statusInMasa == 1) {
                                parent.gameWindow.goCanak.setEnabled(!parent.gameWindow.isGoCanak);
                            }
                            break;
                    }
                    yield();
                } catch (StringIndexOutOfBoundsException soex) {
                    reportErr(soex);
                }
            } catch (ArrayIndexOutOfBoundsException soex) {
                reportErr(soex);
            }
        } catch (NoSuchElementException e) {
            reportErr(e);
        } catch (Exception e) {
            reportErr(e);
        }
    }

    private void reportErr(Exception exp) {
        exp.printStackTrace();
        StringWriter sw = new StringWriter();
        exp.printStackTrace(new PrintWriter(sw));
        String errStr = "0:Username:" + parent.username + " Msg:" + msg + " Exp:" + exp.getLocalizedMessage() + " " + exp.toString().replace(':', '_') + " " + sw.toString().replace(':', '_') + "\u0000------------------------";
        parent.send(errStr);
    }
}
