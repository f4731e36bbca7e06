/*
 * Checks the client's tile rules on a fixed 101 hand dealt at a table. @Before deals HAND through
 * OpenSetsAndFinishTest.openAndDeal and @After leaves the table, so each test starts with the same
 * tiles and okey. Helpers build Per sets or Tas arrays from ids in m.TasArray and run the check on
 * the event thread: value gives a set's number total or -1, add tries a tile on a set, and
 * finished checks a whole hand.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The client's own rules on the tiles of a dealt 101 hand: sets (Per, R3) and a finished okey hand (R6). */
public class RulesTest {

    // c0 1 2 3 5 7(okey) 12 13, c1 5 5' 9 10, c2 5 10-13, c3 1 5 12 13, both false jokers; indicator c0 6
    static final int[] HAND = { 0, 1, 2, 4, 6, 11, 12, 30, 43, 34, 35, 56, 61, 62, 63, 64, 78, 82, 89, 90, 104, 105 };
    /**
     * Id of the okey itself, the c0 7 in HAND.
     */
    static final int OKEY = 6;

    OyunMasa m;

    @Before
    public void deal() throws Exception {
        m = OpenSetsAndFinishTest.openAndDeal(0, HAND, 18, 87);
    }

    @After
    public void backToLobby() throws Exception {
        OpenSetsAndFinishTest.leaveTable();
    }

    /** The value of the tiles as a set, or -1 when they make none. */
    int value(final int... ids) throws Exception {
        return Lobby.onEdt(new Callable<Integer>() {
            public Integer call() {
                Per p = new Per(m, ids, ids.length);
                // sayiDegeri sums the numbers the tiles stand for: ids 0, 1, 2 (c0 1 2 3) give 6.
                return p.isPer() ? p.sayiDegeri : -1;
            }
        });
    }

