/*
 * Runs the client's smaller jobs against the shared Lobby session: a second client started as an
 * applet through two new FakeServers, the ConnectServer entry point, the about dialog, the credit
 * panel, sending an objection, the link buttons and the questions on closing the game window. Page
 * plays the web page, giving the applet its parameters and recording every address the client asks
 * it to show. Buttons are found by text or by icon identity, and clicks that open dialogs are
 * posted to the EDT so the test thread can wait for the dialog. The @After method puts
 * PROGRAM_MODE, dialogs and status back so later tests find the lobby as they expect.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The applet start, ConnectServer, about, credits, objections, links and the exit questions. */
public class MiscJobsTest {

    /** A page's part for the applet: its parameters, and a context that keeps the addresses it is asked to show. */
    static class Page implements AppletStub, AppletContext {
        /**
         * Value handed out for the "room" parameter; the other parameters are fixed.
         */
        final String room;
        /**
         * Addresses in the order showDocument received them, compared as a whole by the links
         * test.
         */
        final List<String> shown = new ArrayList<String>();

        Page(String room) {
            this.room = room;
        }

        /**
         * Answers the four parameters the client reads and null for any other name.
         */
        public String getParameter(String name) {
            return name.equals("room") ? room : name.equals("username") ? "misafir"
                    : name.equals("sessionID") ? "S1" : name.equals("Locale") ? "tr_TR" : null;
        }

        public void showDocument(URL url, String target) {
            shown.add(url.toString());
        }

