/*
 * Starts the client once through okey101Baglan.main against two FakeServers on free loopback
 * ports, drives the login window to log in as ME, and keeps the resulting okeyclient in static
 * fields, so every test of the run shares one lobby and must undo what it changes. get() plays
 * both servers in a fixed order: it answers the client's greeting on the main server with a
 * one-room list, fills and clicks the login form, answers the login line, and then feeds the salon
 * the lines that fill the lobby. The other helpers poll with a 10-second limit, run code on the
 * event dispatch thread, read private fields by reflection and search component trees for buttons
 * and dialogs.
 */
package wgf.okey101.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Assert;

/**
 * Test helper: starts the client as okey101Baglan.main does, logs it in through the login window against
 * FakeServers on free loopback ports, and keeps that one session for every test of the run.
 */
class Lobby {
    /**
     * The nick typed into the login form; tests compare oc.username, the user list and expected
     * protocol lines against it.
     */
    static final String ME = "ali";
    /**
     * Style part that tests put between a sender's nick and the text when they send a chat line as
     * the server, as in "1:" + ME + ":" + STYLE + ":text".
     */
    static final String STYLE = "Tahoma:12:0:0:-16777216";

    /**
     * All four fields stay null until the first get() sets them; a non-null oc is what marks the
     * session as started.
     */
    static FakeServer mainServer;
    static FakeServer salon;
    static okey101Baglan baglan;
    static okeyclient oc;

    /**
     * Binding port 0 lets the system pick a free port, which is read and released so a FakeServer
     * can bind it next.
     */
    static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** A user record of the lobby user list (57/56), 16 fields in user_vec order. */
    static String user(String nick, int puan, int op) {
        // puan goes into the second field and op into the eighth; the other fourteen fields are
        // fixed, so every user built here differs only in nick, points and op.
        return nick + ":" + puan + ":10:6:4:0:-:" + op + ":0:127.0.0.1:E:0:-:0:0:-16777216";
    }

