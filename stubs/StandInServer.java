/*
 * StandInServer: a stand-in for the okey101 game server, for running the client on this
 * machine. It is NOT the real game server (which is not part of this project).
 *
 * It does what the client needs to log in and use the lobby: the main (login) server, two
 * salons, the user list, room chat, private messages, nudges, pings, buddies, objections and
 * the user's settings for this run. It keeps no tables and plays no games: a person plays that
 * part at the console. Every line a client sends is printed; every line typed on standard
 * input is sent as it is to every client of the salons, or, written "@<nick> <line>", to that
 * one client (for instance "82:Duyuru:test").
 *
 * Start (JDK 11 or later, from the project folder):
 *     java stubs/StandInServer.java [mainPort]
 * mainPort defaults to GAME.SERVER.PORT of src/main/resources/ayar.properties, else 17101.
 * The salons listen on mainPort+1 ("Ana Salon", id 1) and mainPort+2 ("Salon 2", id 2).
 * Everything listens on 127.0.0.1 only.
 *
 * Transport, as the client talks: one zlib stream each way, one message a line, a sync flush
 * after each line, code page GAME.INPUT.CODEPAGE (Cp1254); fields are separated by ':'.
 */

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class StandInServer {

    static final String VERSION = "v3.8";
    static final String GAME_TYPES = "111111111";
    static final String CANAK = "1000:100:100";
    static final String BLACK = "-16777216";

    static final Object LOCK = new Object();
    static final List<Salon> salons = new ArrayList<>();
    static final Map<String, Profile> profiles = new HashMap<>();
    static final Map<String, String> loginRs = new HashMap<>();
    static final Set<String> buddyRequests = new HashSet<>();
    static final SecureRandom random = new SecureRandom();
    static String codepage = "Cp1254";
    static InetAddress loopback;

    static class Salon {
        final String name;
        final int port;
        final int id;
        final int type;
        final String token = newToken(4);
        final List<Conn> users = new ArrayList<>();

        Salon(String name, int port, int id, int type) {
            this.name = name;
            this.port = port;
            this.id = id;
            this.type = type;
        }
    }

    /** What a nick sent about itself during this run. */
    static class Profile {
        String options = "0";
        String font = "Tahoma:12:0:0:0";
        String background = "0";
        String avatar = "0";
        String hidden = "0";
        String nickColor = BLACK;
        final Set<String> buddies = new TreeSet<>();
    }

    /** One connection: to the main server (salon == null) or to a salon. */
    static class Conn {
        final Socket socket;
        final Salon salon;
        final String ip;
        final Writer out;
        final int op = 0; // staff level: the stand-in makes no one staff
        String nick;

        Conn(Socket socket, Salon salon) throws IOException {
            this.socket = socket;
            this.salon = salon;
            this.ip = socket.getInetAddress().getHostAddress();
            this.out = new BufferedWriter(new OutputStreamWriter(
                    new DeflaterOutputStream(socket.getOutputStream(), new Deflater(), true), codepage));
        }

        void send(String line) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }

        String label() {
            return "[" + (salon == null ? "main" : salon.name) + "] " + (nick == null ? ip : nick) + ": ";
        }
    }

    public static void main(String[] args) throws IOException {
        Properties ayar = new Properties();
        Path file = Paths.get("src", "main", "resources", "ayar.properties");
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                ayar.load(in);
            }
        }
        int mainPort = Integer.parseInt(args.length > 0 ? args[0] : ayar.getProperty("GAME.SERVER.PORT", "17101").trim());
        codepage = ayar.getProperty("GAME.INPUT.CODEPAGE", "Cp1254").trim();
        loopback = InetAddress.getByName("127.0.0.1");

        salons.add(new Salon("Ana Salon", mainPort + 1, 1, 2));
        salons.add(new Salon("Salon 2", mainPort + 2, 2, 3));
        listen(mainPort, null);
        for (Salon salon : salons) {
            listen(salon.port, salon);
        }
        // keep-alive every minute, which the client answers with 7:a:b (it counts as activity there)
        new Thread(() -> {
            for (long n = 1; ; n++) {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (LOCK) {
                    for (Salon salon : salons) {
                        for (Conn c : salon.users) {
                            c.send("5:" + System.currentTimeMillis() / 1000 + ":" + n);
                        }
                    }
                }
            }
        }).start();
        System.out.println("Stand-in okey101 server (not the real one): main server on 127.0.0.1:" + mainPort
                + ", salons on " + (mainPort + 1) + " and " + (mainPort + 2) + ", code page " + codepage + ".");
        System.out.println("Lines typed here go to every salon client; \"@<nick> <line>\" goes to one.");
        console();
    }

    static void listen(int port, Salon salon) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, loopback);
        new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket, salon)).start();
                } catch (IOException e) {
                    System.out.println("port " + port + ": " + e);
                    return;
                }
            }
        }).start();
    }

    static void serve(Socket socket, Salon salon) {
        Conn c = null;
        try {
            c = new Conn(socket, salon);
            // InflaterInputStream.available() answers 1 until the stream ends, which makes an
            // InputStreamReader wait for more input after a line; 0 lets each flushed line through.
            InputStream zin = new InflaterInputStream(socket.getInputStream()) {
                @Override
                public int available() {
                    return 0;
                }
            };
            BufferedReader in = new BufferedReader(new InputStreamReader(zin, codepage));
            String line;
            while ((line = in.readLine()) != null) {
                for (String msg : line.split("\f")) {
                    if (msg.isEmpty()) {
                        continue;
                    }
                    synchronized (LOCK) {
                        System.out.println(c.label() + (salon == null ? hidePassword(msg) : msg));
                        if (salon == null) {
                            mainServer(c, msg);
                        } else if (c.nick == null) {
                            login(c, msg);
                        } else {
                            salonServer(c, msg);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            synchronized (LOCK) {
                if (c != null) {
                    leave(c);
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    // ---- main server ----------------------------------------------------------------------

    static void mainServer(Conn c, String msg) {
        String[] f = msg.split(":");
        if (f[0].equals("WGF")) {
            c.send("72:" + VERSION + ":" + salonList());
        } else if (f[0].equals("73") && f.length >= 5) {
            // 73:0:<nick>:<password>:<salonID> or 73:1:<user>:<sessionID>:<salonID>:<token>
            String nick = f[2];
            if (online(nick) != null) {
                c.send("73:-3:" + nick + ":-");
            } else {
                String loginR = newToken(8);
                loginRs.put(nick, loginR);
                c.send("73:0:" + nick + ":" + loginR);
            }
        }
    }

    /** The console shows 73:0:<nick>:<password>:<salonID> without the password. */
    static String hidePassword(String msg) {
        String[] f = msg.split(":");
        return f.length == 5 && f[0].equals("73") && f[1].equals("0") ? "73:0:" + f[2] + ":***:" + f[4] : msg;
    }

    static String salonList() {
        StringBuilder sb = new StringBuilder();
        for (Salon s : salons) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            int ops = 0;
            for (Conn u : s.users) {
                if (u.op > 0) {
                    ops++;
                }
            }
            sb.append(s.name).append(':').append(s.port).append(':').append(s.users.size()).append(':').append(ops)
                    .append(':').append(s.token).append(':').append(s.type).append(':').append(s.id)
                    .append(':').append(GAME_TYPES).append(":-1:").append(CANAK);
        }
        return sb.toString();
    }

    // ---- salon: login, lobby entry, leaving ---------------------------------------------------

    static void login(Conn c, String msg) {
        String[] f = msg.split(":");
        if (!f[0].equals("73")) {
            return;
        }
        // 73:0:<nick>:<loginR>:<salonID>:<salonToken>
        if (f.length < 6 || !f[3].equals(loginRs.get(f[2]))
                || !f[4].equals(String.valueOf(c.salon.id)) || !f[5].equals(c.salon.token)) {
            System.out.println(c.label() + "login refused (unknown loginR, salon id or token)");
            c.send("29");
            c.close();
            return;
        }
        Conn old = online(f[2]);
        if (old != null) {
            leave(old);
            old.close();
        }
        c.nick = f[2];
        Profile p = profile(c.nick);
        c.send("54:0");
        c.send("76:1:" + c.salon.name + " salonuna ho\u015f geldiniz:" + GAME_TYPES + ":1:-");
        c.send("44:_:8:1:" + p.avatar + ":0:0:" + p.options + ":0:0:0:" + p.background + ":" + p.font);
        c.salon.users.add(c);
        StringBuilder people = new StringBuilder("57");
        for (Conn u : c.salon.users) {
            people.append(':').append(record(u));
        }
        c.send(people.toString());
        c.send("53");
        c.send(buddyList(c.nick));
        for (Conn u : c.salon.users) {
            if (u != c) {
                u.send("56:" + record(c));
            }
        }
        tellBuddies(c.nick);
        System.out.println(c.label() + "entered the lobby");
    }

    static void leave(Conn c) {
        if (c.salon == null || c.nick == null || !c.salon.users.remove(c)) {
            return;
        }
        for (Conn u : c.salon.users) {
            u.send("55:" + c.nick);
        }
        tellBuddies(c.nick);
        System.out.println(c.label() + "left");
    }

    /** The 16-token user record of 56 and 57. */
    static String record(Conn u) {
        Profile p = profile(u.nick);
        return u.nick + ":1000:0:0:0:0:-:" + u.op + ":0:" + u.ip + ":E:" + p.avatar + ":-:" + p.hidden + ":0:" + p.nickColor;
    }

    // ---- salon: what the clients send ----------------------------------------------------------

    static void salonServer(Conn c, String msg) {
        String[] f = msg.split(":", 2);
        if (f.length < 2 && !f[0].equals("29")) {
            return;
        }
        Profile p = profile(c.nick);
        switch (f[0]) {
            case "1":
                broadcast(c.salon, "1:" + c.nick + ":" + f[1]);
                break;
            case "29":
                leave(c);
                c.close();
                break;
            case "95": {
                // 95:<salonID>:<message> for a user in another salon
                String[] w = f[1].split(":", 2);
                Salon where = salonById(w[0]);
                if (where != null && w.length == 2) {
                    direct(c, where, w[1]);
                }
                break;
            }
            case "97":
                p.options = f[1];
                break;
            case "69":
                p.font = f[1];
                break;
            case "76":
                p.background = f[1];
                break;
            case "90":
                p.avatar = f[1];
                break;
            case "86":
                p.hidden = f[1];
                broadcast(c.salon, "86:" + c.nick + ":" + f[1]);
                break;
            case "89":
                p.nickColor = f[1];
                broadcast(c.salon, "89:" + c.nick + ":" + f[1]);
                break;
            default:
                direct(c, c.salon, msg);
        }
    }

    /** Messages for one user; where = the salon that user is in. Other codes are only printed. */
    static void direct(Conn c, Salon where, String msg) {
        String[] f = msg.split(":", 3);
        if (f.length < 2) {
            return;
        }
        Conn to = find(where, f[1]);
        String from = where == c.salon ? c.nick + ":+" : c.nick + ":" + c.salon.id;
        switch (f[0]) {
            case "2": // 2:<to>:<style>:<text>
                if (f.length < 3) {
                    break;
                }
                if (to != null) {
                    to.send("2:" + from + ":" + f[2]);
                } else {
                    c.send("3:" + f[1] + ":0");
                }
                break;
            case "70": // 70:<to>
                if (to != null) {
                    to.send("70:" + from);
                } else {
                    c.send("3:" + f[1] + ":0");
                }
                break;
            case "6": // 6:<to>
                c.send("6:" + (to != null ? "1" : "0") + ":" + f[1]);
                break;
            case "92":
                if (f.length < 3) { // 92:<to>, a buddy request
                    if (to != null) {
                        buddyRequests.add(c.nick + "\n" + f[1]);
                        to.send("92:" + c.nick);
                    } else {
                        c.send("3:" + f[1] + ":0");
                    }
                } else if (buddyRequests.remove(f[1] + "\n" + c.nick)) { // 92:<requester>:<1|0>
                    if (f[2].equals("1")) {
                        profile(f[1]).buddies.add(c.nick);
                        profile(c.nick).buddies.add(f[1]);
                        c.send(buddyList(c.nick));
                    }
                    Conn requester = online(f[1]);
                    if (requester != null) {
                        requester.send("97:" + c.nick + ":" + f[2]);
                        if (f[2].equals("1")) {
                            requester.send(buddyList(f[1]));
                        }
                    }
                }
                break;
            case "94": { // 94:<nick>, where is that buddy
                Conn buddy = online(f[1]);
                c.send(buddy != null ? "94:" + f[1] + ":" + buddy.salon.id : "3:" + f[1] + ":0");
                break;
            }
            case "52": // 52:28:<nick> / 52:58:<nick>
                if (f.length == 3 && (f[1].equals("28") || f[1].equals("58"))) {
                    Conn target = find(where, f[2]);
                    if (target != null) {
                        target.send("52:" + f[1] + ":" + c.nick);
                    }
                }
                break;
            case "71": // 71:<to>:<reason>:<text>
                if (to != null && f.length == 3) {
                    to.send("71:" + c.nick + ":" + f[2]);
                }
                break;
            default:
                break;
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    static void broadcast(Salon salon, String line) {
        for (Conn u : salon.users) {
            u.send(line);
        }
    }

    static String buddyList(String nick) {
        StringBuilder sb = new StringBuilder("93");
        for (String b : profile(nick).buddies) {
            Conn u = online(b);
            sb.append(':').append(b).append(':').append(u != null ? String.valueOf(u.salon.id) : "-");
        }
        return sb.toString();
    }

    /** Sends a fresh buddy list to the online buddies of nick (nick came or went). */
    static void tellBuddies(String nick) {
        for (String b : profile(nick).buddies) {
            Conn u = online(b);
            if (u != null) {
                u.send(buddyList(b));
            }
        }
    }

    static Profile profile(String nick) {
        return profiles.computeIfAbsent(nick, n -> new Profile());
    }

    static Conn find(Salon salon, String nick) {
        for (Conn u : salon.users) {
            if (u.nick.equals(nick)) {
                return u;
            }
        }
        return null;
    }

    static Conn online(String nick) {
        for (Salon s : salons) {
            Conn u = find(s, nick);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    static Salon salonById(String id) {
        for (Salon s : salons) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    static String newToken(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // ---- console -------------------------------------------------------------------------------

    static void console() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            synchronized (LOCK) {
                if (line.startsWith("@")) {
                    int space = line.indexOf(' ');
                    Conn to = space > 1 ? online(line.substring(1, space)) : null;
                    if (to != null && space < line.length() - 1) {
                        to.send(line.substring(space + 1));
                        System.out.println("(sent to " + to.nick + ")");
                    } else {
                        System.out.println("(not sent: write @<nick> <line> with the nick of a client in a salon)");
                    }
                } else {
                    int n = 0;
                    for (Salon s : salons) {
                        for (Conn u : s.users) {
                            u.send(line);
                            n++;
                        }
                    }
                    System.out.println("(sent to " + n + " client" + (n == 1 ? "" : "s") + ")");
                }
            }
        }
    }
}
