// Example host for the applet start: does a web page's part (a frame, the applet's parameters), no more.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

import wgf.okey101.client.okey101Baglan;

public class AppletHost {

    public static void main(String[] args) {
        // Name–value pairs served by the stub's getParameter; each inner array holds the name at
        // index 0 and the value at index 1.
        final String[][] params = { { "Locale", "tr_TR" }, { "room", "1" }, { "username", "misafir" },
                { "sessionID", "S3ssion" } };
        okey101Baglan.ipAddress = "localhost";
        final okey101Baglan applet = new okey101Baglan();
        // Applet.getParameter goes through this stub, so it is attached before init runs.
        applet.setStub(new AppletStub() {
            public boolean isActive() {
                return true;
            }

            public URL getDocumentBase() {
                return null;
            }

            public URL getCodeBase() {
                return null;
            }

            // Linear, case-sensitive scan: the first pair whose name matches wins, and an unknown
            // name yields null.
            public String getParameter(String name) {
                for (String[] p : params) {
                    if (p[0].equals(name)) {
                        return p[1];
                    }
                }
                return null;
            }

            public AppletContext getAppletContext() {
                return null;
            }

            public void appletResize(int width, int height) {
            }
        });
        JFrame frame = new JFrame("okey101 applet");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            // Shuts the applet down in browser order, stop before destroy, while the frame closes;
            // DISPOSE_ON_CLOSE then releases the window.
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
            }
        });
        frame.getContentPane().add(applet);
        frame.setSize(941, 710);
        frame.setVisible(true);
        // The lifecycle is driven by hand once the frame is visible: init, then start.
        applet.init();
        applet.start();
    }
}
