/*
 * Builds a fixed 941x710 game window, or, when okey101Baglan.PROGRAM_MODE is true, fills the
 * parent's own frame instead. A splash panel with logo, background and progress bar is shown
 * first, then the okeyclient is constructed, and the splash is swapped out for that client
 * component. Colors, ints, longs and strings are all read through the parent or okey101Baglan.
 * Closing the window is intercepted so the user either confirms the exit or is warned to stay. The
 * class also acts as the chat input's action listener, sending or rejecting the typed message.
 */
package wgf.okey101.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

class okey101Applet extends JFrame implements ActionListener {
	private static final long serialVersionUID = 123332L;
	/**
	 * Window size in pixels, shared by the frame, the splash panel and the scaled splash
	 * background.
	 */
	final static int PREFERRED_WIDTH = 941;
	final static int PREFERRED_HEIGHT = 710;
	/**
	 * Must be non-null before init runs, because init dereferences it in both modes for settings,
	 * the progress widgets and, in program mode, the frame itself.
	 */
	okey101Baglan parent;

	JPanel panel;
	okeyclient sw;
	Font myFont;
	Locale myLocale;
	Color bgc;
	Color ScrollBgc;
	
	private int salonPort;
	private String salonToken;
	private String salonName;
	private String userName;
	private String salonTipi;
	private String salonGameType;
	private String salonTurnuva;
	/**
	 * The three Canak values default to "0" because the one-argument constructor never sets them,
	 * while its other salon fields stay null.
	 */
	private String salonCanakBahisMiktari="0";
	private String salonCanakPuanLimiti="0";
	private String salonCanakMasaPuani="0";
	private String salonID;
	private String userLoginR;
	
	public okey101Applet(okey101Baglan baglan) {
		parent = baglan;
		init();
	}
	/**
	 * Every value is stored before init, because init passes all of them straight into the
	 * okeyclient constructor.
	 */
	public okey101Applet(int salonPORT, String salonTOKEN,
			 String salonNAME, String choosenSalonID,
			 String salonTIPI, String userName, okey101Baglan p, String gameType, String turnuva, String choosenCanakBahisMiktari, String choosenCanakPuanLimiti, String choosenCanakMasaPuani, String userLR) {
		salonPort = salonPORT;
		salonToken = salonTOKEN;
		salonName = salonNAME;
		salonTipi = salonTIPI;
		salonID = choosenSalonID;
		this.userName = userName;
		this.userLoginR = userLR;
		this.salonGameType = gameType;
		salonTurnuva = turnuva;
		this.salonCanakBahisMiktari = choosenCanakBahisMiktari;
		this.salonCanakPuanLimiti = choosenCanakPuanLimiti;
		this.salonCanakMasaPuani = choosenCanakMasaPuani;
		this.parent = p;		
        init();
    }

