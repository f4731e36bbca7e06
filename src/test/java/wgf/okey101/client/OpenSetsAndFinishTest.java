/*
 * Plays a 101 or okey hand at a table the user owns, with the test speaking for the server.
 * openAndDeal opens the table, seats the user and three others and sends a deal line built by
 * deal(), which gives the user a chosen hand and records in owner who holds every tile. Helpers
 * act on the OyunMasa on the EDT as the mouse would: select and open sets, add a tile to an open
 * set, drop tiles on the rack, the discard spots or the finish area; othersPlay answers a discard
 * with the other three seats' moves. Each test checks the lines the client sends, and the @After
 * method leaves the table so the next test starts in the lobby.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * 101 and okey at a table: opening sets (27), adding to them and undoing (59, 61, 60, 62), finishing the hand
 * (26) and the end of the hand (26, 64, 37). The server's part is typed as the stand-in's console would.
 */
public class OpenSetsAndFinishTest {

    /** Seat of every tile id (1-4, 0 = pile) after the last deal(). */
    static int[] owner = new int[106];

    /** Tile id of colour c (0-3), number n (1-13), copy k (0/1), as in protocol.md §2.3. */
    static int id(int c, int n, int k) {
        // Worked: id(3, 10, 0) = 78 + 0 + 9 = 87 and id(2, 7, 1) = 52 + 13 + 6 = 71; the highest
        // id this can give is 103.
        return 26 * c + 13 * k + n - 1;
    }

    /** A 22: deal line: the user (seat 1) starts with mine; pile1 is drawn first; indicator lies face up. */
    static String deal(int oyunTuru, int[] mine, int indicator, int pile1) {
        // hand counts the other seats' tiles; seat 1 holds one more, so 4 * hand + 1 tiles are
        // dealt and the rest form the pile: 106 - 85 = 21 for 101, 106 - 57 = 49 for okey.
        int hand = oyunTuru == 0 || oyunTuru == 4 ? 21 : 14;
        int pileCount = 106 - (4 * hand + 1);
        String[] spec = new String[106];
        // The value written for a tile is its seat plus one, so the user's tiles are "2"; pile
        // tiles are "0:" followed by their place in the pile.
        for (int z : mine) {
            spec[z] = "2";
            owner[z] = 1;
        }
        spec[pile1] = "0:1";
        // The indicator takes the pile's last place; the other pile tiles get places 2 upward in
        // id order.
        spec[indicator] = "0:" + pileCount;
        owner[pile1] = 0;
        owner[indicator] = 0;
        int[] count = new int[5];
        int pileIdx = 2;
        // Every id ends up with a seat or a pile place, so owner is fully rewritten and nothing
        // carries over from an earlier test.
        for (int z = 0; z < 106; z++) {
            if (spec[z] != null) {
                continue;
            }
            // Seats 2 to 4 fill in turn with the lowest free ids: in the 101 deal ids 0 to 6 are
            // not in HAND and go to seat 2.
            int seat = 2;
            while (seat <= 4 && count[seat] == hand) {
                seat++;
            }
            if (seat <= 4) {
                count[seat]++;
                spec[z] = String.valueOf(seat + 1);
                owner[z] = seat;
            } else {
                spec[z] = "0:" + pileIdx++;
                owner[z] = 0;
            }
        }
        // The tile entries follow the prefix "22:1:1" in id order, 106 of them.
        StringBuilder b = new StringBuilder("22:1:1");
        for (String s : spec) {
            b.append(':').append(s);
        }
        return b.toString();
    }

    static String person(String name) {
        return name + ":1000:0:0:0:0:0:0:0:0:E";
    }

