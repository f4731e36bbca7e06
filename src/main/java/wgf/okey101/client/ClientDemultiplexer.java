/*
 * A background thread that reads lines from the client's socket through a zlib inflating stream,
 * decoded with the configured codepage and buffer size, and passes each message on a line to the
 * client's event queue. The constructor opens the reader only after a successful login and shows
 * connection error messages if that fails. run loops until stopThread clears its flag or the
 * stream ends. A read error or end of stream calls the client's disconnect.
 */
package wgf.okey101.client;

import com.jcraft.jzlib.ZInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

class ClientDemultiplexer extends Thread {

    BufferedReader dis = null;
    okeyclient parent = null;
    String msg = null;
    /**
     * Declared volatile so that a stopThread call from another thread is seen by the run loop.
     */
    private volatile boolean continueListenning = true;
    StringTokenizer cumMsg;

    public ClientDemultiplexer(okeyclient client) {
        parent = client;
        setPriority(MAX_PRIORITY);

        try {
            // Without a login the reader stays null; run then never assigns msg and disconnects on
            // its first pass.
            if (parent.loginOK) {

                dis = new BufferedReader(
                        new InputStreamReader(
                        new ZInputStream(
                        parent.socket.getInputStream()), parent.parent.getString("GAME.INPUT.CODEPAGE")), parent.parent.getInt("GAME.INPUT.BUFFERSIZE"));
                parent.enableSet(true);
                parent.status = 1;
                parent.time = System.currentTimeMillis();
                parent.resetSalonOnChange = false;
            }

        } catch (IOException e) {
            parent.loginOK = false;
            parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.NOT_CONNECTED"));
            if (e.getMessage() != null) {
                // indexOf > 0 matches "refused" only after the first character; a message that
                // starts with it takes the general branch.
                if (e.getMessage().indexOf("refused") > 0) {
                    parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.NO_RESPONSE"));
                } else {
                    parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.GENERAL_1"));
                    parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.GENERAL_2"));

                }
            } else {
                parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.NO_RESPONSE"));
            }
            parent.showOdaMessage(null, null, parent.parent.getString("ERROR.CONNECTION.RETRY_LATER"));

        }


    }

    public void stopThread() {
        continueListenning = false;
        interrupt();
    }

    public void run() {
        parent.intiateHandler();

        while (continueListenning) {
            try {
                parent.processingMessage = false;
                // Read the next line from the server
                if (dis != null) {
                    msg = dis.readLine();
                }

            } catch (IOException e) {
                parent.disconnect();
                return;
            }

            // Stream closed, disconnect
            if (msg == null) {
                parent.disconnect();
                return;
            }
            // A line read after stopThread, or after the login flag has been cleared, is dropped
            // rather than dispatched.
            if (continueListenning && parent.loginOK) {
                // One line may carry several messages joined by the cumulative separator
                cumMsg = new StringTokenizer(msg, okey101Baglan.CUMULATIVE_MESSAGE_SEPERATOR);
                while (cumMsg.hasMoreTokens()) {
                    parent.addEvent(cumMsg.nextToken()); // Send messages one by one to messageHandler
                }
            }
            yield();
        }
    }
}