    /** Points the client at this machine and at the given main-server port. */
    static void useMainPort(int port) {
        // The properties file is loaded from the classpath only while the shared Properties object
        // is still empty, so later calls keep it and only replace the port; a missing resource
        // makes load throw, and that is rethrown unchecked.
        if (okey101Baglan.optionsProperties.isEmpty()) {
            try {
                okey101Baglan.optionsProperties.load(Lobby.class.getResourceAsStream("/ayar.properties"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Only this one key changes, so a test that moves the client to another port must put the
        // old value back afterwards.
        okey101Baglan.optionsProperties.setProperty("GAME.SERVER.PORT", String.valueOf(port));
        System.setProperty("ip", "localhost");
    }

    /** The logged-in lobby; the first call starts the client and logs in as ME. */
    static synchronized okeyclient get() throws Exception {
        // synchronized together with this cached return makes the first caller do the whole login
        // while every later caller, from any test class, gets the same client.
        if (oc != null) {
            return oc;
        }
        // Both servers are listening before main runs, so the client's first connection and the
        // later salon connection find a socket to accept.
        mainServer = new FakeServer(freePort());
        int salonPort = freePort();
        salon = new FakeServer(salonPort);
        useMainPort(mainServer.server.getLocalPort());
        okey101Baglan.main(new String[] { "debug" });

        // Waiting for the greeting proves the client has connected and spoken before the room list
        // is sent.
        mainServer.expect("WGF:OKEY10151:");
        // One room record of twelve fields: the second is the salon's port, which the client
        // connects to next, and the fifth is the token it later sends there along with the login
        // answer.
        mainServer.send("72:v3.8:Ana Salon:" + salonPort + ":1:0:tok1:2:1:111111111:-1:1000:100:100");
        // The frame is accepted only once baglanBtn and selectedSalonID are non-null, so the
        // clicks below never reach a login form that is still being built.
        baglan = waitFor(new Callable<okey101Baglan>() {
            public okey101Baglan call() throws Exception {
                for (Frame f : Frame.getFrames()) {
                    okey101Baglan b = find(f, okey101Baglan.class);
                    if (f.isVisible() && b != null && field(b, "baglanBtn") != null && field(b, "selectedSalonID") != null) {
                        return b;
                    }
                }
                return null;
            }
        });
        // The private text fields and button are reached by reflection and used on the EDT; a
        // failure is wrapped unchecked and reaches this thread from invokeAndWait.
        onEdt(new Runnable() {
            public void run() {
                try {
                    ((JTextField) field(baglan, "nickTxt")).setText(ME);
                    ((JTextField) field(baglan, "pwdTxt")).setText("gizli123");
                    ((AbstractButton) field(baglan, "baglanBtn")).doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The login goes to the main server first; its reply carries R1, which the client must
        // forward to the salon together with the room number and tok1.
        mainServer.expect("73:0:" + ME + ":gizli123:1");
        mainServer.send("73:0:" + ME + ":R1");
        salon.expect("73:0:" + ME + ":R1:1:tok1");
        // These salon lines are sent in order and end with the 57 user list, which holds ME and
        // one other user.
        salon.send("54:0");
        salon.send("44:_:8:1:0:0:0:0:0:0:0:0:Tahoma:12:0:0:0");
        salon.send("76:1:Ho\u015f geldiniz:111111111:1:-");
        salon.send("57:" + user(ME, 1000, 0) + ":" + user("veli", 1200, 0));
        salon.send("53");
        // The lobby client sits two levels down: the sw field of okey101Baglan holds the applet,
        // whose sw field is the okeyclient.
        oc = ((okey101Applet) field(baglan, "sw")).sw;
        // Two rows mean the 57 list has been handled, so no test starts before the lobby is
        // filled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.onlineUserDataModel.getRowCount() == 2 ? Boolean.TRUE : null;
            }
        });
        return oc;
    }

    /** Sends lines to the client as the salon server. */
    static void send(String... lines) throws Exception {
        // Lines go out in the order given; each salon.send waits up to 10 seconds for the client's
        // connection.
        for (String l : lines) {
            salon.send(l);
        }
    }

    /** Waits until every message sent so far has been handled and the EDT has drawn it. */
    static void settle() throws Exception {
        // The 300 ms pause gives the reader time to take in queued lines; the empty invokeAndWait
        // then returns only after every EDT event queued before it has run.
        FakeServer.sleep(300);
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /** Nothing was sent since the last clear. */
    static void nothingSent() throws Exception {
        settle();
        // On failure the message lists the lines the client did send.
        Assert.assertTrue(salon.received.toString(), salon.received.isEmpty());
    }

    /**
     * Polls every 50 ms for up to 10 seconds; any non-null result ends the wait, so a condition
     * must return null rather than Boolean.FALSE to keep waiting, and an exception from c ends it
     * at once.
     */
    static <T> T waitFor(Callable<T> c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T v = c.call();
            if (v != null) {
                return v;
            }
            FakeServer.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Blocks until r has run on the EDT; SwingUtilities.invokeAndWait throws an Error when called
     * from the EDT itself, so these helpers are for the test thread only.
     */
    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * The result comes back through an AtomicReference because the Runnable cannot return it; a
     * checked exception from c is wrapped unchecked and thrown from invokeAndWait.
     */
    static <T> T onEdt(final Callable<T> c) throws Exception {
        final AtomicReference<T> ref = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    ref.set(c.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return ref.get();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The first component of the given class in the tree under c. */
    static <T> T find(Component c, Class<T> type) {
        // Depth-first and pre-order, the root itself included; null when nothing under c matches.
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first visible button whose text is the given text, in any window. */
    static AbstractButton button(String text) {
        // Windows are searched in the order Window.getWindows gives them; null when no showing
        // button has that exact text.
        for (Window w : Window.getWindows()) {
            if (w.isVisible()) {
                AbstractButton b = button(w, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Component c, String text) {
        // isShowing leaves out buttons in hidden tabs, panels or windows even when their text
        // matches.
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isShowing()) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                AbstractButton b = button(k, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Clicks the header of the table's first column, as a user sorting by it. */
    static void clickHeader(JTable t) {
        JTableHeader h = t.getTableHeader();
        // The click lands 5 pixels inside the first column's header rectangle, with click count 1
        // and button 1.
        Rectangle r = h.getHeaderRect(0);
        h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false,
                MouseEvent.BUTTON1));
    }

    /** Waits for a visible dialog and returns it. */
    static JDialog dialog() throws Exception {
        // Any visible JDialog counts, including one left open earlier, so tests close dialogs
        // before waiting for a new one.
        return waitFor(new Callable<JDialog>() {
            public JDialog call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) {
                        return (JDialog) w;
                    }
                }
                return null;
            }
        });
    }

    /** Closes every visible dialog. */
    static void closeDialogs() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) {
                        // dispose removes the dialog without going through any of its buttons.
                        w.dispose();
                    }
                }
            }
        });
    }
}
