/*
 * Plays the client's table and game screens through scripted server lines. Each test sends lines
 * with Lobby.send and waits with Lobby.waitFor until the client's fields show they were applied.
 * It then presses Swing buttons or dispatches mouse presses on the event thread, and checks the
 * client's answer through Lobby.salon.expect. sitAsOwner seats me as owner of a four-seat table,
 * deal builds the 22 line that hands out the 106 tiles, and the click helpers reach tiles and rack
 * slots by their on-screen centres. backToLobby runs after each test, so the next one starts in
 * the lobby with the game window hidden.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.AudioClip;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Table and game jobs of issue 6: sit, deal, draw/take/discard, rack, buttons, invite, settings, chat, leave, others. */
public class TableJobsTest {
    /**
     * The ten fields that follow a nick in a 49 user entry here: 1000, eight zeros and E; job1
     * writes one entry with _ in place of the nick and 0 in place of 1000.
     */
    static final String P = ":1000:0:0:0:0:0:0:0:0:E";
    static final String PEOPLE = "49:0:" + Lobby.ME + P + ":veli" + P + ":ayse" + P + ":can" + P;

    /**
     * Also called inside some tests to leave one table before the next; 11:baskasi is sent only
     * when the client is not in the lobby, and the wait ends once status is 1 and the game window
     * is hidden.
     */
    @After
    public void backToLobby() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.closeDialogs();
        if (oc.status != 1) {
            Lobby.send("11:baskasi");
        }
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        Lobby.closeDialogs();
    }

    /** Opens a table of the given type with me at seat 1 as its owner. */
    static okeyclient sitAsOwner(int oyunTuru) throws Exception {
        final okeyclient oc = Lobby.get();
        // The 12 line puts me at table 0, seat 1 (job1 reads masano 0 and place 1 back) with the
        // game type as its fifth field; a 50 line with my nick and then PEOPLE follow.
        Lobby.send("12:0:1:Masa1:" + oyunTuru + ":-1:0:0:1:0:1:0:0:0:0:0:8:3:0:0:12:1:0", "50:" + Lobby.ME, PEOPLE);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Four rows in playersDataModel show that the 49 line has been applied too, not
                // only the 12 line.
                return oc.statusInMasa == 1 && oc.gameWindow.isVisible() && oc.gameWindow.playersDataModel.getRowCount() == 4 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        return oc;
    }

    /** A 22 line: the tiles but the indicator go in id order to seats 1..4 (n each, n+1 for the starter), then to the pile. */
    static String deal(int start, int n, int indicator) {
        StringBuilder b = new StringBuilder("22:" + start + ":1");
        // For n = 21, 4·21+1 = 85 tiles go to racks; the 20 tiles left besides the indicator
        // become pile places 1..20, and the indicator is written with place 106-85 = 21, one past
        // them.
        int pile = 106 - (4 * n + 1);
        // The starting seat is dealt n+1 tiles, the others n.
        int seat = 1, left = n + (start == 1 ? 1 : 0), pileIdx = 0;
        for (int z = 0; z < 106; z++) {
            // The indicator is cut out of the seats' runs: deal(1, 21, 12) gives seat 1 ids 0..11
            // and 13..22, 22 tiles, and seat 2 starts at id 23.
            if (z == indicator) {
                b.append(":0:").append(pile);
                continue;
            }
            if (seat <= 4) {
                // A dealt tile is written as one field, its seat plus one; a pile tile is written
                // as 0 followed by its place.
                b.append(':').append(seat + 1);
                if (--left == 0) {
                    seat++;
                    // Once seat 4 is full, seat becomes 5, and every tile left goes to the pile in
                    // id order.
                    left = n + (start == seat ? 1 : 0);
                }
            } else {
                b.append(":0:").append(++pileIdx);
            }
        }
        return b.toString();
    }

    /**
     * Waits for status 3 after the deal line; job12 waits on the same status after resuming a
     * game.
     */
    static void dealt(final okeyclient oc, String line) throws Exception {
        Lobby.send(line);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 3 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
    }

    /** Presses and releases the given mouse button on the table at (x, y), as a user's click. */
    static void click(final OyunMasa m, final int x, final int y, final boolean right) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                // The press carries the button's down mask and the release carries none, as a
                // click does once the button is up; dispatchEvent hands both straight to the panel
                // rather than queuing them.
                int b = right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
                int mask = right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
                m.panel.dispatchEvent(new MouseEvent(m.panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask, x, y, 1, false, b));
                m.panel.dispatchEvent(new MouseEvent(m.panel, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 1, false, b));
            }
        });
    }

    static void clickTile(OyunMasa m, int id, boolean right) throws Exception {
        // The tile's bounds are used as panel coordinates, which holds while the tile lies
        // directly on m.panel, as job13 checks for tile 0.
        Tas t = m.TasArray[id];
        click(m, t.getX() + t.getWidth() / 2, t.getY() + t.getHeight() / 2, right);
    }

    static void clickRect(OyunMasa m, Rectangle r) throws Exception {
        click(m, r.x + r.width / 2, r.y + r.height / 2, false);
    }

    /** An empty slot of my rack. */
    static Rectangle emptySlot(final OyunMasa m) throws Exception {
        return Lobby.onEdt(new Callable<Rectangle>() {
            public Rectangle call() {
                // Scans from the last slot backwards and returns the first slot whose centre
                // m.occupied reports free, or null on a full rack.
                for (int i = m.istaka.length - 1; i >= 0; i--) {
                    Rectangle r = m.istaka[i];
                    if (!m.occupied(r.x + r.width / 2, r.y + r.height / 2)) {
                        return r;
                    }
                }
                return null;
            }
        });
    }

    static int onRack(final okeyclient oc) throws Exception {
        return Lobby.onEdt(new Callable<Integer>() {
            public Integer call() {
                return oc.gameWindow.MasaPanel.elindeKacTasVar();
            }
        });
    }

    static void waitShowing(final java.awt.Component c) throws Exception {
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return c.isShowing() ? Boolean.TRUE : null;
            }
        });
    }

    static void waitChat(final javax.swing.JTextPane pane, final String text) throws Exception {
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pane.getText().contains(text) ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void job1SitWatchAndTakeASeat() throws Exception {
        okeyclient oc = sitAsOwner(0);
        assertEquals("0", oc.masano);
        assertEquals("1", oc.place);
        // The owner's window shows gameStart, and row 0, column 2 of the player table holds my
        // nick.
        assertTrue(oc.gameWindow.gameStart.isVisible());
        assertEquals(Lobby.ME, oc.gameWindow.playersDataModel.getValueAt(0, 2));
        // Leaves the table before a 16 line takes me to table 1 as a watcher.
        backToLobby();

        Lobby.send("16:1:OkeyMasa:2:-1:0:0:0:0:1:0:0:0:0:0:8:3:0:0:12:1:0",
                "49:0:veli" + P + ":_:0:0:0:0:0:0:0:0:0:E:ayse" + P + ":can" + P + ":" + Lobby.ME + P);
        final okeyclient c = oc;
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return c.statusInMasa == 3 && c.gameWindow.isVisible() && c.gameWindow.playersDataModel.getRowCount() >= 4 ? Boolean.TRUE : null;
            }
        });
        assertEquals("5", oc.place);
        Lobby.settle();
        // Cleared so that expect sees the seat request the otur buttons send.
        Lobby.salon.clear();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Every visible otur button is pressed; the line expected is 15:1:2, table 1 and
                // seat 2, the seat the 49 line gave as _.
                for (javax.swing.JButton b : c.gameWindow.MasaPanel.otur) {
                    if (b != null && b.isVisible()) {
                        b.doClick();
                    }
                }
            }
        });
        assertEquals("15:1:2", Lobby.salon.expect("15:"));
        // The server's 15 line with my nick, table 1 and seat 2 makes me a player there:
        // statusInMasa 2 and place 2.
        Lobby.send("15:" + Lobby.ME + ":1:2");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return c.statusInMasa == 2 && "2".equals(c.place) ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void job2OwnerStartsAndTheDealWorksOutTheOkey() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        Lobby.salon.clear();
        // The client answers 37:1 with a bare 22: line.
        Lobby.send("37:1");
        assertEquals("22:", Lobby.salon.expect("22"));
        // indicator: red 13 (id 12) -> okey red 1 (R2, 13 wraps to 1); sounds are on, so the deal sounds
        final int[] played = new int[1];
        // Both clips are replaced by one counting clip and put back in finally, so the other tests
        // keep the real clips even when the deal fails; exactly one play across both is expected.
        AudioClip start = oc.gameStartAU, next = oc.nextGameAU;
        oc.gameStartAU = oc.nextGameAU = new AudioClip() {
            public void play() {
                played[0]++;
            }

            public void loop() {
            }

            public void stop() {
            }
        };
        try {
            dealt(oc, deal(1, 21, 12));
        } finally {
            oc.gameStartAU = start;
            oc.nextGameAU = next;
        }
        assertEquals(1, played[0]);
        final okeyGame g = oc.gameWindow;
        assertEquals(22, onRack(oc));
        assertEquals(1, g.okeyNo);
        assertEquals(g.getTasColor(1), g.okeyColor);
        assertTrue(g.Turn);
        assertTrue(g.MasaPanel.TasArray[12].acikmi);
        assertEquals(21, g.yerdekiTasSayisi);

        // 46: the countdown to the next hand shows Devam, and pressing it sends 15:<masano>:<place>
        Lobby.salon.clear();
        Lobby.send("46");
        waitShowing(g.gameContinue);
        // The deepest component at (870, 215) of gamePane must be the Devam button; a cast error
        // shows that something else covers that point.
        Lobby.onEdt(new Runnable() {
            public void run() {
                ((JButton) SwingUtilities.getDeepestComponentAt(g.gamePane, 870, 215)).doClick();
            }
        });
        assertEquals("15:" + oc.masano + ":" + oc.place, Lobby.salon.expect("15:"));
        assertFalse(g.gameContinue.isVisible());
        // leaving while the countdown runs tells the server I was waiting, and asks nothing
        Lobby.send("46");
        waitShowing(g.gameContinue);
        // invokeLater does not wait for the click, so the test thread goes straight on to read the
        // 11 line.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                g.gameExit.doClick();
            }
        });
        assertEquals("11:1", Lobby.salon.expect("11:"));
    }

    @Test
    public void job3DrawAndDiscardOnlyOnMyTurnAndATakenDiscardMustBeUsed() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        dealt(oc, deal(4, 21, 60));
        final OyunMasa m = oc.gameWindow.MasaPanel;
        Lobby.salon.clear();
        // out of turn: the tile goes back, nothing is sent
        clickTile(m, 0, false);
        clickRect(m, m.atilanlar[1]);
        assertEquals(21, onRack(oc));
        // can (seat 4, ids 63..84) throws first; then it is my turn
        Lobby.send("25:0:3:4:84");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.gameWindow.Turn ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        // drawn is the id of the face-down pile top, the tile my draw takes.
        int drawn = oc.gameWindow.getTasID(m.yerdekiTas);
        assertEquals(1, oc.gameWindow.seri[drawn][3]);
        clickTile(m, drawn, false);
        // Drawing is a drag from the pile onto a free rack slot; cekti records it and the rack
        // grows to 22.
        clickRect(m, emptySlot(m));
        assertTrue(m.cekti);
        assertEquals(22, onRack(oc));
        clickTile(m, 0, false);
        clickRect(m, m.atilanlar[1]);
        // Discarding tile 0 onto my discard place sends a 25 line that ends with the id drawn this
        // turn, and it ends my turn.
        assertEquals("25:0:0:" + drawn, Lobby.salon.expect("25:"));
        assertFalse(oc.gameWindow.Turn);
        assertEquals(21, onRack(oc));

        // veli, ayse and can move; can's discard 83 lies on my left: take it, then a discard is refused (R5)
        Lobby.send("25:0:0:2:30:" + (drawn + 1), "25:0:0:3:50:" + (drawn + 2), "25:0:0:4:83:" + (drawn + 3));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.gameWindow.Turn ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        clickTile(m, 83, false);
        clickRect(m, emptySlot(m));
        assertTrue(m.aldi);
        clickTile(m, 1, false);
        clickRect(m, m.atilanlar[1]);
        waitChat(oc.gameWindow.chat_txt, oc.parent.getString("MESSAGE.TOOK_PIECE_BUT_NOT_OPEN").trim());
        // The refused tile stays on the rack: 21, plus the draw, minus the discard, plus 83 makes
        // 22.
        assertEquals(22, onRack(oc));
    }

    @Test
    public void job4MoveATileOnTheRackAndTurnOneFaceDown() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        // Seat 2 starts, so it is not my turn, yet moving and turning over tiles on my own rack
        // still works.
        dealt(oc, deal(2, 21, 60));
        OyunMasa m = oc.gameWindow.MasaPanel;
        Rectangle slot = emptySlot(m);
        clickTile(m, 3, false);
        clickRect(m, slot);
        Lobby.settle();
        // The tile now stands at the slot's x, and the count stays 21, since a move within the
        // rack adds no tile.
        assertEquals(slot.x, m.TasArray[3].getX());
        assertEquals(21, onRack(oc));
        // Each right click turns tile 4 over: first face down, then face up again.
        clickTile(m, 4, true);
        assertFalse(m.TasArray[4].acikmi);
        clickTile(m, 4, true);
        assertTrue(m.TasArray[4].acikmi);
    }

    @Test
    public void job8MolaOnceAndGostergeOnlyWithTheIndicatorsTwin() throws Exception {
        // Game type 2; deal(1, 14, 50) gives me 15 tiles and the others 14 each.
        final okeyclient oc = sitAsOwner(2);
        // indicator 50 (blue 12): its twin 37 lies with seat 3, not with me
        dealt(oc, deal(1, 14, 50));
        Lobby.salon.clear();
        // All three buttons are pressed in one event-thread run; the 7 line expected is 77:,
        // gostergeButton stays enabled, and gameTimeBreak turns off after its one use.
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.gameWindow.gostergeButton.doClick();
                oc.gameWindow.gameTimeBreak.doClick();
                oc.gameWindow.isdragable.doClick();
            }
        });
        assertEquals("77:", Lobby.salon.expect("7"));
        assertFalse(oc.gameWindow.gameTimeBreak.isEnabled());
        assertTrue(oc.gameWindow.gostergeButton.isEnabled());
        assertTrue(oc.gameWindow.draggable);
        // isdragable is pressed again so that draggable is back as it was for what follows.
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.gameWindow.isdragable.doClick();
            }
        });
        backToLobby();

        sitAsOwner(2);
        // indicator 25 (red 13): its twin 12 is mine
        dealt(oc, deal(1, 14, 25));
        Lobby.salon.clear();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.gameWindow.gostergeButton.doClick();
            }
        });
        // With the twin 12 on my rack, gosterge sends 85: and its button turns off.
        assertEquals("85:", Lobby.salon.expect("85"));
        assertFalse(oc.gameWindow.gostergeButton.isEnabled());
    }

    @Test
    public void job9InviteFromTheTableAndAnswerAnInvitation() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        Lobby.salon.clear();
        // invokeLater lets the test thread go on to find the dialog the click opens, without
        // waiting on the click.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.gameWindow.gameInvite.doClick();
            }
        });
        JDialog d = Lobby.dialog();
        final JTable users = Lobby.find(d, JTable.class);
        final JTextField msg = Lobby.find(d, JTextField.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Row 0 is veli; the ':' typed in the text reaches the line as a space, hence gel
                // oyna with two spaces, so the text adds no ':' field separator.
                users.setRowSelectionInterval(0, 0);
                msg.setText("gel: oyna");
            }
        });
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("SKY.BUTON.YAZI.TAMAM")).doClick();
            }
        });
        assertEquals("20:gel  oyna:veli", Lobby.salon.expect("20:"));
        // with no one free to invite the list opens empty, and a header click sorts it all the same
        Lobby.send("78:veli:1200:10:6:4:0:3:0:0:0");
        Lobby.settle();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.gameWindow.gameInvite.doClick();
            }
        });
        final JTable none = Lobby.find(Lobby.dialog(), JTable.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                assertEquals(0, none.getRowCount());
                Lobby.clickHeader(none);
            }
        });
        Lobby.closeDialogs();
        Lobby.send("78:veli:1200:10:6:4:0:-:0:0:0");
        backToLobby();

        // An invitation from veli; its second field, 2, comes back in the refusal 24:2 and in the
        // acceptance 21:2.
        String invite = "20:2:veli:gel:Masa3:0:-1:0:0:1:0:0:0:0:0:0:0:8:3:1:0:0:12:veli:1200";
        Lobby.send(invite);
        Lobby.dialog();
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("SKY.BUTON.YAZI.REDDET")).doClick();
            }
        });
        assertEquals("24:2", Lobby.salon.expect("24:"));
        Lobby.send(invite);
        Lobby.dialog();
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("SKY.BUTON.YAZI.KABULET")).doClick();
            }
        });
        assertEquals("21:2", Lobby.salon.expect("21:"));
    }

    @Test
    public void job10OwnerChangesTableSettingsAndTheServersAnswerUpdatesThem() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        Lobby.salon.clear();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.gameWindow.showMasaAyar();
            }
        });
        JDialog d = Lobby.dialog();
        final masaAyarlari ms = Lobby.find(d, masaAyarlari.class);
        // Lobby.field throws a checked exception, which run() cannot declare, so it is wrapped in
        // a RuntimeException.
        Lobby.onEdt(new Runnable() {
            public void run() {
                try {
                    ((JCheckBox[]) Lobby.field(ms, "buttons"))[2].doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Lobby.button(oc.parent.getString("SKY.BUTON.YAZI.TAMAM")).doClick();
            }
        });
        // Ticking checkbox 2 and confirming sends one settings line that carries the table name
        // Masa1.
        assertEquals("68:0:1:1:0:0:0:0:Masa1:3", Lobby.salon.expect("68:"));
        // The server's 68 line renames the table to YeniAd, and the client takes os 5, izleyicisiz
        // true and cezali false from it.
        Lobby.send("68:YeniAd:0:-1:0:0:0:1:0:0:0:0:0:0:8:5:0:0:12");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "YeniAd".equals(oc.gameWindow.masaAdi) ? Boolean.TRUE : null;
            }
        });
        assertEquals(5, oc.gameWindow.os);
        assertTrue(oc.gameWindow.izleyicisiz);
        assertFalse(oc.gameWindow.cezali);
        // opened again and confirmed as it is: nothing has changed, so nothing is sent
        Lobby.salon.clear();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.gameWindow.showMasaAyar();
            }
        });
        Lobby.find(Lobby.dialog(), masaAyarlari.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("SKY.BUTON.YAZI.TAMAM")).doClick();
            }
        });
        Lobby.nothingSent();
    }

    @Test
    public void job11TableChatAndItsRefusals() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        final okeyGame g = oc.gameWindow;
        // 75:kotu gives kotu as a word the chat refuses; 75:- is sent at the end of the test.
        Lobby.send("75:kotu");
        Lobby.settle();
        Lobby.salon.clear();
        // postActionEvent fires the field's action listeners as Enter would; each loop pass needs
        // its own final text for the anonymous Runnable.
        for (final String text : new String[] { "", "sen kotu birisin", ":) :) :) :) cok", "selam millet" }) {
            Lobby.onEdt(new Runnable() {
                public void run() {
                    g.msg_txt.setText(text);
                    g.msg_txt.postActionEvent();
                }
            });
        }
        // only the last one goes out (R9: empty, bad word, more than 3 smileys are refused)
        assertEquals("17:" + oc.getCurrentStyleStr() + ":selam millet", Lobby.salon.expect("17:"));
        String chat = g.chat_txt.getText();
        // The empty text leaves the ERROR.EMPTY_MESSAGE notice in the table chat.
        assertTrue(chat.contains(oc.parent.getString("ERROR.EMPTY_MESSAGE").trim()));
        Lobby.send("17:veli:" + Lobby.STYLE + ":merhaba ali");
        waitChat(g.chat_txt, "merhaba ali");
        Lobby.send("75:-");
    }

    @Test
    public void job12LeaveDroppedPlayerAndResume() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        Lobby.salon.clear();
        // 39:veli opens a question dialog, and answering yes sends 39:1.
        Lobby.send("39:veli");
        Lobby.dialog();
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("BUTTON.YES")).doClick();
            }
        });
        assertEquals("39:1", Lobby.salon.expect("39:"));
        Lobby.settle();
        // Bekle lies in front of the board, where a click reaches it
        Lobby.onEdt(new Runnable() {
            public void run() {
                ((JButton) SwingUtilities.getDeepestComponentAt(oc.gameWindow.gamePane, 835, 395)).doClick();
            }
        });
        // Bekle sends 39:0 and hides itself.
        assertEquals("39:0", Lobby.salon.expect("39:"));
        assertFalse(oc.gameWindow.gameWait.isVisible());
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.gameWindow.gameExit.doClick();
            }
        });
        // Leaving the table here sends 11:0, unlike the 11:1 of job2, which left during the
        // countdown; the server's 11 line with my nick then returns me to the lobby.
        assertEquals("11:0", Lobby.salon.expect("11:"));
        Lobby.send("11:" + Lobby.ME);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });

        // 81 + 41: back into a running 101 game, 21 tiles on my rack
        StringBuilder snap = new StringBuilder("41:0:1");
        for (int z = 0; z < 106; z++) {
            snap.append(z < 84 ? ":" + (z / 21 + 1) + ":" + (z % 21 < 11 ? 1 : 2) + ":" + (z % 21 % 11) + ":-1" : z == 84 ? ":4:2:10:-1" : ":0:-1:-1:" + (z - 84));
        }
        snap.append(":-1:0:101:5:1:0:0:0:0:0:0:0:0:0:0:0:-1");
        Lobby.send("81:0:1:Masa1:0:-1:0:0:1:0:1:0:0:0:0:0:8:3:0:0:12:1:1", snap.toString(), PEOPLE);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 3 && oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        assertEquals(21, onRack(oc));
        // 81 seats me as "asil" (statusInMasa 3), so the turn is shown but not played
        assertEquals(3, oc.statusInMasa);
        assertFalse(oc.gameWindow.Turn);
    }

    @Test
    public void job13OthersMovesAndNotices() throws Exception {
        final okeyclient oc = sitAsOwner(0);
        dealt(oc, deal(2, 21, 60));
        final okeyGame g = oc.gameWindow;
        // veli at seat 2 discards 30, then ayse at seat 3 discards 50, her line ending with the
        // current pile top.
        Lobby.send("25:0:3:2:30", "25:0:0:3:50:" + g.getTasID(g.MasaPanel.yerdekiTas));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.seri[50][0] == 7 && g.seri[30][0] == 6 ? Boolean.TRUE : null;
            }
        });
        assertFalse(g.Turn);
        // can at seat 4 discards 70, which makes it my turn.
        Lobby.send("25:0:0:4:70:" + g.getTasID(g.MasaPanel.yerdekiTas));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.Turn ? Boolean.TRUE : null;
            }
        });
        // 43, a new pile of the rest and the discards 30 and 50; can's 70 is kept: the rack stays, the indicator shows
        final OyunMasa m = g.MasaPanel;
        // Kept before the 43 line, so that afterwards the tile object shown for discard 30 can be
        // checked, whatever TasArray[30] then holds.
        final Tas atilan30 = m.TasArray[30];
        // The 43 line lists id:place pairs: 30 at place 1, 50 at place 2 and ids 88..105 at places
        // 3..20, then 70 on its own.
        StringBuilder yeni = new StringBuilder("43:30:1:50:2");
        for (int z = 88; z < 106; z++) {
            yeni.append(':').append(z).append(':').append(z - 85);
        }
        Lobby.send(yeni.append(":70").toString());
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.getTasID(m.yerdekiTas) == 30 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        assertEquals(21, m.elindeKacTasVar(null));
        assertTrue(m.TasArray[0].getParent() == m.panel && atilan30.getParent() == null && m.TasArray[70].getParent() == m.panel);
        // Place 2, which holds tile 50, ends up in yer[19], while yer[0] keeps the face-up
        // indicator 60.
        assertTrue(m.TasArray[60] == m.yer[0] && m.yer[0].acikmi);
        assertEquals(50, m.yer[19].getTasID());
        // Each of these lines leaves a notice in the table chat, which the waits below look for.
        Lobby.send("23:3", "17:_:7:veli:101", "52:19:mehmet", "28:can");
        waitChat(g.chat_txt, "mehmet");
        waitChat(g.chat_txt, "veli " + oc.parent.getString("MESSAGE.PENALTY_FOR_THROWN_PIECE") + " 101" + oc.parent.getString("MESSAGE.PENALTY_MESSAGE_REST"));
        waitChat(g.chat_txt, "can " + oc.parent.getString("MESSAGE.GOING_DOUBLE"));
    }
}
