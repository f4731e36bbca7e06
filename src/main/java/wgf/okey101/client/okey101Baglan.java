/*
 * Runs the login launcher for a tile and card game client, either embedded as a browser applet or
 * as a standalone window started from main. In standalone mode it opens a compressed socket to the
 * login server, sends a handshake, and waits for replies that drive checkVersion, updateSalonlar
 * and checkConnectResult. It then shows a room picker and login form and sends the credentials. On
 * success it hands the chosen room and user to an okey101Applet that joins the room server. The
 * selected-room fields, the parallel room lists and the socket and writer are shared state that
 * these callbacks and the Swing handlers read and overwrite. Texts, colours, images, ports and
 * URLs all come from one static Properties table that must be loaded before any getString call.
 */
package wgf.okey101.client;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZOutputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Also serves as the content panel of the standalone frame, and as its own ActionListener, where
 * any action exits the program.
 */
public class okey101Baglan extends JApplet implements ActionListener {
	
	/**
	 * Host the login connection is made to; main may replace it with the "ip" system property, and
	 * connect() refuses any other host except "localhost".
	 */
	public static String ipAddress = "game.server.example";
	
	private final static long serialVersionUID = 156654L;																		
	/**
	 * Stays true when a browser creates the applet through the no-arg constructor; main sets it
	 * false before building the standalone window, and most methods branch on it.
	 */
	static boolean PROGRAM_MODE = true; // true ise applet, false ise uygulama paneli icin
	/**
	 * Compared by checkVersion with the version string the server reports; any difference triggers
	 * the download prompt.
	 */
	static final String OkeyVersion = "v3.8";
	/**
	 * Name of the remember-me file kept in the user's home directory by rememberMe and read by
	 * loadMe.
	 */
	static final String PROPERTIES_FILE = "wgfod.dat";
	/**
	 * Resource folder that getString puts in front of every value whose key starts with "FILE.".
	 */
	public static String gorunum = "/res";
	
	// Network properties
	static final String DEFAULT_MAC = "0";
	
	// Screen properties
	static final int ROOMS_IN_A_COLUMN = 20;
	
	// Options properties
	static final Properties optionsProperties = new Properties();
	/**
	 * A single form-feed character, kept as a String so it can be used directly as a message
	 * separator.
	 */
	static final String CUMULATIVE_MESSAGE_SEPERATOR = Character.toString('\f');
	
	// local variables to calculate preferred values
	private int preferredLocationX = -1;
	/**
	 * -1 in both coordinates means no saved window position, so showOkey101Baglan centres the
	 * frame; loadMe overwrites them from the remember-me file.
	 */
	private int preferredLocationY = -1;
	/**
	 * Empty unless loadMe found a saved name; addLoginPanel pre-fills the nick field with it and
	 * moves focus to the password.
	 */
	private String preferredUserName = "";
	
	// Connection properties
	private String ServerIP = null;
	/**
	 * Address of the local end of the login socket, reported to the server in the handshake line.
	 */
	String localIP = null;
	/**
	 * Filled by initLocalVariables from GAME.SERVER.PORT, or from GAME.SERVER.TEST_PORT when
	 * started with the "test" argument.
	 */
	private int PortNum = 0;
	/**
	 * Fixed pixel size of the launcher panel; every child component is placed with absolute bounds
	 * inside it.
	 */
	private final static int PREFERRED_WIDTH = 183;
	private final static int PREFERRED_HEIGHT = 501;
	
	/**
	 * Size of one row in the room picker; a column holds ROOMS_IN_A_COLUMN rows, so a column is
	 * 200 by 400 pixels.
	 */
	static final int SALON_LIST_PREFERRED_WIDTH = 200;
	static final int SALON_LIST_PREFERRED_HEIGHT = 20;
	
	// Salon types
	static final String MISAFIR_SALON = "1";
	/**
	 * Salon type codes as they arrive in the sixth field of each room record; they are compared as
	 * strings, never parsed.
	 */
	static final String ANA_SALON = "2";
	static final String NORMAL_SALON = "3";
	static final String YARDIM_SALON = "4";
	static final String GOLD_SALON = "5";
	static final String TEST_SALON = "6";
	
	// Administrator types
	static final int ADMIN_WEB_MASTER = 600;
	/**
	 * Numeric rank levels, listed from the highest value down.
	 */
	static final int ADMIN_SITE_YETKILISI = 500;
	static final int ADMIN_SITE_KOORDINATORU = 400;
	static final int ADMIN_SITE_DENETLEYICISI = 300;
	static final int ADMIN_AS_ADMIN = 250;
	static final int ADMIN_ADMIN = 200;
	static final int ADMIN_SUPER_OP = 150;
	static final int ADMIN_OP = 100;
	static final int ADMIN_YARDIMCI_OP = 75;
	static final int ADMIN_DJ = 50;
	
	// Ban reason codes
	static final int BAN_HAKARET = 1;
	/**
	 * Numeric reason codes, one per constant.
	 */
	static final int BAN_KUFUR = 2;
	static final int BAN_MASA_DAGITMA = 3;
	static final int BAN_YASADISI = 4;
	static final int BAN_YARIM_BIRAKMA = 5;
	static final int BAN_RAHATSIZLIK = 6;
	static final int BAN_HUZUR_BOZMA = 7;
	static final int BAN_GECICI = 8;
	static final int BAN_HAKSIZ_OYUNCU_ATMA = 9;
	static final int BAN_OYUNU_YARIM_BIRAKIP_CIKMAK = 10;
	static final int NICK_DEGISTIRMEK = 11;
	static final int BAN_UNLIMITED = 12;
	
	// Batak types
	static final int IHALELI_ESSIZ_BATAK_MIN_EL_SAYISI = 4;
	/**
	 * Minimum hand counts for the two bidding batak variants.
	 */
	static final int IHALELI_ESLI_BATAK_MIN_EL_SAYISI = 7;
	
	// Game types
	static final int GAME_TYPE_101 = 0;
	/**
	 * Game type indices; openChooseSalonPanel uses such an index as a character position in a
	 * room's game-type flag string.
	 */
	static final int GAME_TYPE_51 = 1;
	static final int GAME_TYPE_OKEY = 2;
	static final int GAME_TYPE_CANAK_OKEY = 3;
	static final int GAME_TYPE_CANAK_101 = 4;
	static final int GAME_TYPE_BATAK = 5;
	static final int GAME_TYPE_IHALELI_BATAK = 6;
	static final int GAME_TYPE_DEFINELI_BATAK = 7;
	static final int GAME_TYPE_RENKLI_OKEY = 8;
	
	// Card types
	static final int CARD_TYPE_HEART = 1;
	/**
	 * Suit codes numbered from 1.
	 */
	static final int CARD_TYPE_DIAMOND = 2;
	static final int CARD_TYPE_SPADES = 3;
	static final int CARD_TYPE_CLUB = 4;
	
	//Turnuva seviyeleri
	static final int TOURNAMENT_LEVEL_NOT_VALID = -1;
	/**
	 * Tournament stages from elimination up to the final, with -1 for none.
	 */
	static final int TOURNAMENT_LEVEL_ELIMINATION = 0;
	static final int TOURNAMENT_LEVEL_QUARTER_FINAL = 1;
	static final int TOURNAMENT_LEVEL_SEMI_FINAL = 2;
	static final int TOURNAMENT_LEVEL_FINAL = 3;
	
	// Chat properties
	static final int MAX_CHAT_LENGTH = 150;
	
	// Credit common variables
	static final int CREDIT_PER_PUAN = 10;
	/**
	 * Credit amounts, kept next to the per-point rate.
	 */
	static final int CREDIT_PER_RPIVATEMEMBERSHIP = 3000;
	
	// Buddy properties
	static final int MAX_BUDDY_SIZE = 50;
	
	/**
	 * The standalone window; it stays null in applet mode, so code that reaches getFrame() there
	 * gets null.
	 */
	private JFrame baglanEXE = null;
	
	private JTextField nickTxt;
	private JPasswordField pwdTxt;
	private JButton chooseRoomBtn;
	private JButton baglanBtn;
	private JButton exitBtn;
	private JButton registerBtn;
	private JButton forgotPwdBtn;
	private JCheckBox rememberMeChk;
	private JPanel loginPanel;
	private JTextArea statusTxt;
	private JWindow chooseRoomPane;
	
	/**
	 * Loading indicator components, updated through progressArtir.
	 */
	public JLabel progressLabel = null;
	public JProgressBar progressBar = null;
	
	/**
	 * Set from the applet "Locale" parameter in init.
	 */
	private String bundle_name = null;
	Font myFont;
	Font myLinkFont;
	Locale myLocale;
	Color ButtonColor;
	/**
	 * Icon that getSalonPanel puts after the name of each GOLD_SALON room.
	 */
	ImageIcon goldSalonImg;
	
	/**
	 * Login-server connection: connect() creates all three, and disconnect() closes them and sets
	 * them back to null.
	 */
	Socket socket = null;
	BufferedWriter ps = null;
	baglanListen listen = null;
	
