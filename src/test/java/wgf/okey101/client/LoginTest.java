/*
 * Checks the shared login from Lobby.get() and a room chat line sent from the lobby and echoed
 * back by the salon.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Login into the lobby through the login window, and room chat sent from the lobby. */
public class LoginTest {

    @Test
    public void loginOpensLobbyWithRoomWelcomeAndUsers() throws Exception {
        // The first test of the run to call get() does the whole login; later calls return the
        // same session.
        final okeyclient oc = Lobby.get();
        okey101Applet frame = oc.parent;
        assertTrue(frame.isVisible());
        assertEquals(941, frame.getWidth());
        assertEquals(710, frame.getHeight());
        assertEquals(Lobby.ME, oc.username);
        assertEquals("1", oc.room);
        assertEquals(1, oc.status);
        assertEquals("Ana Salon", oc.roomNameLbl.getText());
        assertTrue(oc.chat_txt.getText().contains("Ho\u015f geldiniz"));
        // user_vec holds one Vector per user with the nick at index 0; ME comes first because the
        // 57 line listed ME first.
        assertEquals(Lobby.ME, ((java.util.Vector) oc.user_vec.elementAt(0)).elementAt(0));
    }

    @Test
    public void roomChatGoesOutAndComesBackUnderTheSender() throws Exception {
        final okeyclient oc = Lobby.get();
        // Clearing first lets expect("1:") see only the line this test causes.
        Lobby.salon.clear();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("merhaba herkese");
                // postActionEvent fires the field's action listeners as Enter would.
                oc.msg_txt.postActionEvent();
            }
        });
        String line = Lobby.salon.expect("1:");
        // The client's line is "1:" + style + ":" + text with no nick; the nick only appears in
        // the server's echo sent next.
        assertEquals("1:" + oc.getCurrentStyleStr() + ":merhaba herkese", line);
        Lobby.send("1:" + Lobby.ME + ":" + Lobby.STYLE + ":merhaba herkese");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String t = oc.chat_txt.getText();
                return t.contains(Lobby.ME) && t.contains("merhaba herkese") ? Boolean.TRUE : null;
            }
        });
    }
}