    boolean add(final int tile, final boolean doIsle, final int... set) throws Exception {
        return Lobby.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                Per p = new Per(m, set, set.length);
                assertTrue(p.isPer());
                // With doIsle the tile must also end up in the set; without it only tasIsle's
                // answer counts.
                return p.tasIsle(m.TasArray[tile], 1, doIsle, 0) && (!doIsle || p.contains(tile));
            }
        });
    }

    boolean finished(final boolean cift, final int... ids) throws Exception {
        return Lobby.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                Tas[] t = new Tas[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    t[i] = m.TasArray[ids[i]];
                }
                // cift chooses the pairs check instead of sets.
                return m.isDuzOkeyBitti(t, m.game.okeyNo, m.game.okeyColor, cift);
            }
        });
    }

    @Test
    public void runsSetsAndPairsWithTheOkey() throws Exception {
        // Indicator c0 6 makes 7 the okey number.
        assertEquals(7, m.game.okeyNo);
        assertEquals(6, value(0, 1, 2));
        assertEquals(-1, value(11, 12, 0));
        // An okey in front of 1 2 would have to be 0.
        assertEquals(-1, value(OKEY, 0, 1));
        assertEquals(6, value(0, OKEY, 2));
        // After 12 13 the okey would have to be 14.
        assertEquals(-1, value(11, 12, OKEY));
        // 5, the okey as 6 and a false joker as 7: 5 + 6 + 7 = 18.
        assertEquals(18, value(4, OKEY, 104));
        // Four 5s in four colours make 20; a fifth tile spoils it.
        assertEquals(20, value(4, 30, 56, 82));
        assertEquals(-1, value(4, 30, 56, 82, OKEY));
        // Two c1 5s cannot share a set of different colours, but as a pair they make 5 + 5 = 10.
        assertEquals(-1, value(30, 43, 56));
        assertEquals(10, value(30, 43));
        // The okey can be a pair's second tile; okey with a false joker is 7 + 7 = 14; two 5s of
        // different colours are no pair.
        assertEquals(10, value(30, OKEY));
        assertEquals(14, value(OKEY, 104));
        assertEquals(-1, value(30, 56));
        // with the okey's other copy too: two okeys before a 2 would stand for 0 and 1, so okey okey 2 is three 2s
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Id 19 becomes a second okey: number 7 in getTasColor(1), the colour
                // pairsFinished gives colour 0.
                m.TasArray[19] = new Tas(19, 0, 0, 7, m.game.getTasColor(1), true, false, m);
            }
        });
        assertEquals(-1, value(OKEY, 19, 1, 2));
        // Okey okey 2 counts as three 2s and okey okey 3 as 1 2 3, both 6.
        assertEquals(6, value(OKEY, 19, 1));
        assertEquals(6, value(OKEY, 19, 2));
    }

    @Test
    public void addingToSets() throws Exception {
        // 61, the c2 10, extends 11 12 13; 90 (c3 13) and 11 (c0 12) do not fit.
        assertTrue(add(61, false, 62, 63, 64));
        assertFalse(add(90, false, 62, 63, 64));
        assertFalse(add(11, false, 0, 1, 2));
        // A c0 5 joins the three 5s, but a second c1 5 (43) is refused there.
        assertTrue(add(4, false, 30, 56, 82));
        assertFalse(add(43, false, 4, 30, 56, 82));
        // Putting the real 2 (id 1) into 1 okey 3 with doIsle frees the okey, whose id is then
        // kept in alinanOkeyID.
        assertTrue(add(1, true, 0, OKEY, 2));
        assertEquals(OKEY, m.alinanOkeyID);
    }

    @Test
    public void okeyHandIsFinishedOnlyWhenAllTilesMakeSets() throws Exception {
        // Groups: 11 12 0 (c0 12 13 1), 61 to 64, the four 5s, and 89 90 with the okey as c3 11.
        int[] hand = { 11, 12, 0, 61, 62, 63, 64, 4, 30, 56, 82, 89, 90, OKEY };
        assertTrue(finished(false, hand));
        assertFalse(finished(true, hand));
        // Index 12 held 90; a c1 9 there breaks the last group.
        hand[12] = 34;
        assertFalse(finished(false, hand));
        // pairs: the two okeys go with two singles, not with each other
        assertTrue(pairsFinished(new int[][] { { 0, 7 }, { 0, 7 }, { 1, 3 }, { 1, 3 }, { 2, 4 }, { 2, 4 }, { 3, 9 }, { 3, 9 },
                { 1, 11 }, { 1, 11 }, { 2, 8 }, { 2, 8 }, { 2, 1 }, { 3, 2 } }));
        // Swapping one 2,8 for 1,6 leaves four singles for two okeys.
        assertFalse(pairsFinished(new int[][] { { 0, 7 }, { 0, 7 }, { 1, 3 }, { 1, 3 }, { 2, 4 }, { 2, 4 }, { 3, 9 }, { 3, 9 },
                { 1, 11 }, { 1, 11 }, { 1, 6 }, { 2, 8 }, { 2, 1 }, { 3, 2 } }));
    }

    /** Whether 14 tiles given as {colour 0-3, number} finish as pairs (okey: colour 0, 7). */
    boolean pairsFinished(final int[][] tiles) throws Exception {
        return Lobby.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                Tas[] t = new Tas[tiles.length];
                for (int i = 0; i < tiles.length; i++) {
                    // Fresh tiles all with id 0, so only colour and number count; colour n maps to
                    // getTasColor(n + 1).
                    t[i] = new Tas(0, 0, 0, tiles[i][1], m.game.getTasColor(tiles[i][0] + 1), true, false, m);
                }
                return m.isDuzOkeyBitti(t, m.game.okeyNo, m.game.okeyColor, true);
            }
        });
    }

    @Test
    public void openedSetsTakeTheFirstFreePlace() throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                // a set and a pair in the second row leave the first rows free
                AcmaAlani a = m.masaAcmaAlani;
                // With a three-tile set placed at {0,1,0}, bosYerBul still answers {0,0,0}, and
                // the same holds once a pair is placed there too.
                a.doldur(new int[] { 0, 1, 0 }, new Per(m, new int[] { 61, 62, 63 }, 3), 1);
                assertArrayEquals(new int[] { 0, 0, 0 }, a.bosYerBul(new Per(m, new int[] { 0, 1, 2 }, 3)));
                a.doldur(new int[] { 0, 1, 0 }, new Per(m, new int[] { 30, 43 }, 2), 2);
                assertArrayEquals(new int[] { 0, 0, 0 }, a.bosYerBul(new Per(m, new int[] { 104, 105 }, 2)));
            }
        });
    }
}