	/**
	 * Raw room list text: colon-separated records of twelve fields each, filled by updateSalonlar
	 * and read by showSalonList and openChooseSalonPanel.
	 */
	private String salonList = "";
	/**
	 * The room that is currently chosen; Baglan click validation, init and checkConnectResult read
	 * these, and changeSalon, showSalonList and openChooseSalonPanel write them.
	 */
	private String selectedSalonName = null;
	private String selectedSalonPort = null;
	private String selectedSalonToken = null;
	private String selectedSalonTipi = null;
	private String selectedSalonID = null;
	private String selectedSalonGameType = null;
	private String selectedSalonTurnuva = null;
	private String selectedSalonCanakBahisMiktari = null;
	private String selectedSalonCanakPuanLimiti = null;
	private String selectedSalonCanakMasaPuani = null;
	
	/**
	 * Set only on a "0" login result; init and the room join use them afterwards.
	 */
	private String registeredUsername = null;
	private String registeredUserLoginR = null;
	
	/**
	 * Parallel lists, one entry per room record in list order, so the same index in each list
	 * describes the same room; changeSalon reads them by the clicked row's index.
	 */
	private ArrayList salonNameArray;
	private ArrayList salonFullNameArray;
	private ArrayList salonPortArray;
	private ArrayList salonTokenArray;
	private ArrayList salonTipiArray;
	private ArrayList salonIDArray;
	private ArrayList salonGameTypeArray;
	private ArrayList salonTurnuvaArray;
	private ArrayList salonCanakBahisMiktariArray;
	private ArrayList salonCanakPuanLimitiArray;
	private ArrayList salonCanakMasaPuaniArray;
	
	/**
	 * Failed standalone login attempts; the fifth failure exits the program.
	 */
	private int connectTry = 0;
	/**
	 * Sent in the handshake line; it stays DEFAULT_MAC unless applet init obtains a hardware
	 * address.
	 */
	static String MAC_ADD = DEFAULT_MAC;	
		
	
	private static boolean DEBUG = false;
	private static boolean TEST = false;
	
	/**
	 * Held open for the life of the process so that a second standalone instance cannot bind the
	 * same port.
	 */
	private ServerSocket lock = null;
	
	/**
	 * Main game client created after login; it exposes a nested sw holding the room connection,
	 * user and status used here.
	 */
	private okey101Applet sw;
	
	public okey101Baglan() {
		super();
	}
	