	public void init() {
		myFont = new Font(getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
		myLocale = new Locale(getString("GAME.LOCALE.LANGUAGE"),
				getString("GAME.LOCALE.COUNTRY"));
		bgc = getColor("APPLET.COLOR.BGC.RGB");
		ScrollBgc = getColor("APPLET.COLOR.SCROLL.RGB");

		// These are global UIManager defaults, so they only affect scroll bars created after this
		// point, such as those inside the client built below.
		UIManager.put("ScrollBar.thumb", bgc);
		UIManager.put("ScrollBar.track", ScrollBgc);
		UIManager.put("ScrollBar.trackShadow", ScrollBgc);
		UIManager.put("ScrollBar.trackhighlight", ScrollBgc);

		// In program mode the locale, font, layout and background go to the parent frame, and this
		// frame is never shown or filled by init.
		if (!okey101Baglan.PROGRAM_MODE) {
			setLocale(myLocale);
			setFont(myFont);
			setLayout(null);
			setBackground(bgc);
			setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
			setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		} else {
			parent.setLocale(myLocale);
			parent.setFont(myFont);
			parent.setLayout(null);
			parent.setBackground(bgc);
		}
		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		// Null layout, so every child is placed with absolute bounds.
		final JPanel progressPanel = new JPanel();
		progressPanel.setLayout(null);
		progressPanel.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);

		int pic1konx = 241;
		int pic1kony = 297;
		parent.progressLabel= new JLabel();
		// The label sits 25 px below the logo's top at (241, 322); the bar below is offset 7 px
		// right and 30 px down, giving (248, 352) with the label's width of 440.
		parent.progressLabel.setBounds(pic1konx,  pic1kony + 25, 440, 25);
		progressPanel.add(parent.progressLabel);
		
		parent.progressBar = new JProgressBar();
		parent.progressBar.setStringPainted(false);
		parent.progressBar.setForeground(Color.red);
		parent.progressBar.setBackground(Color.white);
		parent.progressBar.setBounds(parent.progressLabel.getLocation().x + 7, 
				parent.progressLabel.getLocation().y + 30, 
				parent.progressLabel.getWidth(), 20);
		parent.progressBar.setMinimum(0);
		parent.progressBar.setMaximum(100);
		parent.progressArtir(0);
		progressPanel.add(parent.progressBar);

		JLabel pic1 = new JLabel(okeyclient.resizeImage(new ImageIcon(getClass()
				.getResource(okey101Baglan.getString("FILE.IMAGE.PROGRESS_LOGO"))), 458, 117));
		pic1.setBounds(pic1konx, pic1kony, 458, 117);
		// With a null layout, components added earlier are painted on top, so the full-size
		// background has to be added last to stay behind the logo, label and bar.
		progressPanel.add(pic1);


		JLabel pic = new JLabel(okeyclient.resizeImage(new ImageIcon(getClass().getResource(okey101Baglan
				.getString("FILE.IMAGE.PROGRESS_BACKGROUND"))), PREFERRED_WIDTH, PREFERRED_HEIGHT));
		pic.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);
		progressPanel.add(pic);

		if (!okey101Baglan.PROGRAM_MODE) {
			getContentPane().add(progressPanel, BorderLayout.CENTER);
	        setResizable(false);
			setUndecorated(false); 
	        setIconImage(new ImageIcon((getClass().getResource(getString("FILE.ICON.MAIN")))).getImage());
			setTitle(getString("GAME.OWNER.WEB_SITE") + " " + getString("GAME.BAGLAN_EXE.TITLE") + " " 
					+ okey101Baglan.OkeyVersion + " : " + salonName);
	        pack();
	        
			Rectangle screenRect = this.getGraphicsConfiguration()
					.getBounds();
			Insets screenInsets = Toolkit.getDefaultToolkit()
					.getScreenInsets(this.getGraphicsConfiguration());
	
			// Example: on a 1920x1080 screen at the origin, x = (1920-941)/2 = 489 and y =
			// (1080-710)/2 = 185; a screen smaller than the window falls back to the screen's
			// edge.
			int centerWidth = screenRect.width < this.getSize().width ? screenRect.x
					: screenRect.x + ((screenRect.width - this.getSize().width) / 2);
	
			int centerHeight = screenRect.height < this.getSize().height ? screenRect.y
					: screenRect.y
							+ ((screenRect.height - this.getSize().height) / 2);
	
			// Keeps the title bar from landing under a top screen inset such as a menu bar.
			centerHeight = centerHeight < screenInsets.top ? screenInsets.top
					: centerHeight;
			
			this.setLocation(centerWidth, centerHeight);
	        show();
	        // Closing does nothing by itself, so the listener below alone decides whether the game
	        // ends.
	        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	        WindowListener l = new WindowAdapter() {

 			 	public void windowClosing (WindowEvent e){	 				 	
 			 		// If sw hasn't been created yet, or its status isn't 3, the user is asked to
 			 		// confirm. With status 3 only a warning appears, with each '|' in the text
 			 		// turned into a line break.
 			 		if(sw == null || sw.status!=3)
 			 			checkExit();
 			 		else{
 			 			JOptionPane.showMessageDialog(sw,
 								getString("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"),
 								getString("PANEL.WARNING.TITLE"),
								JOptionPane.WARNING_MESSAGE);
 			 		}
 			 	} 		 
 		    };
 		    this.addWindowListener(l);
	        validate();
			repaint();
		} else {
			parent.getContentPane().add(progressPanel);
			parent.show();
			parent.validate();
			parent.repaint();
		}

