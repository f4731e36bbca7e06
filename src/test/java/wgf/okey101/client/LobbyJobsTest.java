package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The lobby's jobs: user list, who-is, tables, new table, room chat, smileys, lists, room change, notices. */
public class LobbyJobsTest {

    /**
     * Stays null if a test fails before Lobby.get, and cleanup is then skipped.
     */
    okeyclient oc;

    @After
    public void backToLobby() throws Exception {
        if (oc == null) {
            return;
        }
        Lobby.closeDialogs();
        // Status 1 with the game window hidden is the lobby; the 11 line is what brings the client
        // back there.
        if (oc.status != 1 || oc.gameWindow.isVisible()) {
            Lobby.send("11:veli");
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
                }
            });
        }
        // Undo what tests change: empty table list, opnum 0, silence lifted, turnuva level 0, the
        // login's çanak limits, no radio.
        Lobby.send("53", "54:0", "101:0", "84:0", "103:1000:100:100", "83:-");
        Lobby.settle();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("");
                oc.addSmileyPanel.setVisible(false);
                for (Window w : Window.getWindows()) {
                    // Also hides the salon chooser that a 74 line opens.
                    if (w instanceof JWindow && w.isVisible()) {
                        w.setVisible(false);
                    }
                }
            }
        });
        // These fields are set directly by tests, so they are reset directly.
        oc.badWords.clear();
        oc.odasohbet = true;
        oc.ozelUyeMi = false;
        // Cleared last, so lines the client sent during cleanup do not reach the next test.
        Lobby.salon.clear();
    }

    private int rowOf(String nick) {
        for (int i = 0; i < oc.onlineUserDataModel.getRowCount(); i++) {
            // Column 2 holds the nick.
            if (nick.equals(oc.onlineUserDataModel.getValueAt(i, 2))) {
                return i;
            }
        }
        return -1;
    }

    private void waitForChat(final String text) throws Exception {
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Matches anywhere in the whole chat, so text left by an earlier test satisfies
                // the wait at once.
                return oc.chat_txt.getText().contains(text) ? Boolean.TRUE : null;
            }
        });
    }

    private void type(final String text) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText(text);
                // Fires the field's action listeners, as pressing Enter would.
                oc.msg_txt.postActionEvent();
            }
        });
    }

    private String labels(Component c) {
        StringBuilder sb = new StringBuilder();
        // Only JLabel text, one per line; button text is left out.
        if (c instanceof JLabel) {
            sb.append(((JLabel) c).getText()).append('\n');
        }
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                sb.append(labels(k));
            }
        }
        return sb.toString();
    }

    /** The salon server enters the client into the lobby again after it connected anew. */
    private void enterLobbyAgain() throws Exception {
        // Checked only up to R1:, so the token after it may differ from the login one.
        Lobby.salon.expect("73:0:" + Lobby.ME + ":R1:");
        Lobby.send("54:0", "44:_:8:1:0:0:0:0:0:0:0:0:Tahoma:12:0:0:0", "76:1:Ho\u015f geldiniz:111111111:1:-",
                "57:" + Lobby.user(Lobby.ME, 1000, 0) + ":" + Lobby.user("veli", 1200, 0), "53");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.status == 1 && oc.socket != null && oc.onlineUserDataModel.getRowCount() == 2 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
    }

    @Test
    public void userListFollowsTheSalon() throws Exception {
        oc = Lobby.get();
        // gold woman with a nick colour, and a staff member with an avatar
        Lobby.send("56:ayse5:2500:40:25:15:0:-:0:1:10.0.0.5:K:-1:-:0:2:-65536",
                "56:mod5:800:5:2:3:0:3:100:0:10.0.0.6:E:2:-:0:0:-16777216");
        Lobby.settle();
        assertTrue(rowOf("ayse5") >= 0 && rowOf("mod5") >= 0);
        assertEquals("2500", oc.onlineUserDataModel.getValueAt(rowOf("ayse5"), 4));
        assertEquals("-2", oc.onlineUserDataModel.getValueAt(rowOf("ayse5"), 5));
        assertEquals(oc.goldIconImg, oc.onlineUserDataModel.getValueAt(rowOf("ayse5"), 0));
        assertEquals("100", oc.onlineUserDataModel.getValueAt(rowOf("mod5"), 5));
        assertEquals(oc.opIconImg, oc.onlineUserDataModel.getValueAt(rowOf("mod5"), 0));
        assertEquals("-1", oc.onlineUserDataModel.getValueAt(rowOf(Lobby.ME), 5));
        assertTrue(oc.isUserOzelUye("ayse5") && !oc.isOP("ayse5") && oc.isOP("mod5"));
        assertEquals("K", oc.getCinsiyet("ayse5"));
        assertEquals(100, oc.getUserOpNum("mod5"));

        // 78 updates, 86 hides and shows, 89 colours, 55 removes; a nick not in the salon changes nothing
        Lobby.send("78:ayse5:3000:41:26:15:0:2:0:1:1", "86:mod5:1", "89:ayse5:-16744448", "78:yok5:1:1:1:1:1:-:0:0:0");
        Lobby.settle();
        assertEquals("3000", oc.onlineUserDataModel.getValueAt(rowOf("ayse5"), 4));
        assertEquals("-16744448", oc.getNickColorString("ayse5"));
        // A hidden user leaves the table but is still known to the client.
        assertEquals(-1, rowOf("mod5"));
        assertTrue(oc.isHidden("mod5"));
        assertEquals(-1, rowOf("yok5"));
        Lobby.send("86:mod5:0");
        Lobby.settle();
        assertTrue(rowOf("mod5") >= 0);
        Lobby.send("55:ayse5", "55:mod5");
        Lobby.settle();
        assertEquals(-1, rowOf("ayse5"));
        assertNull(oc.getUserPair("ayse5"));
        // Back to the two login users, which other tests count on.
        assertEquals(2, oc.onlineUserDataModel.getRowCount());
    }

    @Test
    public void whoIsShowsTheGamesAndTheAddressOnlyToStaff() throws Exception {
        oc = Lobby.get();
        Lobby.send("56:ayse5:2500:40:25:15:0:-:0:1:10.0.0.5:K:-1:-:0:2:-65536");
        Lobby.settle();
        for (final int op : new int[] { 0, 100 }) {
            oc.opnum = op;
            // invokeLater, not onEdt, so the test thread moves on to Lobby.dialog instead of
            // waiting for the call, which may not return while its dialog is open.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    oc.showWhoIsP("ayse5");
                }
            });
            String card = labels(Lobby.dialog());
            assertTrue(card, card.contains("ayse5") && card.contains("2500") && card.contains("40") && card.contains("25"));
            // The address appears only when opnum is above 0.
            assertEquals(card, op > 0, card.contains("10.0.0.5"));
            Lobby.closeDialogs();
        }
        // Removes ayse5 so later tests see two users again.
        Lobby.send("55:ayse5");
    }

    @Test
    public void tableListJoinsAndWatches() throws Exception {
        oc = Lobby.get();
        Lobby.send("53:0:Keyif:0:ayse:_:_:_:1:1:-:2:ayse:mod1:zeki:can:0");
        Lobby.settle();
        assertEquals(2, oc.masaModel.getRowCount());
        // The list shows table 0 as "1"; rows are one-based, and the 15 and 16 lines use the
        // zero-based number.
        assertEquals("1", oc.masaModel.getValueAt(0, 0));
        assertEquals("Keyif", oc.masaModel.getValueAt(0, 1));
        assertEquals("", oc.masaModel.getValueAt(1, 1));
        assertEquals(oc.parent.getString("BUTTON.SIT"), oc.masaModel.getValueAt(0, 4));
        assertEquals("zeki", oc.masaModel.getValueAt(1, 5));

        // no table chosen; a full table
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.masaTable.clearSelection();
                oc.oturButton.doClick();
                oc.masaTable.setRowSelectionInterval(1, 1);
                oc.oturButton.doClick();
            }
        });
        waitForChat(oc.parent.getString("MESSAGE.CHOOSE_TABLE_FROM_LIST"));
        waitForChat(oc.parent.getString("MESSAGE.SYS.TABLE_FULL"));

        // the first free seat of table 1, the server seats me
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.masaTable.setRowSelectionInterval(0, 0);
                oc.oturButton.doClick();
            }
        });
        assertEquals("15:0:2", Lobby.salon.expect("15:"));
        Lobby.send("12:0:2:Keyif:0:-1:0:0:1:0:1:0:0:0:0:0:8:3:0:0:12:1:0");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        assertEquals(2, oc.status);
        assertEquals(2, oc.statusInMasa);
        assertEquals("0", oc.masano);
        assertEquals("2", oc.place);
        assertEquals("Keyif", oc.gameWindow.masaAdi);

        // only one table at a time
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.izleButton.doClick();
            }
        });
        waitForChat(oc.parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
        // Leaving the table runs the cleanup, whose 53 line empties the table list, so it is sent
        // again.
        backToLobby();

        // watch table 2
        Lobby.send("53:0:Keyif:0:ayse:_:_:_:1:1:-:2:ayse:mod1:zeki:can:0");
        Lobby.settle();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.masaTable.setRowSelectionInterval(1, 1);
                oc.izleButton.doClick();
            }
        });
        assertEquals("16:1", Lobby.salon.expect("16:"));
        Lobby.send("16:1:-:2:-1:0:0:0:0:0:0:0:0:0:0:8:3:0:0:12:1:0");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        assertEquals(3, oc.statusInMasa);
        // A watcher's place is 5, after the four seats.
        assertEquals("5", oc.place);
        assertEquals("1", oc.masano);
    }

    @Test
    public void newTableSendsTheDialogsChoicesAndOpensAsOwner() throws Exception {
        oc = Lobby.get();
        // So that expect sees only lines sent during this test.
        Lobby.salon.clear();
        // in a salon with tournaments
        final String salonTurnuva = oc.salonTurnuva;
        oc.salonTurnuva = "1";
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.yeniMasaButton.doClick();
            }
        });
        final JDialog d = Lobby.dialog();
        // The dialog is already built with the tournament value; restoring it here means a failure
        // below cannot leave it set.
        oc.salonTurnuva = salonTurnuva;
        Lobby.onEdt(new Runnable() {
            public void run() {
                try {
                    RotatePanel rp = Lobby.find(d, RotatePanel.class);
                    // tournament ticked, then a çanak table: that has no tournament
                    AbstractButton turnuva = (AbstractButton) Lobby.field(rp, "turnuvaChk");
                    assertTrue(turnuva.isShowing());
                    turnuva.doClick();
                    ((AbstractButton) Lobby.field(rp, "r34")).doClick();
                    assertFalse(rp.isTurnuva());
                    ((AbstractButton) Lobby.field(rp, "r32")).doClick();
                    ((AbstractButton) Lobby.field(rp, "r23")).doClick();
                    ((AbstractButton[]) Lobby.field(rp, "buttons"))[0].doClick();
                    Lobby.button(d, oc.parent.getString("SKY.BUTON.YAZI.TAMAM")).doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // 51 okey, 5 hands (index 2), doubles, with penalty
        assertEquals("12:-:1:-1:1:0:1:0:0:0:0:0:0:0:8:2:0:1:12", Lobby.salon.expect("12:"));

        // A 51:0 reply is a refusal and leaves the client in the lobby.
        Lobby.send("51:0");
        waitForChat(oc.parent.getString("MESSAGE.ALL_TABLES_OPEN"));
        assertEquals(1, oc.status);

        Lobby.send("51:1:Hizli:5:1");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.gameWindow.isVisible() ? Boolean.TRUE : null;
            }
        });
        // The owner opening a table gets statusInMasa 1 and place 1.
        assertEquals(1, oc.statusInMasa);
        assertEquals("5", oc.masano);
        assertEquals("1", oc.place);
        assertEquals("Hizli", oc.gameWindow.masaAdi);

        // at a table, the button only says so
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.yeniMasaButton.doClick();
            }
        });
        waitForChat(oc.parent.getString("MESSAGE.SYS.SINGLE_TABLE"));
    }

    @Test
    public void roomChatSendsAndRefuses() throws Exception {
        oc = Lobby.get();
        Lobby.salon.clear();
        // Text of only spaces counts as empty.
        type("   ");
        waitForChat(oc.parent.getString("ERROR.EMPTY_MESSAGE"));

        Lobby.send("75:kotu");
        Lobby.settle();
        // Upper case still matches the bad word sent in lower case.
        type("sen KOTU birisin");
        waitForChat(oc.parent.getString("ERROR.MESSAGE_CONTAINS_BAD_WORD"));

        // Silence lasts until this time in milliseconds; 101:0 lifts it.
        Lobby.send("101:" + (System.currentTimeMillis() + 60000));
        Lobby.settle();
        type("susturuldum");
        waitForChat(oc.parent.getString("ERROR.YOU_ARE_SILENCED"));
        Lobby.send("101:0");

        Lobby.send("52:1");
        Lobby.settle();
        assertFalse(oc.odasohbet);
        type("kapali");
        waitForChat(oc.parent.getString("MESSAGE.ROOM_CHAT_DISABLED"));
        // staff may still speak
        oc.opnum = 100;
        type("yonetici");
        // Staff text goes out as code 1, then the current style, then the text.
        assertEquals("1:" + oc.getCurrentStyleStr() + ":yonetici", Lobby.salon.expect("1:"));
        oc.opnum = 0;
        Lobby.send("31:6:1:mod1");
        Lobby.settle();
        assertTrue(oc.odasohbet);

        // more than three smileys in one sentence
        type(":) :( ;) :D");
        waitForChat(oc.parent.getString("ERROR.MAX_SMILEY_PER_SENTENCE"));
        Lobby.settle();
        // The queue is empty: the refused sentence sent nothing, and the settle above gives a late
        // line time to arrive.
        assertNull(Lobby.salon.received.poll());

        // 0: highlighted, 82: announcement
        Lobby.send("0:veli:Tahoma:12:1:0:-65536:vurgulu satir", "82:Yonetim:Yarin bakim var");
        waitForChat("vurgulu satir");
        waitForChat("Yarin bakim var");
    }

    @Test
    public void smileyGoesIntoTheTextAndDynamicOnesAreForGold() throws Exception {
        oc = Lobby.get();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("");
                oc.smileyButton.doClick();
            }
        });
        assertTrue(oc.addSmileyPanel.isVisible());
        // drawn in front of the lobby
        assertTrue(oc.getPosition(oc.addSmileyPanel) == 0 && oc.getLayer(oc.addSmileyPanel) == javax.swing.JLayeredPane.MODAL_LAYER);
        Lobby.onEdt(new Runnable() {
            public void run() {
                smiley(oc.addSmileyPanel, ":)").doClick();
            }
        });
        assertEquals(":)", oc.msg_txt.getText());
        // invokeLater, because the gold-only notice opens a dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                smiley(oc.addSmileyPanel, "(kalp)").doClick();
            }
        });
        String note = labels(Lobby.dialog());
        // '|' splits a message into lines, so the label holds only the first part.
        assertTrue(note, note.contains(oc.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").split("\\|")[0]));
        Lobby.closeDialogs();
        assertEquals(":)", oc.msg_txt.getText());

        // a gold member's panel takes the dynamic one
        oc.ozelUyeMi = true;
        Lobby.onEdt(new Runnable() {
            public void run() {
                // The panel is rebuilt after the gold flag changes; the rebuild below restores the
                // plain panel for later tests.
                oc.addSmileyPanel.reNew();
                smiley(oc.addSmileyPanel, "(kalp)").doClick();
            }
        });
        assertEquals(":)(kalp)", oc.msg_txt.getText());
        oc.ozelUyeMi = false;
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.addSmileyPanel.reNew();
            }
        });
    }

    private JButton smiley(Container c, String shortcut) {
        for (Component k : c.getComponents()) {
            // Smiley buttons are direct children of the panel, found by the shortcut in their
            // tooltip.
            if (k instanceof JButton && shortcut.equals(((JButton) k).getToolTipText())) {
                return (JButton) k;
            }
        }
        return null;
    }

    @Test
    public void leaderListsFillInOrder() throws Exception {
        oc = Lobby.get();
        // 66 and 100 give nick and score pairs; the "_" pair of 100 adds no entry, so zeki comes
        // second.
        Lobby.send("66:ayse:3000:veli:1200", "100:ayse:5400:_:0:zeki:1200", "104:can:77");
        Lobby.settle();
        assertEquals(2, oc.top10Model.size());
        assertTrue(oc.top10Model.get(0).toString().contains("ayse") && oc.top10Model.get(0).toString().contains("3000"));
        assertEquals(2, oc.top30CanakModel.size());
        assertTrue(oc.top30CanakModel.get(1).toString().contains("zeki"));
        assertEquals(1, oc.turnuva30Model.size());
        // a broken list leaves the old one
        Lobby.send("104:ayse");
        Lobby.settle();
        assertEquals(1, oc.turnuva30Model.size());
    }

    @Test
    public void changeRoomReconnectsAndRefusalReturns() throws Exception {
        oc = Lobby.get();
        // 74 opens the chooser with the salons
        Lobby.send("74:Ana Salon:" + oc.salonPort + ":2:0:tok1:2:1:111111111:-1:1000:100:100:Salon 2:" + oc.salonPort + ":0:0:tok2:3:2:111111111:-1:1000:100:100");
        JWindow chooser = Lobby.waitFor(new Callable<JWindow>() {
            public JWindow call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JWindow && w.isVisible()) {
                        return (JWindow) w;
                    }
                }
                return null;
            }
        });
        String list = labels(chooser);
        assertTrue(list, list.contains("1- Ana Salon") && list.contains("2- Salon 2"));

        // an unknown salon is refused
        Lobby.send("96:9:-");
        waitForChat(java.text.MessageFormat.format(oc.parent.getString("ERROR.SALON_NOT_FOUND"), "9"));

        // 96 moves by itself: quit, connect, enter
        Lobby.salon.clear();
        Lobby.send("96:2:-");
        // The client leaves the old salon with a 29 line before it reconnects.
        Lobby.salon.expect("29:");
        enterLobbyAgain();
        assertEquals("Salon 2", oc.roomNameLbl.getText());

        // the salon refuses me: the old name comes back, and when it drops me I return to the previous salon
        Lobby.send("52:23:1");
        waitForChat(oc.parent.getString("MESSAGE.SYS.ROOM_FULL").split("\\|")[0]);
        assertTrue(oc.resetSalonOnChange);
        assertEquals("Ana Salon", oc.roomNameLbl.getText());
        // The salon dropping the client after a refusal sends it back to the salon named in the
        // message.
        Lobby.send("29");
        waitForChat(java.text.MessageFormat.format(oc.parent.getString("MESSAGE.SALON_RETURNING"), "Salon 2"));
        enterLobbyAgain();
        assertFalse(oc.resetSalonOnChange);
    }

    @Test
    public void noticesFromTheSalon() throws Exception {
        oc = Lobby.get();
        Lobby.salon.clear();
        Lobby.send("54:100:Kurallara|uyunuz", "83:http://radyo.example.com/dinle", "84:2", "103:500:2000:50", "5:a1:b2");
        // The client answers a 5 line with the same fields under code 7.
        assertEquals("7:a1:b2", Lobby.salon.expect("7:"));
        Lobby.settle();
        assertEquals(100, oc.opnum);
        assertTrue(oc.yonetimButton.isVisible());
        // '|' in the 54 text becomes a line break in the chat.
        assertTrue(oc.chat_txt.getText().contains("Kurallara\nuyunuz"));
        assertTrue(oc.radyoButton.isVisible());
        assertEquals("http://radyo.example.com/dinle", oc.salonRadyoURL);
        assertEquals(2, oc.turnuvaLevel);
        assertEquals("2000", oc.salonCanakPuanLimiti);
        Lobby.send("54:0", "83:-");
        Lobby.settle();
        assertFalse(oc.yonetimButton.isVisible());
        assertFalse(oc.radyoButton.isVisible());
        // These notice lines do not drop the connection.
        assertNotNull(oc.socket);
    }
}
