package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

class okeyGame extends JFrame {

    okeyclient parent;      //Parent class = Okey Client connection
    OyunMasa MasaPanel;        //Masa Panel = Okey Game Table Panel
    //Masa Panel Gui Components
    JLayeredPane gamePane = new JLayeredPane();
    JTextField msg_txt = new JTextField();
    JTextPane chat_txt = new JTextPane();
    JScrollPane csp = new JScrollPane(chat_txt);
    SmileyPanel addSmileyPanel;
    JTable playersTable;
    JScrollPane playersolsp;
    AbstractTableModel playersDataModel;
    String[] playersTableHeader;
    Vector playersTableData;
    JButton gameStart, goCanak, gameExit, cifteButton, skorButton, geriBirakButton, gameTimeBreak, gameContinue;
    JButton geriAlButton, geriToplaButton;
    JButton otomatikSeriAcButton, otomatikCiftAcButton;
    JButton addSmileyButton, gostergeButton;
    JLabel statusPanel = new JLabel();
    JPanel masaAyarPanel;
    JLabel statusLabel, chatBcg, kozLabel;
    JCheckBox voiceMessagesChk; //global voice msg. checkBox.
    JCheckBox isdragable; //tas yakalama ile alinabilsin mi?
    boolean draggable = false;
    boolean isSkorOpen = false;
    int[][] seri = new int[106][8];
    boolean Turn, voiceMessages = true, exitSet = false;
    int  ihaleyiAlan = -1, ihaleyiAlaninEsi = -1, sirakimde = -1;
    boolean isGoCanak = false;
    boolean esli = false;
    boolean waiting10secToStart = false;
    Font myfont, myFont2;
    Color bgc, ScrollBgc, ButtonBgc, ButtonFore;
    JLabel kelLbl;
    puanDurumu pDPanel;
    JLabel geriSayim, sure;
    Timer geriSayimTimer, gameContinueTimer; //game continue timer
    int sayac;
    JLabel gamePaneBackground;
    private Stack enSonElIslenenler = new Stack();