        /**
         * The remaining stub and context methods return inert values.
         */
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return null; }
        public URL getCodeBase() { return null; }
        public AppletContext getAppletContext() { return this; }
        public void appletResize(int width, int height) { }
        public AudioClip getAudioClip(URL url) { return null; }
        public Image getImage(URL url) { return null; }
        public Applet getApplet(String name) { return null; }
        public Enumeration<Applet> getApplets() { return null; }
        /**
         * The one-argument form goes through the two-argument one, so both forms end up in shown.
         */
        public void showDocument(URL url) { showDocument(url, "_self"); }
        public void showStatus(String status) { }
        public void setStream(String key, InputStream stream) { }
        public InputStream getStream(String key) { return null; }
        public Iterator<String> getStreamKeys() { return null; }
    }

    @After
    public void leaveTheLobbyAsFound() throws Exception {
        // PROGRAM_MODE and status are shared with every other test class, so they are put back
        // even when a test fails halfway.
        okey101Baglan.PROGRAM_MODE = false;
        Lobby.closeDialogs();
        Lobby.get().status = 1;
    }

    /**
     * Text of the client's resource key, so expectations follow the resource file rather than
     * fixed strings.
     */
    static String key(String k) {
        return okey101Baglan.getString(k);
    }

    /**
     * With text null the button is matched by icon identity (==), not by text; unlike Lobby.button
     * it also finds buttons that are not showing.
     */
    static AbstractButton buttonIn(Component c, String text, Object icon) {
        if (c instanceof AbstractButton && (text != null ? text.equals(((AbstractButton) c).getText())
                : ((AbstractButton) c).getIcon() == icon)) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                AbstractButton b = buttonIn(k, text, icon);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Posts the click and returns at once, so the test thread can go on to wait for the dialog the
     * click opens.
     */
    static void clickLater(final AbstractButton b) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    @Test
    public void appletLogsIntoTheRoomOfItsParametersAndDestroySendsQuit() throws Exception {
        // get() runs first so the shared session exists; this test then starts a second client
        // against its own two servers.
        Lobby.get();
        FakeServer main = new FakeServer(Lobby.freePort());
        FakeServer salon = new FakeServer(Lobby.freePort());
        // The shared main port is saved here and put back in finally, because useMainPort below
        // changes the shared properties.
        String port = key("GAME.SERVER.PORT");
        okey101Baglan applet = new okey101Baglan();
        JFrame host = new JFrame();
        try {
            Lobby.useMainPort(main.server.getLocalPort());
            // Page("2") makes the applet ask for room 2 with its username and sessionID
            // parameters.
            applet.setStub(new Page("2"));
            host.getContentPane().add(applet);
            host.setSize(941, 710);
            host.setVisible(true);
            okey101Baglan.PROGRAM_MODE = true;
            applet.init();
            main.expect("WGF:OKEY10151:");
            // Two room records: the first names port 1, where nothing listens, and the second
            // names the new salon's port with tok2, so the connection to the salon shows that room
            // 2 was chosen.
            main.send("72:v3.8:Ana Salon:1:0:0:tok1:2:1:111111111:-1:1000:100:100:Salon 2:"
                    + salon.server.getLocalPort() + ":0:0:tok2:3:2:111111111:-1:1000:100:100");
            // The login line carries the Page's username and sessionID and ends with room 2 and
            // its token.
            assertEquals("73:1:misafir:S1:2:tok2", main.expect("73:"));
            main.send("73:0:misafir:R9");
            // The salon receives the main server's R9 together with the room number and token.
            assertEquals("73:0:misafir:R9:2:tok2", salon.expect("73:"));
            salon.send("54:0");
            salon.send("57:" + Lobby.user("misafir", 1000, 0));
            final okeyclient ac = ((okey101Applet) Lobby.field(applet, "sw")).sw;
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ac.onlineUserDataModel.getRowCount() == 1 ? Boolean.TRUE : null;
                }
            });
            // The applet's lobby sits in the applet's own content pane, not in a frame of its own.
            assertTrue(ac.getParent() == applet.getContentPane());
            assertEquals("misafir", ac.username);
            assertEquals("Salon 2", ac.roomNameLbl.getText());
            // The default handler collects exceptions from threads that have none of their own, so
            // a failure while the connection closes is caught here; finally removes the handler.
            final List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread t, Throwable e) {
                    errors.add(e);
                }
            });
            applet.destroy();
            Thread.interrupted(); // stopThread() interrupts its caller
            // Destroying the applet sends a line starting with "29:" to its salon.
            salon.expect("29:");
            // the closed connection empties the lobby without an exception
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ac.chat_txt.getText().contains(ac.parent.getString("ERROR.CONNECTION.NOT_CONNECTED")) ? Boolean.TRUE : null;
                }
            });
            Lobby.settle();
            assertTrue(errors.toString(), errors.isEmpty());
            // The page's frame survives destroy; it is disposed in finally.
            assertTrue(host.isDisplayable());
            // The applet's game window is disposed here so it cannot answer later window and
            // dialog searches.
            ac.gameWindow.dispose();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            okey101Baglan.PROGRAM_MODE = false;
            Lobby.useMainPort(Integer.parseInt(port));
            host.dispose();
            main.close();
            salon.close();
        }
    }

    @Test
    public void connectServerOpensTheLoginWindow() throws Exception {
        Lobby.get();
        // Frames that exist beforehand are remembered so the search below picks only the login
        // window ConnectServer opens.
        final List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
        // Clearing makes expect match the new client's greeting and not a line left from the
        // shared login.
        Lobby.mainServer.clear();
        com.ixdenia.client.ConnectServer.main(new String[] { "debug" });
        Lobby.mainServer.expect("WGF:OKEY10151:");
        // The room's port field is 1, so this test never reaches a salon; it only needs the login
        // window.
        Lobby.mainServer.send("72:v3.8:Ana Salon:1:0:0:tok1:2:1:111111111:-1:1000:100:100");
        final okey101Baglan b = Lobby.waitFor(new Callable<okey101Baglan>() {
            public okey101Baglan call() throws Exception {
                for (Frame f : Frame.getFrames()) {
                    okey101Baglan b = Lobby.find(f, okey101Baglan.class);
                    if (!before.contains(f) && f.isVisible() && b != null && Lobby.field(b, "nickTxt") != null) {
                        return b;
                    }
                }
                return null;
            }
        });
        assertTrue(b.getFrame().isVisible());
        // Disconnecting and disposing leaves only the shared session's windows for later tests.
        b.disconnect();
        b.getFrame().dispose();
    }

    @Test
    public void tableLogoShowsAbout() throws Exception {
        final okeyclient oc = Lobby.get();
        // The table logo button has no text, so it is found by its icon masaLogoImg.
        clickLater(buttonIn(oc.gameWindow.gamePane, null, oc.masaLogoImg));
        JDialog d = Lobby.dialog();
        assertEquals(key("PANEL.ABOUT.TITLE"), d.getTitle());
        hakkinda about = Lobby.find(d, hakkinda.class);
        assertTrue(((JLabel) about.getComponent(0)).getIcon() == oc.logoSmallImg);
        assertEquals("101/51/Okey  v3.8.4", ((JLabel) about.getComponent(1)).getText());
        assertNotNull(buttonIn(about, "info@examplegames.example", null));
        // The apply button is expected to hide the dialog.
        buttonIn(about, key("BUTTON.APPLY"), null).doClick();
        assertFalse(d.isVisible());
    }

    @Test
    public void creditsConvertOnlyFromTheirNeedAndTheServerConfirms() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        // The last field is the amount: with 9 the score button is off, with 2999 score is on and
        // private membership off, and with 3000 private membership is on.
        Lobby.send("98:45:9");
        CreditPanel p = Lobby.find(Lobby.dialog(), CreditPanel.class);
        assertFalse(((AbstractButton) Lobby.field(p, "creditToScore")).isEnabled());
        // The first dialog is closed so Lobby.dialog() below returns the one opened by the next
        // line.
        Lobby.closeDialogs();
        Lobby.send("98:45:2999");
        p = Lobby.find(Lobby.dialog(), CreditPanel.class);
        assertFalse(((AbstractButton) Lobby.field(p, "creditToPrivateMembership")).isEnabled());
        ((AbstractButton) Lobby.field(p, "creditToScore")).doClick();
        // Converting to score sends "99:1" and converting to private membership sends "99:2".
        assertEquals("99:1", Lobby.salon.expect("99:"));
        Lobby.send("98:45:3000");
        p = Lobby.find(Lobby.dialog(), CreditPanel.class);
        ((AbstractButton) Lobby.field(p, "creditToPrivateMembership")).doClick();
        assertEquals("99:2", Lobby.salon.expect("99:"));
        // The server's confirmation; the waited-for chat text carries its last field, 30.
        Lobby.send("52:75:2:30");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.chat_txt.getText().contains("30 g\u00fcnl\u00fck Gold") ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void objectionGoesToTheChosenStaffWithTheTableChatAndArrivesAsWritten() throws Exception {
        final okeyclient oc = Lobby.get();
        // Two staff users arrive with op 100 and 50; waiting for four users makes sure both are in
        // the lobby before the panel is opened.
        Lobby.send("56:" + Lobby.user("mod", 1500, 100), "56:" + Lobby.user("dj", 1100, 50));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.user_vec.size() == 4 ? Boolean.TRUE : null;
            }
        });
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.gameWindow.chat_txt.setText("veli: hile var\nbak");
            }
        });
        Lobby.salon.clear();
        try {
            clickLater(buttonIn(oc.gameWindow.gamePane, null, oc.objectionSmallImg));
            final sendObjectionPanel o = Lobby.find(Lobby.dialog(), sendObjectionPanel.class);
            // Only the user with op 100 is offered, shown as nick and points.
            assertEquals(1, o.mlm.getSize());
            assertEquals("mod 1500", o.mlm.getName(o.mlm.getElementAt(0)));
            Lobby.onEdt(new Runnable() {
                public void run() {
                    o.mlsp.setSelectedIndex(0);
                    o.messageField.setText("k\u00fcf\u00fcr: etti");
                    Lobby.button(key("BUTTON.OK")).doClick();
                }
            });
            String sent = Lobby.salon.expect("71:");
            assertEquals("71:mod:k\u00fcf\u00fcr= etti:veli= hile var|bak", sent);
            Lobby.send(sent); // an objection from mod would come as this same line: 71:<sender>:<message>:<chat>
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // privateList and privateScreens run in parallel, so the sender's index in one
                    // gives his private window in the other.
                    int i = oc.privateList.indexOf("mod");
                    ircPrivate p = i < 0 ? null : (ircPrivate) oc.privateScreens.elementAt(i);
                    // The window shows the chat with its ':' and newline back, as it was written.
                    return p != null && p.chat_txt.getText().contains("veli: hile var\nbak") ? Boolean.TRUE : null;
                }
            });
        } finally {
            // Private windows, table chat and the two staff users are removed so later tests see
            // the lobby's earlier users and an empty chat.
            oc.closeIrcP();
            Lobby.onEdt(new Runnable() {
                public void run() {
                    oc.gameWindow.chat_txt.setText("");
                }
            });
            Lobby.send("55:mod", "55:dj");
        }
    }

    @Test
    public void linksHandTheirKeysAddressToTheAppletContext() throws Exception {
        final okeyclient oc = Lobby.get();
        Page page = new Page("1");
        // The Page is set on the shared login window so its link buttons reach this context;
        // finally sets the stub back to null.
        Lobby.baglan.setStub(page);
        okey101Baglan.PROGRAM_MODE = true;
        try {
            buttonIn(Lobby.baglan, key("BUTTON.REGISTER"), null).doClick();
            buttonIn(Lobby.baglan, key("BUTTON.FORGOT_PWD"), null).doClick();
            buttonIn(Lobby.baglan, key("BUTTON.BAGLAN_EXE.LINK2"), null).doClick();
            buttonIn(Lobby.baglan, key("BUTTON.BAGLAN_EXE.LINK3"), null).doClick();
            buttonIn(oc.gameWindow.gamePane, key("SKY.BUTON.YAZI.YARDIM"), null).doClick();
        } finally {
            okey101Baglan.PROGRAM_MODE = false;
            Lobby.baglan.setStub(null);
        }
        // Each button hands over the address of its own key, in the order clicked.
        assertEquals(java.util.Arrays.asList(key("GAME.URL.REGISTER"), key("GAME.URL.FORGOT_PWD"),
                key("GAME.URL.LINK2"), key("GAME.URL.LINK3"), key("GAME.HELP.LINK_TABLE")), page.shown);
    }

    @Test
    public void closingTheGameWindowAsksFirstAndRefusesDuringAGame() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        // The close event is posted to the EDT because the question it opens would otherwise block
        // this thread.
        closeLater(oc.parent);
        Lobby.dialog();
        assertNotNull(Lobby.button(key("BUTTON.YES")));
        Lobby.button(key("BUTTON.NO")).doClick();
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once no showing button has the NO text, which means the question
                // has gone.
                return Lobby.button(key("BUTTON.NO")) == null ? Boolean.TRUE : null;
            }
        });
        // Status 3 stands for a running game here; the @After method sets it back to 1.
        oc.status = 3;
        closeLater(oc.parent);
        JOptionPane refuse = Lobby.find(Lobby.dialog(), JOptionPane.class);
        // The '|' in the resource text become line breaks in the message shown.
        assertEquals(key("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"), refuse.getMessage());
        Lobby.closeDialogs();
        // The pause gives a close time to happen; afterwards the window must still be visible and
        // no line may have gone to the salon.
        FakeServer.sleep(300);
        assertTrue(oc.parent.isVisible());
        assertTrue(Lobby.salon.received.isEmpty());
    }

    /**
     * Delivers WINDOW_CLOSING from the EDT as the window's close box would.
     */
    static void closeLater(final Frame f) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