	/**
	 * Standalone entry point: arguments "debug" and "test" are positional, so "test" only counts
	 * as the second argument, e.g. "debug test".
	 */
	public static void main(String[] args) {
		String ip = System.getProperty("ip");
		if (ip != null)
			ipAddress = ip;
		PROGRAM_MODE = false;
		if (args.length >= 1 && args[0].equals("debug"))
			DEBUG = true;
		if (args.length >= 2 && args[1].equals("test"))
			TEST = true;
		new okey101Baglan(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
	}
	
	/**
	 * Sets the bar and reads the value back from it, so the label shows the value after any
	 * clamping the bar applied, e.g. 150 on a 0..100 bar shows "%100".
	 */
	public void progressArtir(int Gel) 
	{ 
		progressBar.setValue(Gel);
		int Gelen = progressBar.getValue();
		progressLabel.setText("<html><center>" + getString("ProgressBar.Loading") + " %" + Gelen + "</center></html>");
    }
	
	private void fileCopy(String source, String target) {
		try {
			File outputFile = new File(target);
			InputStream in = getClass().getResourceAsStream(source);
			FileOutputStream out = new FileOutputStream(outputFile);
			int c;

			while ((c = in.read()) != -1)
				out.write(c);

			in.close();
			out.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/**
	 * Uses a fixed local port as a lock: a second instance fails to bind it, shows the
	 * already-running warning and exits, while debug runs skip the check.
	 */
	private void checkSingleInstance() {
		if (DEBUG)
			return;
		try {
			lock = new ServerSocket(33333, 1);
			// Accepts and immediately closes any connection to the lock port so a probe does not
			// hang; the outer loop keeps accepting even after an accept fails.
			final Thread appThread = new Thread() {
				public void run() {
					while (true) {
						try {
							try {
								while (true) {
									Socket appSock = lock.accept();
									appSock.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
						}
					}
				}
			};
			// Daemon, so this endless accept loop never keeps the JVM alive after System.exit or
			// the last window closes.
			appThread.setDaemon(true);
			appThread.start();
		} catch (Exception nop) {
			JOptionPane.showMessageDialog(this,
					getString("ERROR.ALREAY_RUNNING_EXE"),
					getString("PANEL.WARNING.TITLE"),
					JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
	}
	
	/**
	 * Builds and shows the standalone window; in applet mode nothing besides the properties load
	 * happens here and init does the work.
	 */
	public okey101Baglan(GraphicsConfiguration gc) {
		// Must run before anything else because every label, colour, port and image path below is
		// read through getString.
		getResourceBundle();
		
		if (!PROGRAM_MODE) {
			checkSingleInstance();
			try {
				// Builds the UI synchronously on the event thread: loadMe must precede
				// addLoginPanel's use of the saved name, and initLocalVariables must set fonts,
				// locale and port before the frame and panels are created.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						loadMe();
						initLocalVariables();
						baglanEXE = createFrame(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().
								getDefaultConfiguration());
						prepareMainPanel();
						showOkey101Baglan();
					}
				});
			} catch (Exception e1) {}
			// Queued after the window is shown, so the connecting panel is visible while the
			// socket is opened on the event thread.
			SwingUtilities.invokeLater(new Runnable() { 
			    public void run() {
			    	connectToMainServer();
			    }
			}); 
		}
	}
	
	public ArrayList getSalonFullNameArray() {
		return salonFullNameArray;
	}
	
	/**
	 * Bir mesaji sunucuya gonderir.
	 * 
	 * @param msg
	 *            yollanacak mesaj string olarak ifade edilir.
	 */
	public void send(String msg) {
		// The server reads line by line, so every message ends with a newline; when there is no
		// connection or the write fails, the message is dropped without notice.
		msg += "\n";
		if (ps != null) {
			try {
				ps.write(msg);
				// Flushing through the sync-flush zlib stream pushes a complete compressed block,
				// so the server can decode the message at once instead of waiting for more data.
				ps.flush();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Sunucuya giris yapan metoddur.
	 */
	public void connect() {
		// Does nothing when already connected or when the target is neither the configured host
		// nor "localhost".
		if (socket == null && (ServerIP.equals(ipAddress) || ServerIP.equals("localhost"))) {
			try {
				Thread.sleep(100);
				socket = new Socket(ServerIP, PortNum);
				// Everything written is zlib-compressed at the fastest level; the sync flush mode
				// is what lets send() deliver each line immediately.
				ZOutputStream zout = new ZOutputStream(socket.getOutputStream(), JZlib.Z_BEST_SPEED);
				zout.setFlushMode(JZlib.Z_SYNC_FLUSH);
				ps = new BufferedWriter(new OutputStreamWriter(
							zout,
							getString("GAME.INPUT.CODEPAGE")),
							getInt("GAME.INPUT.BUFFERSIZE"));
				
				localIP = socket.getLocalAddress().getHostAddress();
				// Handshake line: the fixed prefix, then the local IP and the MAC value, separated
				// by colons.
				send("WGF:OKEY10151:" + localIP + ":" + MAC_ADD);
				
				// The listener thread reads the server's replies; it gets this object so it can
				// call back into the methods below.
				listen = new baglanListen(this);
				listen.start();
			} catch (Exception e) {				
				setStatusText(getString("ERROR.CONNECTION.NOT_CONNECTED"), false);
				// The class name of java.net.NoRouteToHostException contains the searched name
				// after the package prefix, so indexOf returns a positive value and the firewall
				// hint is shown.
				if (e.getClass().getName().indexOf("NoRouteToHostException") > 0) {
					setStatusText(getString("ERROR.FIREWALL"), true);
				} else {
					setStatusText(getString("ERROR.CONNECTION.RETRY_LATER"), true);
				}
				// Clearing the socket lets a later connect() call try again.
				socket = null;
			}
		}
	}
	
	/**
	 * Sunucudan koparan metoddur.
	 */
	public void disconnect() {
		// Closes the socket first, then the listener's input stream, then the writer; the finally
		// block drops all three references whether or not a close failed, so connect() can open a
		// fresh connection.
		if (socket != null) {
			try {
				socket.close();
				Thread.yield(); // waits socket.close() operation 
				if (listen != null && listen.dis != null) {
					listen.dis.close();
					Thread.yield(); // waits dis.close() operation
				}
				if (ps != null)
					ps.close();
				Thread.yield();	// waits ps.close() operation
				listen = null;
				socket = null;
			} catch (IOException e) {
			} finally {
				listen = null;
				socket = null;
				ps = null;
			}
		}
	}
	
	/**
	 * Shows the connecting message first so the user sees progress while connect() blocks on the
	 * socket.
	 */
	public void connectToMainServer() {
		addConnectPanel();
		connect();
	}
	
	public void updateSalonlar(StringTokenizer st) {
		if (st.hasMoreTokens()) {
			// Switching the delimiter to NUL returns the rest of the line, and substring(1) drops
			// its first character, the separator left in front; e.g. with "X" already taken from
			// "X:a:b" by ':' delimiters, the call yields ":a:b" and then "a:b".
			salonList = st.nextToken("\0").substring(1);
		} else
			salonList = "";
	}
	
	public String getRecentSalonList() {
		return salonList;
	}
	
	/**
	 * Walks the twelve-field records to pick a room without user input: in applet mode the room
	 * whose ID matches the client's room, in standalone mode the first ANA_SALON room, and the
	 * loop stops at the first match.
	 */
	private void showSalonList() {
		String salonName;
		String salonPort;
		String salonToken;
		String salonTipi;
		String salonID;
		String salonGameType;
		String salonTurnuva;
		String salonCanakBahisMiktari;
		String salonCanakPuanLimiti;
		String salonCanakMasaPuani;
		StringTokenizer st = new StringTokenizer(salonList, ":");
		while (st.hasMoreTokens()) {
			salonName = st.nextToken();
			salonPort = st.nextToken();
			// The user and operator counts are skipped here; only openChooseSalonPanel shows them.
			st.nextToken();
			st.nextToken();
			salonToken = st.nextToken();
			salonTipi = st.nextToken();
			salonID = st.nextToken();
			salonGameType = st.nextToken();
			salonTurnuva = st.nextToken();
			salonCanakBahisMiktari = st.nextToken();
			salonCanakPuanLimiti = st.nextToken();
			salonCanakMasaPuani = st.nextToken();
			// The standalone branch below also requires !PROGRAM_MODE, so in applet mode only an
			// exact room ID match selects anything.
			if (PROGRAM_MODE && salonID.equals(sw.sw.room)) {
				selectedSalonName = salonName;
				selectedSalonPort = salonPort;
				selectedSalonToken = salonToken;
				selectedSalonTipi = salonTipi;
				selectedSalonID = salonID;
				selectedSalonGameType = salonGameType;
				selectedSalonTurnuva = salonTurnuva;
				selectedSalonCanakBahisMiktari = salonCanakBahisMiktari;
				selectedSalonCanakPuanLimiti = salonCanakPuanLimiti;
				selectedSalonCanakMasaPuani = salonCanakMasaPuani;
				
				if (selectedSalonToken == null || selectedSalonID == null) {
					JOptionPane.showMessageDialog(baglanBtn,
							getString("ERROR.CHOOSE_ROOM_TO_CONNECT"),
							getString("PANEL.WARNING.TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} else {
					// Applet join request: "73", the mode flag 1, then username, session ID, room
					// ID and room token, colon-separated, so no login form is needed.
					send("73:" + (PROGRAM_MODE ? "1" : "0") + ":" + sw.sw.username
							+ ":" + sw.sw.sessionID + ":" + selectedSalonID + ":"
							+ selectedSalonToken);
				}
				break;
			} else if (!PROGRAM_MODE && salonTipi.equals(ANA_SALON)) {
				chooseRoomBtn.setText(salonName);
				selectedSalonName = salonName;
				selectedSalonPort = salonPort;
				selectedSalonToken = salonToken;
				selectedSalonTipi = salonTipi;
				selectedSalonID = salonID;
				selectedSalonGameType = salonGameType;
				selectedSalonTurnuva = salonTurnuva;
				selectedSalonCanakBahisMiktari = salonCanakBahisMiktari;
				selectedSalonCanakPuanLimiti = salonCanakPuanLimiti;
				selectedSalonCanakMasaPuani = salonCanakMasaPuani;
				break;
			}
		}
	}
	
	/**
	 * Builds the picker only while its content pane is empty, so the list is laid out once and
	 * later calls just reposition and show it; gameType -1 enables every room.
	 */
	public void openChooseSalonPanel(int gameType) {
		if (chooseRoomPane.getContentPane().getComponentCount() == 0) {
			String salonName;
			String salonFullName;
			String salonPort;
			String salonPlayerCount;
			String salonToken;
			String salonTipi;
			String salonID;
			String salonGameType;
			String salonTurnuva;
			String salonCanakBahisMiktari;
			String salonCanakPuanLimiti;
			String salonCanakMasaPuani;
			String salonUsersNum;
			String salonOpNum;
			int i = 0;
			JPanel salonAddPanel = new JPanel();
			// Each record is read as twelve tokens; a list whose token count is not a multiple of
			// twelve ends in NoSuchElementException.
			StringTokenizer st = new StringTokenizer(salonList, ":");
			// The lists are cleared rather than replaced, so any reference returned earlier by
			// getSalonFullNameArray sees the new contents.
			if (salonNameArray != null) {
				salonNameArray.clear();
			} else {
				salonNameArray = new ArrayList();
			}
			if (salonFullNameArray != null) {
				salonFullNameArray.clear();
			} else {
				salonFullNameArray = new ArrayList();
			}
			if (salonPortArray != null) {
				salonPortArray.clear();
			} else {
				salonPortArray = new ArrayList();
			}
			if (salonTokenArray != null) {
				salonTokenArray.clear();
			} else {
				salonTokenArray = new ArrayList();
			}
			if (salonTipiArray != null) {
				salonTipiArray.clear();
			} else {
				salonTipiArray = new ArrayList();
			}
			if (salonIDArray != null) {
				salonIDArray.clear();
			} else {
				salonIDArray = new ArrayList();
			}
			if (salonGameTypeArray != null) {
				salonGameTypeArray.clear();
			} else {
				salonGameTypeArray = new ArrayList();
			}
			if (salonTurnuvaArray != null) {
				salonTurnuvaArray.clear();
			} else {
				salonTurnuvaArray = new ArrayList();
			}
			if (salonCanakBahisMiktariArray != null) {
				salonCanakBahisMiktariArray.clear();
			} else {
				salonCanakBahisMiktariArray = new ArrayList();
			}
			if (salonCanakPuanLimitiArray != null) {
				salonCanakPuanLimitiArray.clear();
			} else {
				salonCanakPuanLimitiArray = new ArrayList();
			}
			if (salonCanakMasaPuaniArray != null) {
				salonCanakMasaPuaniArray.clear();
			} else {
				salonCanakMasaPuaniArray = new ArrayList();
			}
			while (st.hasMoreTokens()) {
				salonName = st.nextToken();
				salonPort = st.nextToken();
				salonUsersNum = st.nextToken();
				salonOpNum = st.nextToken();
				salonToken = st.nextToken();
				salonTipi = st.nextToken();
				salonID = st.nextToken();
				salonGameType = st.nextToken();
				salonTurnuva = st.nextToken();
				salonCanakBahisMiktari = st.nextToken();
				salonCanakPuanLimiti = st.nextToken();
				salonCanakMasaPuani = st.nextToken();
				
				// The bare name goes to salonNameArray, while the display name with the ID prefix
				// goes to salonFullNameArray, e.g. ID 7 and name "Lobi" become "7- Lobi"; guest
				// rooms keep the bare name.
				salonNameArray.add(salonName);
				
				if (!salonTipi.equals(MISAFIR_SALON)) {
					salonName = salonID + "- " + salonName;
				}
				
				// Shown as users/operators, e.g. "34/2".
				salonPlayerCount = salonUsersNum + "/" + salonOpNum;
				
				salonFullNameArray.add(salonName);
				salonPortArray.add(salonPort);
				salonTokenArray.add(salonToken);
				salonTipiArray.add(salonTipi);
				salonIDArray.add(salonID);
				salonGameTypeArray.add(salonGameType);
				salonTurnuvaArray.add(salonTurnuva);
				salonCanakBahisMiktariArray.add(salonCanakBahisMiktari);
				salonCanakPuanLimitiArray.add(salonCanakPuanLimiti);
				salonCanakMasaPuaniArray.add(salonCanakMasaPuani);
				// Every ANA_SALON record overwrites the selection, so the last one in the list
				// becomes the default; i still equals this record's index because all lists were
				// just appended.
				if (salonTipi.equals(ANA_SALON)) {
					chooseRoomBtn.setText(salonName);
					selectedSalonName = (String) salonNameArray.get(i);
					selectedSalonPort = (String) salonPortArray.get(i);
					selectedSalonToken = (String) salonTokenArray.get(i);
					selectedSalonTipi = (String) salonTipiArray.get(i);
					selectedSalonID = (String) salonIDArray.get(i);
					selectedSalonGameType = (String) salonGameTypeArray.get(i);
					selectedSalonTurnuva = (String) salonTurnuvaArray.get(i);
					selectedSalonCanakBahisMiktari = (String) salonCanakBahisMiktariArray.get(i);
					selectedSalonCanakPuanLimiti = (String) salonCanakPuanLimitiArray.get(i);
					selectedSalonCanakMasaPuani = (String) salonCanakMasaPuaniArray.get(i);
				}
				
				// Starts a new column every ROOMS_IN_A_COLUMN rooms; the finished column is added
				// before the new one begins, so 45 rooms give columns for 0-19 and 20-39 added
				// inside the loop and 40-44 added after it.
				if (i % ROOMS_IN_A_COLUMN == 0) {
					// salon ayraci
					if (i != 0) {
						chooseRoomPane.add(getSalonSeparator());
						chooseRoomPane.add(salonAddPanel);
					}
					
					salonAddPanel = getSalonBox();
				}
				// With a gameType, a room is enabled when its game-type flag string has '1' at
				// that position, e.g. gameType 2 with flags "0010" enables the room.
				salonAddPanel.add(addAction(getSalonPanel(salonName,
						salonPlayerCount, salonTipi, salonUsersNum,
							gameType == -1 ? true : salonGameType.charAt(gameType) == '1')
						, i));
				
				i++;
			}
			// Adds the last, possibly partial, column; an empty list adds nothing.
			if (salonAddPanel != null && i != 0) {
				// salon ayraci
				chooseRoomPane.add(getSalonSeparator());
				chooseRoomPane.add(salonAddPanel);
			}
			// Width counts only full columns, e.g. 45 rooms give 200*2 pixels, but the pack()
			// below resizes the window to the columns' preferred sizes anyway.
			chooseRoomPane.setSize(SALON_LIST_PREFERRED_WIDTH * (i / ROOMS_IN_A_COLUMN),
					SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN);
		}
		// Opens at a fixed offset from the launcher frame, so this needs the standalone frame.
		chooseRoomPane.setLocation(getFrame().getLocation().x + 125,
				getFrame().getLocation().y + 130);
		chooseRoomPane.pack();
		chooseRoomPane.show();
		chooseRoomPane.setVisible(true);
	}
	
	/**
	 * The listener copies the row index, so a click selects the room stored at that position in
	 * the parallel lists.
	 */
	private JPanel addAction(JPanel salonP, final int sIndex) {
		// aksiyon
		salonP.addMouseListener(new MouseAdapter() {
			int index = sIndex;
			public void mouseClicked(MouseEvent e) {
				changeSalon(index);
			}
		});
		return salonP;
	}
	
	/**
	 * Placed between room columns in the horizontal layout of the picker.
	 */
	public JSeparator getSalonSeparator() {
		JSeparator sSep = new JSeparator(JSeparator.VERTICAL);
		sSep.setSize(SALON_LIST_PREFERRED_WIDTH, 1);
		return sSep;
	}
	
	/**
	 * One column of the picker with fixed minimum, preferred and maximum size, so BoxLayout cannot
	 * stretch or shrink it.
	 */
	public JPanel getSalonBox() {
		JPanel salonB = new JPanel();
		salonB.setLayout(new BoxLayout(salonB, BoxLayout.Y_AXIS));
		salonB.setBorder(null);
		salonB.setBackground(Color.white);
		salonB.setLocale(myLocale);
		salonB.setPreferredSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
		salonB.setMinimumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
		salonB.setMaximumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN));
		salonB.setFont(myFont);
		
		return salonB;
	}
	
	/**
	 * Lays out one 200x20 row by absolute bounds: name in the first 155 pixels, an optional
	 * 15-pixel gold icon right after it, and the right-aligned count in the last 30 pixels.
	 */
	public JPanel getSalonPanel(String sName, String sPlayerCount,
			String sTipi, String sUsers, boolean isEnabled) {

		// Guest rooms are drawn in blue, all other rooms in black; the hover listener restores
		// this colour on exit.
		final Color fc = sTipi.equals(MISAFIR_SALON) ? Color.blue : Color.black;

		JPanel salonP = new JPanel();
		salonP.setLayout(null);
		salonP.setBorder(null);
		salonP.setPreferredSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT));
		salonP.setMaximumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT));
		salonP.setMinimumSize(new Dimension(SALON_LIST_PREFERRED_WIDTH,
				SALON_LIST_PREFERRED_HEIGHT));
		salonP.setSize(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT);
		salonP.setBackground(Color.white);
		// aksiyon
		salonP.addMouseListener(new MouseAdapter() {
			private Color pfc = fc;

			// Highlights the row: blue background and white text on every child label.
			public void mouseEntered(MouseEvent e) {
				((JPanel) e.getSource()).setBackground(Color.blue);
				for (Component comp : ((JPanel) e.getSource()).getComponents()) {
					comp.setForeground(Color.white);
				}
			}

			public void mouseExited(MouseEvent e) {
				((JPanel) e.getSource()).setBackground(Color.white);
				for (Component comp : ((JPanel) e.getSource()).getComponents()) {
					comp.setForeground(pfc);
				}
			}
		});

		JLabel sN = new JLabel(sName);
		sN.setLocale(myLocale);
		sN.setFont(myFont);
		sN.setOpaque(false);
		sN.setBorder(null);
		sN.setBounds(0, 0, SALON_LIST_PREFERRED_WIDTH - 45, SALON_LIST_PREFERRED_HEIGHT);
		sN.setForeground(fc);
		sN.setBackground(Color.white);
		salonP.add(sN);
		
		if (sTipi.equals(GOLD_SALON)) {
			JLabel sGT = new JLabel(goldSalonImg);
			sGT.setLocale(myLocale);
			sGT.setFont(myFont);
			sGT.setOpaque(false);
			sGT.setBorder(null);
			sGT.setBackground(Color.white);
			sGT.setBounds(sN.getLocation().x + sN.getSize().width, 0, 15, 20);
			salonP.add(sGT);
		}
		
		JLabel sPC = new JLabel(sPlayerCount);
		sPC.setHorizontalAlignment(SwingConstants.RIGHT);
		sPC.setLocale(myLocale);
		sPC.setFont(myFont);
		sPC.setOpaque(false);
		sPC.setBorder(null);
		sPC.setBounds(170, 0, 30, SALON_LIST_PREFERRED_HEIGHT);
		sPC.setForeground(fc);
		sPC.setBackground(Color.white);
		salonP.add(sPC);
		
		// Disabling the labels greys them out to mark rooms that do not offer the requested game
		// type.
		sN.setEnabled(isEnabled);
		sPC.setEnabled(isEnabled);
		salonP.setEnabled(isEnabled);
		
		return salonP;
	}
	
	/**
	 * Index -1 clears the whole selection and the button text; any other index copies that room's
	 * entry from each parallel list, and either way the picker is hidden.
	 */
	public void changeSalon(int index) {
		if (index != -1) {
			selectedSalonName = salonNameArray.get(index).toString();
			selectedSalonPort = salonPortArray.get(index).toString();
			selectedSalonToken = salonTokenArray.get(index).toString();
			selectedSalonTipi = salonTipiArray.get(index).toString();
			selectedSalonID = salonIDArray.get(index).toString();
			selectedSalonGameType = salonGameTypeArray.get(index).toString();
			selectedSalonTurnuva = salonTurnuvaArray.get(index).toString();
			selectedSalonCanakBahisMiktari = salonCanakBahisMiktariArray.get(index).toString();
			selectedSalonCanakPuanLimiti = salonCanakPuanLimitiArray.get(index).toString();
			selectedSalonCanakMasaPuani = salonCanakMasaPuaniArray.get(index).toString();
			chooseRoomBtn.setText(salonFullNameArray.get(index).toString());
		} else {
			selectedSalonName = null;
			selectedSalonPort = null;
			selectedSalonToken = null;
			selectedSalonTipi = null;
			selectedSalonID = null;
			selectedSalonGameType = null;
			selectedSalonTurnuva = null;
			selectedSalonCanakBahisMiktari = null;
			selectedSalonCanakPuanLimiti = null;
			selectedSalonCanakMasaPuani = null;
			chooseRoomBtn.setText("");
		}
		chooseRoomPane.setVisible(false);
	}
	
	/**
	 * Two paths: in standalone mode it is called from checkConnectResult after a successful login
	 * and builds the game client from the chosen room; in applet mode the browser calls it and it
	 * prepares and starts the login connection.
	 */
	public void init() {
		try {
			System.out.println("Application started...");
			
			ServerIP = ipAddress;
			
			if (!PROGRAM_MODE) {
				// Hides the picker and the launcher frame before the game client takes over the
				// screen.
				if (chooseRoomPane.isVisible())
					chooseRoomPane.setVisible(false);
				getFrame().hide();
				
				// selectedSalonPort must hold a number here; a null or non-numeric port throws and
				// is only printed by the outer catch.
				sw = new okey101Applet(
						Integer.valueOf(selectedSalonPort).intValue(),
						selectedSalonToken, selectedSalonName, selectedSalonID,
						selectedSalonTipi, registeredUsername, this,
						selectedSalonGameType, selectedSalonTurnuva,
						selectedSalonCanakBahisMiktari,
						selectedSalonCanakPuanLimiti,
						selectedSalonCanakMasaPuani, registeredUserLoginR);
				
				// The login connection is not needed once the game client exists.
				disconnect();
			} else {
				// Any failure while reading the hardware address falls back to DEFAULT_MAC, so the
				// handshake always has a value.
				try {
					MAC_ADD = getMac().replace(":", "|");
				} catch (Exception e) {
					MAC_ADD = DEFAULT_MAC;
				}
				bundle_name = getParameter("Locale");
				getResourceBundle();
				initLocalVariables();
				
				// In applet mode the game client is created before connecting because
				// showSalonList and checkConnectResult read its nested fields.
				sw = new okey101Applet(this);
				System.out.println("Sisteme ba\u00f0lan\u00fdyor");
				connect();
			}
			System.out.println("Ba\u00f0lant\u00fdlar sa\u00f0land\u00fd");
		} catch (Throwable e) {
			System.err.println(e.getMessage());
		}
	}
	
	/**
	 * Formats the hardware address of the interface bound to the local host address as upper-case
	 * hex pairs joined by '-', e.g. bytes 0x00,0x1A,0x2B give "00-1A-2B"; no interface or no
	 * address lands in the catch and returns DEFAULT_MAC.
	 */
	public String getMac() {
		String Son = DEFAULT_MAC;
		try {
			InetAddress ip = InetAddress.getLocalHost();
	
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
	
			byte[] mac = network.getHardwareAddress();
	
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
			}
			Son = sb.toString();
		} catch (Exception Ex) {
			Son = DEFAULT_MAC;
		}
		
		return Son;
	}
	
	/**
	 * Handles the server's login reply: "0" stores the user and joins the room through the game
	 * client; "-1" to "-4" and any other code show a matching error, and in standalone mode reset
	 * the form and count the failure.
	 */
	public void checkConnectResult(String result, String checkUsername, String usrLoginR) {
		if (result.equals("0")) {
			registeredUsername = checkUsername;
			registeredUserLoginR = usrLoginR;
			if (!PROGRAM_MODE) {
				// init() creates the game client and already disconnects, so the following
				// disconnect() finds no socket and does nothing.
				init();
				disconnect();
			}
			// The room port is parsed again here, so it must be numeric for both the standalone
			// and the applet path.
			sw.sw.initSalon(Integer.valueOf(selectedSalonPort).intValue(),
					selectedSalonToken, selectedSalonName, selectedSalonTipi,
					selectedSalonID, registeredUsername, selectedSalonGameType,
					selectedSalonTurnuva, selectedSalonCanakBahisMiktari,
					selectedSalonCanakPuanLimiti, selectedSalonCanakMasaPuani,
					usrLoginR);
			sw.sw.connect();
		} else {
			if (result.equals("-1")) {
				JOptionPane.showMessageDialog(baglanBtn,
						getString("ERROR.USER_NOT_FOUND") + "\n\n"
								+ getString("MESSAGE.REGISTER"),
						getString("PANEL.WARNING.TITLE"),
						JOptionPane.ERROR_MESSAGE);
				if (!PROGRAM_MODE) {
					nickTxt.setText("");
					nickTxt.requestFocus();
				}
			} else if (result.equals("-2")) {
				JOptionPane.showMessageDialog(baglanBtn,
						getString("ERROR.PWD_NOT_CORRECT") + "\n\n"
								+ getString("MESSAGE.GOT_NEW_PASSWORD"),
						getString("PANEL.WARNING.TITLE"),
						JOptionPane.ERROR_MESSAGE);
				if (!PROGRAM_MODE) {
					pwdTxt.requestFocus();
				}
			} else if (result.equals("-3")) {
				JOptionPane.showMessageDialog(baglanBtn,
						getString("ERROR.ALREADY_LOGED_IN"),
						getString("PANEL.WARNING.TITLE"),
						JOptionPane.ERROR_MESSAGE);
				if (!PROGRAM_MODE) {
					pwdTxt.requestFocus();
				}
			} else if (result.equals("-4")) {
				JOptionPane.showMessageDialog(baglanBtn,
						getString("MESSAGE.SYS.ROOM_FULL").replace('|', '\n'),
						getString("PANEL.WARNING.TITLE"),
						JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(baglanBtn,
						getString("ERROR.WRONG_LOGIN"),
						getString("PANEL.WARNING.TITLE"),
						JOptionPane.ERROR_MESSAGE);
				if (!PROGRAM_MODE) {
					nickTxt.setText("");
					nickTxt.requestFocus();
				}
			}
			// Every standalone failure clears the password and the remember-me tick; the fifth
			// consecutive failure exits, otherwise the controls disabled by the Baglan click are
			// re-enabled.
			if (!PROGRAM_MODE) {
				pwdTxt.setText("");
				rememberMeChk.setSelected(false);
				connectTry++;
				if (connectTry == 5) {
					JOptionPane.showMessageDialog(baglanBtn,
							getString("ERROR.MAXIMUM_LOGIN_TRY"),
							getString("PANEL.WARNING.TITLE"),
							JOptionPane.ERROR_MESSAGE);
					doExit();
				} else {
					enabledControls(true);
				}
			}
		}
		// In applet mode the login connection is dropped after any result, success or failure.
		if (PROGRAM_MODE) {
			disconnect();
		}
	}
	
	/**
	 * Likely the first callback after the handshake: in standalone mode it swaps the connecting
	 * panel for the login form, picks a default room, and compares the server version with
	 * OkeyVersion.
	 */
	public void checkVersion(String serverVersion) {
		if (!PROGRAM_MODE)
			addLoginPanel();
		repaint();
		showSalonList();
		if (!OkeyVersion.equals(serverVersion)) {
			enabledControls(false);
			// Option index 0 is the first button, "download now"; closing the dialog returns -1,
			// which is treated like "later".
			int value = JOptionPane.showOptionDialog(this,
					getString("MESSAGE.DOWNLOAD_NEW_VERSION.1") + "\n"
							+ getString("MESSAGE.DOWNLOAD_NEW_VERSION.2") + "\n\n"
							+ getString("MESSAGE.DOWNLOAD_NEW_VERSION.3"),
					getString("PANEL.VERSION_CHECK.TITLE"),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					new Object[] {
							getString("BUTTON.DOWNLOAD_NOW"),
							getString("BUTTON.DOWNLOAD_LATER")}, getString("BUTTON.DOWNLOAD_NOW"));
					
			// In applet mode the connection is dropped on any version mismatch, whatever the user
			// picked.
			if (PROGRAM_MODE)
				disconnect();

			if (!PROGRAM_MODE && value == 0){
				openURL(getString("GAME.URL.DOWNLOAD"));
                doExit();
            }
		}
	}
	
	/**
	 * Lays out the standalone launcher with absolute bounds on the 183x501 panel.
	 */
	public void prepareMainPanel() {
		setLocale(myLocale);
		setFont(myFont);
		setLayout(null);
		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		
		JButton link2Btn = new JButton(getString("BUTTON.BAGLAN_EXE.LINK2"));
		link2Btn.setBorder(null);
		link2Btn.setOpaque(false);
		link2Btn.setFont(myLinkFont);
		link2Btn.setBackground(Color.white);
		link2Btn.setForeground(getColor("APPLET.LINK.FOREGROUND"));
		link2Btn.setBounds(1, 35, 90, 15);
		link2Btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openURL(getString("GAME.URL.LINK2"));
			}
		});
		addUnderlineEffect(link2Btn);
		add(link2Btn);
		
		addConnectPanel();
		add(loginPanel);
		
		JButton link3Btn = new JButton(getString("BUTTON.BAGLAN_EXE.LINK3"));
		link3Btn.setBorder(null);
		link3Btn.setOpaque(false);
		link3Btn.setFont(myLinkFont);
		link3Btn.setBackground(Color.white);
		link3Btn.setForeground(getColor("APPLET.LINK.FOREGROUND"));
		link3Btn.setBounds(91, 35, 90, 15);
		link3Btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openURL(getString("GAME.URL.LINK3"));
			}
		});
		addUnderlineEffect(link3Btn);
		add(link3Btn);
		

		registerBtn = new JButton(getString("BUTTON.REGISTER"));
		registerBtn.setBorder(null);
		registerBtn.setForeground(Color.white);
		registerBtn.setBackground(Color.white);
		registerBtn.setOpaque(false);
		registerBtn.setBounds(20, 373, 40, 25);
		registerBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openURL(getString("GAME.URL.REGISTER"));
			}
		});
		addUnderlineEffect(registerBtn);
		add(registerBtn);

		forgotPwdBtn = new JButton(getString("BUTTON.FORGOT_PWD"));
		forgotPwdBtn.setBorder(null);
		forgotPwdBtn.setOpaque(false);
		forgotPwdBtn.setBackground(Color.white);
		forgotPwdBtn.setForeground(Color.white);
		forgotPwdBtn.setBounds(77, 373, 100, 25);
		forgotPwdBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openURL(getString("GAME.URL.FORGOT_PWD"));
			}
		});
		addUnderlineEffect(forgotPwdBtn);
		add(forgotPwdBtn);

		// Added last so that, under the null layout, it sits lowest in the z-order and is painted
		// behind every control added before it.
		JLabel bcgLbl = new JLabel(new ImageIcon(getClass().getResource(getString("FILE.IMAGE.BAGLAN_EXE.BCG"))));
		bcgLbl.setBorder(null);
		bcgLbl.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);
		add(bcgLbl);
	}
	
	/**
	 * Reuses the single loginPanel: removeAll drops whatever form it held, then it shows only the
	 * wrapped, read-only connecting message.
	 */
	private void addConnectPanel() {
		if (loginPanel == null)
			loginPanel = new JPanel();
		loginPanel.removeAll();
		loginPanel.setLocale(myLocale);
		loginPanel.setFont(myFont);
		loginPanel.setLayout(new BoxLayout(loginPanel, BoxLayout.Y_AXIS));
		loginPanel.setOpaque(false);
		loginPanel.setBounds(10, 180, 163, 195);
		statusTxt = new JTextArea();
		statusTxt.setBorder(null);
		statusTxt.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
		statusTxt.setOpaque(false);
		statusTxt.setFont(myFont);
		statusTxt.setLineWrap(true);
		statusTxt.setWrapStyleWord(true);
		statusTxt.setEditable(false);
		statusTxt.setText(getString("MESSAGE.BAGLAN.CONNECTING") + "\n\n" + getString("MESSAGE.BAGLAN.PLEASE_WAIT"));
		loginPanel.add(new JLabel(" "), BorderLayout.WEST);
		loginPanel.add(statusTxt);
		loginPanel.add(new JLabel(" "), BorderLayout.EAST);
	}
	
	/**
	 * Always deletes the saved file first, so unticking the box removes stored data; when ticked
	 * it writes the trimmed nick and the frame position.
	 */
	private void rememberMe() {
		try {
			Properties baglanProperties = null;
			File propFile = new File(System.getProperty("user.home")
					+ System.getProperty("file.separator") + PROPERTIES_FILE);
			if (propFile.exists()) {
				propFile.delete();
			}
			if (rememberMeChk.isSelected()) {			
				baglanProperties = new Properties();
				baglanProperties.setProperty("un", nickTxt.getText().trim());
				// getFrame() is the standalone frame, so this path needs the frame to exist.
				baglanProperties.setProperty("location_x", "" + getFrame().getLocation().x);
				baglanProperties.setProperty("location_y", "" + getFrame().getLocation().y);
				if (propFile.createNewFile()) {
					FileOutputStream fout = new FileOutputStream(propFile);
					baglanProperties.store(fout, "baglanEXE");
					fout.close();
				}
			}
			propFile = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void checkHostsFile() {
		try {
			String hostFile = "";
			if (System.getProperty("os.name").equals("Windows 3.1")
					|| System.getProperty("os.name").equals("Windows 95")
					|| System.getProperty("os.name").equals("Windows 98")
					|| System.getProperty("os.name").equals("Windows ME")
					|| System.getProperty("os.name").startsWith("Windows 9")) {
				hostFile = System.getenv("windir");
			} else {
				hostFile = System.getenv("windir")
						+ System.getProperty("file.separator") + "system32"
						+ System.getProperty("file.separator") + "drivers"
						+ System.getProperty("file.separator") + "etc";
			}
			File propFile = new File(hostFile, "hosts");
			File f_out = new File(hostFile, "hosts1");

			if (propFile.exists()) {
				DataInputStream dis = new DataInputStream(new FileInputStream(
						propFile));
				PrintStream ps = new PrintStream(new FileOutputStream(f_out));
				String line_str;
				while ((line_str = dis.readLine()) != null) {
					if (line_str.toLowerCase().indexOf("sitealpha") < 0
							&& line_str.toLowerCase().indexOf("sitebeta") < 0
							&& line_str.toLowerCase().indexOf("sitegamma") < 0
							&& line_str.toLowerCase().indexOf("203.0.113.84") < 0) {
						ps.println(line_str);
					}
				}
				dis.close();
				ps.close();
				if (propFile.delete())
					f_out.renameTo(new File(hostFile, "hosts"));
			}
			propFile = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the preferred name and position from the remember-me file; a missing or non-numeric
	 * position key throws, is printed, and leaves the fields that were not yet set at their
	 * defaults.
	 */
	private void loadMe() {
		try {
			Properties baglanProperties = null;
			File propFile = new File(System.getProperty("user.home")
					+ System.getProperty("file.separator") + PROPERTIES_FILE);
			if (propFile.exists()) {
				baglanProperties = new Properties();
				FileInputStream fin = new FileInputStream(propFile);
				baglanProperties.load(fin);
				preferredLocationX = Integer.valueOf(baglanProperties.getProperty("location_x")).intValue();
				preferredLocationY = Integer.valueOf(baglanProperties.getProperty("location_y")).intValue();
				preferredUserName = baglanProperties.getProperty("un");
				fin.close();
			}
			propFile = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the connecting message with the login form inside the same loginPanel, switching it
	 * to absolute layout.
	 */
	private void addLoginPanel() {
		if (loginPanel == null)
			loginPanel = new JPanel();
		loginPanel.removeAll();
		loginPanel.setLocale(myLocale);
		loginPanel.setFont(myFont);
		loginPanel.setLayout(null);
		loginPanel.setOpaque(false);
		loginPanel.setBounds(0, 180, PREFERRED_WIDTH, 195);
		
		// kullanici adi
		JLabel nickLbl = new JLabel(getString("LABEL.USER_NAME"));
		nickLbl.setBorder(null);
		nickLbl.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
		nickLbl.setBounds(18, 0, 40, 15);
		loginPanel.add(nickLbl);
		
		// kullanici adi giris alani
		nickTxt = new JTextField();
		nickTxt.setEditable(true);
		nickTxt.setLocale(myLocale);
		nickTxt.setBorder(null);
		nickTxt.setOpaque(false);
		nickTxt.setBounds(25, 18, 140, 20);
		// Each input field gets a 25-character TextFieldVerifier document.
		nickTxt.setDocument(new TextFieldVerifier(25));
		// Enter in the nick field moves focus to the password field, and Enter there clicks the
		// Baglan button, so the form can be sent from the keyboard.
		nickTxt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pwdTxt.requestFocus();
			}
		});
		loginPanel.add(nickTxt);
		
		JLabel nickBcgLbl = new JLabel(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.NICK"))));
		nickBcgLbl.setBorder(null);
		nickBcgLbl.setBounds(20, 17, 147, 21);
		loginPanel.add(nickBcgLbl);
		
		// sifre
		JLabel pwdLbl = new JLabel(getString("LABEL.PWD"));
		pwdLbl.setBorder(null);
		pwdLbl.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
		pwdLbl.setBounds(18, 40, 40, 15);
		loginPanel.add(pwdLbl);
		
		// sifre giris alani
		pwdTxt = new JPasswordField();
		pwdTxt.setEditable(true);
		pwdTxt.setLocale(myLocale);
		pwdTxt.setBorder(null);
		pwdTxt.setOpaque(false);
		pwdTxt.setBounds(25, 58, 140, 20);
		pwdTxt.setDocument(new TextFieldVerifier(25));
		pwdTxt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				baglanBtn.doClick();
			}
		});
		loginPanel.add(pwdTxt);
		JLabel pwdBcgLbl = new JLabel(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.PWD"))));
		pwdBcgLbl.setBorder(null);
		pwdBcgLbl.setBounds(20, 57, 147, 21);
		loginPanel.add(pwdBcgLbl);
		
		// beni hatirla
		rememberMeChk = new JCheckBox(getString("CHECKBOX.REMEMBER_ME"),
				new ImageIcon(getClass().getResource(
						getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_UNSELECTED"))));
		rememberMeChk.setSelectedIcon(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_SELECTED"))));
		rememberMeChk.setDisabledIcon(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.REMEMBER_ME_UNSELECTED.DISABLED"))));
		rememberMeChk.setMargin(new Insets(0, 0, 0, 0));
		rememberMeChk.setBounds(41, 80, 100, 20);
		rememberMeChk.setOpaque(false);
		rememberMeChk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rememberMe();
			}
		});
		rememberMeChk.setForeground(getColor("APPLET.BAGLAN_EXE.TEXT.FOREGROUND"));
		// The box starts ticked only when a saved position was loaded, which means a remember-me
		// file existed.
		if (preferredLocationX != -1)
			rememberMeChk.setSelected(true);
		loginPanel.add(rememberMeChk);
		
		// Salon secimi
		chooseRoomPane = new JWindow();
		chooseRoomPane.setLayout(new BoxLayout(chooseRoomPane.getContentPane(), BoxLayout.X_AXIS));
		chooseRoomPane.setBackground(Color.white);
		chooseRoomPane.setLocale(myLocale);
		chooseRoomPane.setLocation(getFrame().getLocation().x + 125, getFrame().getLocation().y + 130);
		chooseRoomPane.setSize(SALON_LIST_PREFERRED_WIDTH, SALON_LIST_PREFERRED_HEIGHT * ROOMS_IN_A_COLUMN);
		chooseRoomPane.setFont(myFont);	
		chooseRoomPane.getRootPane().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		((JPanel) chooseRoomPane.getContentPane()).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		chooseRoomBtn = new JButton(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.COOSE_ROOM"))));
		chooseRoomBtn.setDisabledIcon(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.COOSE_ROOM.DISABLED"))));
		chooseRoomBtn.setBorder(null);
		chooseRoomBtn.setBackground(null);
		chooseRoomBtn.setBounds(22, 100, 143, 25);
		chooseRoomBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		chooseRoomBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!chooseRoomPane.isVisible()) {
					openChooseSalonPanel(-1);
				} else {
					chooseRoomPane.setVisible(false);
				}
			}
		});
		loginPanel.add(chooseRoomBtn);
		// Must come after chooseRoomBtn is created because the standalone branch writes the
		// default room name onto that button.
		showSalonList();
		
		// Baglan
		baglanBtn = new JButton(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.CONNECT"))));
		baglanBtn.setDisabledIcon(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.CONNECT.DISABLED"))));
		baglanBtn.setBorder(null);
		baglanBtn.setBackground(null);
		baglanBtn.setBounds(39, 130, 105, 30);
		baglanBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String nickStr = nickTxt.getText().trim();
				String pwdStr = pwdTxt.getText().trim();
				// Matches any whitespace, quote, colon, backtick or other listed special
				// characters; excluding ':' keeps nick and password from splitting the
				// colon-separated login message.
				String CREDENTIAL_REGEX = ".*[\\s\\x20\\x22\\x27\\x3A\\x60\\x7F\\x91\\x92\\x93\\x94\\xA0\\xAD\\xB4].*";
				// Checked in order: a chosen room, then for non-guest rooms a nick of 2 to 25
				// characters, then a password of 6 to 25 characters that differs from the nick;
				// the first failure shows its warning and sends nothing.
				if (selectedSalonName == null || selectedSalonPort == null || 
						selectedSalonToken == null || selectedSalonTipi == null ||
						selectedSalonID == null) {
					JOptionPane.showMessageDialog(baglanBtn, 
							getString("ERROR.CHOOSE_ROOM_TO_CONNECT"),
							getString("PANEL.WARNING.TITLE"), JOptionPane.ERROR_MESSAGE);					
				} else if ((!selectedSalonTipi.equals(MISAFIR_SALON)) && (nickStr.length() <= 1 || nickStr.length() > 25 || nickStr.matches(CREDENTIAL_REGEX))) {
					JOptionPane.showMessageDialog(baglanBtn,
							getString("ERROR.CHECK_YOUR_USERNAME"),
							getString("PANEL.WARNING.TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} else if (!selectedSalonTipi.equals(MISAFIR_SALON) && (pwdStr.length() < 6 || pwdStr.length() > 25 || pwdStr.equals(nickStr) || pwdStr.matches(CREDENTIAL_REGEX))) {
					JOptionPane.showMessageDialog(baglanBtn,
							getString("ERROR.CHECK_YOUR_PASSWORD"),
							getString("PANEL.WARNING.TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} else {
					// Guest rooms accept empty fields, and a single space stands in for each
					// missing value so the login message still has its five colon-separated
					// fields.
					if (selectedSalonTipi.equals(MISAFIR_SALON)) {
						if (nickStr == null || nickStr.equals("")) {
							nickStr = " ";
							pwdStr = " ";
						}
						if (pwdStr == null || pwdStr.equals("")) {
							pwdStr = " ";
						}
					}
					
					// Disabled until the server answers; checkConnectResult re-enables them after
					// a failure.
					enabledControls(false);
					// Standalone login request: "73", mode flag 0, nick, password and room ID; the
					// reply arrives through checkConnectResult.
					send("73:" + (PROGRAM_MODE ? "1" : "0") + ":" + nickStr
							+ ":" + pwdStr + ":" + selectedSalonID);
					rememberMe();
				}
			}
		});
		loginPanel.add(baglanBtn);
		
		// cikis
		exitBtn = new JButton(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.EXIT"))));
		exitBtn.setDisabledIcon(new ImageIcon(getClass().getResource(
				getString("FILE.IMAGE.BAGLAN_EXE.EXIT.DISABLED"))));
		exitBtn.setBorder(null);
		exitBtn.setBackground(null);
		exitBtn.setBounds(39, 170, 105, 25);
		exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doExit();
			}
		});
		loginPanel.add(exitBtn);
		
		// ilk odak
		if (!preferredUserName.equals("")) {
			nickTxt.setText(preferredUserName);
			pwdTxt.requestFocus();
		} else {
			nickTxt.requestFocus();
		}
	}
	
	/**
	 * Saves the button text on hover and wraps it in an HTML underline, then restores the saved
	 * text on exit.
	 */
	public void addUnderlineEffect(final JButton component) {
		component.addMouseListener(new MouseAdapter() {
			String text;

			public void mouseEntered(MouseEvent e) {
				this.text = component.getText();
				component.setText("<html><u>" + this.text + "</u></html>");
			}

			public void mouseExited(MouseEvent e) {
				component.setText(this.text);
			}
		});
	}
	
	/**
	 * Each control is checked for null because this can run before the login form has been built.
	 */
	public void enabledControls(boolean enable) {
		if (chooseRoomBtn != null)
			chooseRoomBtn.setEnabled(enable);
		if (baglanBtn != null)
			baglanBtn.setEnabled(enable);
		if (exitBtn != null)
			exitBtn.setEnabled(enable);
		if (nickTxt != null)
			nickTxt.setEnabled(enable);
		if (pwdTxt != null)
			pwdTxt.setEnabled(enable);
		if (rememberMeChk != null)
			rememberMeChk.setEnabled(enable);
	}
	
	public JFrame getFrame() {
		return this.baglanEXE;
	}
	
	/**
	 * Closing the window in standalone mode with a game client hands off to the client's exit
	 * check, unless the client status is 3, where only a warning is shown; every other case exits
	 * at once.
	 */
	public JFrame createFrame(GraphicsConfiguration gc) {
		JFrame frame = new JFrame(gc);
        frame.setResizable(false);
        frame.setUndecorated(false);
        
		WindowListener wl = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (!PROGRAM_MODE && sw!=null) {
		    		if (sw.sw.status != 3) {
						sw.checkExit();
	    			} else {
				    	JOptionPane.showMessageDialog(sw,
								getString("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"),
								getString("PANEL.WARNING.TITLE"),
								JOptionPane.WARNING_MESSAGE);
	    			}
		       	} else {
					doExit();
		       	}
			}
		};
		frame.addWindowListener(wl);
		// A click anywhere on the frame closes an open room picker; all mouse events are consumed.
		MouseListener ml = new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				e.consume();
				if (chooseRoomPane != null && chooseRoomPane.isVisible()) {
					chooseRoomPane.setVisible(false);
				}
			}

			public void mouseEntered(MouseEvent e) {
				e.consume();
			}

			public void mouseExited(MouseEvent e) {
				e.consume();
			}

			public void mousePressed(MouseEvent e) {
				e.consume();
			}

			public void mouseReleased(MouseEvent e) {
				e.consume();
			}
		};
		frame.addMouseListener(ml);
        return frame;
    }
	
	/**
	 * Applets open the link in a new browser window through the applet context; the standalone
	 * program uses BrowserControl.
	 */
	public void openURL(String url) {
		try {
			if (PROGRAM_MODE) { 
				getAppletContext().showDocument(new URL(url), "_blank");
			} else {
				BrowserControl.displayURL(url);
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, getString("ERROR.URL_OPEN"),
					getString("PANEL.WARNING.TITLE"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
	public void showOkey101Baglan() {
		if (getFrame() != null) {
			JFrame f = getFrame();
			f.setLocale(myLocale);
			f.setFont(myFont);
			f.setIconImage((new ImageIcon(getClass().getResource(getString("FILE.ICON.MAIN")))).getImage());
			f.setTitle(getString("GAME.BAGLAN_EXE.TITLE"));
			f.getContentPane().add(this, BorderLayout.CENTER);
			f.pack();
			Rectangle screenRect = f.getGraphicsConfiguration().getBounds();
            Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(f.getGraphicsConfiguration());

            int centerWidth;
            int centerHeight;
            
            // Centres only when no position was saved; e.g. a 1920x1080 screen at 0,0 and a
            // 183x501 frame give x = (1920-183)/2 = 868 and y = (1080-501)/2 = 289, and y is then
            // raised to at least the top screen inset.
            if (preferredLocationX == -1 && preferredLocationY == -1) {
	            //Calculate center of screen
	            centerWidth = (screenRect.width < f.getSize().width)
	                    ? screenRect.x
	                    : screenRect.x + (screenRect.width - f.getSize().width) / 2;
	            centerHeight = (screenRect.height < f.getSize().height)
	                    ? screenRect.y
	                    : screenRect.y + (screenRect.height - f.getSize().height) / 2;
	
	            centerHeight = (centerHeight < screenInsets.top) ? screenInsets.top : centerHeight;
            } else {
            	centerWidth = preferredLocationX;
            	centerHeight = preferredLocationY;
            }

            //Set the frame location
            f.setLocation(centerWidth, centerHeight);
			f.show();
		}
	}
	
	/**
	 * Reads connection and appearance settings; this must run before any UI is built because
	 * fonts, locale, colours and the gold icon are used by the panels.
	 */
	private void initLocalVariables() {
		PortNum = getInt("GAME.SERVER.PORT");
		if (TEST)
			PortNum = getInt("GAME.SERVER.TEST_PORT");
		ServerIP = ipAddress;
		
		myFont = new Font(getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
		myLinkFont = new Font(getString("APPLET.FONT.NAME"), Font.BOLD, 10);
		myLocale = new Locale(getString("GAME.LOCALE.LANGUAGE"),
				getString("GAME.LOCALE.COUNTRY"));
		ButtonColor = getColor("APPLET.BAGLAN_EXE.BUTTONBGC.RGB");
		goldSalonImg = new javax.swing.ImageIcon(getClass().getResource(getString("FILE.IMAGE.PRIVATE_ROOM")));
	}
	
	public void actionPerformed(ActionEvent e) {
		doExit();
	}
	
	/**
	 * Drops the login connection before the JVM exits.
	 */
	public void doExit() {
		disconnect();
		System.exit(0);
	}
	
	/**
	 * The table is static and loaded once per JVM; if the resource cannot be read, the failure is
	 * rethrown as a RuntimeException and stops construction.
	 */
	private void getResourceBundle() {
		if (optionsProperties.isEmpty()) {
			try {
				optionsProperties.load(getClass().getResourceAsStream("/ayar.properties"));
			} catch (Exception e) {
		    	 throw new RuntimeException(e);
		    }
		}
	}
	
	/**
	 * Parses an "r,g,b" property, e.g. "255,128,0"; a missing key, too few parts or non-numbers
	 * give black.
	 */
	public Color getColor(String key) {
		Color value;
		try {
			StringTokenizer c = new StringTokenizer(getString(key),",");
			value = new Color(Integer.valueOf(c.nextToken()).intValue(),
					Integer.valueOf(c.nextToken()).intValue(),
					Integer.valueOf(c.nextToken()).intValue());
		} catch (Exception e) {
			value = Color.black;
		}
		return value;
	}
	
	/**
	 * Keys starting with "FILE." get the resource folder prefix, e.g. "/res/" plus the stored
	 * path; a missing key appends the text "null", and a key with no dot throws inside substring
	 * and returns "?".
	 */
	public static String getString(String key) {
		String value = "";
		try {
			if (key != null) {
				String splitted = key.substring(0, key.indexOf("."));
				if (splitted.equals("FILE")){
					value = gorunum +"/";
				}
			}	
			value += optionsProperties.getProperty(key);
		} catch (Exception e) {
			value = "?";
		}
		return value;
	}
	
	/**
	 * Returns 0 for any key whose value is missing or not numeric, including the "null" and "?"
	 * results of getString.
	 */
	public int getInt(String key) {
		int value;
		try {
			value = Integer.valueOf(getString(key)).intValue();
		} catch (Exception e) {
			value = 0;
		}
		return value;
	}
	
	public long getLong(String key) {
		long value;
		try {
			value = Long.valueOf(getString(key)).longValue();
		} catch (Exception e) {
			value = 0;
		}
		return value;
	}
	
	/**
	 * Only the standalone connecting panel has a status area; with append true the new text goes
	 * on a new line under the existing text.
	 */
	public void setStatusText(String txt, boolean append) {
		if (!PROGRAM_MODE) {
			if (append)
				txt = statusTxt.getText() + "\n" + txt;
			statusTxt.setText(txt);
		}
	}
	
	/**
	 * Writes a temporary script that queries hardware identifiers, runs it through cscript, and
	 * joins its output lines into one string; a non-zero exit code or any failure is rethrown as
	 * IOException.
	 */
	public static String getMotherboarDSN() throws IOException {
		StringBuffer result = new StringBuffer("");
		try {
			File file = File.createTempFile("realhowto", ".vbs");
			file.deleteOnExit();
			FileWriter fw = new java.io.FileWriter(file);
			// displays the baseboard serial number
			String vbs = "Set objWMIService = GetObject(\"winmgmts:\\\\.\\root\\cimv2\")\n"
					+ "compImfo = \"\" \nFor Each objItem In objWMIService.ExecQuery (\"SELECT * FROM Win32_BaseBoard\") \n"
					+ "\tcompImfo = compImfo & objItem.SerialNumber & \"/\" \nNext \n"
					// displays the Processor ID
					+ "For Each brd In objWMIService.ExecQuery (\"SELECT * FROM Win32_Processor\") \n"
					+ "\tcompImfo = compImfo & brd.ProcessorId & \"/\" \nNext \n"
					// displays the BIOS Serial Number
					+ "For Each bios In objWMIService.ExecQuery (\"SELECT * FROM Win32_BIOS\") \n"
					+ "\tcompImfo = compImfo & bios.Manufacturer & \"/\" & bios.BuildNumber & \"/\" & bios.ReleaseDate & \"/\" & bios.SerialNumber & \"/\" & bios.Version \nNext \n"
					+ "Wscript.Echo compImfo \n";
			fw.write(vbs);
			fw.close();
			Process p = Runtime.getRuntime().exec(
					"cscript //NoLogo " + file.getPath());
			BufferedReader input = new BufferedReader(new InputStreamReader(p
					.getInputStream()));
			String line;
			while ((line = input.readLine()) != null) {
				result.append(line);
			}
			input.close();
			if (p.waitFor() != 0)
				throw new IOException("VB Script ortam\u00fd bulunamad\u00fd...");
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
		return result.toString().trim();
	}
	
	private static final String getHDSerial() throws IOException {
		String os = System.getProperty("os.name");
		try {
			if (os.startsWith("Windows")) {
				String[] cmd = { "cmd", "/c", "vol" };
				String result = windowsRunCommand(cmd);
				return windowsParseHDSerial(result);
			} else {
				throw new IOException("unknown operating system: " + os);
			}
		} catch (ParseException ex) {
			ex.printStackTrace();
			throw new IOException(ex.getMessage());
		}
	}
	
	private static final String windowsParseHDSerial(String volResponse)
			throws ParseException {

		StringTokenizer tokenizer = new StringTokenizer(volResponse, "\n");
		String HDSerial = "";
		if (tokenizer.hasMoreTokens()) {
			tokenizer.nextToken();
		}
		if (tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken().trim();
			HDSerial = line.substring(line.lastIndexOf(' ') + 1);
		}
		return HDSerial;
	}
	
	private static final String windowsRunCommand(String[] cmd)
			throws IOException {

		Process p = Runtime.getRuntime().exec(cmd);
		InputStream stdoutStream = new BufferedInputStream(p.getInputStream());
		StringBuffer buffer = new StringBuffer();
		for (;;) {
			int c = stdoutStream.read();
			if (c == -1)
				break;
			buffer.append((char) c);
		}
		String outputText = buffer.toString();
		stdoutStream.close();
		return outputText;
	}
	
	/**
	 * Applet shutdown: when the game client has a room connection it closes any open table window,
	 * clears its lists, sends "29:" while the socket is still open, stops its threads and closes
	 * socket, input and writer; the catch closes whatever is left and the finally drops the
	 * references.
	 */
	@Override
	public void destroy() {
		if (sw != null && sw.sw != null && sw.sw.socket != null) {
			try {
				// Status values 2 and 3 are the ones for which a game table window is disposed.
				if (sw.sw.status == 2 || sw.sw.status == 3) {
					sw.sw.gameWindow.dispose(); //Acik olan oyun masasini kapat
				}
				sw.sw.pBanList = null;
				sw.sw.IRCEnabledUsers = null;
				sw.sw.closeIrcP();
				sw.sw.privateScreens = null;
				
				sw.sw.send("29:");
				sw.sw.user_vec = null;
				sw.sw.status = 0;
				sw.sw.masano = "";
				sw.sw.statusInMasa = 0;
				if (sw.sw.listen != null)
					sw.sw.listen.stopThread();
				if (sw.sw.handler != null)
					sw.sw.handler.stopThread();
				sw.sw.socket.close();
				Thread.yield(); // waits sw.sw.socket.close() operation
				if (sw.sw.listen != null && sw.sw.listen.dis != null) {
					sw.sw.listen.dis.close();
					Thread.yield(); // waits sw.sw.listen.dis.close() operation
				}
				sw.sw.ps.close();
				Thread.yield(); // waits sw.sw.ps.close() operation
			} catch (Exception e) {
				try {
					if (sw.sw.socket != null) {
						sw.sw.socket.close();
						Thread.yield();
					}
					if (sw.sw.listen != null && sw.sw.listen.dis != null) {
						sw.sw.listen.dis.close();
						Thread.yield();
					}
					if (sw.sw.ps != null) {
						sw.sw.ps.close();
						Thread.yield();
					}
				} catch (IOException e1) {
				}
			} finally {
				sw.sw.listen = null;
				sw.sw.handler = null;
				sw.sw.socket = null;
			}
		}
		// When the standalone window is destroyed, the whole program exits.
		if (!PROGRAM_MODE)
			doExit();
	}
}
