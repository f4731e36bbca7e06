package wgf.okey101.client;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZOutputStream;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Lobi (salon) penceresi: salon sunucusuna baglanti, masa listesi, salon
 * sohbeti, resimler ve sesler.
 */
class okeyclient extends JLayeredPane {
    private static final long serialVersionUID = 101101L;

    static final int LOBI_GENISLIK = 935;
    static final int LOBI_YUKSEKLIK = 680;

    // ------------------------------------------------------------------
    // Baglanti ve salon
    // ------------------------------------------------------------------
    okey101Applet parent;
    Socket socket = null;
    Writer ps = null;
    ClientDemultiplexer listen = null;
    ClientEventHandler handler = null;
    boolean loginOK = false;
    long time;
    boolean processingMessage = false;
    boolean resetSalonOnChange = false;
    int status = 0;
    String username;
    String sessionID;
    String room;
    String salonGameType;
    String salonCanakBahisMiktari;
    String salonCanakPuanLimiti;
    String salonCanakMasaPuani;
    String prevSalonName;
    JLabel roomNameLbl;

    int salonPort;
    String salonToken;
    String salonName;
    String salonTipi;
    String salonID;
    String salonTurnuva;
    String userLoginR;

    // bir onceki salon (oda reddederse geri donmek icin): port, token, ad, tipi, id, oyun turleri, turnuva, bahis, puan limiti, masa puani
    private String[] oncekiSalon = null;
    // son gelen salon listesi, her salon 12 alan (okey101Baglan.openChooseSalonPanel ile ayni sira)
    private Vector salonListesi = new Vector();
    private JWindow salonSecici;
    private final Object baglantiKilidi = new Object();

    // ------------------------------------------------------------------
    // Salon sohbeti, stiller ve smileyler
    // ------------------------------------------------------------------
    JTextField msg_txt;
    Style currentStyle;
    JTextPane chat_txt = new JTextPane();
    JLabel odaChatBcg = new JLabel();
    JScrollPane odaChatScroll;
    JButton smileyButton;
    boolean odasohbet = true;
    long susturmaCezasi = 0;
    Vector badWords = new Vector();
    ImageIcon[] staticSmileys;
    ImageIcon[] dynamicSmileys;
    String[] staticSmileyShortcuts;
    String[] dynamicSmileyShortcuts;
    SmileyPanel addSmileyPanel;
    MouseListener textPopupListener;
    String salonAcilisMesaji;
    String salonYoneticiMesaji;
    String popupURL;

    // ------------------------------------------------------------------
    // Masalar, oyun penceresi, masa durumu
    // ------------------------------------------------------------------
    okeyGame gameWindow;
    int currentProgressValue = 0;
    int statusInMasa = 0;
    String masano = "";
    String place = "";
    boolean ekranacik = false;
    int turnuvaLevel = 0;
    int Watchers = 0;

    // masa listesi (53): her masa String[8] = masano, masaAdi, oyunTuru, 1..4. oyuncu ("_" bos), izleyiciSayisi
    Vector masaListesi = new Vector();
    AbstractTableModel masaModel;
    JTable masaTable;
    String[] masaTableHeader;
    JButton oturButton;
    JButton izleButton;

    // ust cubuk
    JButton yeniMasaButton;
    JButton ayarlarButton;
    JButton yonetimButton;
    JButton radyoButton;
    String salonRadyoURL;

    // ------------------------------------------------------------------
    // Yazi tipleri ve renkler
    // ------------------------------------------------------------------
    Font myFont;
    Font myFont2;
    Font myFontBig;
    Font myFontSmall;
    Font myTextFont;
    Locale myLocale;
    Color BorderColor;
    Color ButtonBgc;
    Color ButtonFore;
    Color ScrollBgc;

    // ------------------------------------------------------------------
    // Resimler ve sesler
    // ------------------------------------------------------------------
    static ImageIcon creditHelpImg;
    static ImageIcon creditInfoImg;
    static ImageIcon defaultAvatar;
    static ImageIcon defineBackImg;
    static ImageIcon deleteChatImg;
    static ImageIcon inviteBgcImg;
    static ImageIcon inviteLogoImg;
    static ImageIcon karoImg;
    static ImageIcon kozSorBgcImg;
    static ImageIcon kupaImg;
    static ImageIcon macaImg;
    static ImageIcon newMasaLogoImg;
    static ImageIcon penaltyImg;
    static ImageIcon scoreBoardImg;
    static ImageIcon scoreImg;
    static ImageIcon scrollBarDecImg;
    static ImageIcon scrollBarIncImg;
    static ImageIcon scrollBarThumbImg;
    static ImageIcon scrollBarTrackImg;
    static ImageIcon sendInviteBgcImg;
    static ImageIcon sinekImg;
    static ImageIcon skorkapatImg;

    // ButonYap'in arka plani (FILE.IMAGE.BUTTON), ilk kullanimda yuklenir
    private static ImageIcon butonResmi;

    ImageIcon avatarOffBcg;
    ImageIcon avatarOnBcg;
    ImageIcon ayarlarBgcImg;
    ImageIcon ayarlarHeader;
    ImageIcon background;
    ImageIcon background101;
    ImageIcon backgroundBatak;
    ImageIcon backgroundCanak;
    ImageIcon[] batakTasImg;
    ImageIcon canakImg;
    ImageIcon[] chatBackgroundChooseImg;
    ImageIcon[] chatBackgroundMasaImg;
    ImageIcon defaultAvatar2;
    ImageIcon defaultSmiley;
    ImageIcon deleteChatSmallImg;
    ImageIcon ihaleBackImg;
    ImageIcon ihaleDecImg;
    ImageIcon ihaleDecOverImg;
    ImageIcon ihaleIncImg;
    ImageIcon ihaleIncOverImg;
    ImageIcon istakaUst;
    ImageIcon istakaYan;
    ImageIcon jokerImg;
    ImageIcon jokerSmallImg;
    ImageIcon kapaliTasImg;
    ImageIcon kapaliTasSmallImg;
    ImageIcon[] kozImg;
    ImageIcon logoSmallImg;
    ImageIcon masaayarlogo;
    ImageIcon masaLogoImg;
    ImageIcon objectionSmallImg;
    ImageIcon oyunAyarBackImg;
    ImageIcon saveChatSmallImg;
    ImageIcon soundsCloseImg;
    ImageIcon soundsOpenImg;
    ImageIcon statusBackground;
    ImageIcon sureImg;
    ImageIcon[][] tasImg;
    ImageIcon[][] tasSmallImg;
    ImageIcon tekKagitImg;
    ImageIcon tekKagitYanImg;
    ImageIcon yonetimBackImg;
    ImageIcon yonetimBcgImg;
    ImageIcon lobiArkaPlanImg;

    AudioClip gameEndAU;
    AudioClip gameStartAU;
    AudioClip nextGameAU;
    AudioClip penaltyAU;
    AudioClip pieceMoveAU;
    AudioClip privateAU;
    AudioClip timeIsUpAU;
    AudioClip yourTurnAU;

    public okeyclient(okey101Applet parent, int salonPort, String salonToken, String salonName, String userName, String salonTipi,
            String salonID, String salonGameType, String salonTurnuva, String salonCanakBahisMiktari, String salonCanakPuanLimiti,
            String salonCanakMasaPuani, String userLoginR) {
        super();
        this.parent = parent;
        this.salonPort = salonPort;
        this.salonToken = salonToken;
        this.salonName = salonName;
        this.username = userName;
        this.salonTipi = salonTipi;
        this.salonID = salonID;
        this.room = salonID;
        this.salonGameType = salonGameType;
        this.salonTurnuva = salonTurnuva;
        this.salonCanakBahisMiktari = salonCanakBahisMiktari;
        this.salonCanakPuanLimiti = salonCanakPuanLimiti;
        this.salonCanakMasaPuani = salonCanakMasaPuani;
        this.userLoginR = userLoginR;
        this.prevSalonName = salonName;
        if (okey101Baglan.PROGRAM_MODE) {
            // applet: salon, kullanici ve oturum sayfanin parametrelerinden gelir
            room = parent.parent.getParameter("room");
            username = parent.parent.getParameter("username");
            sessionID = parent.parent.getParameter("sessionID");
        }

        setLayout(null);
        setLocale(parent.myLocale);
        setDoubleBuffered(true);
        setPreferredSize(new Dimension(LOBI_GENISLIK, LOBI_YUKSEKLIK));
        setSize(LOBI_GENISLIK, LOBI_YUKSEKLIK);

        yaziTipleriVeRenkleriYukle();
        setFont(myFont);
        setBackground(parent.getColor("APPLET.COLOR.BGC.RGB"));
        parent.parent.progressBar.setValue(++currentProgressValue);
        resimleriYukle();
        sesleriYukle();
        smileyleriYukle();

        // stiller
        currentStyle = new StyleContext().addStyle("currentStyle", null);
        StyleConstants.setFontFamily(currentStyle, parent.getString("APPLET.FONT.NAME"));
        StyleConstants.setFontSize(currentStyle, myTextFont.getSize());
        StyleConstants.setBold(currentStyle, false);
        StyleConstants.setItalic(currentStyle, false);
        StyleConstants.setForeground(currentStyle, Color.black);
        addStyles(chat_txt, currentStyle);
        parent.parent.progressBar.setValue(++currentProgressValue);

        // baskalarinin (ClientEventHandler ve yardimci parcalar) ilk mesajdan once bulmasi gereken nesneler
        lobiNesneleriniOlustur();

        initUserList();
        initPrivateChat();
        initOptionsAndAdmin();

        lobiyiKur();
        parent.parent.progressBar.setValue(++currentProgressValue);

        gameWindow = new okeyGame(this);
        gameWindow.prepareGameWindow();
        enableSet(false);
    }

    // ==================================================================
    // Yukleme: yazi tipleri, renkler, resimler, sesler, smileyler
    // ==================================================================

    private void yaziTipleriVeRenkleriYukle() {
        String fontAdi = parent.getString("APPLET.FONT.NAME");
        myFont = parent.myFont;
        myFont2 = new Font(fontAdi, Font.BOLD, 10);
        myFontBig = new Font(fontAdi, Font.BOLD, 11);
        myFontSmall = new Font(fontAdi, Font.PLAIN, 10);
        myTextFont = new Font(fontAdi, Font.PLAIN, 12);
        myLocale = parent.myLocale;
        BorderColor = parent.getColor("APPLET.TABLE.GRID_COLOR");
        ButtonBgc = parent.getColor("APPLET.TABLE.COLOR.BUTTONBGC.RGB");
        ButtonFore = parent.getColor("APPLET.BUTTON.FOREGROUND.RGB");
        ScrollBgc = parent.ScrollBgc;
    }

    private ImageIcon resimYukle(String anahtar) {
        return new ImageIcon(getClass().getResource(parent.getString(anahtar)));
    }

    private AudioClip sesYukle(String anahtar) {
        return Applet.newAudioClip(getClass().getResource(parent.getString(anahtar)));
    }

