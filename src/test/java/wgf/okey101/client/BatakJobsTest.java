/*
 * Tests the okey client's batak games through a fake lobby connection. Each table test seats the
 * local player with table(), pushes server lines with Lobby.send, then checks the Swing state of
 * okeyGame, its MasaPanel and the bid and trump dialogs, and the lines the client sent back, read
 * from Lobby.salon. Helpers run UI actions on the event thread through Lobby.onEdt and then call
 * Lobby.settle, so asserts see finished work. The field oc holds the current test's client, and
 * backToLobby uses it after each test to close panels and dialogs and return to the lobby.
 * cardLegality and bidRange call OyunMasa and elSoylePanel directly instead of through messages.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** Batak (5), ihaleli batak (6) and defineli batak (7): deal, bid, trump, define, play, partner's hand, status; rules R11-R13. */
public class BatakJobsTest {

    /**
     * Appended after each of the four seated names in the "49" line that table() sends.
     */
    static final String R = ":1000:0:0:0:1:1:2:0:-:";

    /**
     * Null until table() or bidRange sets it; JUnit makes a fresh instance per test, so
     * backToLobby skips cleanup for a test that never reached a table.
     */
    okeyclient oc;

    /** Sits ME at seat 1 of a batak table of the given type, seats 2-4 veli, can, ayse; deals 107 from owners. */
    okeyGame table(int type, int esli, int elAlmaz, int yukselt, int[] owners) throws Exception {
        oc = Lobby.get();
        // The table type, esli, elAlmaz and yukselt arguments are spliced into fixed positions of
        // the "12" line, and the four seats follow in the "49" line.
        Lobby.send("12:0:1:T:" + type + ":-1:" + esli + ":0:0:0:0:0:0:0:0:0:0:3:" + elAlmaz + ":" + yukselt + ":2:1:0",
                "49:0:" + Lobby.ME + R + "E:veli" + R + "E:can" + R + "E:ayse" + R + "K");
        // The deal line is "107" followed by one owner per card, in card-id order; roundRobin
        // gives all 52.
        StringBuilder deal = new StringBuilder("107");
        for (int o : owners) {
            deal.append(':').append(o);
        }
        Lobby.send(deal.toString());
        // A null result means not ready yet. Status 3 together with a drawn card 51 shows the
        // whole deal has been laid out.
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 3 && oc.gameWindow.MasaPanel.TasArray[51] != null ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        // Drops what the client sent during setup, so sent() and salon.expect see only the test's
        // own traffic.
        Lobby.salon.clear();
        return oc.gameWindow;
    }

    /** Card i goes to seat i % 4 + 1. */
    static int[] roundRobin() {
        int[] o = new int[52];
        for (int i = 0; i < 52; i++) {
            // For example, card 0 goes to seat 1, card 5 to seat 2 and card 51 to seat 4, so seat
            // 1 holds ids 0, 4, ..., 48, thirteen cards.
            o[i] = i % 4 + 1;
        }
        return o;
    }

    BatakTas card(int id) {
        return (BatakTas) oc.gameWindow.MasaPanel.TasArray[id];
    }

