package wgf.okey101.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Test helper: a loopback server that speaks the client's line protocol (one zlib stream each way,
 * a line per message). It keeps every line the client sends and lets the test answer.
 */
class FakeServer {
    /**
     * Both directions use this charset, so a line the client encodes decodes the same here and the
     * reverse; changing it changes how every non-ASCII character in a line maps to bytes.
     */
    static final String CODEPAGE = "Cp1254";

    final ServerSocket server;
    /**
     * Filled by the reader thread and drained by the test thread through expect, clear and direct
     * polls; the queue has no bound.
     */
    final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
    /**
     * Volatile because the accept thread sets these and the test thread reads them in send and
     * close.
     */
    volatile Socket socket;
    volatile Writer out;

    FakeServer(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        server.setReuseAddress(true);
        Thread t = new Thread("fake-server-" + port) {
            public void run() {
                try {
                    // Each new connection replaces socket and out, so send always writes to the
                    // latest one; a client that reconnects keeps talking to the same FakeServer.
                    while (true) {
                        Socket s = server.accept();
                        serve(s);
                    }
                } catch (IOException e) {
                }
            }
        };
        // Daemon threads, so a blocked accept or readLine never keeps the JVM alive after the
        // tests.
        t.setDaemon(true);
        t.start();
    }

    private void serve(final Socket s) throws IOException {
        socket = s;
        // Sync flush on: each flush() pushes a complete block, so the client can inflate a line at
        // once without the stream ending.
        out = new OutputStreamWriter(new DeflaterOutputStream(s.getOutputStream(), new Deflater(), true), CODEPAGE);
        Thread reader = new Thread("fake-server-reader") {
            public void run() {
                try {
                    // available() of InflaterInputStream answers 1 until the end, so a reader would wait for more
                    InputStream zin = new InflaterInputStream(s.getInputStream()) {
                        public int available() {
                            return 0;
                        }
                    };
                    BufferedReader in = new BufferedReader(new InputStreamReader(zin, CODEPAGE));
                    String line;
                    // Ends when the client closes its side (null) or the socket fails; either way
                    // the thread stops quietly.
                    while ((line = in.readLine()) != null) {
                        received.add(line);
                    }
                } catch (IOException e) {
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends one line to the connected client. */
    synchronized void send(String line) throws IOException {
        // Waits up to 10 s for a client to connect; synchronized keeps lines from two threads from
        // interleaving.
        long end = System.currentTimeMillis() + 10000;
        while (out == null && System.currentTimeMillis() < end) {
            sleep(20);
        }
        out.write(line + "\n");
        out.flush();
    }

    /** Waits for the next line from the client that starts with prefix; lines before it are dropped. */
    String expect(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Polls only for the time left; a line that does not match is dropped for good.
            String line = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(prefix)) {
                return line;
            }
        }
        throw new AssertionError("the client did not send a line starting with " + prefix);
    }

    /** Forgets what the client has sent so far. */
    void clear() {
        received.clear();
    }

    void close() {
        try {
            if (socket != null) {
                // Shutting the input first makes the reader's readLine return, so its thread ends.
                socket.shutdownInput();
                socket.close();
            }
            server.close();
        } catch (IOException e) {
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