    private void resimleriYukle() {
        creditHelpImg = resimYukle("FILE.IMAGE.CREDIT_HELP_IMG");
        creditInfoImg = resimYukle("FILE.IMAGE.CREDIT_INFO_IMG");
        defaultAvatar = resimYukle("FILE.IMAGE.DEFAULT_AVATAR");
        defineBackImg = resimYukle("FILE.IMAGE.DEFINE_BACK_IMG");
        deleteChatImg = resimYukle("FILE.IMAGE.DELETE_CHAT_IMG");
        inviteBgcImg = resimYukle("FILE.IMAGE.INVITE_BGC_IMG");
        inviteLogoImg = resimYukle("FILE.IMAGE.INVITE_LOGO_IMG");
        karoImg = resimYukle("FILE.IMAGE.KARO_IMG");
        kozSorBgcImg = resimYukle("FILE.IMAGE.KOZ_SOR_BGC_IMG");
        kupaImg = resimYukle("FILE.IMAGE.KUPA_IMG");
        macaImg = resimYukle("FILE.IMAGE.MACA_IMG");
        newMasaLogoImg = resimYukle("FILE.IMAGE.NEW_MASA_LOGO_IMG");
        penaltyImg = resimYukle("FILE.IMAGE.PENALTY_IMG");
        scoreBoardImg = resimYukle("FILE.IMAGE.SCORE_BOARD_IMG");
        scoreImg = resimYukle("FILE.IMAGE.SCORE_IMG");
        scrollBarDecImg = resimYukle("FILE.IMAGE.SCROLL_BAR_DEC_IMG");
        scrollBarIncImg = resimYukle("FILE.IMAGE.SCROLL_BAR_INC_IMG");
        scrollBarThumbImg = resimYukle("FILE.IMAGE.SCROLL_BAR_THUMB_IMG");
        scrollBarTrackImg = resimYukle("FILE.IMAGE.SCROLL_BAR_TRACK_IMG");
        sendInviteBgcImg = resimYukle("FILE.IMAGE.SEND_INVITE_BGC_IMG");
        sinekImg = resimYukle("FILE.IMAGE.SINEK_IMG");
        skorkapatImg = resimYukle("FILE.IMAGE.SKORKAPAT_IMG");
        parent.parent.progressBar.setValue(++currentProgressValue);

        avatarOffBcg = resimYukle("FILE.IMAGE.AVATAR_OFF_BCG");
        avatarOnBcg = resimYukle("FILE.IMAGE.AVATAR_ON_BCG");
        ayarlarBgcImg = resimYukle("FILE.IMAGE.AYARLAR_BGC_IMG");
        ayarlarHeader = resimYukle("FILE.IMAGE.AYARLAR_HEADER");
        background = resimYukle("FILE.IMAGE.BACKGROUND");
        background101 = resimYukle("FILE.IMAGE.BACKGROUND101");
        backgroundBatak = resimYukle("FILE.IMAGE.BACKGROUND_BATAK");
        backgroundCanak = resimYukle("FILE.IMAGE.BACKGROUND_CANAK");
        canakImg = resimYukle("FILE.IMAGE.CANAK_IMG");
        defaultAvatar2 = resimYukle("FILE.IMAGE.DEFAULT_AVATAR2");
        defaultSmiley = resimYukle("FILE.IMAGE.DEFAULT_SMILEY");
        deleteChatSmallImg = resimYukle("FILE.IMAGE.DELETE_CHAT_SMALL_IMG");
        ihaleBackImg = resimYukle("FILE.IMAGE.IHALE_BACK_IMG");
        ihaleDecImg = resimYukle("FILE.IMAGE.IHALE_DEC_IMG");
        ihaleDecOverImg = resimYukle("FILE.IMAGE.IHALE_DEC_OVER_IMG");
        ihaleIncImg = resimYukle("FILE.IMAGE.IHALE_INC_IMG");
        ihaleIncOverImg = resimYukle("FILE.IMAGE.IHALE_INC_OVER_IMG");
        parent.parent.progressBar.setValue(++currentProgressValue);
        istakaUst = resimYukle("FILE.IMAGE.ISTAKA_UST");
        istakaYan = resimYukle("FILE.IMAGE.ISTAKA_YAN");
        jokerImg = resimYukle("FILE.IMAGE.JOKER_IMG");
        jokerSmallImg = resimYukle("FILE.IMAGE.JOKER_SMALL_IMG");
        kapaliTasImg = resimYukle("FILE.IMAGE.KAPALI_TAS_IMG");
        kapaliTasSmallImg = resimYukle("FILE.IMAGE.KAPALI_TAS_SMALL_IMG");
        logoSmallImg = resimYukle("FILE.IMAGE.LOGO_SMALL_IMG");
        masaayarlogo = resimYukle("FILE.IMAGE.MASAAYARLOGO");
        masaLogoImg = resimYukle("FILE.IMAGE.MASA_LOGO_IMG");
        objectionSmallImg = resimYukle("FILE.IMAGE.OBJECTION_SMALL_IMG");
        oyunAyarBackImg = resimYukle("FILE.IMAGE.OYUN_AYAR_BACK_IMG");
        saveChatSmallImg = resimYukle("FILE.IMAGE.SAVE_CHAT_SMALL_IMG");
        soundsCloseImg = resimYukle("FILE.IMAGE.SOUNDS_CLOSE_IMG");
        soundsOpenImg = resimYukle("FILE.IMAGE.SOUNDS_OPEN_IMG");
        statusBackground = resimYukle("FILE.IMAGE.STATUS_BACKGROUND");
        sureImg = resimYukle("FILE.IMAGE.SURE_IMG");
        tekKagitImg = resimYukle("FILE.IMAGE.TEK_KAGIT_IMG");
        tekKagitYanImg = resimYukle("FILE.IMAGE.TEK_KAGIT_YAN_IMG");
        yonetimBackImg = resimYukle("FILE.IMAGE.YONETIM_BACK_IMG");
        yonetimBcgImg = resimYukle("FILE.IMAGE.YONETIM_BCG_IMG");
        lobiArkaPlanImg = resimYukle("FILE.IMAGE.LOBBY_BACKGROUND");
        parent.parent.progressBar.setValue(++currentProgressValue);

        // sohbet desenleri: GAME.CHAT_BACKGROUND.COUNT tane
        int desenSayisi = parent.getInt("GAME.CHAT_BACKGROUND.COUNT");
        chatBackgroundMasaImg = new ImageIcon[desenSayisi];
        chatBackgroundChooseImg = new ImageIcon[desenSayisi];
        // her desen ayri nesne: ayarlar'in combo'su secimi nesneyle arar, ayni nesne hep 0. siradakini verir
        for (int i = 0; i < desenSayisi; i++) {
            chatBackgroundMasaImg[i] = resimYukle("FILE.IMAGE.CHAT_BACKGROUND_MASA_IMG");
            chatBackgroundChooseImg[i] = resimYukle("FILE.IMAGE.CHAT_BACKGROUND_CHOOSE_IMG");
        }

        // taslar: [renk][sayi-1]; renk 0 = TYPE_2, 1 = TYPE_4, 2 = TYPE_1, 3 = TYPE_3 (Tas.setTasIcon)
        ImageIcon tasZemin = resimYukle("FILE.IMAGE.TAS_IMG");
        ImageIcon kucukTasZemin = resimYukle("FILE.IMAGE.TAS_SMALL_IMG");
        tasImg = new ImageIcon[4][13];
        tasSmallImg = new ImageIcon[4][13];
        for (int r = 0; r < 4; r++) {
            for (int n = 0; n < 13; n++) {
                tasImg[r][n] = tasZemin;
                tasSmallImg[r][n] = kucukTasZemin;
            }
        }
        parent.parent.progressBar.setValue(++currentProgressValue);

        // batak kagitlari: [takim * 13 + (sayi - 1)], takim 0 kupa, 1 karo, 2 maca, 3 sinek, 4 gecersiz renk (BatakTas)
        ImageIcon kagitZemin = resimYukle("FILE.IMAGE.BATAK_TAS_IMG");
        batakTasImg = new ImageIcon[5 * 13];
        for (int i = 0; i < batakTasImg.length; i++) {
            batakTasImg[i] = kagitZemin;
        }

        // koz resimleri: [koz - 1], 1 kupa, 2 karo, 3 maca, 4 sinek (kozSor)
        ImageIcon kozZemin = resimYukle("FILE.IMAGE.KOZ_IMG");
        kozImg = new ImageIcon[4];
        for (int t = 0; t < 4; t++) {
            kozImg[t] = kozZemin;
        }
        parent.parent.progressBar.setValue(++currentProgressValue);
    }

    private void sesleriYukle() {
        gameEndAU = sesYukle("FILE.SOUND.GAME_END_AU");
        gameStartAU = sesYukle("FILE.SOUND.GAME_START_AU");
        nextGameAU = sesYukle("FILE.SOUND.NEXT_GAME_AU");
        penaltyAU = sesYukle("FILE.SOUND.PENALTY_AU");
        pieceMoveAU = sesYukle("FILE.SOUND.PIECE_MOVE_AU");
        privateAU = sesYukle("FILE.SOUND.PRIVATE_AU");
        timeIsUpAU = sesYukle("FILE.SOUND.TIME_IS_UP_AU");
        yourTurnAU = sesYukle("FILE.SOUND.YOUR_TURN_AU");
        parent.parent.progressBar.setValue(++currentProgressValue);
    }

    private void smileyleriYukle() {
        int statikSayisi = parent.getInt("GAME.SMILEY.STATICS");
        int dinamikSayisi = parent.getInt("GAME.SMILEY.DYNAMICS");
        ImageIcon statik = resimYukle("FILE.IMAGE.STATIC_SMILEY");
        ImageIcon dinamik = resimYukle("FILE.IMAGE.DYNAMIC_SMILEY");
        staticSmileys = new ImageIcon[statikSayisi];
        dynamicSmileys = new ImageIcon[dinamikSayisi];
        for (int i = 0; i < statikSayisi; i++) {
            staticSmileys[i] = statik;
        }
        for (int i = 0; i < dinamikSayisi; i++) {
            dynamicSmileys[i] = dinamik;
        }
        staticSmileyShortcuts = kisayollariOku("GAME.SMILEY.STATIC_SHORTCUTS", statikSayisi);
        dynamicSmileyShortcuts = kisayollariOku("GAME.SMILEY.DYNAMIC_SHORTCUTS", dinamikSayisi);
        parent.parent.progressBar.setValue(++currentProgressValue);
    }

    // kisayollar bosluklarla ayrilmis; eksik kalan smileyin kisayolu yoktur ("")
    private String[] kisayollariOku(String anahtar, int sayi) {
        String[] kisayollar = new String[sayi];
        StringTokenizer st = new StringTokenizer(parent.getString(anahtar), " ");
        for (int i = 0; i < sayi; i++) {
            kisayollar[i] = st.hasMoreTokens() ? st.nextToken() : "";
        }
        return kisayollar;
    }

    /**
     * w x h boyutlarinda, FILE.IMAGE.BUTTON ile kaplanmis, yazisi ortada bir
     * buton yapar. type 1: standart buton resmi.
     */
    static JButton ButonYap(String text, int type, int w, int h) {
        return ButonYap(new JButton(), text, type, w, h);
    }

    /**
     * Var olan butonu (dinleyicileri kalarak) yeniden kaplar.
     */
    static JButton ButonYap(JButton b, String text, int type, int w, int h) {
        if (type == 1) {
            if (butonResmi == null) {
                butonResmi = new ImageIcon(okeyclient.class.getResource(okey101Baglan.getString("FILE.IMAGE.BUTTON")));
            }
            b.setIcon(resizeImage(butonResmi, w, h));
        }
        b.setText(text);
        b.setHorizontalTextPosition(SwingConstants.CENTER);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setContentAreaFilled(false);
        b.setFocusPainted(false);
        b.setSize(w, h);
        b.setPreferredSize(new Dimension(w, h));
        return b;
    }