    /**
     * Sends a two-click MOUSE_CLICKED at (5,5) inside the card on the event thread, then settles
     * so the card's reaction is finished before the caller asserts.
     */
    void doubleClick(final int id) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                BatakTas bt = card(id);
                bt.dispatchEvent(new MouseEvent(bt, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
            }
        });
        Lobby.settle();
    }

    String tableChat() throws Exception {
        return Lobby.onEdt(new Callable<String>() {
            public String call() {
                return oc.gameWindow.chat_txt.getText();
            }
        });
    }

    String text(String key) {
        return oc.parent.getString(key);
    }

    /**
     * A prefix match over everything salon received since the last clear; it reports whether a
     * line was sent, not how many.
     */
    boolean sent(String prefix) {
        for (String l : Lobby.salon.received) {
            if (l.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until some visible elSoylePanel frame exists and returns the first one found.
     */
    elSoylePanel bidPanel() throws Exception {
        return Lobby.waitFor(new Callable<elSoylePanel>() {
            public elSoylePanel call() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof elSoylePanel && f.isVisible()) {
                        return (elSoylePanel) f;
                    }
                }
                return null;
            }
        });
    }

    void click(final AbstractButton b) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /**
     * Stops each bid panel's actionTimer before disposing it, because that countdown can send a
     * bid on its own and would otherwise leak into the next test.
     */
    @After
    public void backToLobby() throws Exception {
        if (oc == null) {
            return;
        }
        Lobby.onEdt(new Runnable() {
            public void run() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof elSoylePanel) {
                        ((elSoylePanel) f).actionTimer.stop();
                        f.dispose();
                    }
                }
            }
        });
        Lobby.closeDialogs();
        // Still at a table, or the game window still showing, means the client must be sent back;
        // "11:veli" is pushed and the test waits for status 1 with the window hidden.
        if (oc.status != 1 || oc.gameWindow.isVisible()) {
            Lobby.send("11:veli");
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
                }
            });
        }
        Lobby.settle();
        Lobby.salon.clear();
    }

    @Test
    public void dealShowsMyCardsSortedFaceUpAndTheOthersBacks() throws Exception {
        okeyGame g = table(5, 0, 0, 0, roundRobin());
        List<Integer> mine = new ArrayList<Integer>();
        for (int i = 0; i < 52; i++) {
            BatakTas bt = card(i);
            // seri[i][0] holds the seat that owns card i. Only seat 1's cards are face up and
            // playable.
            if (g.seri[i][0] == 1) {
                mine.add(i);
                assertTrue(bt.acikmi && bt.oynatilabilirmi && !bt.yanmi);
            } else {
                assertFalse(bt.acikmi);
                boolean side = g.seri[i][0] != 3; // seats 2 and 4 sit left and right
                assertEquals(side, bt.yanmi);
                // Side cards are turned, so their width and height swap TAS_W and TAS_H.
                assertEquals(side ? BatakTas.TAS_H : BatakTas.TAS_W, bt.getWidth());
                assertEquals(side ? BatakTas.TAS_W : BatakTas.TAS_H, bt.getHeight());
            }
        }
        // Sorting seat 1's cards by x gives their left-to-right order in the hand.
        Collections.sort(mine, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                return card(a).getX() - card(b).getX();
            }
        });
        // hearts, spades, diamonds, clubs; the ace first, then downwards
        assertEquals(Arrays.asList(0, 12, 8, 4, 36, 32, 28, 24, 20, 16, 48, 44, 40), mine);
        assertEquals(text("LABEL.STATUS_LABEL.ASKING_HAND"), g.statusLabel.getText());
    }

    @Test
    public void bidPanelShowsEarlierBidsAndSendsOkPasOrTimeout() throws Exception {
        table(6, 0, 0, 0, roundRobin());
        Lobby.send("52:87:veli:5");
        // Earlier bids are listed as name:bid pairs, with "-" for a seat that has not bid; the
        // local player's own entry is "-".
        final String bid = "105:veli:5:can:1:ayse:-:" + Lobby.ME + ":-";
        Lobby.send(bid);
        final elSoylePanel p = bidPanel();
        Lobby.settle();
        assertTrue(tableChat().contains(MessageFormat.format(text("MESSAGE.EL_SOYLEDI"), "veli", "5")));
        // Veli bid 5, so the panel opens at 6, one above the highest bid.
        assertEquals("6", p.soyledigiElLabel.getText());
        boolean bidsShown = false;
        for (java.awt.Component c : p.pPanel.getComponents()) {
            bidsShown |= c instanceof JLabel && ((JLabel) c).getText().equals("veli: 5, can: 1, ayse: -");
        }
        assertTrue(bidsShown);
        click((AbstractButton) p.pPanel.getComponent(0)); // minus: wraps to the top, never below 6
        assertEquals("13", p.soyledigiElLabel.getText());
        // From 13, plus wraps back to 6, and a second plus gives 7.
        click((AbstractButton) p.pPanel.getComponent(1)); // plus
        click((AbstractButton) p.pPanel.getComponent(1));
        assertEquals("7", p.soyledigiElLabel.getText());
        click(Lobby.button(p, text("SKY.BUTON.YAZI.TAMAM")));
        assertEquals("105:7", Lobby.salon.expect("105:"));
        assertFalse(p.isVisible());

        Lobby.send(bid);
        final elSoylePanel pas = bidPanel();
        click(Lobby.button(pas, text("SKY.BUTON.YAZI.PAS")));
        // Pass goes out as bid 1.
        assertEquals("105:1", Lobby.salon.expect("105:"));

        Lobby.send(bid);
        final elSoylePanel timed = bidPanel();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Forcing the countdown to its last second makes the panel send the lowest bid, 6,
                // by itself and close.
                timed.timeLabel.setText("1");
            }
        });
        assertEquals("105:6", Lobby.salon.expect("105:"));
        Lobby.settle();
        assertFalse(timed.isVisible());
    }

    @Test
    public void bidWinnerChoosesTrumpAndTheTrumpShows() throws Exception {
        okeyGame g = table(6, 0, 0, 0, roundRobin());
        Lobby.send("108:1:" + Lobby.ME + ":7");
        JDialog d = Lobby.dialog();
        kozSor k = Lobby.find(d, kozSor.class);
        // The trump dialog opens with 3 selected; clicking kupa changes it to 1.
        assertEquals(3, k.getSelectedKoz());
        click(k.kupa);
        assertEquals(1, k.getSelectedKoz());
        click(Lobby.button(d, text("SKY.BUTON.YAZI.TAMAM")));
        assertEquals("108:1", Lobby.salon.expect("108:"));
        assertEquals(1, g.ihaleyiAlan);
        // Once the server confirms with "22", the trump label shows the upper-cased heart name and
        // the kupaImg icon, and it is the local player's turn.
        Lobby.send("22:1:1:1");
        Lobby.settle();
        assertEquals(text("LABEL.PIECE.HEART").toUpperCase(), g.kozLabel.getText());
        assertSame(okeyclient.kupaImg, g.kozLabel.getIcon());
        assertTrue(g.Turn);
    }

    @Test
    public void defineTakesExactlyFourOwnCardsAndTheExchangeGivesTheKitty() throws Exception {
        int[] owners = roundRobin();
        for (int i = 48; i < 52; i++) {
            // Owner -2 keeps cards 48-51 out of every hand as the kitty, so seat 1 starts with 12
            // cards.
            owners[i] = -2;
        }
        okeyGame g = table(7, 0, 0, 0, owners);
        Lobby.send("108:1:" + Lobby.ME + ":5");
        JDialog d = Lobby.dialog();
        click(Lobby.button(d, text("SKY.BUTON.YAZI.TAMAM")));
        // The default trump 3 is sent untouched.
        assertEquals("108:3", Lobby.salon.expect("108:"));
        Lobby.send("111:3");
        Lobby.settle();
        assertTrue(g.isSettingDefine);
        defineBelirlePanel dp = g.MasaPanel.definePanel;
        assertTrue(dp.isShowing());
        AbstractButton ok = Lobby.button(dp, text("SKY.BUTON.YAZI.TAMAM"));
        click(ok); // no card chosen: nothing happens
        // Card 1 belongs to seat 2 (1 % 4 + 1), so its owner must stay 2.
        doubleClick(1); // a card of seat 2 is not taken
        assertEquals(2, g.seri[1][0]);
        for (int id : new int[] { 0, 4, 8, 12 }) {
            doubleClick(id);
        }
        // With four cards already chosen, card 16 stays in the hand, owner 1.
        doubleClick(16); // a fifth one goes back to the hand
        assertEquals(1, g.seri[16][0]);
        Lobby.settle();
        // Four chosen cards alone send nothing; only the OK button sends "111".
        assertFalse(sent("111"));
        click(ok);
        assertEquals("111:0:4:8:12", Lobby.salon.expect("111:"));
        assertFalse(g.isSettingDefine);
        // After the exchange the kitty cards belong to seat 1 and face up, while the four given
        // cards get owner -2 and are turned down.
        Lobby.send("112:1:0:4:8:12");
        Lobby.settle();
        for (int i = 48; i < 52; i++) {
            assertEquals(1, g.seri[i][0]);
            assertTrue(card(i).acikmi);
        }
        for (int id : new int[] { 0, 4, 8, 12 }) {
            assertEquals(-2, g.seri[id][0]);
            assertFalse(card(id).acikmi);
        }
        assertEquals(text("MESSAGE.DEFINE_EXCHANGED"), g.statusLabel.getText());
    }

    @Test
    public void playRefusesIllegalCardSendsLegalOneAndCollectsTheTrick() throws Exception {
        // The yukselt flag is 1 here; the trump is spades, ids 26-38.
        final okeyGame g = table(5, 0, 0, 1, roundRobin());
        Lobby.send("22:3:1:1");
        Lobby.settle();
        assertTrue(g.Turn);
        // with 24 seconds left the cards that may be played step forward
        final int y0 = card(0).getY(), y28 = card(28).getY();
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return g.sayac < 24 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        // The ace of hearts may be led, so it rises 13 pixels. The spade 3 (28) stays put because
        // trump may not be led yet.
        assertEquals(y0 - 13, card(0).getY());
        assertEquals(y28, card(28).getY());
        doubleClick(28); // spade is trump and not broken
        assertTrue(tableChat().contains(text("MESSAGE.CAN_NOT_THROW_TRUMP_AT_FIRST_HAND")));
        assertFalse(sent("25:"));
        doubleClick(0);
        assertEquals("25:0:1", Lobby.salon.expect("25:"));
        assertFalse(g.Turn);
        // Seats 2-4 follow with hearts 2, 3 and 4 (ids 1-3); three confirmations put three cards
        // on the table.
        Lobby.send("25:0:0:1:0", "25:0:1:2:0", "25:0:2:3:0");
        Lobby.settle();
        assertEquals(3, g.MasaPanel.yerdeKasTasVar());
        assertTrue(card(2).acikmi);
        // This line completes the trick. Right after it card 3 must still be showing, and the
        // event thread must answer within a second, so the pause does not block drawing.
        Lobby.send("25:0:3:4:1:1");
        FakeServer.sleep(300);
        // the last card stays in view a moment, and the window goes on drawing meanwhile
        long t0 = System.currentTimeMillis();
        assertTrue(Lobby.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                return card(3).isShowing();
            }
        }));
        assertTrue(System.currentTimeMillis() - t0 < 1000);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Owner -1 and an empty TasArray slot mark the card as collected with the trick.
                return g.seri[3][0] == -1 && g.MasaPanel.TasArray[3] == null ? Boolean.TRUE : null;
            }
        });
        // The ace of hearts took the trick, so seat 1 leads again.
        assertEquals(1, g.sirakimde);
        assertTrue(g.Turn);
    }

    @Test
    public void partnersHandOpensForTheBidWinnerWhoPlaysIt() throws Exception {
        // Paired ihaleli; "110:1" makes seat 1 the bid winner, and seat 3 becomes the partner.
        final okeyGame g = table(6, 1, 0, 0, roundRobin());
        Lobby.send("110:1");
        Lobby.settle();
        assertEquals(3, g.ihaleyiAlaninEsi);
        // Ids 2, 6, ..., 50 are seat 3's. They turn face up and become playable for the local
        // player, while seat 2's cards (id 1 and so on) stay hidden.
        for (int i = 2; i < 52; i += 4) {
            assertTrue(card(i).acikmi && card(i).oynatilabilirmi);
        }
        assertFalse(card(1).acikmi);
        Lobby.send("22:3:1:1");
        Lobby.settle();
        doubleClick(0);
        assertEquals("25:0:1", Lobby.salon.expect("25:"));
        Lobby.send("25:0:0:1:0", "25:0:1:2:0");
        Lobby.settle();
        // After seat 2 follows, the turn is seat 3's, and the local player plays it.
        assertEquals(3, g.sirakimde);
        // Id 26 is the partner's ace of spades; hearts led and held, so it is refused. Id 2, the
        // heart 3, goes out as "25:2:3".
        doubleClick(26); // partner holds hearts: a spade is refused
        assertTrue(tableChat().contains(text("MESSAGE.MUST_THROW_SAME_TYPE")));
        doubleClick(2);
        assertEquals("25:2:3", Lobby.salon.expect("25:"));
    }

    @Test
    public void statusShowsBidsTricksPointsTrumpBrokenAndScoreBoard() throws Exception {
        final okeyGame g = table(5, 0, 0, 0, roundRobin());
        // Triples of bid, tricks taken and points for seats 1-4.
        Lobby.send("106:2:2:20:3:1:-30:4:7:-40:2:0:-20");
        Lobby.settle();
        String[] expected = { "S:2 A:2 P:20", "S:3 A:1 P:-30", "S:4 A:7 P:-40", "S:2 A:0 P:-20" };
        // Seat 2 took 1 of 3, seat 3 took 7, above 4 + 2, and seat 4 took 0 of 2, so only seat 1
        // is shown in the made colour.
        boolean[] set = { false, true, true, true }; // taken < bid, or more than bid + yanSayisi (2)
        for (int i = 0; i < 4; i++) {
            // matrixYerlesim[0][i] maps seat i + 1 to its avatar panel, whose acisBilgisi label is
            // read by reflection.
            JLabel l = (JLabel) Lobby.field(g.MasaPanel.avatarPanels[okeyGame.matrixYerlesim[0][i]], "acisBilgisi");
            assertEquals(expected[i], l.getText());
            assertEquals(oc.parent.getColor(set[i] ? "APPLET.TABLE.PLAYER_BATTI.RGB" : "APPLET.TABLE.PLAYER_CIKTI.RGB"), l.getForeground());
        }
        assertFalse(g.isendimi);
        // "109" sets isendimi, the trump-broken flag, and "64" brings up the score board pDPanel.
        Lobby.send("109");
        Lobby.settle();
        assertTrue(g.isendimi);
        Lobby.send("64:3:1:" + Lobby.ME + ":20:0:0:0:0:0:20:veli:-30:0:0:0:0:0:-30:can:-40:0:0:0:0:0:-40:ayse:-20:0:0:0:0:0:-20");
        Lobby.settle();
        assertNotNull(g.pDPanel);
        assertTrue(g.pDPanel.isShowing());
    }

    /** R11: OyunMasa.checkIfTasCanBeThrown, seat 1 holding hearts A 5 9 K, diamonds 4 8 Q, spades 3 7 J, clubs 2 6 10. */
    @Test
    public void cardLegality() throws Exception {
        // All state is set by hand on the event thread. KOZ 3 makes spades trump, and seat 1 holds
        // ids 0, 4, ..., 48.
        final okeyGame g = table(5, 0, 0, 0, roundRobin());
        final OyunMasa m = g.MasaPanel;
        Lobby.onEdt(new Runnable() {
            public void run() {
                g.KOZ = 3;
                g.sirakimde = 2;
                assertFalse(m.checkIfTasCanBeThrown(0, false, false)); // not my turn
                g.sirakimde = 1;
                // leading
                assertTrue(m.checkIfTasCanBeThrown(0, false, false));
                assertFalse(m.checkIfTasCanBeThrown(28, false, false));
                g.isendimi = true;
                // Once trump is broken, the spade 3 may be led; paired ihaleli (type 6 with esli)
                // allows it too.
                assertTrue(m.checkIfTasCanBeThrown(28, false, false));
                g.isendimi = false;
                g.oyunTuru = 6;
                g.esli = true;
                assertTrue(m.checkIfTasCanBeThrown(28, false, false));
                g.oyunTuru = 5;
                g.esli = false;
                // following hearts 2 (id 1, seat 2)
                g.seri[1][0] = 0;
                m.putToNextSlot(1);
                assertTrue(m.checkIfTasCanBeThrown(4, false, false));
                assertFalse(m.checkIfTasCanBeThrown(28, false, false));
                // mandatory raise: 5 is under the 10 of hearts on the table while A and K are in hand
                g.seri[9][0] = 0;
                m.putToNextSlot(9);
                assertTrue(m.checkIfTasCanBeThrown(4, false, false));
                g.yukseltmekMecburi = true;
                assertFalse(m.checkIfTasCanBeThrown(4, false, false));
                assertTrue(m.checkIfTasCanBeThrown(12, false, false));
                // void in hearts: must trump, and over the spade 4 (id 29) already on the table
                for (int h : new int[] { 0, 4, 8, 12 }) {
                    g.seri[h][0] = 2;
                }
                g.seri[29][0] = 0;
                m.putToNextSlot(29);
                assertFalse(m.checkIfTasCanBeThrown(16, false, false));
                assertFalse(m.checkIfTasCanBeThrown(28, false, false));
                assertTrue(m.checkIfTasCanBeThrown(32, false, false));
                g.yukseltmekMecburi = false;
                // neither hearts nor spades: anything goes
                for (int s : new int[] { 28, 32, 36 }) {
                    g.seri[s][0] = 2;
                }
                assertTrue(m.checkIfTasCanBeThrown(16, false, false));
                // a lead with nothing but trumps
                m.initYerdekiler();
                for (int i = 0; i < 52; i++) {
                    g.seri[i][0] = i >= 26 && i < 39 ? 1 : 2;
                }
                assertTrue(m.checkIfTasCanBeThrown(28, false, false));
            }
        });
    }

    /**
     * users holds name and bid pairs for the four seats. The panel is built and disposed at once;
     * only its soyledigiEl list, the bids offered, is read.
     */
    elSoylePanel bids(final okeyGame g, final int type, boolean esli, boolean elAlmaz, final String... users) throws Exception {
        g.esli = esli;
        g.elAlmazVar = elAlmaz;
        return Lobby.onEdt(new Callable<elSoylePanel>() {
            public elSoylePanel call() {
                g.setOyunTuru(type);
                elSoylePanel p = new elSoylePanel(g, users[0], users[1], users[2], users[3], users[4], users[5], users[6], users[7]);
                p.dispose();
                return p;
            }
        });
    }

    /** R12: the bids elSoylePanel offers. */
    @Test
    public void bidRange() throws Exception {
        // Uses the client's game window without a table(); oc is still set so backToLobby runs.
        okeyGame g = Lobby.get().gameWindow;
        oc = Lobby.get();
        String me = Lobby.ME;
        try {
            // With elAlmaz and the local player first, 0 is offered and 1 is not, then 2-13.
            assertEquals(Arrays.asList("0", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"),
                    bids(g, 5, false, true, me, "-", "veli", "-", "can", "-", "ayse", "-").soyledigiEl);
            List<String> batak = bids(g, 5, false, false, "veli", "-", me, "-", "can", "-", "ayse", "-").soyledigiEl;
            assertEquals("1", batak.get(0));
            assertEquals(13, batak.size());
            assertEquals("4", bids(g, 6, false, false, me, "-", "veli", "-", "can", "-", "ayse", "-").soyledigiEl.get(0));
            // Veli's "1" raises the floor from 4 to 5; after bids of 6 and 8 the lowest offer is
            // 9, one above the highest.
            assertEquals("5", bids(g, 6, false, false, "veli", "1", me, "-", "can", "-", "ayse", "-").soyledigiEl.get(0));
            assertEquals("9", bids(g, 6, false, false, "veli", "6", "can", "8", me, "-", "ayse", "-").soyledigiEl.get(0));
            // Paired, the first bidder starts at 7 and the second at 8. Defineli offers 5 through
            // 12.
            assertEquals("7", bids(g, 6, true, false, me, "-", "veli", "-", "can", "-", "ayse", "-").soyledigiEl.get(0));
            assertEquals("8", bids(g, 6, true, false, "veli", "-", me, "-", "can", "-", "ayse", "-").soyledigiEl.get(0));
            List<String> define = bids(g, 7, false, false, "veli", "-", me, "-", "can", "-", "ayse", "-").soyledigiEl;
            assertEquals("5", define.get(0));
            assertEquals("12", define.get(define.size() - 1));
        } finally {
            // Restores the shared game window's flags and type, so later tests do not inherit
            // them.
            g.esli = false;
            g.elAlmazVar = false;
            g.setOyunTuru(5);
            g.oyunTuru = 0;
        }
    }
}
