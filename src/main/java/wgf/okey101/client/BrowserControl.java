package wgf.okey101.client;

import java.awt.Desktop;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility class for controlling a browser from a Java application.
 * Needs to be customized for different platforms and browsers.
 */
class BrowserControl {

    /** Used to identify the windows platform.*/
    private static final String WIN_ID = "Windows";

    /** The default system browser under windows.*/
    private static final String WIN_PATH = "rundll32";

    /** The flag to display a url.*/
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

    /** The default browser under unix.*/
    private static final String UNIX_PATH = "netscape";

    /** The flag to display a url.*/
    private static final String UNIX_FLAG = "-remote openURL";

    /**
     * Display a file/URL in a browser window.
     *
     * @param url the file's url
     */
    public static boolean displayURL(String url) throws MalformedURLException {
        return displayURL(new URL(url));
    }

    /**
     * Display a file/URL in a browser window.
     *
     * @param url the file's url
     */
    public static boolean displayURL(URL url) {
        boolean bWindows = isWindowsPlatform();
        String sCmd = null;



        try {
            // attempt to use the Desktop library first
            Desktop.getDesktop().browse(url.toURI());
            return true;
        } catch (Exception e) {

            if (bWindows) {
                try {
                    sCmd = new StringBuffer(120).append(WIN_PATH).append(" ").
                            append(WIN_FLAG).append(" ").append(url).toString();
                    Runtime.getRuntime().exec(sCmd);
                    return true;

                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
            // Now do the Unix stuff
            else {
                StringBuffer sb = new StringBuffer(UNIX_PATH).append(" ").append(UNIX_FLAG).append("(").append(url).append(")");
                sCmd = sb.toString();
                try {
                    Process p = Runtime.getRuntime().exec(sCmd);
                    int nExitCode;
                    try {
                        nExitCode = p.waitFor();
                        if (nExitCode != 0) {
                            // Remote open failed, launch the browser directly
                            sb.setLength(0);
                            sb.append(UNIX_PATH).append(" ").append(url);
                            sCmd = sb.toString();
                            p = Runtime.getRuntime().exec(sCmd);
                        }
                        return true;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return false;

            }
            return false;
        }

    }

    /**
     * Determine whether this is a Windows platform.
     * @return true if this is a Windows platform
     */
    public static boolean isWindowsPlatform() {
        String os = System.getProperty("os.name");
        if (os != null && os.startsWith(WIN_ID)) {
            return true;
        } else {
            return false;
        }

    }
}