    static ImageIcon resizeImage(ImageIcon img, int w, int h) {
        return new ImageIcon(img.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
    }

    // ==================================================================
    // Lobi arayuzu
    // ==================================================================

    private void lobiNesneleriniOlustur() {
        roomNameLbl = new JLabel(salonName);
        yonetimButton = ButonYap(parent.getString("SKY.BUTON.YAZI.YONETIM"), 1, 90, 24);
        yonetimButton.setVisible(false);
        msg_txt = new JTextField() {
            private static final long serialVersionUID = 1L;

            // okey101Applet.actionPerformed'dan once salon sohbeti kurallari
            protected void fireActionPerformed() {
                if (odayaYazabilir(getText().trim())) {
                    super.fireActionPerformed();
                } else {
                    setText("");
                }
            }
        };
        textPopupListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                metinMenusuAc(e);
            }

            public void mouseReleased(MouseEvent e) {
                metinMenusuAc(e);
            }
        };
    }

    private void lobiyiKur() {
        Color metinArkaPlan = parent.getColor("APPLET.TEXT.BACKGROUND.RGB");

        // ---- ust cubuk (y 0..40) ----
        roomNameLbl.setBounds(5, 8, 300, 24);
        roomNameLbl.setFont(myFontBig);
        roomNameLbl.setForeground(ButtonFore);
        roomNameLbl.setToolTipText(parent.getString("TOOLTIP.CHANGE_SALON"));
        roomNameLbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        roomNameLbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (salonSecici != null && salonSecici.isVisible()) {
                    salonSecici.setVisible(false);
                } else {
                    openChooseSalonPanel(new StringTokenizer(sonSalonListesi(), ":"), null);
                }
            }
        });
        add(roomNameLbl, JLayeredPane.PALETTE_LAYER);

        yeniMasaButton = ustButonuKur(ButonYap(parent.getString("SKY.BUTON.YAZI.YENIMASA"), 1, 90, 24), 315,
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        yeniMasaAc();
                    }
                });

        ayarlarButton = ustButonuKur(ButonYap(parent.getString("SKY.BUTON.YAZI.AYARLAR"), 1, 90, 24), 410,
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        openAyarlar();
                    }
                });

        ustButonuKur(yonetimButton, 505, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openYonetimPaneli();
            }
        });

        radyoButton = ustButonuKur(ButonYap(parent.getString("SKY.BUTON.YAZI.RADYO"), 1, 90, 24), 600,
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        parent.parent.openURL(salonRadyoURL);
                    }
                });
        radyoButton.setVisible(false);

        // ---- masa listesi (x 5..605, y 45..300) ----
        masaTableHeader = parent.getString("LABEL.TABLE_LIST.HEADER").split("/");
        masaModel = new AbstractTableModel() {
            private static final long serialVersionUID = 1L;

            public int getColumnCount() {
                return masaTableHeader.length;
            }

            public int getRowCount() {
                return masaListesi.size();
            }

            public String getColumnName(int c) {
                return masaTableHeader[c];
            }

            public Object getValueAt(int r, int c) {
                String[] m = (String[]) masaListesi.elementAt(r);
                switch (c) {
                    case 0:
                        return String.valueOf(Integer.parseInt(m[0]) + 1);
                    case 1:
                        return (m[1].equals("-") || m[1].equals("_")) ? "" : m[1];
                    case 2:
                        return oyunTuruAdi(m[2]);
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return m[c].equals("_") ? parent.getString("BUTTON.SIT") : m[c];
                    default:
                        return m[7];
                }
            }
        };
        masaTable = new JTable(masaModel);
        masaTable.setFont(myFont);
        masaTable.setRowHeight(18);
        masaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        masaTable.setGridColor(BorderColor);
        masaTable.setBackground(metinArkaPlan);
        masaTable.getTableHeader().setReorderingAllowed(false);
        masaTable.getTableHeader().setBackground(ButtonBgc);
        masaTable.getTableHeader().setForeground(parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
        masaTable.getTableHeader().setFont(myFontBig);
        int[] genislikler = { 35, 120, 90, 75, 75, 75, 75, 55 };
        for (int i = 0; i < genislikler.length && i < masaTable.getColumnCount(); i++) {
            masaTable.getColumnModel().getColumn(i).setPreferredWidth(genislikler[i]);
        }
        JScrollPane masaScroll = new JScrollPane(masaTable);
        masaScroll.setBounds(5, 45, 600, 225);
        masaScroll.setBorder(BorderFactory.createLineBorder(BorderColor, 1));
        masaScroll.setBackground(metinArkaPlan);
        masaScroll.getViewport().setBackground(metinArkaPlan);
        kaydirmaCubuguTak(masaScroll);
        masaScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        add(masaScroll, JLayeredPane.DEFAULT_LAYER);

        oturButton = ButonYap(parent.getString("BUTTON.SIT"), 1, 90, 24);
        oturButton.setBounds(5, 274, 90, 24);
        oturButton.setFont(myFont2);
        oturButton.setBorder(null);
        oturButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String[] m = seciliMasa();
                if (m == null) {
                    return;
                }
                for (int i = 3; i <= 6; i++) {
                    if (m[i].equals("_")) {
                        masayaOtur(m[0], String.valueOf(i - 2));
                        return;
                    }
                }
                showOdaMessage(null, null, parent.getString("MESSAGE.SYS.TABLE_FULL"));
            }
        });
        add(oturButton, JLayeredPane.PALETTE_LAYER);

        izleButton = ButonYap(parent.getString("SKY.BUTON.YAZI.IZLE"), 1, 90, 24);
        izleButton.setBounds(100, 274, 90, 24);
        izleButton.setFont(myFont2);
        izleButton.setBorder(null);
        izleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String[] m = seciliMasa();
                if (m != null) {
                    masayiIzle(m[0]);
                }
            }
        });
        add(izleButton, JLayeredPane.PALETTE_LAYER);

        // ---- salon sohbeti (x 5..605, y 305..615) ----
        chat_txt.setOpaque(false);
        chat_txt.setEditable(false);
        chat_txt.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 6));
        chat_txt.setBackground(metinArkaPlan);
        chat_txt.addMouseListener(textPopupListener);
        odaChatScroll = new JScrollPane(chat_txt);
        odaChatScroll.setBounds(5, 305, 600, 310);
        odaChatScroll.setOpaque(false);
        odaChatScroll.setFont(myFont);
        odaChatScroll.setBorder(BorderFactory.createLineBorder(BorderColor, 1));
        JPanel kose = new JPanel();
        kose.setBackground(ButtonBgc);
        kose.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        odaChatScroll.setCorner(JScrollPane.UPPER_RIGHT_CORNER, kose);
        odaChatScroll.setBackground(metinArkaPlan);
        odaChatScroll.getViewport().setOpaque(false);
        kaydirmaCubuguTak(odaChatScroll);
        odaChatScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        odaChatScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        add(odaChatScroll, JLayeredPane.PALETTE_LAYER);

        odaChatBcg.setIcon(chatBackgroundMasaImg[sohbetDeseni]);
        odaChatBcg.setHorizontalAlignment(JLabel.LEFT);
        odaChatBcg.setBorder(null);
        odaChatBcg.setBounds(odaChatScroll.getBounds());
        add(odaChatBcg, JLayeredPane.DEFAULT_LAYER);

        // ---- mesaj yazma alani ve smiley (y 620..645) ----
        msg_txt.setBounds(5, 621, 575, 22);
        msg_txt.setFont(myTextFont);
        msg_txt.setBackground(metinArkaPlan);
        msg_txt.setBorder(BorderFactory.createLineBorder(BorderColor, 1));
        msg_txt.setDocument(new TextFieldVerifier(okey101Baglan.MAX_CHAT_LENGTH));
        msg_txt.addActionListener(parent);
        msg_txt.addMouseListener(textPopupListener);
        add(msg_txt, JLayeredPane.PALETTE_LAYER);

        addSmileyPanel = new SmileyPanel(this);
        add(addSmileyPanel, JLayeredPane.MODAL_LAYER);
        moveToFront(addSmileyPanel);

        smileyButton = new JButton(defaultSmiley);
        smileyButton.setBounds(585, 622, 19, 19);
        smileyButton.setBorder(null);
        smileyButton.setBackground(metinArkaPlan);
        smileyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addSmileyPanel.openSmileyDialog(msg_txt, smileyButton.getX() + smileyButton.getWidth() - addSmileyPanel.getWidth(),
                        smileyButton.getY() - addSmileyPanel.getHeight());
            }
        });
        add(smileyButton, JLayeredPane.PALETTE_LAYER);

        // ---- arka plan ----
        JLabel arkaPlan = new JLabel(lobiArkaPlanImg);
        arkaPlan.setBounds(0, 0, LOBI_GENISLIK, LOBI_YUKSEKLIK);
        add(arkaPlan, JLayeredPane.FRAME_CONTENT_LAYER);

        // salon listesi penceresi disina tiklaninca kapanir (okey101Baglan.createFrame gibi)
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (salonSecici != null && salonSecici.isVisible()) {
                    salonSecici.setVisible(false);
                }
            }
        });
    }

    // ust cubuktaki 90x24 butonlardan biri, x konumunda
    private JButton ustButonuKur(JButton b, int x, ActionListener dinleyici) {
        b.setBounds(x, 8, 90, 24);
        b.setFont(myFont2);
        b.setBorder(null);
        b.addActionListener(dinleyici);
        add(b, JLayeredPane.PALETTE_LAYER);
        return b;
    }

    private void kaydirmaCubuguTak(JScrollPane sp) {
        sp.setVerticalScrollBar(new MyScrollBar(scrollBarIncImg, scrollBarDecImg, scrollBarThumbImg, scrollBarTrackImg));
        sp.getVerticalScrollBar().setBackground(sp.getBackground());
        sp.getVerticalScrollBar().getComponent(0).setBackground(ScrollBgc);
        sp.getVerticalScrollBar().getComponent(1).setBackground(ScrollBgc);
        sp.getVerticalScrollBar().setPreferredSize(new Dimension(19, 48));
        sp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, BorderColor));
    }

    /**
     * Baglanti acilinca (true) lobi denetimlerini acar, kopunca (false) kapatir.
     */
    public void enableSet(final boolean connected) {
        edtIcinde(new Runnable() {
            public void run() {
                msg_txt.setEnabled(connected);
                smileyButton.setEnabled(connected);
                yeniMasaButton.setEnabled(connected);
                ayarlarButton.setEnabled(connected);
                oturButton.setEnabled(connected);
                izleButton.setEnabled(connected);
                masaTable.setEnabled(connected);
                if (!connected) {
                    addSmileyPanel.setVisible(false);
                }
            }
        });
    }

    public void addUnderlineEffect(final JButton b, final boolean flag) {
        if (flag) {
            b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        okey101Applet.addUnderlineEffect(b);
    }

    public void setSalonRadyoURL(StringTokenizer st) {
        final String url = st.hasMoreTokens() ? st.nextToken("\u0000").substring(1) : "";
        salonRadyoURL = url;
        edtIcinde(new Runnable() {
            public void run() {
                radyoButton.setVisible(url.startsWith("http"));
            }
        });
    }

    // Swing isini olay kuyruguna birakir (ag iplikleri Swing'e dogrudan dokunmaz)
    private void edtIcinde(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    // Swing isini olay kuyrugunda yapar ve bitmesini bekler
    private void edtIcindeBekle(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================================================================
    // Baglanti
    // ==================================================================

    public void initSalon(int salonPort, String salonToken, String salonName, String salonTipi, String salonID, String userName,
            String salonGameType, String salonTurnuva, String canakBahisMiktari, String canakPuanLimiti, String canakMasaPuani,
            String userLoginR) {
        this.salonPort = salonPort;
        this.salonToken = salonToken;
        this.salonName = salonName;
        this.salonTipi = salonTipi;
        this.salonID = salonID;
        this.room = salonID;
        this.username = userName;
        this.salonGameType = salonGameType;
        this.salonTurnuva = salonTurnuva;
        this.salonCanakBahisMiktari = canakBahisMiktari;
        this.salonCanakPuanLimiti = canakPuanLimiti;
        this.salonCanakMasaPuani = canakMasaPuani;
        this.userLoginR = userLoginR;
        if (prevSalonName == null) {
            prevSalonName = salonName;
        }
        final String ad = salonName;
        edtIcinde(new Runnable() {
            public void run() {
                roomNameLbl.setText(ad);
            }
        });
    }

    /**
     * Salon sunucusuna baglanir, salon girisini yollar ve okuyucu ipligi
     * baslatir.
     */
    public void connect() {
        try {
            socket = new Socket(okey101Baglan.ipAddress, salonPort);
            ZOutputStream z = new ZOutputStream(socket.getOutputStream(), JZlib.Z_BEST_SPEED);
            z.setFlushMode(JZlib.Z_SYNC_FLUSH);
            ps = new BufferedWriter(new OutputStreamWriter(z, parent.getString("GAME.INPUT.CODEPAGE")),
                    parent.getInt("GAME.INPUT.BUFFERSIZE"));
            send("73:0:" + username + ":" + userLoginR + ":" + salonID + ":" + salonToken);
            loginOK = true;
            listen = new ClientDemultiplexer(this);
            listen.start();
        } catch (Exception e) {
            showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.NOT_CONNECTED"));
            if (e.getClass().getName().indexOf("NoRouteToHostException") > 0) {
                showOdaMessage(null, null, parent.getString("ERROR.FIREWALL"));
            } else {
                showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.RETRY_LATER"));
            }
            socket = null;
            ps = null;
        }
    }

    public void intiateHandler() {
        handler = new ClientEventHandler(this);
        handler.start();
    }

    public void addEvent(String msg) {
        // baglanti kapanirken handler bosaltilmis olabilir
        ClientEventHandler h = handler;
        if (h != null) {
            h.addEvent(msg);
        }
    }

    public void send(String msg) {
        msg += "\n";
        Writer w = ps;
        if (w != null) {
            try {
                w.write(msg);
                w.flush();
                time = System.currentTimeMillis();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Baglanti koptu (okuma hatasi, akis sonu), sunucu attı (29) ya da
     * gorevden alindi (52/30...): baglantiyi kapatir, lobiyi bosaltir.
     * Giremedigimiz bir salondan (52/23) dusulduyse onceki salona doner.
     */
    public void disconnect() {
        Thread t = Thread.currentThread();
        // salon degisiminden sonra eski baglantinin iplikleri yeni baglantiya dokunmaz
        if ((t instanceof ClientDemultiplexer && t != listen) || (t instanceof ClientEventHandler && t != handler)) {
            return;
        }
        if (!baglantiyiKapat()) {
            return;
        }
        lobiyiBosalt();
        if (resetSalonOnChange && oncekiSalon != null) {
            final String[] s = oncekiSalon;
            oncekiSalon = null;
            resetSalonOnChange = false;
            showOdaMessageByStyleName(null, "warnningStyle", MessageFormat.format(parent.getString("MESSAGE.SALON_RETURNING"), salonName));
            salonaBaglan(s);
        } else {
            showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.NOT_CONNECTED"));
            showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.RETRY_LATER"));
        }
    }

    // Soketi, okuyucuyu ve yaziciyi kapatir, iplikleri durdurur. Zaten kapaliysa false.
    private boolean baglantiyiKapat() {
        Socket s;
        Writer w;
        ClientDemultiplexer l;
        ClientEventHandler h;
        synchronized (baglantiKilidi) {
            if (socket == null) {
                return false;
            }
            s = socket;
            w = ps;
            l = listen;
            h = handler;
            socket = null;
            ps = null;
            listen = null;
            handler = null;
            loginOK = false;
        }
        try {
            s.close();
            Thread.yield();
        } catch (IOException e) {
        }
        try {
            if (l != null && l.dis != null) {
                l.dis.close();
                Thread.yield();
            }
        } catch (IOException e) {
        }
        try {
            if (w != null) {
                w.close();
            }
        } catch (IOException e) {
        }
        if (l != null) {
            l.stopThread();
        }
        if (h != null) {
            h.stopThread();
        }
        // stopThread() kendi ipligini keser; cagiran o iplikse isine devam edecek
        Thread.interrupted();
        return true;
    }

    // Baglanti yokken lobinin durumu
    private void lobiyiBosalt() {
        final boolean masadaydi = (status == 2 || status == 3);
        closeIrcP();
        newGame();
        if (masadaydi) {
            edtIcinde(new Runnable() {
                public void run() {
                    gameWindow.dispose();
                }
            });
        }
        status = 0;
        masano = "";
        statusInMasa = 0;
        closeML(0);
        clearUserTable();
        enableSet(false);
    }

    // ==================================================================
    // Salon degistirme
    // ==================================================================

    /**
     * Baska bir salona gecer (52/74 yonlendirme).
     */
    public void connectToRoom(String salonID) {
        executeChangeSalon(salonID, "-", false);
    }

    /**
     * Salon degistirir: salonNo listeden bulunur, salonToken "-" ise listedeki
     * token kullanilir. 96 (sunucu, userInitiated false) ve salon listesinden
     * secim (true) buraya gelir.
     */
    public void executeChangeSalon(String salonNo, String salonToken, boolean userInitiated) {
        String[] kayit = null;
        Vector liste = salonListesi.size() > 0 ? salonListesi : salonListesiOku(new StringTokenizer(parent.parent.getRecentSalonList(), ":"));
        for (int i = 0; i < liste.size(); i++) {
            String[] k = (String[]) liste.elementAt(i);
            if (k[6].equals(salonNo)) {
                kayit = k;
                break;
            }
        }
        if (kayit == null) {
            showOdaMessageByStyleName(null, "warnningStyle", MessageFormat.format(parent.getString("ERROR.SALON_NOT_FOUND"), salonNo));
            return;
        }
        if (userInitiated && status == 3) {
            edtIcinde(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(okeyclient.this, parent.getString("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"),
                            parent.getString("PANEL.WARNING.TITLE"), JOptionPane.WARNING_MESSAGE);
                }
            });
            return;
        }
        edtIcinde(new Runnable() {
            public void run() {
                if (salonSecici != null) {
                    salonSecici.setVisible(false);
                }
            }
        });
        // resetSalonOnChange: bulundugumuz salon bizi kabul etmedi, o salon "onceki" sayilmaz
        if (!resetSalonOnChange) {
            prevSalonName = salonName;
            oncekiSalon = new String[] { String.valueOf(salonPort), this.salonToken, salonName, salonTipi, salonID, salonGameType,
                    salonTurnuva, salonCanakBahisMiktari, salonCanakPuanLimiti, salonCanakMasaPuani };
        }
        resetSalonOnChange = false;
        showOdaMessageByStyleName(null, "warnningStyle", MessageFormat.format(parent.getString("MESSAGE.SALON_CHANGING"), kayit[0]));
        if (socket != null) {
            send("29:");
        }
        baglantiyiKapat();
        lobiyiBosalt();
        salonaBaglan(new String[] { kayit[1], salonToken.equals("-") ? kayit[4] : salonToken, kayit[0], kayit[5], kayit[6], kayit[7],
                kayit[8], kayit[9], kayit[10], kayit[11] });
    }

    // s: port, token, ad, tipi, id, oyun turleri, turnuva, bahis, puan limiti, masa puani
    private void salonaBaglan(String[] s) {
        initSalon(Integer.parseInt(s[0]), s[1], s[2], s[3], s[4], username, s[5], s[6], s[7], s[8], s[9], userLoginR);
        new Thread() {
            public void run() {
                connect();
            }
        }.start();
    }

    private String sonSalonListesi() {
        StringBuffer sb = new StringBuffer();
        if (salonListesi.size() == 0) {
            return parent.parent.getRecentSalonList();
        }
        for (int i = 0; i < salonListesi.size(); i++) {
            String[] k = (String[]) salonListesi.elementAt(i);
            for (int j = 0; j < k.length; j++) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(k[j]);
            }
        }
        return sb.toString();
    }

    // salon basina 12 alan: ad, port, kullanici, op, token, tipi, id, oyun turleri, turnuva, bahis, puan limiti, masa puani
    private Vector salonListesiOku(StringTokenizer st) {
        Vector liste = new Vector();
        while (st.hasMoreTokens()) {
            String[] k = new String[12];
            for (int i = 0; i < 12; i++) {
                k[i] = st.nextToken();
            }
            liste.addElement(k);
        }
        return liste;
    }

    /**
     * Salon listesi (74): okey101Baglan'in salon secme penceresinin aynisi;
     * salonGameType verildiyse onunla ortak oyun turu olmayan salonlar soluk
     * gosterilir.
     */
    public void openChooseSalonPanel(StringTokenizer st, final String salonGameType) {
        final Vector liste = salonListesiOku(st);
        if (liste.size() == 0) {
            return;
        }
        salonListesi = liste;
        edtIcinde(new Runnable() {
            public void run() {
                salonSeciciGoster(liste, salonGameType);
            }
        });
    }

    private void salonSeciciGoster(Vector liste, String oyunTurleri) {
        okey101Baglan b = parent.parent;
        if (salonSecici == null) {
            salonSecici = new JWindow(parent);
            salonSecici.getContentPane().setLayout(new BoxLayout(salonSecici.getContentPane(), BoxLayout.X_AXIS));
            salonSecici.setBackground(Color.white);
            salonSecici.setLocale(myLocale);
            salonSecici.setFont(myFont);
            salonSecici.getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            ((JPanel) salonSecici.getContentPane()).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }
        salonSecici.getContentPane().removeAll();
        JPanel kutu = null;
        for (int i = 0; i < liste.size(); i++) {
            final String[] k = (String[]) liste.elementAt(i);
            String ad = k[5].equals(okey101Baglan.MISAFIR_SALON) ? k[0] : k[6] + "- " + k[0];
            boolean uygun = true;
            if (oyunTurleri != null) {
                uygun = false;
                for (int j = 0; j < oyunTurleri.length() && j < k[7].length(); j++) {
                    if (oyunTurleri.charAt(j) == '1' && k[7].charAt(j) == '1') {
                        uygun = true;
                    }
                }
            }
            JPanel salonP = b.getSalonPanel(ad, k[2] + "/" + k[3], k[5], k[2], uygun);
            salonP.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    salonSecici.setVisible(false);
                    new Thread() {
                        public void run() {
                            executeChangeSalon(k[6], k[4], true);
                        }
                    }.start();
                }
            });
            if (i % okey101Baglan.ROOMS_IN_A_COLUMN == 0) {
                if (i != 0) {
                    salonSecici.getContentPane().add(b.getSalonSeparator());
                    salonSecici.getContentPane().add(kutu);
                }
                kutu = b.getSalonBox();
            }
            kutu.add(salonP);
        }
        salonSecici.getContentPane().add(b.getSalonSeparator());
        salonSecici.getContentPane().add(kutu);
        salonSecici.pack();
        if (roomNameLbl.isShowing()) {
            Point p = roomNameLbl.getLocationOnScreen();
            salonSecici.setLocation(p.x, p.y + roomNameLbl.getHeight());
        } else {
            salonSecici.setLocationRelativeTo(parent);
        }
        salonSecici.setVisible(true);
    }

    // ==================================================================
    // Salon sohbeti
    // ==================================================================

    /**
     * pane'in belgesine adli stilleri ekler; "myStyle" base'i (kullanicinin
     * stili) izler.
     */
    public void addStyles(JTextPane pane, Style base) {
        StyledDocument doc = pane.getStyledDocument();
        doc.addStyle("myStyle", base);
        sistemStiliEkle(doc, "adminStyle", "APPLET.CHAT.ADMIN.RGB", true, false);
        sistemStiliEkle(doc, "welcomeStyle", "APPLET.CHAT.WELCOME.RGB", true, false);
        sistemStiliEkle(doc, "masaMessageStyle", "APPLET.CHAT.MASA_MESSAGE.RGB", false, false);
        sistemStiliEkle(doc, "warnningStyle", "APPLET.CHAT.WARNING.RGB", false, true);
        sistemStiliEkle(doc, "generalMessageStyle", "APPLET.CHAT.GENERAL_MESSAGE.RGB", true, false);
        sistemStiliEkle(doc, "privateWarningStyle", "APPLET.CHAT.PRIVATE_WARNING.RGB", false, true);
        sistemStiliEkle(doc, "canakstyle", "APPLET.CHAT.CANAK.RGB", true, false);
    }

    // ClientEventHandler varsayilan stili degistirdigi icin her ozellik acikca verilir
    private void sistemStiliEkle(StyledDocument doc, String ad, String renkAnahtari, boolean kalin, boolean egik) {
        Style s = doc.addStyle(ad, null);
        StyleConstants.setFontFamily(s, parent.getString("APPLET.FONT.NAME"));
        StyleConstants.setFontSize(s, myTextFont.getSize());
        StyleConstants.setBold(s, kalin);
        StyleConstants.setItalic(s, egik);
        StyleConstants.setForeground(s, parent.getColor(renkAnahtari));
    }

    public String getCurrentStyleStr() {
        return StyleConstants.getFontFamily(currentStyle) + ":" + StyleConstants.getFontSize(currentStyle) + ":"
                + (StyleConstants.isBold(currentStyle) ? "1" : "0") + ":" + (StyleConstants.isItalic(currentStyle) ? "1" : "0") + ":"
                + StyleConstants.getForeground(currentStyle).getRGB();
    }

    public void showOdaMessage(String sender, Style style, String msg) {
        odaMesajiEkle(sender, style, msg, false);
    }

    /**
     * flag true (mesaj 0): satir vurgulu (APPLET.CHAT.HIGHLIGHT.RGB arka plan)
     * gosterilir.
     */
    public void showOdaMessage(String sender, Style style, String msg, boolean flag) {
        odaMesajiEkle(sender, style, msg, flag);
    }

    public void showOdaMessageByStyleName(String sender, String styleName, String msg) {
        showOdaMessage(sender, styleName == null ? null : chat_txt.getStyledDocument().getStyle(styleName), msg);
    }

    private void odaMesajiEkle(final String sender, Style style, final String msg, final boolean vurgulu) {
        // gelen stil ClientEventHandler'in ortak stilidir, sonraki mesaj degistirmeden kopyalanir
        final AttributeSet kopya = style == null ? null : style.copyAttributes();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                odaMesajiYaz(sender, kopya, msg, vurgulu);
            }
        });
    }

    private void odaMesajiYaz(String sender, AttributeSet stil, String s, boolean vurgulu) {
        StyledDocument doc = chat_txt.getStyledDocument();
        String gonderen = sender;
        boolean ou = false;
        if (gonderen == null) {
            gonderen = "";
            if (stil == null) {
                stil = doc.getStyle("warnningStyle");
            }
        } else {
            ou = isUserOzelUye(gonderen);
            chat_txt.setCaretPosition(doc.getLength());
            chat_txt.insertIcon(getChatImage(getUserOpNum(gonderen), ou, true, getCinsiyet(gonderen)));
            if (stil == null) {
                stil = doc.getStyle("myStyle");
            }
        }
        if (vurgulu) {
            SimpleAttributeSet v = new SimpleAttributeSet(stil);
            StyleConstants.setBackground(v, parent.getColor("APPLET.CHAT.HIGHLIGHT.RGB"));
            stil = v;
        }
        try {
            if (doc.getLength() > 40960) {
                doc.remove(0, s.length());
            }
            Vector vet = smileySplit(s, ou);
            if (!gonderen.equals("")) {
                SimpleAttributeSet gonderenStili = new SimpleAttributeSet();
                StyleConstants.setFontFamily(gonderenStili, StyleConstants.getFontFamily(stil));
                StyleConstants.setFontSize(gonderenStili, StyleConstants.getFontSize(stil) + 1);
                StyleConstants.setBold(gonderenStili, true);
                StyleConstants.setItalic(gonderenStili, StyleConstants.isItalic(stil));
                StyleConstants.setForeground(gonderenStili, getNickColor(gonderen));
                doc.insertString(doc.getLength(), gonderen + " : ", gonderenStili);
            }
            for (int i = 0; i < vet.size(); i++) {
                doc.insertString(doc.getLength(), vet.elementAt(i).toString(), stil);
                if (vet.size() > i + 1) {
                    chat_txt.setCaretPosition(doc.getLength());
                    String kod = vet.elementAt(i + 1).toString();
                    if (kod.startsWith("s")) {
                        chat_txt.insertIcon(staticSmileys[Integer.parseInt(kod.substring(1))]);
                    } else {
                        chat_txt.insertIcon(dynamicSmileys[Integer.parseInt(kod.substring(1))]);
                    }
                    doc.insertString(doc.getLength(), " ", stil);
                    i++;
                }
            }
            doc.insertString(doc.getLength(), "\n", stil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chat_txt.setCaretPosition(doc.getLength());
    }

    public void clearChat() {
        edtIcinde(new Runnable() {
            public void run() {
                try {
                    chat_txt.getStyledDocument().remove(0, chat_txt.getStyledDocument().getLength());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Salon mesajindan (76) once: sohbeti temizler ve yazilar alttan baslasin
     * diye alani bos satirlarla doldurur.
     */
    public void initializeChatArea() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                StyledDocument doc = chat_txt.getStyledDocument();
                try {
                    doc.remove(0, doc.getLength());
                    int satir = odaChatScroll.getHeight() / chat_txt.getFontMetrics(myTextFont).getHeight();
                    StringBuffer bos = new StringBuffer();
                    for (int i = 0; i < satir; i++) {
                        bos.append('\n');
                    }
                    doc.insertString(0, bos.toString(), doc.getStyle("welcomeStyle"));
                } catch (Exception e) {
                }
                chat_txt.setCaretPosition(doc.getLength());
            }
        });
    }

    /**
     * Giris bilgilerinden (44) sonra: susturma cezasi suruyorsa kullanici
     * uyarilir ve yazma alani ceza bitene kadar kapanir.
     */
    public void setQualifiedForRoomChat() {
        final long kalan = susturmaCezasi - System.currentTimeMillis();
        if (kalan > 0) {
            showOdaMessage(null, null, susturmaMesaji());
        }
        edtIcinde(new Runnable() {
            public void run() {
                msg_txt.setEditable(kalan <= 0);
                if (kalan > 0) {
                    javax.swing.Timer acici = new javax.swing.Timer((int) Math.min(kalan, Integer.MAX_VALUE), new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            msg_txt.setEditable(susturmaCezasi <= System.currentTimeMillis());
                        }
                    });
                    acici.setRepeats(false);
                    acici.start();
                }
            }
        });
    }

    // okeyGame.sendChat ile ayni bicim
    private String susturmaMesaji() {
        Calendar cezaSaati = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"));
        cezaSaati.setTimeInMillis(susturmaCezasi);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        sdf.setTimeZone(cezaSaati.getTimeZone());
        return sdf.format(cezaSaati.getTime()) + parent.getString("ERROR.YOU_ARE_SILENCED");
    }

    // salon sohbetine yazilabilir mi (okey101Applet.actionPerformed bos metin, bos oda ve baglantiyi denetler)
    private boolean odayaYazabilir(String metin) {
        if (metin.length() == 0) {
            return true;
        }
        if (!odasohbet && opnum <= 0) {
            showOdaMessageByStyleName(null, "adminStyle", parent.getString("MESSAGE.ROOM_CHAT_DISABLED"));
            return false;
        }
        if (susturmaCezasi > System.currentTimeMillis()) {
            showOdaMessage(null, null, susturmaMesaji());
            return false;
        }
        if (containsBadWord(metin)) {
            showOdaMessage(null, null, parent.getString("ERROR.MESSAGE_CONTAINS_BAD_WORD"));
            return false;
        }
        if ((smileySplit(metin, ozelUyeMi).size() - 1) / 2 > SmileyPanel.MAX_SMILEYS_PER_SENTENCE) {
            showOdaMessageByStyleName(null, "adminStyle", parent.getString("ERROR.MAX_SMILEY_PER_SENTENCE"));
            return false;
        }
        return true;
    }

    public boolean containsBadWord(String text) {
        String kucuk = text.toLowerCase(myLocale);
        for (int i = 0; i < badWords.size(); i++) {
            if (kucuk.indexOf(badWords.elementAt(i).toString().toLowerCase(myLocale)) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Metni smiley kisayollarindan boler: [metin, "sN"|"dN", metin, ...,
     * metin]. Dinamikler yalnizca allowDynamic ise.
     */
    public Vector smileySplit(String text, boolean allowDynamic) {
        Vector parcalar = new Vector();
        int bas = 0;
        while (true) {
            int yer = -1;
            int uzunluk = 0;
            String kod = null;
            for (int i = 0; i < staticSmileyShortcuts.length; i++) {
                String k = staticSmileyShortcuts[i];
                int p = k.length() == 0 ? -1 : text.indexOf(k, bas);
                if (p != -1 && (yer == -1 || p < yer || (p == yer && k.length() > uzunluk))) {
                    yer = p;
                    uzunluk = k.length();
                    kod = "s" + i;
                }
            }
            if (allowDynamic) {
                for (int i = 0; i < dynamicSmileyShortcuts.length; i++) {
                    String k = dynamicSmileyShortcuts[i];
                    int p = k.length() == 0 ? -1 : text.indexOf(k, bas);
                    if (p != -1 && (yer == -1 || p < yer || (p == yer && k.length() > uzunluk))) {
                        yer = p;
                        uzunluk = k.length();
                        kod = "d" + i;
                    }
                }
            }
            if (yer == -1) {
                break;
            }
            parcalar.addElement(text.substring(bas, yer));
            parcalar.addElement(kod);
            bas = yer + uzunluk;
        }
        parcalar.addElement(text.substring(bas));
        return parcalar;
    }

    // metin alanlarinda sag tik: kopyala / yapistir / tumunu sec
    private void metinMenusuAc(MouseEvent e) {
        if (!e.isPopupTrigger() || !(e.getComponent() instanceof JTextComponent)) {
            return;
        }
        final JTextComponent tc = (JTextComponent) e.getComponent();
        JPopupMenu menu = new JPopupMenu();
        JMenuItem kopyala = new JMenuItem(parent.getString("MENU.COPY"));
        kopyala.setFont(myFont);
        kopyala.setEnabled(tc.getSelectedText() != null);
        kopyala.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                tc.copy();
            }
        });
        menu.add(kopyala);
        JMenuItem yapistir = new JMenuItem(parent.getString("MENU.PASTE"));
        yapistir.setFont(myFont);
        yapistir.setEnabled(tc.isEditable() && tc.isEnabled());
        yapistir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                tc.paste();
            }
        });
        menu.add(yapistir);
        JMenuItem tumunuSec = new JMenuItem(parent.getString("MENU.SELECT_ALL"));
        tumunuSec.setFont(myFont);
        tumunuSec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                tc.requestFocus();
                tc.selectAll();
            }
        });
        menu.add(tumunuSec);
        menu.show(tc, e.getX(), e.getY());
    }

    /**
     * Sohbet metnini kullanicinin sectigi dosyaya yazar; ilk satir sohbet
     * turu ve tarih.
     */
    public void saveChat(String text, String typeLabel) {
        Date simdi = new Date();
        JFileChooser secici = new JFileChooser();
        secici.setLocale(myLocale);
        secici.setDialogTitle(MessageFormat.format(parent.getString("PANEL.SAVE_CHAT.TITLE"), typeLabel));
        secici.setSelectedFile(new File(typeLabel + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(simdi) + ".txt"));
        if (secici.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String satirSonu = System.getProperty("line.separator");
        Writer w = null;
        try {
            w = new OutputStreamWriter(new FileOutputStream(secici.getSelectedFile()), "UTF-8");
            w.write(typeLabel + " - " + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(simdi) + satirSonu);
            w.write(text.replace("\n", satirSonu));
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, MessageFormat.format(parent.getString("ERROR.CHAT_NOT_SAVED"), e.getMessage()),
                    parent.getString("PANEL.WARNING.TITLE"), JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                if (w != null) {
                    w.close();
                }
            } catch (IOException e) {
            }
        }
    }

    // ==================================================================
    // Masalar
    // ==================================================================

    /**
     * Masa listesi (53): masa basina 8 alan, masano (0'dan), masaAdi,
     * oyunTuru, 4 oyuncu ("_" bos), izleyiciSayisi.
     */
    public void masalar(StringTokenizer st) {
        final Vector yeni = new Vector();
        while (st.hasMoreTokens()) {
            String[] m = new String[8];
            for (int i = 0; i < 8; i++) {
                m[i] = st.nextToken();
            }
            yeni.addElement(m);
        }
        edtIcinde(new Runnable() {
            public void run() {
                masaListesi = yeni;
                masaModel.fireTableDataChanged();
            }
        });
    }

    /**
     * Masa listesinde ilk n masa kalir (0: liste bosalir).
     */
    public void closeML(final int n) {
        edtIcinde(new Runnable() {
            public void run() {
                Vector kalan = new Vector();
                for (int i = 0; i < n && i < masaListesi.size(); i++) {
                    kalan.addElement(masaListesi.elementAt(i));
                }
                masaListesi = kalan;
                masaModel.fireTableDataChanged();
            }
        });
    }

    private String oyunTuruAdi(String oyunTuru) {
        switch (Integer.parseInt(oyunTuru)) {
            case okey101Baglan.GAME_TYPE_101:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101");
            case okey101Baglan.GAME_TYPE_51:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51");
            case okey101Baglan.GAME_TYPE_OKEY:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL");
            case okey101Baglan.GAME_TYPE_CANAK_OKEY:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK");
            case okey101Baglan.GAME_TYPE_CANAK_101:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101");
            case okey101Baglan.GAME_TYPE_BATAK:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK");
            case okey101Baglan.GAME_TYPE_IHALELI_BATAK:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK");
            case okey101Baglan.GAME_TYPE_DEFINELI_BATAK:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK");
            case okey101Baglan.GAME_TYPE_RENKLI_OKEY:
                return parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI");
            default:
                return oyunTuru;
        }
    }

    private String[] seciliMasa() {
        int r = masaTable.getSelectedRow();
        if (r == -1) {
            showOdaMessage(null, null, parent.getString("MESSAGE.CHOOSE_TABLE_FROM_LIST"));
            return null;
        }
        return (String[]) masaListesi.elementAt(r);
    }

    private void masayaOtur(String masaNo, String yer) {
        if (status != 1) {
            showOdaMessage(null, null, parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
            return;
        }
        ekranacik = true;
        send("15:" + masaNo + ":" + yer);
    }

    private void masayiIzle(String masaNo) {
        if (status != 1) {
            showOdaMessage(null, null, parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
            return;
        }
        ekranacik = true;
        send("16:" + masaNo);
    }

    private void yeniMasaAc() {
        if (status != 1) {
            showOdaMessage(null, null, parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
            return;
        }
        JDialog masaDialog = new JDialog(parent, parent.getString("PANEL.NEW_TABLE.TITLE"), true);
        RotatePanel rp = new RotatePanel(this, masaDialog);
        rp.setPreferredSize(new Dimension(RotatePanel.WIDTH, RotatePanel.HEIGHT));
        masaDialog.getContentPane().add(rp);
        masaDialog.setResizable(false);
        masaDialog.pack();
        masaDialog.setLocationRelativeTo(parent);
        masaDialog.show();
        if (rp.getResult() != 0) {
            return;
        }
        // Masa acma istegi, alanlar sunucunun 12 cevabindaki sirayla:
        // 12:<masaAdi ("-" = bos, ":" yerine " ")>:<oyunTuru 0-8>:<turnuva: turnuvaLevel, -1 = turnuva degil>
        //   :<esli b1>:<katlamali b2>:<cezali b3>:<izleyicisiz b4>:<robot b5>
        //   :<oyuncu sohbeti kapali (osk) b7>:<izleyici sohbeti kapali (isk) b8>:<sadece davetli b6>:<masa sahibinin eli acik b9>
        //   :<puanLimiti 0-6 (RotatePanel secim sirasi)>:<izleyiciSayisi>:<oyunSayisi 0-7 (secim sirasi)>
        //   :<elAlmaz b10>:<yukseltmek mecburi b11>:<yanSayisi 0-3 ya da 12>
        // bayraklar 1/0.
        String masaAdi = rp.getMasaAdi().replace(':', ' ').trim();
        ekranacik = true;
        send("12:" + (masaAdi.length() == 0 ? "-" : masaAdi) + ":" + rp.getOyunTuru() + ":" + (rp.isTurnuva() ? turnuvaLevel : okey101Baglan.TOURNAMENT_LEVEL_NOT_VALID)
                + ":" + bayrak(rp.getSelectedb1()) + ":" + bayrak(rp.getSelectedb2()) + ":" + bayrak(rp.getSelectedb3()) + ":"
                + bayrak(rp.getSelectedb4()) + ":" + bayrak(rp.getSelectedb5()) + ":" + bayrak(rp.getSelectedb7()) + ":"
                + bayrak(rp.getSelectedb8()) + ":" + bayrak(rp.getSelectedb6()) + ":" + bayrak(rp.getSelectedb9()) + ":"
                + rp.getPuanLimiti() + ":" + rp.getIzleyiciSayisi() + ":" + rp.getOyunSayisi() + ":" + bayrak(rp.getSelectedb10())
                + ":" + bayrak(rp.getSelectedb11()) + ":" + rp.getYanSayisi());
    }

    private String bayrak(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * Masadan ayrilinca / masa kapaninca: oyun penceresi kapanir, masa durumu
     * sifirlanir (pencere bir sonraki masada yeniden kullanilir).
     */
    public void newGame() {
        final boolean masadaydi = (status == 2 || status == 3);
        ekranacik = false;
        masano = "";
        edtIcindeBekle(new Runnable() {
            public void run() {
                if (masadaydi) {
                    gameWindow.stopGame(-1);
                }
                gameWindow.setVisible(false);
            }
        });
    }

    public boolean isTurnuvaEnabled() {
        return Integer.parseInt(salonTurnuva) > 0;
    }

    public String getTournamentLevelName(int level) {
        if (level >= okey101Baglan.TOURNAMENT_LEVEL_ELIMINATION && level <= okey101Baglan.TOURNAMENT_LEVEL_FINAL) {
            return parent.getString("LABEL.TOURNAMENT_LEVEL." + level);
        }
        return "";
    }

    public String getCanakInfoText() {
        return MessageFormat.format(parent.getString("MESSAGE.CANAK_INFO"), salonCanakBahisMiktari, salonCanakPuanLimiti,
                salonCanakMasaPuani);
    }

    public void setWatchers(int n) {
        Watchers = n;
    }

    // ------------------------------------------------------------------
    // Lobby user list (user_vec) and lobby lists
    // ------------------------------------------------------------------

    // one Vector of 16 Strings per user, in the order of the user record
    // (messages 56/57): nick:puan:toplamOyun:kazandigi:kaybettigi:yarimBiraktigi:
    // masa:op:ozelUye:ip:cinsiyet:avatar:pAvt:hidden:turnuvaLevel:nickColor
    // changed only on the EDT and under synchronized (user_vec)
    Vector user_vec = new Vector();
    // rows of the lobby user table, like okeyGame.playersTableData:
    // 0 op/gold icon, 1 avatar or gender icon, 2 nick, 3 score icon, 4 puan,
    // 5 colour code (-1 me, -2 gold, op level), 6 nick colour (rgb)
    Vector userTableData = new Vector();
    String[] userTableHeader;
    AbstractTableModel onlineUserDataModel;
    JTable userTable;
    JScrollPane userScroll;
    JPopupMenu userPopupMenu;
    String userPopupNick = "";
    Hashtable userPairs = new Hashtable();

    JTabbedPane lobbyListsPane;
    DefaultListModel top10Model = new DefaultListModel();
    DefaultListModel top30CanakModel = new DefaultListModel();
    DefaultListModel turnuva30Model = new DefaultListModel();

    ImageIcon[] playerAvatarList;
    ImageIcon opIconImg;
    ImageIcon goldIconImg;
    ImageIcon userIconImg;
    ImageIcon erkekImg;
    ImageIcon kadinImg;
    ImageIcon masaSahibiImg;
    ImageIcon masaOyuncuImg;
    ImageIcon masaIzleyiciImg;
    ImageIcon puanSeviyeImg;

    void initUserList() {
        opIconImg = resimYukle("FILE.IMAGE.OP_ICON");
        goldIconImg = resimYukle("FILE.IMAGE.GOLD_ICON");
        userIconImg = resimYukle("FILE.IMAGE.USER_ICON");
        erkekImg = resimYukle("FILE.IMAGE.GENDER_MALE");
        kadinImg = resimYukle("FILE.IMAGE.GENDER_FEMALE");
        masaSahibiImg = resimYukle("FILE.IMAGE.TABLE_OWNER");
        masaOyuncuImg = resimYukle("FILE.IMAGE.TABLE_PLAYER");
        masaIzleyiciImg = resimYukle("FILE.IMAGE.TABLE_WATCHER");
        puanSeviyeImg = resimYukle("FILE.IMAGE.SCORE_LEVEL");
        parent.parent.progressBar.setValue(++currentProgressValue);

        // same heading key and tokenising as okeyGame's players table
        StringTokenizer headST = new StringTokenizer(" " + parent.getString("PANEL.USER_LIST_HEADING"), "/");
        userTableHeader = new String[5];
        for (int i = 0; i < 5; i++) {
            userTableHeader[i] = headST.nextToken();
        }

        onlineUserDataModel = new AbstractTableModel() {

            public int getColumnCount() {
                return userTableHeader.length;
            }

            public int getRowCount() {
                return userTableData.size();
            }

            public Object getValueAt(int row, int col) {
                return ((Vector) userTableData.elementAt(row)).elementAt(col);
            }

            public String getColumnName(int column) {
                return userTableHeader[column];
            }

            public Class getColumnClass(int c) {
                if (userTableData.size() == 0) {
                    return Object.class;
                }
                return getValueAt(0, c).getClass();
            }

            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        userTable = new JTable(onlineUserDataModel);
        userTable.setDefaultRenderer(Object.class, new CellMemberColorRenderer(5));
        userTable.setRowSorter(new TableRowSorter(onlineUserDataModel));
        userTable.setFont(myFont);
        userTable.setGridColor(parent.getColor("APPLET.TABLE.GRID_COLOR"));
        userTable.setShowHorizontalLines(false);
        userTable.setShowVerticalLines(false);
        userTable.setRowSelectionAllowed(true);
        userTable.setColumnSelectionAllowed(false);
        userTable.setDragEnabled(false);
        userTable.setRowHeight(20);
        userTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        userTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        userTable.setSelectionBackground(parent.getColor("APPLET.TABLE.GRID_COLOR"));
        int[] widths = {17, 17, 180, 17, 67};
        for (int i = 0; i < widths.length; i++) {
            userTable.getColumnModel().getColumn(i).setWidth(widths[i]);
            userTable.getColumnModel().getColumn(i).setMaxWidth(widths[i]);
            userTable.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
            userTable.getColumnModel().getColumn(i).setResizable(false);
        }
        userTable.getColumnModel().getColumn(4).setCellRenderer(new CellToCenterRenderer(5));
        userTable.getTableHeader().setReorderingAllowed(false);
        userTable.getTableHeader().setPreferredSize(new Dimension(298, 20));
        userTable.getTableHeader().setBackground(ButtonBgc);
        userTable.getTableHeader().setForeground(parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
        userTable.getTableHeader().setFont(myFontBig);

        userPopupMenu = new JPopupMenu();
        JMenuItem whoIsItem = new JMenuItem(parent.getString("MENU.LOBBY_USER.WHOIS"));
        whoIsItem.setFont(myFont2);
        whoIsItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showWhoIsP(userPopupNick);
            }
        });
        userPopupMenu.add(whoIsItem);
        JMenuItem privateItem = new JMenuItem(parent.getString("MENU.LOBBY_USER.PRIVATE_CHAT"));
        privateItem.setFont(myFont2);
        privateItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                preparePrivateChatWith(userPopupNick, null);
            }
        });
        userPopupMenu.add(privateItem);

        userTable.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    int row = userTable.rowAtPoint(e.getPoint());
                    if (row == -1) {
                        return;
                    }
                    userTable.setRowSelectionInterval(row, row);
                    String nick = (String) onlineUserDataModel.getValueAt(userTable.convertRowIndexToModel(row), 2);
                    if (opnum > 0 && !nick.equals(username)) {
                        opopusr = nick;
                        adminMenu.show(e.getComponent(), e.getX(), e.getY());
                    } else {
                        userPopupNick = nick;
                        userPopupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            }

            public void mouseClicked(MouseEvent e) {
                if (!e.isMetaDown() && e.getClickCount() == 2) {
                    privateChat(e);
                }
            }
        });

        userScroll = new JScrollPane(userTable);
        userScroll.setBounds(615, 45, 320, 390);
        userScroll.setBorder(BorderFactory.createLineBorder(BorderColor, 1));
        userScroll.setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        userScroll.getViewport().setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        kaydirmaCubuguTak(userScroll);
        userScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        userScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        add(userScroll, JLayeredPane.DEFAULT_LAYER);

        lobbyListsPane = new JTabbedPane();
        lobbyListsPane.setFont(myFont2);
        lobbyListsPane.setBounds(615, 440, 320, 205);
        lobbyListsPane.addTab(parent.getString("PANEL.LOBBY.TOP10.TITLE"), createLobbyList(top10Model));
        lobbyListsPane.addTab(parent.getString("PANEL.LOBBY.TOP30_CANAK.TITLE"), createLobbyList(top30CanakModel));
        lobbyListsPane.addTab(parent.getString("PANEL.LOBBY.TURNUVA30.TITLE"), createLobbyList(turnuva30Model));
        add(lobbyListsPane, JLayeredPane.DEFAULT_LAYER);
        parent.parent.progressBar.setValue(++currentProgressValue);
    }

    private JScrollPane createLobbyList(DefaultListModel model) {
        JList list = new JList(model);
        list.setFont(myFont);
        list.setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        JScrollPane sp = new JScrollPane(list);
        sp.setBorder(BorderFactory.createLineBorder(BorderColor, 1));
        kaydirmaCubuguTak(sp);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        return sp;
    }

    private Vector getUserRecord(String nick) {
        synchronized (user_vec) {
            for (int i = 0; i < user_vec.size(); i++) {
                Vector rec = (Vector) user_vec.elementAt(i);
                if (rec.elementAt(0).toString().equals(nick)) {
                    return rec;
                }
            }
        }
        return null;
    }

    private Vector readUserRecord(StringTokenizer st) {
        Vector rec = new Vector();
        for (int i = 0; i < 16; i++) {
            rec.addElement(st.nextToken());
        }
        return rec;
    }

    private Vector makeUserRow(Vector rec) {
        String nick = rec.elementAt(0).toString();
        String puan = rec.elementAt(1).toString();
        String op = rec.elementAt(7).toString();
        String ou = rec.elementAt(8).toString();
        int uAvt = Integer.valueOf(rec.elementAt(11).toString()).intValue();
        Vector userData = new Vector();
        userData.addElement(getOPImage(Integer.valueOf(op).intValue(), ou.equals("1")));
        userData.addElement(uAvt == -1 ? getRescaledImage(cinsiyetImage(rec.elementAt(10).toString()), 18, 18)
                : getRescaledImage(getAvatarIcon(uAvt), 18, 18));
        userData.addElement(nick);
        userData.addElement(getScoreImage(Integer.valueOf(puan).intValue()));
        userData.addElement(puan);
        userData.addElement(nick.equals(username) ? "-1" : (op.equals("0") ? (ou.equals("1") ? "-2" : op) : op));
        userData.addElement(rec.elementAt(15).toString());
        return userData;
    }

    // hidden users (msg 86) stay in user_vec but are left out of the table,
    // as okeyGame.showPeople does; I always see myself
    private boolean isShownInUserTable(Vector rec) {
        return !rec.elementAt(13).toString().equals("1") || rec.elementAt(0).toString().equals(username);
    }

    // EDT only: rebuild the whole table from user_vec
    private void rebuildUserTable() {
        userTableData.removeAllElements();
        synchronized (user_vec) {
            for (int i = 0; i < user_vec.size(); i++) {
                Vector rec = (Vector) user_vec.elementAt(i);
                if (isShownInUserTable(rec)) {
                    userTableData.addElement(makeUserRow(rec));
                }
            }
        }
        onlineUserDataModel.fireTableDataChanged();
    }

    // EDT only: bring the table row of nick in line with its user_vec record
    private void refreshUserRow(String nick) {
        Vector rec = getUserRecord(nick);
        int row = -1;
        for (int i = 0; i < userTableData.size(); i++) {
            if (((Vector) userTableData.elementAt(i)).elementAt(2).equals(nick)) {
                row = i;
                break;
            }
        }
        boolean show = rec != null && isShownInUserTable(rec);
        if (show && row != -1) {
            userTableData.setElementAt(makeUserRow(rec), row);
            onlineUserDataModel.fireTableRowsUpdated(row, row);
        } else if (show) {
            userTableData.addElement(makeUserRow(rec));
            onlineUserDataModel.fireTableRowsInserted(userTableData.size() - 1, userTableData.size() - 1);
        } else if (row != -1) {
            userTableData.removeElementAt(row);
            onlineUserDataModel.fireTableRowsDeleted(row, row);
        }
    }

    // msg 57: 57[:<16-token user record>]* , everyone in the salon
    public void showPeople(StringTokenizer st) {
        final Vector records = new Vector();
        while (st.hasMoreTokens()) {
            records.addElement(readUserRecord(st));
        }
        edtIcinde(new Runnable() {

            public void run() {
                synchronized (user_vec) {
                    user_vec.removeAllElements();
                    user_vec.addAll(records);
                }
                userPairs.clear();
                rebuildUserTable();
            }
        });
    }

    // msg 56: 56:<16-token user record> , somebody entered the salon
    public void addPeople(StringTokenizer st) {
        final Vector rec = readUserRecord(st);
        final String nick = rec.elementAt(0).toString();
        edtIcinde(new Runnable() {

            public void run() {
                synchronized (user_vec) {
                    Vector old = getUserRecord(nick);
                    if (old != null) {
                        user_vec.setElementAt(rec, user_vec.indexOf(old));
                    } else {
                        user_vec.addElement(rec);
                    }
                }
                userPairs.remove(nick);
                refreshUserRow(nick);
            }
        });
    }

    // msg 55: 55:<nick> , somebody left the salon
    public void remPeople(StringTokenizer st) {
        final String nick = st.nextToken();
        edtIcinde(new Runnable() {

            public void run() {
                synchronized (user_vec) {
                    Vector old = getUserRecord(nick);
                    if (old != null) {
                        user_vec.removeElement(old);
                    }
                }
                userPairs.remove(nick);
                refreshUserRow(nick);
            }
        });
    }

    // okeyGame.showPeople (msg 49), for every user at my table
    public void updatePeople(final String nick, final String puan, final String kaybettigi, final String kazandigi,
            final String toplamOyun, final String yarimBiraktigi, final String pAvt, final String avt) {
        setUserFields(nick, new int[] { 1, 2, 3, 4, 5, 11, 12 },
                new String[] { puan, toplamOyun, kazandigi, kaybettigi, yarimBiraktigi, avt, pAvt });
    }

    // msg 78: 78:nick:puan:toplamOyun:kazandigi:kaybettigi:yarimBiraktigi:masa:op:ozelUye:avatar
    public void updatePeople(final String nick, final String puan, final String toplamOyun, final String kazandigi,
            final String kaybettigi, final String yarimBiraktigi, final String masa, final String op,
            final String ozelUye, final String avatar) {
        setUserFields(nick, new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 11 },
                new String[] { puan, toplamOyun, kazandigi, kaybettigi, yarimBiraktigi, masa, op, ozelUye, avatar });
    }

    public void clearUserTable() {
        edtIcinde(new Runnable() {

            public void run() {
                if (user_vec == null) {
                    return;
                }
                synchronized (user_vec) {
                    user_vec.removeAllElements();
                }
                userPairs.clear();
                rebuildUserTable();
            }
        });
    }

    // msg 86: 86:<nick>:<1|0>
    public void hidePeople(String nick, String flag) {
        setUserFields(nick, new int[] { 13 }, new String[] { flag });
    }

    // sets fields of a user's user_vec record (fields[i] to values[i]) and redraws the row;
    // a new picture address (field 12) drops the cached UserPair
    private void setUserFields(final String nick, final int[] fields, final String[] values) {
        edtIcinde(new Runnable() {

            public void run() {
                synchronized (user_vec) {
                    Vector rec = getUserRecord(nick);
                    if (rec == null) {
                        return;
                    }
                    for (int i = 0; i < fields.length; i++) {
                        if (fields[i] == 12 && !rec.elementAt(12).toString().equals(values[i])) {
                            userPairs.remove(nick);
                        }
                        rec.setElementAt(values[i], fields[i]);
                    }
                }
                refreshUserRow(nick);
            }
        });
    }

    public boolean isHidden(String nick) {
        Vector rec = getUserRecord(nick);
        return rec != null && rec.elementAt(13).toString().equals("1");
    }

    // msg 89: 89:<nick>:<rgb>
    public void changeNickColor(String nick, String rgb) {
        setUserFields(nick, new int[] { 15 }, new String[] { rgb });
    }

    public Color getNickColor(String nick) {
        return new Color(Integer.valueOf(getNickColorString(nick)).intValue());
    }

    public String getNickColorString(String nick) {
        Vector rec = getUserRecord(nick);
        if (rec == null) {
            return String.valueOf(Color.black.getRGB());
        }
        return rec.elementAt(15).toString();
    }

    public int getUserOpNum(String nick) {
        Vector rec = getUserRecord(nick);
        if (rec == null) {
            return 0;
        }
        return Integer.valueOf(rec.elementAt(7).toString()).intValue();
    }

    public boolean isOP(String nick) {
        return getUserOpNum(nick) > 0;
    }

    public boolean isUserOzelUye(String nick) {
        Vector rec = getUserRecord(nick);
        return rec != null && rec.elementAt(8).toString().equals("1");
    }

    public String getCinsiyet(String nick) {
        Vector rec = getUserRecord(nick);
        if (rec == null) {
            return "E";
        }
        return rec.elementAt(10).toString();
    }

    public int getUserAvatar(String nick) {
        Vector rec = getUserRecord(nick);
        if (rec == null) {
            return -1;
        }
        return Integer.valueOf(rec.elementAt(11).toString()).intValue();
    }

    public ImageIcon getUserAvatarIcon(String nick) {
        return getAvatarIcon(getUserAvatar(nick));
    }

    // null for a nick that is not in the salon; a record without a picture
    // ("-") gets the default picture
    public UserPair getUserPair(String nick) {
        Vector rec = getUserRecord(nick);
        if (rec == null) {
            return null;
        }
        UserPair pair = (UserPair) userPairs.get(nick);
        if (pair == null) {
            String url = rec.elementAt(12).toString();
            if (url.equals("-")) {
                url = parent.getString("GAME.URL.MEMBER.DEFAULT_PICTURE");
            }
            pair = new UserPair(this, nick, url);
            userPairs.put(nick, pair);
        }
        return pair;
    }

    public void showWhoIsP(String nick) {
        whoIs inv = new whoIs(nick, this);
        JOptionPane.showOptionDialog(
                this, // parent
                inv, // message
                parent.getString("PANEL.WHOIS.TITLE"), // title
                JOptionPane.YES_NO_OPTION, // option type
                JOptionPane.PLAIN_MESSAGE, // message type
                null, // icon
                new Object[]{parent.getString("BUTTON.APPLY")}, // options
                parent.getString("BUTTON.APPLY") // initial value
        );
    }

    // fills model with the <nick>:<puan> pairs left in st, in the order sent;
    // "_" as nick is an empty place and is skipped (as in invitePanel)
    private void fillLobbyList(final DefaultListModel model, StringTokenizer st) {
        final Vector entries = new Vector();
        while (st.hasMoreTokens()) {
            String nick = st.nextToken();
            String puan = st.nextToken();
            if (!nick.equals("_")) {
                entries.addElement(MessageFormat.format(parent.getString("LABEL.LOBBY.LIST_ENTRY"),
                        new Object[]{String.valueOf(entries.size() + 1), nick, puan}));
            }
        }
        edtIcinde(new Runnable() {

            public void run() {
                model.removeAllElements();
                for (int i = 0; i < entries.size(); i++) {
                    model.addElement(entries.elementAt(i));
                }
            }
        });
    }

    // msg 66: 66[:<nick>:<puan>]*  top 10 players of the salon, best first
    public void updateTOP10(StringTokenizer st) {
        fillLobbyList(top10Model, st);
    }

    // msg 100: 100[:<nick>:<canakPuani>]*  çanak list (up to 30), best first
    public void updateTop30Canak(StringTokenizer st) {
        fillLobbyList(top30CanakModel, st);
    }

    // msg 104: 104[:<nick>:<turnuvaPuani>]*  tournament list (up to 30), best first
    public void updateTurnuva30(StringTokenizer st) {
        fillLobbyList(turnuva30Model, st);
    }

    // ------------------------------------------------------------------
    // Image helpers
    // ------------------------------------------------------------------

    // scaled copy drawn into a new image: uses no shared state, so
    // PictureLoader threads may call it; never null
    public ImageIcon getRescaledImage(ImageIcon img, int w, int h) {
        BufferedImage scaled = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
        if (img != null && img.getIconWidth() > 0 && img.getIconHeight() > 0) {
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img.getImage(), 0, 0, scaled.getWidth(), scaled.getHeight(), null);
            g.dispose();
        }
        return new ImageIcon(scaled);
    }

    // "K" female, anything else ("E") male
    public ImageIcon cinsiyetImage(String gender) {
        if ("K".equals(gender)) {
            return kadinImg;
        }
        return erkekImg;
    }

    public ImageIcon getAvatarIcon(int avatarNo) {
        if (playerAvatarList == null) {
            loadPlayerAvatars();
        }
        if (avatarNo >= 0 && avatarNo < playerAvatarList.length) {
            return playerAvatarList[avatarNo];
        }
        return defaultAvatar;
    }

    public ImageIcon getOPImage(int level, boolean gold) {
        if (level > 0) {
            return opIconImg;
        }
        if (gold) {
            return goldIconImg;
        }
        return userIconImg;
    }

    // withGender: plain users get their gender icon instead of the user icon
    public ImageIcon getChatImage(int opNum, boolean gold, boolean withGender, String gender) {
        if (opNum > 0 || gold || !withGender) {
            return getOPImage(opNum, gold);
        }
        return cinsiyetImage(gender);
    }

    public ImageIcon getScoreImage(int puan) {
        return puanSeviyeImg;
    }

    // 1 table owner, 2 player, 5 and more watcher
    public ImageIcon getTablePlayerIcon(int kind) {
        if (kind == 1) {
            return masaSahibiImg;
        }
        if (kind == 2) {
            return masaOyuncuImg;
        }
        return masaIzleyiciImg;
    }

    public void loadPlayerAvatars() {
        ImageIcon[] list = new ImageIcon[parent.getInt("GAME.AVATAR.COUNT")];
        for (int i = 0; i < list.length; i++) {
            list[i] = resimYukle("FILE.IMAGE.PLAYER_AVATAR");
        }
        playerAvatarList = list;
    }

    // ---------------------------------------------------------------
    // Ozel sohbet ve arkadas listesi
    // ---------------------------------------------------------------
    Vector privateList;      // nickler; privateList[i] ile privateScreens[i] konusur
    Vector privateScreens;   // acik ircPrivate pencereleri
    Vector IRCEnabledUsers;  // ozel mesajlar kapaliyken bile yazabilenler (arkadaslar)
    Vector pBanList;         // ozel mesajlari engellenen nickler
    Vector buddyNames;       // arkadas listesi: nick
    Vector buddySalons;      // arkadas listesi: salon numarasi, "-" = cevrimdisi
    DefaultListModel buddyListModel;
    JList buddyList;
    JPopupMenu buddyMenu;
    JButton buddyButton;

    void initPrivateChat() {
        privateList = new Vector();
        privateScreens = new Vector();
        IRCEnabledUsers = new Vector();
        pBanList = new Vector();
        buddyNames = new Vector();
        buddySalons = new Vector();

        buddyListModel = new DefaultListModel();
        buddyList = new JList(buddyListModel);
        buddyList.setFont(myFont2);
        buddyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        buddyList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && buddyList.getSelectedIndex() != -1) {
                    buddyMenu.setVisible(false);
                    chatWithBuddy(buddyList.getSelectedIndex());
                }
            }
        });
        JScrollPane buddyScroll = new JScrollPane(buddyList);
        buddyScroll.setPreferredSize(new Dimension(180, 150));
        kaydirmaCubuguTak(buddyScroll);
        buddyMenu = new JPopupMenu();
        buddyMenu.add(buddyScroll);
        JMenuItem addBuddyItem = new JMenuItem(parent.getString("MENU.BUDDY.ADD"));
        addBuddyItem.setFont(myFont2);
        addBuddyItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                requestBuddy();
            }
        });
        buddyMenu.add(addBuddyItem);

        buddyButton = ButonYap(parent.getString("BUTTON.BUDDY_LIST"), 1, 90, 24);
        buddyButton.setBounds(700, 8, 90, 24);
        buddyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshBuddyList();
                buddyMenu.show(buddyButton, 0, buddyButton.getHeight());
            }
        });
        add(buddyButton, JLayeredPane.PALETTE_LAYER);
    }

    // nick icin ozel sohbet penceresi hazirlar (yoksa acar); salonNo null degilse
    // kullanici baska salondadir ve mesajlar "95:<salonNo>:" ile gider.
    boolean preparePrivateChatWith(String nick, String salonNo) {
        if (privateScreens == null || nick.equals(username) || pBanList.contains(nick)) {
            return false;
        }
        ircPrivate ip = getPrivateScreen(nick);
        if (ip == null) {
            final ircPrivate newScreen = new ircPrivate(this, nick, salonNo);
            // once privateList: privateScreens.size() ile donen dongulerde
            // privateList hic kisa kalmasin
            privateList.addElement(nick);
            privateScreens.addElement(newScreen);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    newScreen.setVisible(true);
                }
            });
        } else {
            ip.salonNo = salonNo;
        }
        return true;
    }

    // Kullanici listesinde cift tik: secili satirdaki nick (model kolonu 2) ile sohbet.
    void privateChat(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        if (table.getSelectedRow() == -1) {
            return;
        }
        String nick = table.getModel().getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 2).toString();
        if (nick.equals(username) || nick.equals("-") || nick.equals("")) {
            return;
        }
        if (preparePrivateChatWith(nick, null)) {
            getPrivateScreen(nick).open();
        }
    }

    // Mesaj 3: kullanici cevrimici degil, penceresinde yazmayi kapat.
    // (Sunucu simdilik yalniz 0 = cevrimici degil gonderiyor.)
    void privateGoneDisable(String nick, int reason) {
        ircPrivate ip = getPrivateScreen(nick);
        if (ip != null) {
            ip.disableInput(MessageFormat.format(parent.getString("MESSAGE.PRIVATE.USER_OFFLINE"), nick));
        }
    }

    // Mesaj 70: gelen titresim.
    void privateTitret(String nick) {
        ircPrivate ip = getPrivateScreen(nick);
        if (ip != null) {
            ip.titret();
        }
    }

    // Butun ozel sohbet pencerelerini kapatir.
    void closeIrcP() {
        if (privateScreens == null) {
            return;
        }
        final Vector screens = new Vector(privateScreens);
        privateScreens.removeAllElements();
        privateList.removeAllElements();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < screens.size(); i++) {
                    if (screens.elementAt(i) != null) {
                        ((ircPrivate) screens.elementAt(i)).dispose();
                    }
                }
            }
        });
    }

    // Mesaj 94:<nick>:<salonID>: baska salondaki arkadasla sohbet.
    void openInterRoomPrivateChat(StringTokenizer st) {
        String nick = st.nextToken();
        String salonNo = st.nextToken();
        if (preparePrivateChatWith(nick, salonNo)) {
            final ircPrivate ip = getPrivateScreen(nick);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ip.open();
                }
            });
        }
    }

    // Ozel sohbetle ilgili sistem mesajlari (52/28, 41, 58, 81, 82): kullanicinin
    // penceresine, o olmazsa salon sohbetine yazilir.
    void showPrivateMessage(String nick, String text, StringTokenizer rest) {
        String salonNo = null;
        if (rest.hasMoreTokens()) {
            salonNo = rest.nextToken();
        } else if (privateScreens != null && getPrivateScreen(nick) != null) {
            salonNo = getPrivateScreen(nick).salonNo;
        }
        if (preparePrivateChatWith(nick, salonNo)) {
            getPrivateScreen(nick).addMessageByStyleName("_", "privateWarningStyle", text);
        } else {
            showOdaMessageByStyleName(null, "privateWarningStyle", text);
        }
    }

    boolean isIRCEnabledUser(String nick) {
        return IRCEnabledUsers.contains(nick);
    }

    // Mesaj 97:<nick>:1 : arkadaslik istegi kabul edildi.
    void addBuddy(final String nick) {
        if (!IRCEnabledUsers.contains(nick)) {
            IRCEnabledUsers.addElement(nick);
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (!buddyNames.contains(nick)) {
                    buddyNames.addElement(nick);
                    buddySalons.addElement("-");
                    refreshBuddyList();
                }
            }
        });
    }

    // Mesaj 92:<nick>: nick beni arkadas listesine eklemek istiyor.
    void approveBuddyAdd(String nick) {
        if (!buddyInvitesEnabled) {
            send("92:" + nick + ":0");
            return;
        }
        Object[] options = { parent.getString("BUTTON.YES"), parent.getString("BUTTON.NO") };
        int value = JOptionPane.showOptionDialog(this,
                MessageFormat.format(parent.getString("MESSAGE.CONFIRM.ADD_BUDDY"), nick),
                parent.getString("PANEL.BUDDY_REQUEST.TITLE"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        if (value == 0) {
            send("92:" + nick + ":1");
            addBuddy(nick);
        } else {
            send("92:" + nick + ":0");
        }
    }

    // Mesaj 93[:<nick>:<salonID veya ->]* : arkadas listesi bastan.
    void updateBuddyList(StringTokenizer st) {
        final Vector names = new Vector();
        final Vector salons = new Vector();
        while (st.hasMoreTokens()) {
            names.addElement(st.nextToken());
            salons.addElement(st.nextToken());
        }
        IRCEnabledUsers.removeAllElements();
        IRCEnabledUsers.addAll(names);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                buddyNames = names;
                buddySalons = salons;
                refreshBuddyList();
            }
        });
    }

    private ircPrivate getPrivateScreen(String nick) {
        for (int i = 0; i < privateScreens.size(); i++) {
            if (privateList.elementAt(i).toString().equals(nick) && privateScreens.elementAt(i) != null) {
                return (ircPrivate) privateScreens.elementAt(i);
            }
        }
        return null;
    }

    // nick bu salonun kullanici listesinde mi
    private boolean isInLobby(String nick) {
        for (int i = 0; i < user_vec.size(); i++) {
            if (((Vector) user_vec.elementAt(i)).elementAt(0).toString().equals(nick)) {
                return true;
            }
        }
        return false;
    }

    private void refreshBuddyList() {
        buddyListModel.removeAllElements();
        for (int i = 0; i < buddyNames.size(); i++) {
            String nick = buddyNames.elementAt(i).toString();
            String salon = buddySalons.elementAt(i).toString();
            if (isInLobby(nick)) {
                buddyListModel.addElement(nick);
            } else if (salon.equals("-")) {
                buddyListModel.addElement(MessageFormat.format(parent.getString("LABEL.BUDDY.OFFLINE"), nick));
            } else {
                buddyListModel.addElement(MessageFormat.format(parent.getString("LABEL.BUDDY.IN_SALON"), nick, salon));
            }
        }
    }

    // Arkadas listesinde cift tik: bu salondaysa dogrudan, baska salondaysa
    // sunucudan salonunu sorarak (94) sohbet acilir.
    private void chatWithBuddy(int index) {
        String nick = buddyNames.elementAt(index).toString();
        String salon = buddySalons.elementAt(index).toString();
        if (isInLobby(nick)) {
            if (preparePrivateChatWith(nick, null)) {
                getPrivateScreen(nick).open();
            }
        } else if (!salon.equals("-")) {
            send("94:" + nick);
        } else {
            showOdaMessageByStyleName(null, "privateWarningStyle", MessageFormat.format(parent.getString("MESSAGE.PRIVATE.USER_OFFLINE"), nick));
        }
    }

    // "Arkadas ekle": kullanici listesinde secili nick onerilir, istek 92:<nick> ile gider.
    private void requestBuddy() {
        String nick = "";
        if (userTable.getSelectedRow() != -1) {
            nick = userTable.getModel().getValueAt(userTable.convertRowIndexToModel(userTable.getSelectedRow()), 2).toString();
        }
        Object answer = JOptionPane.showInputDialog(this, parent.getString("MESSAGE.BUDDY.ENTER_NICK"),
                parent.getString("MENU.BUDDY.ADD"), JOptionPane.QUESTION_MESSAGE, null, null, nick);
        if (answer != null) {
            nick = answer.toString().trim();
            if (!nick.equals("") && !nick.equals(username)) {
                send("92:" + nick);
            }
        }
    }

    // ------------------------------------------------------------------
    // Options & settings (ayarlar), membership, admin & moderation
    // ------------------------------------------------------------------

    // options (ayarlar; "97:" + getOptions(), message 44 -> setOptions)
    // true = invitations to tables are ignored (ClientEventHandler, message 20)
    boolean davetler;
    // true = private messages of non-ops are refused (ClientEventHandler, message 2)
    boolean ozelmesajlar;
    // true = nudges are refused (ClientEventHandler, message 70)
    boolean titresim;
    // own hidden state (ops >= 600, "86:1|0")
    boolean hidden;
    // false = buddy requests are refused
    boolean buddyInvitesEnabled = true;

    // membership and looks (message 44)
    int playerAvatar;
    boolean canUseAvatar;
    boolean ozelUyeMi;
    boolean salonGoldUyeMi;
    boolean cafeGoldUyeMi;
    String resim;
    // index into chatBackgroundMasaImg / chatBackgroundChooseImg
    int sohbetDeseni;
    // option buttons of the small dialogs (ayarlar's font dialog, admin dialogs):
    // index 0 = OK (JOptionPane.OK_OPTION), index 1 = cancel
    Object[] buttonRowObjects;

    // admin
    // own op level (message 54): 0 user, > 0 staff
    int opnum;
    // nick the admin menu acts on ("" = none)
    String opopusr = "";
    JPopupMenu adminMenu;
    yonetimPaneli YoneticiPaneli;

    // how long showMessage's note stays on the screen
    static final int SHOW_MESSAGE_MILLIS = 3000;

    void initOptionsAndAdmin() {
        buttonRowObjects = new Object[] {parent.getString("BUTTON.OK"), parent.getString("SKY.BUTON.YAZI.IPTAL")};

        // Admin requests (salon server, client -> server):
        //   31:1:<nick>:<reasonID>:<heavy 1|0>:<reason text>  ban (banKoy: getSebepID, isAgirCeza, getSebepTxt;
        //                                                    the text is the rest of the line, "-" when empty)
        //   31:2:<nick>                 kick <nick> from the salon
        //   31:3:0                      ban list        -> 31:3:0:<id:nick:reason:from:to:by:x>*  (openBanRemovePanel)
        //   31:3:1:<banID>:<nick>       remove a ban    -> 31:3:1:<nick>:<by>
        //   31:4:<nick>:<hours>         silence (1, 2, 4, 8, 16, 24, 48, 96, 168 hours)
        //                                               -> 52:76:0:<nick>:<by>:<hours>, 101:<until> to <nick>
        //   31:5:0                      silence list    -> 30:<nick:until>*  (openSilenceRemovePanel)
        //   31:5:1:<nick>               remove a silence -> 52:76:1:<nick>:<by>
        //   31:6:<1|0>                  room chat on/off -> 31:6:<1|0>:<by>
        //   31:7                        clear the room chat -> 31:7:<by>
        adminMenu = new JPopupMenu();
        addAdminMenuItem(adminMenu, "MENU.LOBBY_USER.WHOIS", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                showWhoIsP(opopusr);
            }
        });
        adminMenu.addSeparator();
        addAdminMenuItem(adminMenu, "MENU.ADMIN.BAN", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                openBanDialog(opopusr);
            }
        });

        JMenu silenceMenu = new JMenu(parent.getString("MENU.ADMIN.SILENCE"));
        silenceMenu.setFont(myFont2);
        String[] silenceKeys = {"1H", "2H", "4H", "8H", "16H", "1D", "2D", "4D", "1W"};
        int[] silenceHours = {1, 2, 4, 8, 16, 24, 48, 96, 168};
        for (int i = 0; i < silenceKeys.length; i++) {
            final int hours = silenceHours[i];
            addAdminMenuItem(silenceMenu, "LABEL.SILENCE_PENALTY." + silenceKeys[i], new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    send("31:4:" + opopusr + ":" + hours);
                }
            });
        }
        adminMenu.add(silenceMenu);

        addAdminMenuItem(adminMenu, "MENU.ADMIN.KICK_FROM_SALON", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:2:" + opopusr);
            }
        });
        adminMenu.addSeparator();
        addAdminMenuItem(adminMenu, "MENU.ADMIN.ROOM_CHAT_ON", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:6:1");
            }
        });
        addAdminMenuItem(adminMenu, "MENU.ADMIN.ROOM_CHAT_OFF", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:6:0");
            }
        });
        addAdminMenuItem(adminMenu, "MENU.ADMIN.ROOM_CHAT_CLEAR", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:7");
            }
        });
        adminMenu.addSeparator();
        addAdminMenuItem(adminMenu, "MENU.ADMIN.BAN_LIST", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:3:0");
            }
        });
        addAdminMenuItem(adminMenu, "MENU.ADMIN.SILENCE_LIST", new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                send("31:5:0");
            }
        });
    }

    private void addAdminMenuItem(JComponent menu, String key, ActionListener action) {
        JMenuItem item = new JMenuItem(parent.getString(key));
        item.setFont(myFont2);
        item.addActionListener(action);
        menu.add(item);
    }

    // the window dialogs belong to: the table window while at a table, else the lobby's frame
    private JFrame dialogFrame() {
        return status >= 2 ? gameWindow : parent;
    }

    // centres a packed dialog on its screen, as okeyGame does with its dialogs
    private void centerDialog(JDialog dialog) {
        Rectangle screenRect = dialog.getGraphicsConfiguration().getBounds();
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(dialog.getGraphicsConfiguration());
        int centerWidth = screenRect.width < dialog.getSize().width ? screenRect.x : screenRect.x + (screenRect.width - dialog.getSize().width) / 2;
        int centerHeight = screenRect.height < dialog.getSize().height ? screenRect.y : screenRect.y + (screenRect.height - dialog.getSize().height) / 2;
        centerHeight = centerHeight < screenInsets.top ? screenInsets.top : centerHeight;
        dialog.setLocation(centerWidth, centerHeight);
    }

    // ------------------------------------------------------------------
    // options
    // ------------------------------------------------------------------

    // The options string: one character per option, '1' = true, '0' = false, in this order:
    //   0 davetler, 1 ozelmesajlar, 2 hidden, 3 gameWindow.turnReminder,
    //   4 gameWindow.voiceMessages, 5 titresim, 6 buddyInvitesEnabled
    public String getOptions() {
        boolean[] flags = {davetler, ozelmesajlar, hidden, gameWindow.turnReminder,
                           gameWindow.voiceMessages, titresim, buddyInvitesEnabled};
        StringBuffer opts = new StringBuffer();
        for (int i = 0; i < flags.length; i++) {
            opts.append(flags[i] ? '1' : '0');
        }
        return opts.toString();
    }

    // Message 44: reads a string written by getOptions; any length is accepted,
    // a position the string does not reach leaves its option as it is (its default).
    public void setOptions(String opts) {
        int n = opts.length();
        if (n > 0) {
            davetler = opts.charAt(0) == '1';
        }
        if (n > 1) {
            ozelmesajlar = opts.charAt(1) == '1';
        }
        if (n > 2) {
            hidden = opts.charAt(2) == '1';
        }
        if (n > 3) {
            gameWindow.turnReminder = opts.charAt(3) == '1';
        }
        if (n > 4) {
            gameWindow.voiceMessages = opts.charAt(4) == '1';
        }
        if (n > 5) {
            titresim = opts.charAt(5) == '1';
        }
        if (n > 6) {
            buddyInvitesEnabled = opts.charAt(6) == '1';
        }
    }

    // Message 44 and ayarlar: chat background pattern for the lobby chat and the table chat
    public void setSohbetDeseni(int idx) {
        sohbetDeseni = idx;
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                odaChatBcg.setIcon(chatBackgroundMasaImg[sohbetDeseni]);
                gameWindow.setSohbetDeseni();
            }
        });
    }

    // the lobby's settings button
    void openAyarlar() {
        JDialog dialog = new JDialog(parent, parent.getString("PANEL.OPTIONS.TITLE"), true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ayarlar ay = new ayarlar(this, dialog);
        dialog.setBackground(parent.getColor("APPLET.OPTIONS.COLOR.BGC.RGB"));
        dialog.add(ay);
        dialog.pack();
        centerDialog(dialog);
        dialog.setVisible(true);
    }

    // ------------------------------------------------------------------
    // admin
    // ------------------------------------------------------------------

    // Message 54 (on the EDT): the management button is for staff only
    public void addOpPanel() {
        yonetimButton.setVisible(opnum > 0);
    }

    public void openYonetimPaneli() {
        if (YoneticiPaneli == null || !YoneticiPaneli.isDisplayable()) {
            YoneticiPaneli = new yonetimPaneli(this);
        }
        YoneticiPaneli.open();
    }

    private void openBanDialog(String nick) {
        banKoy bk = new banKoy(nick, parent);
        int value = JOptionPane.showOptionDialog(adminMenu.getInvoker(), bk, parent.getString("PANEL.BAN.TITLE"),
                                                 JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                                 buttonRowObjects, buttonRowObjects[0]);
        if (value == JOptionPane.OK_OPTION) {
            String sebep = bk.getSebepTxt().trim();
            send("31:1:" + nick + ":" + bk.getSebepID() + ":" + (bk.isAgirCeza() ? "1" : "0") + ":"
                 + (sebep.length() > 0 ? sebep : "-"));
        }
    }

    // Message 31:3:0 (handler thread): the bans; the one chosen is removed
    public void openBanRemovePanel(final StringTokenizer st) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                banKaldir bk = new banKaldir(st, parent);
                int value = JOptionPane.showOptionDialog(dialogFrame(), bk, parent.getString("PANEL.BAN_REMOVE.TITLE"),
                                                         JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                                         buttonRowObjects, buttonRowObjects[0]);
                if (value == JOptionPane.OK_OPTION && bk.getBanID() != -1) {
                    send("31:3:1:" + bk.getBanID() + ":" + bk.getBannedUser());
                }
            }
        });
    }

    // Message 30 (handler thread): the silenced users; the one chosen may speak again
    public void openSilenceRemovePanel(final StringTokenizer st) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                RemoveSilence rs = new RemoveSilence(st, parent);
                int value = JOptionPane.showOptionDialog(dialogFrame(), rs, parent.getString("PANEL.SILENCE_REMOVE.TITLE"),
                                                         JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                                         buttonRowObjects, buttonRowObjects[0]);
                if (value == JOptionPane.OK_OPTION && rs.getSilentUser().length() > 0) {
                    send("31:5:1:" + rs.getSilentUser());
                }
            }
        });
    }

    // reason code of messages 52:18 / 52:27, numbered as banKoy.getSebepID
    public String getBanReason(String code) {
        int n = Integer.valueOf(code).intValue();
        if (n >= 1 && n <= 12) {
            return parent.getString("LABEL.BAN_REASON" + n);
        }
        return "";
    }

    // ------------------------------------------------------------------
    // dialogs and notes of the table window
    // ------------------------------------------------------------------

    public void openAboutdialog() {
        JDialog dialog = new JDialog(dialogFrame(), parent.getString("PANEL.ABOUT.TITLE"), true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        hakkinda about = new hakkinda(this, dialog);
        about.setPreferredSize(about.getMinimumSize());
        dialog.setBackground(parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
        dialog.setResizable(false);
        dialog.add(about);
        dialog.pack();
        centerDialog(dialog);
        dialog.setVisible(true);
    }

    // Message 98 (handler thread)
    public void showCreditInfo(final String minutesInSystem, final String creditGained) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDialog dialog = new JDialog(dialogFrame(), parent.getString("PANEL.CREDIT_INFO.TITLE"), true);
                dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                CreditPanel credit = new CreditPanel(okeyclient.this, dialog, minutesInSystem, creditGained);
                dialog.setResizable(false);
                dialog.add(credit);
                dialog.pack();
                centerDialog(dialog);
                dialog.setVisible(true);
            }
        });
    }

    // a short note above the anchor that closes itself (also reached from the handler thread)
    public void showMessage(final JButton anchor, final String text) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                final JWindow note = new JWindow(SwingUtilities.getWindowAncestor(anchor));
                showMessagePanel panel = new showMessagePanel(text, okeyclient.this);
                panel.setBackground(ButtonBgc);
                panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(BorderColor),
                                                                   BorderFactory.createEmptyBorder(4, 8, 4, 8)));
                note.getContentPane().add(panel);
                note.pack();
                if (anchor.isShowing()) {
                    Point p = anchor.getLocationOnScreen();
                    note.setLocation(p.x + (anchor.getWidth() - note.getWidth()) / 2, p.y - note.getHeight());
                } else {
                    note.setLocationRelativeTo(anchor);
                }
                panel.addMouseListener(new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        note.dispose();
                    }
                });
                javax.swing.Timer closer = new javax.swing.Timer(SHOW_MESSAGE_MILLIS, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        note.dispose();
                    }
                });
                closer.setRepeats(false);
                note.setVisible(true);
                closer.start();
            }
        });
    }

    // The table's objection button: one "71:<to>:<message>:<chat>" per chosen staff member;
    // <message> is what the user wrote (shown by the receiver as the subject, "-" when empty),
    // <chat> the end of the table chat (already with ':' -> '=' and newlines -> '|').
    public void makeObjection(JButton anchor, String last15Chat) {
        sendObjectionPanel objection = new sendObjectionPanel(this);
        int value = JOptionPane.showOptionDialog(anchor, objection, parent.getString("PANEL.OBJECTION.TITLE"),
                                                 JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                                 buttonRowObjects, buttonRowObjects[0]);
        if (value == JOptionPane.OK_OPTION) {
            int[] sel = objection.getSel();
            String text = objection.getText().trim().replace(':', '=').replace('\n', '|');
            if (text.length() == 0) {
                text = "-";
            }
            String chat = last15Chat.length() > 0 ? last15Chat : "-";
            for (int i = 0; i < sel.length; i++) {
                StringTokenizer name = new StringTokenizer(objection.getName(i, sel), " ");
                send("71:" + name.nextToken() + ":" + text + ":" + chat);
            }
        }
    }

    // Message 102 (handler thread), e.g. false:false:500:0: one box per true/false value and
    // one number field per other value; OK sends the values back in the same order:
    // "102:<v1>:<v2>:..." (true/false, numbers).
    public void openCanakPuanlariOptions(StringTokenizer st) {
        final Vector values = new Vector();
        while (st.hasMoreTokens()) {
            values.addElement(st.nextToken());
        }
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JPanel panel = new JPanel(new GridLayout(0, 1));
                JComponent[] fields = new JComponent[values.size()];
                for (int i = 0; i < values.size(); i++) {
                    String v = (String) values.elementAt(i);
                    String label = parent.getString("LABEL.CANAK_POINTS_OPTION." + (i + 1));
                    if (v.equals("true") || v.equals("false")) {
                        JCheckBox box = new JCheckBox(label, v.equals("true"));
                        box.setFont(myFont2);
                        fields[i] = box;
                        panel.add(box);
                    } else {
                        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
                        JLabel l = new JLabel(label);
                        l.setFont(myFont2);
                        JTextField field = new JTextField(new IntegerVerifier(9), v, 6);
                        field.setFont(myFont2);
                        row.add(l);
                        row.add(field);
                        fields[i] = field;
                        panel.add(row);
                    }
                }
                int value = JOptionPane.showOptionDialog(dialogFrame(), panel, parent.getString("PANEL.CANAK_POINTS_OPTIONS.TITLE"),
                                                         JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                                                         buttonRowObjects, buttonRowObjects[0]);
                if (value == JOptionPane.OK_OPTION) {
                    StringBuffer msg = new StringBuffer("102");
                    for (int i = 0; i < fields.length; i++) {
                        if (fields[i] instanceof JCheckBox) {
                            msg.append(':').append(((JCheckBox) fields[i]).isSelected() ? "true" : "false");
                        } else {
                            msg.append(':').append(((JTextField) fields[i]).getText());
                        }
                    }
                    send(msg.toString());
                }
            }
        });
    }
}