    /** Opens a table of the given kind as its owner in seat 1 and deals; returns the table. */
    static OyunMasa openAndDeal(int oyunTuru, final int[] mine, int indicator, int pile1) throws Exception {
        final okeyclient oc = Lobby.get();
        // The table line carries oyunTuru as its fifth field; ME is set next, then the four
        // players, ME first.
        Lobby.send("12:0:1:Masa:" + oyunTuru + ":-1:0:0:1:0:1:0:0:0:0:0:8:3:0:0:12:1:0", "50:" + Lobby.ME,
                "49:0:" + person(Lobby.ME) + ":" + person("bot1") + ":" + person("bot2") + ":" + person("bot3"));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.statusInMasa == 1 && oc.gameWindow.playersDataModel.getRowCount() == 4 ? Boolean.TRUE : null;
            }
        });
        // Clearing here lets the tests' expect calls see only lines sent after the deal.
        Lobby.salon.clear();
        Lobby.send(deal(oyunTuru, mine, indicator, pile1));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Status 3 together with a tile object for the first tile of the hand shows the
                // deal has been handled.
                return oc.status == 3 && oc.gameWindow.MasaPanel.TasArray[mine[0]] != null ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        return oc.gameWindow.MasaPanel;
    }

    /** Selects the tiles as one set, as a frame dragged over them on the rack does. */
    static void select(final OyunMasa m, final int... ids) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                Per p = new Per(m, ids, ids.length);
                // The tiles must form a valid set before they are selected; the set is then added
                // to tempPerBuffer, which openTempSelectedPers works from.
                assertTrue(p.isPer());
                p.select();
                m.tempPerBuffer.addElement(p);
            }
        });
    }

    static void open(final OyunMasa m) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                m.openTempSelectedPers();
            }
        });
    }

    /** Drops the tile at (x, y) of the table as the mouse does. */
    static void drop(final OyunMasa m, final int tile, final int x, final int y) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                // movedTas names the tile being dragged before its position changes; the settle
                // afterwards lets any line it sends go out and the table redraw.
                m.movedTas = m.TasArray[tile];
                m.TasArray[tile].setTasLocation(x, y);
            }
        });
        Lobby.settle();
    }

    static void dropOn(OyunMasa m, int tile, Rectangle r) throws Exception {
        drop(m, tile, r.x + 5, r.y + 5);
    }

    /** Moves the tile onto the open set that holds the given tile (the mouse drop on a set). */
    static void addToSetOf(final OyunMasa m, final int tile, final int tileInSet) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                m.movedTas = m.TasArray[tile];
                // The drop point is 5 pixels inside the tile already in the set, so it falls on
                // that set.
                m.tryToAddPiece(m.TasArray[tileInSet].getX() + 5, m.TasArray[tileInSet].getY() + 5);
            }
        });
    }

    /** The first empty slot of the rack's lower row. */
    static Rectangle emptySlot(final OyunMasa m) throws Exception {
        return Lobby.onEdt(new Callable<Rectangle>() {
            public Rectangle call() {
                // The scan runs from the last slot down, which is where the lower row lies; null
                // when every slot is taken.
                for (int i = m.istaka.length - 1; i >= 0; i--) {
                    if (!m.occupied(m.istaka[i].x + 5, m.istaka[i].y + 5)) {
                        return m.istaka[i];
                    }
                }
                return null;
            }
        });
    }

    /** The other three play: each takes the discard before him and throws a tile of his own; returns seat 4's. */
    static int othersPlay(int myDiscard) throws Exception {
        int taken = myDiscard;
        // Each seat throws its lowest-id tile still held, after taking the tile thrown before it;
        // marking it -1 keeps it from being thrown twice. With HAND, seat 2 takes the user's
        // discard and throws id 0.
        for (int seat = 2; seat <= 4; seat++) {
            int thrown = 0;
            while (owner[thrown] != seat) {
                thrown++;
            }
            owner[thrown] = -1;
            Lobby.send("25:0:1:" + seat + ":" + thrown + ":" + taken);
            taken = thrown;
        }
        return taken;
    }

    static String tableChat() throws Exception {
        // Settling first lets messages still being handled reach the table chat before it is read.
        Lobby.settle();
        return Lobby.onEdt(new Callable<String>() {
            public String call() {
                return Lobby.oc.gameWindow.chat_txt.getText();
            }
        });
    }

    static String text(String key) {
        return Lobby.oc.parent.getString(key);
    }

    /** Leaves the table as when the server closes it, back to the lobby. */
    static void leaveTable() throws Exception {
        final okeyclient oc = Lobby.get();
        // The table is closed from the server side; the wait ends when the lobby status is 1 and
        // the game window is hidden.
        Lobby.send("11:bot1");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        Lobby.closeDialogs();
        Lobby.settle();
    }

    @After
    public void backToLobby() throws Exception {
        leaveTable();
    }

    // the hand of the run by hand: c0 8-13, c1 9-13, c2 1-4 7 7, c3 4-6 9 11; indicator c1 5, first pile tile c3 10
    static final int[] HAND = { id(0, 8, 0), id(0, 9, 0), id(0, 10, 0), id(0, 11, 0), id(0, 12, 0), id(0, 13, 0),
            id(1, 9, 0), id(1, 10, 0), id(1, 11, 0), id(1, 12, 0), id(1, 13, 0), id(2, 1, 0), id(2, 2, 0), id(2, 3, 0),
            id(2, 4, 0), id(2, 7, 0), id(2, 7, 1), id(3, 4, 0), id(3, 5, 0), id(3, 6, 0), id(3, 9, 0), id(3, 11, 0) };

    @Test
    public void openSetsOnlyWith101OfOneKindAndLayOutTheOthers() throws Exception {
        // Ids 8-12 are c0 9-13 with 55 points, and opening is refused; c1 9-13 (34-38) adds 55 and
        // the pair of c2 7s (58, 71) adds 14, 124 in all, yet nothing opens, since series and
        // pairs are not counted together.
        final OyunMasa m = openAndDeal(0, HAND, id(1, 5, 1), id(3, 10, 0));
        final okeyGame g = m.game;
        select(m, 8, 9, 10, 11, 12);
        open(m);
        assertTrue(tableChat().contains(text("MESSAGE.MIN_GAME_OPEN_SCORE") + " (101 / 55)"));
        select(m, 34, 35, 36, 37, 38);
        select(m, 58, 71);
        open(m);
        assertTrue(tableChat().contains(" (101 / 124)"));
        assertEquals(0, g.actiMi);
        m.deSelectPers();
        select(m, 8, 9, 10, 11, 12);
        select(m, 34, 35, 36, 37, 38);
        select(m, 52, 53, 54);
        // c0 9-13, c1 9-13 and c2 1-3 (52-54) give 55 + 55 + 6 = 116, so the opening goes out with
        // each set as its index, tile count and ids.
        open(m);
        assertEquals("27:1:101:5:0:0:-1:0:5:8:9:10:11:12:1:5:34:35:36:37:38:2:3:52:53:54", Lobby.salon.expect("27:"));
        assertEquals(1, g.actiMi);
        assertEquals(3, m.openPerBuffer.size());
        // Seat 2 opens a set of its own, so the table then holds four open sets.
        Lobby.send("27:2:1:101:5:3:3:" + id(3, 1, 1) + ":" + id(3, 2, 1) + ":" + id(3, 3, 1));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return m.openPerBuffer.size() == 4 ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void addTakeBackAndGiveBack() throws Exception {
        final OyunMasa m = openAndDeal(0, HAND, id(1, 5, 1), id(3, 10, 0));
        final okeyGame g = m.game;
        select(m, 8, 9, 10, 11, 12);
        // c0 9-13, c1 9-12 and c2 1-3 give 55 + 42 + 6 = 103, enough to open.
        select(m, 34, 35, 36, 37);
        select(m, 52, 53, 54);
        open(m);
        Lobby.salon.expect("27:");
        // Tile 55 (c2 4) extends set 2 (c2 1-3) to four tiles; tile 86 (c3 9) cannot join c1 9-12
        // and is refused.
        addToSetOf(m, 55, 54);
        assertEquals("59:2:55:-1:0:0:0:-1:4:52:53:54:55", Lobby.salon.expect("59:"));
        addToSetOf(m, 86, 37);
        assertTrue(tableChat().contains(text("MESSAGE.CAN_NOT_ADD_TO_THIS_PER")));
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.geriAlButton.doClick();
            }
        });
        // geriAlButton takes back the last addition and geriToplaButton the whole opening, after
        // which actiMi is 0 again.
        assertEquals("61:2:55:-1", Lobby.salon.expect("61:"));
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.geriToplaButton.doClick();
            }
        });
        assertEquals("60:0:3:1:0:101:5:0", Lobby.salon.expect("60:"));
        assertEquals(0, g.actiMi);
        dropOn(m, 88, m.atilanlar[1]);
        // Tile 88 (c3 11) dropped on a discard spot is sent as "25:3:88"; geriAlButton then
        // answers that it is not the user's turn.
        assertEquals("25:3:88", Lobby.salon.expect("25:"));
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.geriAlButton.doClick();
            }
        });
        assertTrue(tableChat().contains(text("MESSAGE.NOT_YOUR_TURN")));
        final int left = othersPlay(88);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.Turn ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        // Taking the discard of seat 4 sets aldi, and geriBirakButton gives it back with a "62:"
        // line.
        dropOn(m, left, emptySlot(m));
        assertTrue(m.aldi);
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.geriBirakButton.doClick();
            }
        });
        assertEquals("62:" + left + ":1", Lobby.salon.expect("62:"));
        assertFalse(m.aldi);
    }

    @Test
    public void finish101WithTheLastTileAndShowTheScores() throws Exception {
        final OyunMasa m = openAndDeal(0, HAND, id(1, 5, 1), id(3, 10, 0));
        final okeyGame g = m.game;
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.otomatikSeriAcButton.doClick();
            }
        });
        // the auto series button opens c0 8-13, c2 1-4, c1 9-12 and c3 4-6
        Lobby.salon.expect("27:1:101:5:0:0:-1:0:6:7:8:9:10:11:12:");
        // 38 (c1 13) extends c1 9-12; the hand then holds 58, 71, 86 and 88, so dropping 88 on the
        // finish area is refused.
        addToSetOf(m, 38, 37);
        Lobby.salon.expect("59:");
        dropOn(m, 88, m.bitmebolgesi);
        assertTrue(tableChat().contains(text("MESSAGE.HAND_NOT_FINISHED")));
        dropOn(m, 58, m.atilanlar[1]);
        assertEquals("25:3:58", Lobby.salon.expect("25:"));
        othersPlay(58);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.Turn ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        // 87 (c3 10) is the first pile tile, so dropping it on the rack is a draw and sets cekti.
        dropOn(m, 87, emptySlot(m));
        assertTrue(m.cekti);
        m.deSelectPers();
        // 86, 87 and 88 are c3 9-11, which leaves 71 (c2 7) as the last tile to finish with.
        select(m, 86, 87, 88);
        open(m);
        assertEquals("27:1:101:5:0:1:87:4:3:86:87:88", Lobby.salon.expect("27:"));
        dropOn(m, 71, m.bitmebolgesi);
        assertEquals("26:1:0:0:71:87", Lobby.salon.expect("26:"));
        // The server's side: the finish, the four players' scores and the end of the hand; the
        // score panel and lobby status 2 follow.
        Lobby.send("26:1:0:0:1:" + Lobby.ME + ":71:87",
                "64:3:1:" + Lobby.ME + ":-101:0:0:0:0:0:-101:bot1:95:0:0:0:0:0:95:bot2:250:0:0:0:0:0:250:bot3:180:100:0:0:0:0:280",
                "37:2");
        assertTrue(tableChat().contains(Lobby.ME + " " + text("MESSAGE.PLAYER_FINISHED_1")));
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.pDPanel != null && g.pDPanel.isShowing() && Lobby.oc.status == 2 ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void finishOkeyOnlyWithACompleteHand() throws Exception {
        // c0 1-6, c1 7-10, c2 10-13 and c3 9 to finish with; indicator c3 13, so the okey is c3 1 (R2 wraps)
        int[] hand = { 0, 1, 2, 3, 4, 5, id(1, 7, 0), id(1, 8, 0), id(1, 9, 0), id(1, 10, 0), id(2, 10, 0), id(2, 11, 0),
                id(2, 12, 0), id(2, 13, 0), id(3, 9, 0) };
        final OyunMasa m = openAndDeal(2, hand, id(3, 13, 0), id(3, 5, 0));
        assertEquals(1, m.game.okeyNo);
        // With id 0 gone, c3 9 would be left over, so the hand is not finished; without c3 9 the
        // rest are three runs and the finish goes out.
        dropOn(m, 0, m.bitmebolgesi);
        assertTrue(tableChat().contains(text("MESSAGE.HAND_NOT_FINISHED")));
        dropOn(m, id(3, 9, 0), m.bitmebolgesi);
        assertEquals("26:1:0:3:" + id(3, 9, 0), Lobby.salon.expect("26:"));
    }
}
