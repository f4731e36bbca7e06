/*
 * Polls every open frame after main starts, looking for a visible one whose okey101Baglan has a
 * null sw field and whose statusTxt holds the not-connected text. It then checks that the frame's
 * content pane measures 183 by 501 and that the text area is showing, and disposes the frame.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.concurrent.Callable;

import javax.swing.JTextArea;

import org.junit.Test;

/** The start: with no server running, okey101Baglan.main opens the login window and says it could not connect. */
public class StartTest {

    @Test
    public void loginWindowSaysNotConnectedWithoutServer() throws Exception {
        Lobby.useMainPort(Lobby.freePort());
        okey101Baglan.main(new String[] { "debug" });
        // The one-element array carries the found text area out of the anonymous Callable, which
        // cannot assign a local variable of the enclosing method.
        final JTextArea[] status = new JTextArea[1];
        Frame frame = Lobby.waitFor(new Callable<Frame>() {
            public Frame call() throws Exception {
                for (Frame f : Frame.getFrames()) {
                    okey101Baglan b = Lobby.find(f, okey101Baglan.class);
                    if (f.isVisible() && b != null && Lobby.field(b, "sw") == null) {
                        JTextArea t = (JTextArea) Lobby.field(b, "statusTxt");
                        if (t != null && t.getText().contains(okey101Baglan.getString("ERROR.CONNECTION.NOT_CONNECTED"))) {
                            status[0] = t;
                            return f;
                        }
                    }
                }
                // Null means no frame matches yet; the frame itself is returned once one does.
                return null;
            }
        });
        assertNotNull(status[0]);
        assertEquals(183, ((javax.swing.JFrame) frame).getContentPane().getWidth());
        assertEquals(501, ((javax.swing.JFrame) frame).getContentPane().getHeight());
        assertTrue(status[0].isShowing());
        frame.dispose();
    }
}