		// The splash is already showing while this constructor runs; afterwards the content pane
		// switches to BorderLayout so the client fills it.
		sw = new okeyclient(this, salonPort, salonToken,
				 salonName, userName,
				 salonTipi, salonID, salonGameType, salonTurnuva, salonCanakBahisMiktari, salonCanakPuanLimiti, salonCanakMasaPuani, userLoginR);
		
		if (!okey101Baglan.PROGRAM_MODE) {
			getContentPane().remove(progressPanel);
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(sw);
		} else {
			parent.getContentPane().remove(progressPanel);
			parent.getContentPane().setLayout(new BorderLayout());
			parent.getContentPane().add(sw);
		}
		sw.requestDefaultFocus();
		sw.repaint();
		sw.setVisible(true);
		validate();
	}
	
	public Color getColor(String key) {
		return parent.getColor(key);
	}

	public String getString(String key) {
		return okey101Baglan.getString(key);
	}

	public int getInt(String key) {
		return parent.getInt(key);
	}

	public long getLong(String key) {
		return parent.getLong(key);
	}


	/**
	 * Sends the trimmed chat text as "1:<style>:<text>" only when the text is non-empty, the
	 * online user list has rows and a socket exists. Otherwise it shows one error, checked in this
	 * order: empty message, empty room, not connected.
	 */
	public void actionPerformed(ActionEvent e) {
		if (sw.msg_txt.getText().trim().length() > 0
				&& sw.onlineUserDataModel.getRowCount()!=0
				&& sw.socket != null) {
				sw.send("1:"+sw.getCurrentStyleStr()+":"+sw.msg_txt.getText().trim());
		} 
		else if (sw.msg_txt.getText().trim().length() <= 0
				&& sw.socket != null) {
			sw.showOdaMessage(null,null,getString("ERROR.EMPTY_MESSAGE"));
		}
		else if (sw.onlineUserDataModel.getRowCount()==0
				&& sw.socket != null) {
			sw.showOdaMessage(null,null,getString("ERROR.EMPTY_ROOM"));
		}
		else if (sw.socket == null)
			sw.showOdaMessage(null,null,getString("ERROR.NOT_CONNECTED"));

		// The input is cleared in every case, including when the message was rejected.
		sw.msg_txt.setText("");
	}

	public void checkExit() {
		Object[] options = { getString("BUTTON.YES"),
				getString("BUTTON.NO") };
		
		int value = JOptionPane.showOptionDialog(this, 
				getString("GAME.OWNER.WEB_SITE") + " " + getString("GAME.BAGLAN_EXE.TITLE")
								+ getString("MESSAGE.CONFIRM.EXIT"),
								getString("PANEL.WARNING.TITLE"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, getString("BUTTON.YES"));

		switch (value) {
		// Yes
		case 0:
			// Only index 0 (Yes) ends the game; No and a dismissed dialog (-1) leave it running.
			parent.destroy();
			break;
		}
	}

	/**
	 * Underlines a button's label on hover by wrapping it in HTML, then restores the label saved
	 * on entry when the pointer leaves.
	 */
	public static void addUnderlineEffect(final JButton component) {
		component.addMouseListener(new MouseAdapter() {
			String text;

			public void mouseEntered(MouseEvent e) {
				text = component.getText();
				component.setText("<html><u>" + text + "</u></html>");
			}

			public void mouseExited(MouseEvent e) {
				component.setText(text);
			}
		});
	}

}