    public void prepareGameWindow() {
        isGoCanak = false;
        setSize(926, 713);
        getContentPane().setFont(myfont);
        getContentPane().setLocale(parent.parent.myLocale);
        getContentPane().setLayout(null);
        getContentPane().setBackground(bgc);

        gamePane.setLayout(null);
        gamePane.setSize(926, 713);
        gamePane.setFont(myfont);
        gamePane.setLocale(parent.parent.myLocale);
        gamePane.setBackground(bgc);

        //Masa yon logo
        JButton logoLbl = new JButton(parent.masaLogoImg);
        logoLbl.setBorder(null);
        logoLbl.setBounds(gamePane.getSize().width - 74, gamePane.getSize().height - 82, 47, 52);
        logoLbl.setBackground(bgc);
        logoLbl.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                parent.openAboutdialog();
            }
        });

        gamePane.add(logoLbl);
        gamePane.moveToFront(logoLbl);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Baslat Buton
        gameStart = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.BASLAT"), 1, 89, 26);
        gameStart.setHorizontalAlignment(JButton.CENTER);
        gameStart.setBounds(828, 175, 89, 26);
        gameStart.setFont(myFont2);
        gameStart.setOpaque(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gameStart.setBorder(null);
        gameStart.setEnabled(false);
        gameStart.setVisible(false);
        gameStart.setBackground(bgc);
        gameStart.setToolTipText(parent.parent.getString("TOOLTIP.START"));
        gameStart.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                parent.send("22:");
                parent.status = 3;
                gameStart.setEnabled(false);
            }
        });
        gamePane.add(gameStart);
        gamePane.moveToFront(gameStart);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Devam et buton
        gameContinue = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.DEVAM"), 1, 89, 26);
        gameContinue.setHorizontalAlignment(JButton.CENTER);
        gameContinue.setBounds(828, 203, 89, 26);
        gameContinue.setFont(myFont2);
        gameContinue.setOpaque(false);
        gameContinue.setBorder(null);
        gameContinue.setEnabled(false);
        gameContinue.setVisible(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gameContinue.setBackground(bgc);
        gameContinue.setToolTipText(parent.parent.getString("TOOLTIP.START"));
        gameContinue.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                stopGameContinueOption();
                parent.send("15:" + parent.masano + ":" + parent.place);
            }
        });
        gamePane.add(gameContinue);
        gamePane.moveToFront(gameContinue);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Gosterge
        gostergeButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.GOSTERGE"), 1, 89, 26);
        gostergeButton.setBounds(828, 203, 89, 26);
        gostergeButton.setHorizontalAlignment(JButton.CENTER);
        gostergeButton.setFont(myFont2);
        gostergeButton.setOpaque(false);
        gostergeButton.setBorder(null);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gostergeButton.setEnabled(false);
        gostergeButton.setBackground(bgc);
        gostergeButton.setToolTipText(parent.parent.getString("TOOLTIP.SHOW"));
        gostergeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && parent.statusInMasa != 3) {
                    for (int j = 0; j < 106; j++) {
                        //Buyuk taslari isle
                        if (seri[j][3] == 49) {
                            sendGosterge(MasaPanel.TasArray[j]);
                            return;
                        }
                    }
                }
            }
        });
        gostergeButton.setEnabled(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gamePane.add(gostergeButton);
        gamePane.moveToFront(gostergeButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Yardim
        JButton yardimButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.YARDIM"), 1, 89, 26);
        yardimButton.setHorizontalAlignment(JButton.CENTER);
        yardimButton.setBounds(828, 287, 89, 26);
        yardimButton.setFont(myFont2);
        yardimButton.setOpaque(false);
        yardimButton.setBorder(null);
        yardimButton.setBackground(bgc);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        yardimButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.socket != null) {
                    parent.parent.parent.openURL(parent.parent.getString("GAME.HELP.LINK_TABLE"));
                }
            }
        });
        gamePane.add(yardimButton);
        gamePane.moveToFront(yardimButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Go/Canak
        goCanak = okeyclient.ButonYap(" ", 1, 89, 26);
        goCanak.setText(parent.parent.getString("LABEL.GO_CANAK"));
        goCanak.setBounds(828, 360, 89, 26);
        goCanak.setFont(parent.myFont2);
        goCanak.setOpaque(false);
        goCanak.setBorder(null);
        goCanak.setBackground(bgc);
        goCanak.setVisible(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        goCanak.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                parent.send("117:" + parent.masano);
            }
        });
        gamePane.add(goCanak);
        gamePane.moveToFront(goCanak);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Skor
        skorButton = okeyclient.ButonYap(parent.parent.getString("BUTTON.SCORE"), 1, 60, 15);
        skorButton.setBounds(70, 57, 60, 15);
        skorButton.setFont(parent.myFontBig);
        skorButton.setHorizontalAlignment(JButton.LEFT);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        skorButton.setOpaque(false);
        skorButton.setBorder(null);
        skorButton.setBackground(bgc);
        parent.addUnderlineEffect(skorButton, true);
        skorButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status >= 2) {
                    if (!isSkorOpen) {
                        parent.send("64");
                    } else {
                        pDPanel.clearChatButton.doClick();
                    }
                }
            }
        });
        gamePane.add(skorButton);
        gamePane.moveToFront(skorButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //KOZ TAS          
        kozLabel = new JLabel();
        kozLabel.setVerticalTextPosition(JButton.BOTTOM);
        kozLabel.setHorizontalTextPosition(JButton.CENTER);
        kozLabel.setBounds(844, 359, 60, 80);
        kozLabel.setFont(parent.myFontBig);
        kozLabel.setHorizontalAlignment(JButton.LEFT);
        kozLabel.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND4.RGB"));
        kozLabel.setOpaque(false);
        kozLabel.setBorder(null);
        kozLabel.setBackground(bgc);
        gamePane.add(kozLabel);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gamePane.moveToFront(kozLabel);

        //Masadan Gitmek
        gameExit = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.MASADANCIK"), 1, 89, 26);
        gameExit.setBounds(828, 599, 89, 26);
        gameExit.setFont(myFont2);
        gameExit.setHorizontalAlignment(JButton.CENTER);
        gameExit.setOpaque(false);
        gameExit.setBorder(null);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gameExit.setBackground(bgc);
        gameExit.setToolTipText(parent.parent.getString("TOOLTIP.EXIT"));
        gameExit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (!exitSet) {
                    boolean exit = false;
                    MasaPanel.removeKazananTahta();
                    if (parent.status == 3) {
                        if (parent.statusInMasa == 3 || waiting10secToStart) {
                            exit = true;
                        } else {
                            if (oyunUyarilari(3, parent.parent.getString("MESSAGE.CONFIRM.EXIT_GAME").replace('|', '\n'))) {
                                exit = true;
                            }
                        }
                    } else {
                        exit = true;
                    }
                    if (parent.statusInMasa != 3) {
                        parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.PLAYER_EXISTED_FROM_TABLE") + " " + (Integer.valueOf("0" + parent.masano).intValue() + 1) + parent.parent.getString("MESSAGE.EXISTED_FROM_TABLE")); //oyuncu olarak cikti
                    } else {
                        parent.showOdaMessage(null, null, parent.parent.getString("MESSAGE.WATCHER_EXISTED_FROM_TABLE") + " " + (Integer.valueOf("0" + parent.masano).intValue() + 1) + parent.parent.getString("MESSAGE.EXISTED_FROM_TABLE")); //seyirci olarak cikti
                    }
                    exitSet = exit;
                    executeGameExit();
                }
            }
        });
        gamePane.add(gameExit);
        gamePane.moveToFront(gameExit);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Geri Sayim Gosterimi
        sure = new JLabel(parent.sureImg);
        sure.setOpaque(false);
        sure.setBorder(null);
        sure.setBounds(828, 130, 89, 43);
        gamePane.add(sure);
        gamePane.moveToFront(sure);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //masa icindeki geri sayim        
        geriSayim = new JLabel("");
        geriSayim.setFont(new java.awt.Font(parent.parent.getString("APPLET.FONT.NAME"), 0, 27));
        geriSayim.setBounds(843, 143, 60, 30);
        geriSayim.setOpaque(false);
        geriSayim.setBorder(null);
        geriSayim.setBackground(bgc);
        geriSayim.setHorizontalAlignment(JLabel.CENTER);
        gamePane.add(geriSayim);
        gamePane.moveToFront(geriSayim);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //geri sayim timerlari
        //oyun icindeki sayac timer
        AbstractAction geriSayimAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (!waiting10secToStart) {
                    sayac--;
                    if (sayac == 24 && isABatakGame()) {
                        CardForward();
                    }
                    if ((sayac == 10) || (sayac == 3)) {
                        playVoiceMessage(6);//zaman daralmis!
                    }
                    if (sayac < 10) {
                        geriSayim.setForeground(parent.parent.getColor("APPLET.USER.OP.COLOR.RGB"));
                    } else {
                        geriSayim.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND1.RGB"));
                    }
                    geriSayim.setText("" + sayac);
                    if (sayac <= 0) {
                        if (isA101KindGame()) {
                            geriToplaButton.doClick();
                            if (MasaPanel.aldi) {
                                geriBirakButton.doClick();
                            }
                        }
                        if (isABatakGame()) {
                            int p = Integer.valueOf(parent.place).intValue();
                            if (isAIhaleliBatakKindGame() && esli) {
                                if (ihaleyiAlaninEsi == sirakimde && ihaleyiAlan == p) { //ihaleyi alan, esinin elini oynar
                                    p = ihaleyiAlaninEsi;
                                }
                            }
                            for (int i = 0; i < 52; i++) {
                                if (seri[i][0] == p && MasaPanel.checkIfTasCanBeThrown(i, (p == ihaleyiAlaninEsi), true)) {
                                    doMove(i, p);
                                    return;
                                }
                            }
                            return;
                        }
                        //sec, 101 icin
                        if (!MasaPanel.cekti && !MasaPanel.aldi && !MasaPanel.baslangic) {
                            //bi sag ustteki bosluga, bi sonrakine
                            Point gotop = MasaPanel.findPlaceOnTahtaFromEnd();
                            MasaPanel.yerdekiTas.setTasLocation(gotop.x, gotop.y);
                        }

                        int[] elindekiler = MasaPanel.getElindekiler();
                        java.util.Random r = new java.util.Random();
                        int c = Math.abs(r.nextInt() % elindekiler.length);
                        MasaPanel.tasAt(MasaPanel.TasArray[elindekiler[c]], false);
                    }
                }
            }

        };
        geriSayimTimer = new Timer(1000, geriSayimAction);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //oyun basina kadarki sayac timer        
        AbstractAction gameContinueAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                sayac--;
                geriSayim.setText("" + sayac);
                if (sayac < 0) {
                    waiting10secToStart = false;
                    geriSayim.setText("");
                    if (parent.statusInMasa == 1) {
                        gameStart.setVisible(true);
                        gameStart.setEnabled(true);
                        statusLabel.setText(parent.parent.getString("LABEL.STATUS_LABEL.PRESS_START"));
                    }
                    if (Turn) {
                        if (isABatakGame()) {
                            sayac = parent.parent.getInt("GAME.BATAK_MOVE.TIMER");
                        } else {
                            sayac = parent.parent.getInt("GAME.MOVE.TIMER");
                        }
                    }
                    gameContinueTimer.stop();
                }
            }
        };
        gameContinueTimer = new Timer(1000, gameContinueAction);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Masa Ayar paneli olusturma
        masaAyarPanel.setLayout(null);
        //alt sol panel
        masaAyarPanel.setBounds(3, 543, 92, 140);
        masaAyarPanel.setBorder(BorderFactory.createLineBorder(parent.BorderColor));
        masaAyarPanel.setFont(myfont);
        masaAyarPanel.setLocale(parent.parent.myLocale);
        masaAyarPanel.setBackground(Color.WHITE);
        JButton masaAyar = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.MASAAYARLARI"), 1, 90, 19);
        //masa ayar buton
        masaAyar.setBounds(1, 1, 90, 19);
        masaAyar.setFont(myFont2);
        masaAyar.setHorizontalAlignment(JButton.CENTER);
        masaAyar.setOpaque(false);
        masaAyar.setBorder(null);
        masaAyar.setBackground(bgc);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        masaAyar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                showMasaAyar();
            }
        });
        masaAyarPanel.add(masaAyar);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        kelLbl.setBounds(1, 92, 90, 13);
        kelLbl.setHorizontalAlignment(JLabel.CENTER);
        kelLbl.setFont(myFont2);
        kelLbl.setForeground(parent.ButtonFore);
        kelLbl.setBorder(null);
        kelLbl.setBackground(bgc);
        kelLbl.setText("1" + parent.parent.getString("LABEL.PLAYED_HAND_NUM"));
        masaAyarPanel.add(kelLbl);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //CheckBox
        //Tas secerek hamle yapabilsin mi?
        isdragable = new JCheckBox(parent.parent.getString("CHECKBOX.GAME_DRAG"));
        isdragable.setFont(myFont2);
        isdragable.setBackground(bgc);
        isdragable.setForeground(parent.ButtonFore);
        isdragable.setBounds(5, 122, 85, 13);
        isdragable.setMargin(new Insets(0, 0, 0, 0));
        isdragable.setOpaque(false);
        isdragable.setSelected(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        isdragable.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (isdragable.isSelected()) {
                    draggable = true;
                } else {
                    draggable = false;
                }
            }
        });
        masaAyarPanel.add(isdragable);
        //ses
        String soundsLabel = parent.parent.getString("CHECKBOX.GAME_SOUNDS");
        voiceMessagesChk = new JCheckBox(soundsLabel, parent.soundsCloseImg);
        voiceMessagesChk.setFont(myFont2);
        voiceMessagesChk.setBackground(bgc);
        voiceMessagesChk.setSelectedIcon(parent.soundsOpenImg);
        voiceMessagesChk.setForeground(parent.ButtonFore);
        voiceMessagesChk.setBounds(0, 95, 90, 28);
        voiceMessagesChk.setPressedIcon(parent.soundsCloseImg);
        voiceMessagesChk.setMargin(new Insets(0, 0, 0, 0));
        voiceMessagesChk.setOpaque(false);
        voiceMessagesChk.setSelected(voiceMessages);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        voiceMessagesChk.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (voiceMessagesChk.isSelected()) {
                    voiceMessages = true;
                } else {
                    voiceMessages = false;
                }
            }
        });
        masaAyarPanel.add(voiceMessagesChk);
        gamePane.add(masaAyarPanel);
        gamePane.moveToFront(masaAyarPanel);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //metin paneli
        chat_txt.setOpaque(false);
        chat_txt.setEditable(false);

        chat_txt.setBorder(null);
        chat_txt.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        chat_txt.addMouseListener(parent.textPopupListener);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        csp.setBounds(102, masaAyarPanel.getLocation().y, 516, 120);
        csp.setOpaque(false);
        csp.setFont(myfont);
        csp.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        csp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JPanel chatCorner = new JPanel();
        chatCorner.setBackground(parent.ButtonBgc);
        chatCorner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        csp.setCorner(JScrollPane.UPPER_RIGHT_CORNER, chatCorner);
        csp.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        csp.getViewport().setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        csp.getViewport().setOpaque(false);
        csp.setVerticalScrollBar(new MyScrollBar(parent.scrollBarIncImg,
                parent.scrollBarDecImg,
                parent.scrollBarThumbImg,
                parent.scrollBarTrackImg));
        csp.getVerticalScrollBar().setBackground(csp.getBackground());
        csp.getVerticalScrollBar().getComponent(0).setBackground(parent.ScrollBgc);
        csp.getVerticalScrollBar().getComponent(1).setBackground(parent.ScrollBgc);
        csp.getVerticalScrollBar().setPreferredSize(new Dimension(19,
                127));
        csp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, parent.BorderColor));
        csp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        csp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        gamePane.add(csp);
        gamePane.moveToFront(csp);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //bg
        chatBcg = new JLabel(parent.chatBackgroundMasaImg[parent.sohbetDeseni]);
        chatBcg.setHorizontalAlignment(JLabel.LEFT);
        chatBcg.setBounds(csp.getLocation().x, csp.getLocation().y, csp.getWidth(), csp.getHeight());
        chatBcg.setBorder(null);
        gamePane.add(chatBcg);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        JButton gameObjection = new JButton(parent.objectionSmallImg);
        gameObjection.setBounds(csp.getLocation().x + csp.getSize().width - 25 - 44, csp.getLocation().y + 3, 19, 19);
        gameObjection.setHorizontalAlignment(JButton.CENTER);
        gameObjection.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND2.RGB"));
        gameObjection.setOpaque(false);
        gameObjection.setBorder(null);
        gameObjection.setBackground(bgc);
        gameObjection.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                parent.makeObjection(gameStart, getLast15Chat());
            }
        });
        gamePane.setLayer(gameObjection, JLayeredPane.PALETTE_LAYER.intValue());
        gamePane.add(gameObjection);
        gamePane.moveToFront(gameObjection);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        JButton clearChatButton = new JButton(parent.deleteChatSmallImg);
        clearChatButton.setBounds(csp.getLocation().x + csp.getSize().width - 25 - 22, csp.getLocation().y + 3, 19, 19);
        clearChatButton.setBorder(null);
        clearChatButton.setOpaque(false);
        clearChatButton.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        clearChatButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                clearChat();
            }
        });
        gamePane.setLayer(clearChatButton, JLayeredPane.PALETTE_LAYER.intValue());
        gamePane.add(clearChatButton);
        gamePane.moveToFront(clearChatButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        JButton saveChatBtn = new JButton(parent.saveChatSmallImg);
        saveChatBtn.setBounds(csp.getLocation().x + csp.getSize().width - 25 - 66, csp.getLocation().y + 3, 20, 19);
        saveChatBtn.setBorder(null);
        saveChatBtn.setOpaque(false);
        saveChatBtn.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        saveChatBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                parent.saveChat(chat_txt.getText(), parent.parent.getString("LABEL.CHAT.TYPE.TABLE"));
            }
        });
        gamePane.setLayer(saveChatBtn, JLayeredPane.PALETTE_LAYER.intValue());
        gamePane.add(saveChatBtn);
        gamePane.moveToFront(saveChatBtn);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //mesaj
        msg_txt.setBounds(csp.getLocation().x, csp.getLocation().y + csp.getHeight(), 496, 20);
        msg_txt.setBackground(parent.parent.getColor("APPLET.TABLE.TEXT.BACKGROUND.RGB"));
        msg_txt.setEditable(true);

        msg_txt.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        msg_txt.setFont(myfont);
        msg_txt.setDocument(new TextFieldVerifier(100));
        msg_txt.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                sendChat();
            }
        });
        msg_txt.addMouseListener(parent.textPopupListener);
        gamePane.add(msg_txt);
        gamePane.moveToFront(msg_txt);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Smily secme paneli olusturma
        addSmileyPanel = new SmileyPanel(parent);
        gamePane.setLayer(addSmileyPanel, JLayeredPane.MODAL_LAYER.intValue());
        gamePane.add(addSmileyPanel);
        gamePane.moveToFront(addSmileyPanel);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //smile button
        addSmileyButton = new JButton(parent.defaultSmiley);
        addSmileyButton.setBounds(598, msg_txt.getLocation().y, 20, 20);
        addSmileyButton.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        addSmileyButton.setBackground(parent.parent.getColor("APPLET.TABLE.TEXT.BACKGROUND.RGB"));
        addSmileyButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                addSmileyPanel.openSmileyDialog(msg_txt, addSmileyButton.getBounds().x + 18 - addSmileyPanel.getSize().width, addSmileyButton.getBounds().y - addSmileyPanel.getSize().height);
            }
        });
        gamePane.add(addSmileyButton);
        gamePane.moveToBack(addSmileyButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //statusPane
        statusPanel.setIcon(parent.getRescaledImage(parent.statusBackground, 510, 80));
        statusPanel.setLayout(null);
        statusPanel.setBounds(153, 204, 510, 80);
        statusLabel.setBounds(5, 30, 500, 20);
        statusLabel.setFont(new java.awt.Font(parent.parent.getString("APPLET.FONT.NAME"), 1, 12));
        statusLabel.setHorizontalAlignment(JLabel.CENTER);
        statusLabel.setForeground(Color.white);
        statusPanel.setFont(myfont);
        statusPanel.add(statusLabel);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        //kisi listesi
        playersDataModel = new AbstractTableModel() {

            public int getColumnCount() {
                return playersTableHeader.length;
            }

            public int getRowCount() {
                return playersTableData.size();
            }

            public Object getValueAt(int row, int col) {
                return ((Vector) playersTableData.elementAt(row)).elementAt(col);
            }

            public String getColumnName(int column) {
                return playersTableHeader[column];
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            public boolean isCellEditable(int row, int col) {
                return false;
            }

            public void setValueAt(Object aValue, int row, int column) {
                ((Vector) playersTableData.elementAt(row)).setElementAt(aValue, column);
            }
        };
        //table
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersTable = new JTable(playersDataModel) {

            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.setColor(parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
                int y = playersolsp.getSize().height - 1;
                int x = playersTable.getColumnModel().getColumn(0).getWidth() + playersTable.getColumnModel().getColumn(1).getWidth() + playersTable.getColumnModel().getColumn(2).getWidth();
                g.drawLine(x, 0, x, y);
            }
        };
        playersTable.setDefaultRenderer(Object.class, new CellMemberColorRenderer(5));
        playersTable.setSize(191, 48);

        TableRowSorter playersSorter = new TableRowSorter(playersDataModel);
        playersTable.setRowSorter(playersSorter);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersTable.setGridColor(parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
        playersTable.getTableHeader().setReorderingAllowed(true);
        playersTable.setShowHorizontalLines(false);
        playersTable.setShowVerticalLines(false);
        playersTable.setRowSelectionAllowed(true);
        playersTable.setColumnSelectionAllowed(false);
        playersTable.setDragEnabled(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersTable.setRowHeight(20);
        playersTable.getSelectionModel().setSelectionMode(0);
        playersTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        playersTable.setSelectionBackground(parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersTable.getColumnModel().getColumn(0).setWidth(17);
        playersTable.getColumnModel().getColumn(0).setMaxWidth(17);
        playersTable.getColumnModel().getColumn(0).setPreferredWidth(17);

        playersTable.getColumnModel().getColumn(1).setWidth(17);
        playersTable.getColumnModel().getColumn(1).setMaxWidth(17);
        playersTable.getColumnModel().getColumn(1).setPreferredWidth(17);

        playersTable.getColumnModel().getColumn(2).setWidth(80);
        playersTable.getColumnModel().getColumn(2).setMaxWidth(80);
        playersTable.getColumnModel().getColumn(2).setPreferredWidth(80);

        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersTable.getColumnModel().getColumn(3).setWidth(17);
        playersTable.getColumnModel().getColumn(3).setMaxWidth(17);
        playersTable.getColumnModel().getColumn(3).setPreferredWidth(17);

        playersTable.getColumnModel().getColumn(4).setWidth(60);
        playersTable.getColumnModel().getColumn(4).setMaxWidth(60);
        playersTable.getColumnModel().getColumn(4).setPreferredWidth(60);
        playersTable.getColumnModel().getColumn(4).setCellRenderer(new CellToCenterRenderer(5));
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        playersTable.getColumnModel().getColumn(0).setResizable(false);
        playersTable.getColumnModel().getColumn(1).setResizable(false);
        playersTable.getColumnModel().getColumn(2).setResizable(false);
        playersTable.getColumnModel().getColumn(3).setResizable(false);
        playersTable.getColumnModel().getColumn(4).setResizable(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        // usteki baslik
        playersTable.getTableHeader().setReorderingAllowed(false);
        playersTable.getTableHeader().setPreferredSize(new Dimension(191, 20));
        playersTable.getTableHeader().setBackground(parent.ButtonBgc);
        playersTable.getTableHeader().setForeground(parent.parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
        playersTable.getTableHeader().setFont(parent.myFontBig);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //tablo cizgisi
        playersolsp = new JScrollPane(playersTable) {

            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.setColor(parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
                int y = playersolsp.getSize().height - 1;
                int x = 1 + playersTable.getColumnModel().getColumn(0).getWidth() + playersTable.getColumnModel().getColumn(1).getWidth() + playersTable.getColumnModel().getColumn(2).getWidth();
                g.drawLine(x, 0, x, y);
            }
        };
        playersolsp.setBounds(625, csp.getLocation().y, 191, 140);
        playersolsp.setBorder(BorderFactory.createLineBorder(parent.BorderColor, 1));
        JPanel playersCorner = new JPanel();
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        playersCorner.setBackground(parent.ButtonBgc);
        playersCorner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        playersolsp.setCorner(JScrollPane.UPPER_RIGHT_CORNER, playersCorner);
        playersolsp.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        playersolsp.getViewport().setOpaque(false);
        playersolsp.getViewport().setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        playersolsp.setVerticalScrollBar(new MyScrollBar(parent.scrollBarIncImg,
                parent.scrollBarDecImg,
                parent.scrollBarThumbImg,
                parent.scrollBarTrackImg));
        playersolsp.getVerticalScrollBar().setBackground(playersolsp.getBackground());
        playersolsp.getVerticalScrollBar().getComponent(0).setBackground(parent.parent.ScrollBgc);
        playersolsp.getVerticalScrollBar().getComponent(1).setBackground(parent.parent.ScrollBgc);
        playersolsp.getVerticalScrollBar().setPreferredSize(new Dimension(20, 48));
        playersolsp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, parent.BorderColor));
        playersolsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        playersolsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        gamePane.add(playersolsp);
        gamePane.moveToFront(playersolsp);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        MouseListener popupListener = new MasaPopupListener(this);
        playersTable.addMouseListener(popupListener);

        //Geri birak buton
        geriBirakButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.GERIBIRAK"), 1, 58, 17);
        geriBirakButton.setBounds(26, 510, 58, 17);
        geriBirakButton.setFont(myFont2);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        geriBirakButton.setHorizontalAlignment(JButton.LEFT);
        geriBirakButton.setOpaque(false);
        geriBirakButton.setBorder(null);
        geriBirakButton.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        geriBirakButton.setToolTipText(parent.parent.getString("TOOLTIP.UNDO_PIECE_TAKE"));
        geriBirakButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && Turn && MasaPanel.aldi && MasaPanel.gelenTas != null && parent.statusInMasa != 3) {
                    if (seri[getTasID(MasaPanel.gelenTas)][0] == Integer.valueOf(parent.place).intValue()) {
                        MasaPanel.tasGeriBirak(true, getTasID(MasaPanel.gelenTas), Integer.valueOf(parent.place));
                    }
                }
            }
        });
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        geriBirakButton.setEnabled(false);
        gamePane.add(geriBirakButton);
        gamePane.moveToFront(geriBirakButton);

        geriAlButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.GERIAL"), 1, 58, 17);
        geriAlButton.setBounds(630, 358, 58, 17);
        geriAlButton.setFont(myFont2);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        geriAlButton.setHorizontalAlignment(JButton.CENTER);
        geriAlButton.setOpaque(false);
        geriAlButton.setBorder(null);
        geriAlButton.setBackground(bgc);
        geriAlButton.setToolTipText(parent.parent.getString("TOOLTIP.TAKE_BACK"));
        geriAlButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {

                if (parent.status == 3 && Turn && parent.statusInMasa != 3) {
                    if (!enSonElIslenenler.empty()) {
                        Point3D t = (Point3D) enSonElIslenenler.pop();
                        int okeyID = Double.valueOf(t.z).intValue();
                        boolean go = true;
                        if (okeyID != -1 && MasaPanel.TasArray[okeyID] != null && (!MasaPanel.TasArray[okeyID].oynatilabilirmi || MasaPanel.TasArray[okeyID].yereAcildiMi)) {
                            go = false;
                        }
                        if (go) {
                            MasaPanel.tasGeriAl(true, t.y, t.x, t.z, Integer.valueOf(parent.place).intValue());
                        } else {
                            //okey kullanildi, hamle yigina geri konur
                            enSonElIslenenler.push(t);
                            showMasaMsgByStyleName("_", "adminStyle", parent.parent.getString("MESSAGE.CAN_NOT_TAKE_BACK_OKEY_IS_USED"));
                        }
                    }
                } else {
                    oyunUyarilari(1, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                    showMasaMsg("_", null, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                }
            }
        });
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        geriAlButton.setEnabled(false);
        gamePane.add(geriAlButton);
        gamePane.moveToFront(geriAlButton);

        geriToplaButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.GERITOPLA"), 1, 89, 26);
        geriToplaButton.setBounds(700, 358, 58, 17);
        geriToplaButton.setFont(myFont2);
        geriToplaButton.setHorizontalAlignment(JButton.CENTER);
        geriToplaButton.setOpaque(false);
        geriToplaButton.setBorder(null);
        geriToplaButton.setBackground(bgc);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        geriToplaButton.setToolTipText(parent.parent.getString("TOOLTIP.ROLLBACK_OPEN"));
        geriToplaButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && Turn && parent.statusInMasa != 3) {
                    int per = MasaPanel.startPerIDInMove;
                    if (per != -1 && MasaPanel.perCountInMove != 0) {
                        MasaPanel.perleriGeriTopla(true, MasaPanel.startPerIDInMove, MasaPanel.perCountInMove, Integer.valueOf(parent.place), 0, 0, 0);
                    }
                    while (!enSonElIslenenler.empty()) {
                        Point3D t = (Point3D) enSonElIslenenler.pop();
                        MasaPanel.tasGeriAl(true, t.y, t.x, t.z, Integer.valueOf(parent.place).intValue());
                    }
                } else {
                    oyunUyarilari(1, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                    showMasaMsg("_", null, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                }
            }
        });
        geriToplaButton.setEnabled(false);
        gamePane.add(geriToplaButton);
        gamePane.moveToFront(geriToplaButton);

        //oto seri ac        
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        otomatikSeriAcButton.setBounds(136, 57, 120, 15);
        otomatikSeriAcButton.setFont(parent.myFontBig);
        otomatikSeriAcButton.setHorizontalAlignment(JButton.CENTER);
        otomatikSeriAcButton.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        otomatikSeriAcButton.setOpaque(false);
        otomatikSeriAcButton.setBorder(null);
        parent.addUnderlineEffect(otomatikSeriAcButton, true);
        otomatikSeriAcButton.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        otomatikSeriAcButton.setToolTipText(parent.parent.getString("TOOLTIP.AUTO_SERIAL_OPEN"));
        otomatikSeriAcButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && Turn && parent.statusInMasa != 3) {
                    if (oyunUyarilari(0, parent.parent.getString("MESSAGE.CONFIRM.AUTO_PER_OPEN"))) {
                        normalizeTasNums((MasaPanel.yer[0].tasNum % 13) + 1, ((Tas) MasaPanel.yer[0]).numColor);
                        int[] elindekiler = MasaPanel.getElindekiler();
                        MasaPanel.selectPers(MasaPanel.sortIstaka(elindekiler));
                        if (MasaPanel.tempPerBuffer.size() > 0) {
                            MasaPanel.openTempSelectedPers();
                        } else {
                            oyunUyarilari(1, parent.parent.getString("MESSAGE.COULD_NOT_FOUND_PERS_TO_OPEN"));
                            showMasaMsg("_", null, parent.parent.getString("MESSAGE.COULD_NOT_FOUND_PERS_TO_OPEN"));
                        }
                        MasaPanel.deSelectPers();
                    }
                } else {
                    oyunUyarilari(1, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                    showMasaMsg("_", null, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                }
            }
        });
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        otomatikSeriAcButton.setEnabled(false);
        gamePane.add(otomatikSeriAcButton);
        gamePane.moveToFront(otomatikSeriAcButton);

        //oto cift seri ac        
        otomatikCiftAcButton.setBounds(689, 57, 80, 15);
        otomatikCiftAcButton.setFont(parent.myFontBig);
        otomatikCiftAcButton.setHorizontalAlignment(JButton.CENTER);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        otomatikCiftAcButton.setForeground(parent.parent.getColor("APPLET.TABLE.BUTTON.FOREGROUND.RGB"));
        otomatikCiftAcButton.setOpaque(false);
        otomatikCiftAcButton.setBorder(null);
        parent.addUnderlineEffect(otomatikCiftAcButton, true);
        otomatikCiftAcButton.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        otomatikCiftAcButton.setToolTipText(parent.parent.getString("TOOLTIP.AUTO_SERIAL_OPEN"));
        otomatikCiftAcButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && Turn && parent.statusInMasa != 3) {
                    if (oyunUyarilari(0, parent.parent.getString("MESSAGE.CONFIRM.AUTO_DOUBLE_PER_OPEN"))) {
                        normalizeTasNums((MasaPanel.yer[0].tasNum % 13) + 1, ((Tas) MasaPanel.yer[0]).numColor);
                        int[] elindekiler = MasaPanel.getElindekiler();
                        MasaPanel.selectCiftPers(MasaPanel.sortIstaka(elindekiler));
                        if (MasaPanel.tempPerBuffer.size() > 0) {
                            MasaPanel.openTempSelectedPers();
                        } else {
                            oyunUyarilari(1, parent.parent.getString("MESSAGE.COULD_NOT_FOUND_DOUBLE_PERS_TO_OPEN"));
                            showMasaMsg("_", null, parent.parent.getString("MESSAGE.COULD_NOT_FOUND_DOUBLE_PERS_TO_OPEN"));
                        }
                        MasaPanel.deSelectPers();
                    }
                } else {
                    oyunUyarilari(1, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                    showMasaMsg("_", null, parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                }
            }
        });
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        otomatikCiftAcButton.setEnabled(false);
        gamePane.add(otomatikCiftAcButton);
        gamePane.moveToFront(otomatikCiftAcButton);

        //Mola
        gameTimeBreak = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.MOLA"), 1, 89, 26);
        gameTimeBreak.setBounds(828, 259, 89, 26);
        gameTimeBreak.setFont(myFont2);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        gameTimeBreak.setHorizontalAlignment(JButton.CENTER);
        gameTimeBreak.setOpaque(false);
        gameTimeBreak.setBorder(null);
        gameTimeBreak.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        gameTimeBreak.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.statusInMasa != 3) {
                    if (gameTimeBreak.isEnabled()) {
                        sayac += parent.parent.getInt("GAME.TIME_BREAK.TIMER");
                        parent.send("77:");
                    }
                    gameTimeBreak.setEnabled(false);
                }
            }
        });
        gameTimeBreak.setEnabled(false);
        gamePane.add(gameTimeBreak);
        gamePane.moveToFront(gameTimeBreak);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Cifte git
        cifteButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.CIFTEGIT"), 1, 89, 26);
        cifteButton.setBounds(828, 315, 89, 26);
        cifteButton.setFont(myFont2);
        cifteButton.setHorizontalAlignment(JButton.CENTER);
        cifteButton.setOpaque(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
        cifteButton.setBorder(null);
        cifteButton.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        cifteButton.setToolTipText(parent.parent.getString("TOOLTIP.DOUBLE_GAME"));
        cifteButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (parent.status == 3 && parent.statusInMasa != 3) {
                    if (oyunUyarilari(0, parent.parent.getString("MESSAGE.CONFIRM.DOUBLE_GAME"))) {
                        cifteGidiyorum(1);
                    }
                }
            }
        });
        cifteButton.setEnabled(false);
        gamePane.add(cifteButton);
        gamePane.moveToFront(cifteButton);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);

        //Masa olusturma
        newMasa();
        getContentPane().add(gamePane);

        //background
        gamePaneBackground = new JLabel(parent.background);
        gamePaneBackground.setOpaque(true);
        gamePaneBackground.setBounds(0, 0, 921, 693);

        parent.moveToBack(gamePaneBackground);
        getContentPane().add(gamePaneBackground);
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        parent.parent.parent.progressBar.setValue(++parent.currentProgressValue);
    }


}
