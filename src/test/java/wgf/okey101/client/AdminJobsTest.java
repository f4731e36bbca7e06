/*
 * Drives the okey client's staff and moderation features end to end. Each test pushes server lines
 * into the client through Lobby, works the resulting Swing menus, dialogs and text fields on the
 * event thread, then checks either the line the client sends on the salon connection or the text
 * that appears in a chat area. staff() assigns the shared client oc, sets the user's level and
 * clears recorded outgoing lines, so every test calls it first and each salon.expect sees only
 * that test's own traffic. backToLobby() runs after each test and undoes what any test may leave
 * behind: dialogs, panels, the game window, the silence deadline, room chat state and the level.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Admin and moderation (issue 10): staff menu, ban, silence, kick, room chat, admin panel, robots, çanak points, role notices. */
public class AdminJobsTest {

    /**
     * Same trailing fields appended after every nick in the kick test's player list line (49), so
     * the four seats differ only by name.
     */
    static final String P = ":1000:0:0:0:0:0:0:0:-:E";

    /**
     * Stays null until staff() runs; backToLobby checks this to skip cleanup when a test never got
     * that far.
     */
    okeyclient oc;

    /**
     * Assertions compare against the client's loaded bundle rather than fixed strings, so they
     * hold in any language the client uses.
     */
    String text(String key) {
        return oc.parent.getString(key);
    }

    /** Makes ME staff of the given level (message 54) and waits for the management button. */
    void staff(final int level) throws Exception {
        oc = Lobby.get();
        Lobby.send("54:" + level);
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Met only when both the level and the button's visibility agree: level 0 needs
                // the button hidden, any positive level needs it shown. While unmet the callable
                // yields null rather than FALSE.
                return oc.opnum == level && oc.yonetimButton.isVisible() == (level > 0) ? Boolean.TRUE : null;
            }
        });
        // Lines triggered by the level change are allowed to arrive and are then dropped, so a
        // later expect cannot pick up one of them by mistake.
        Lobby.settle();
        Lobby.salon.clear();
    }

    String chat() throws Exception {
        // Swing text is read on the event thread, because the test thread is not the thread that
        // updates it.
        return Lobby.onEdt(new Callable<String>() {
            public String call() {
                return oc.chat_txt.getText();
            }
        });
    }

    void waitChat(final String part) throws Exception {
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return chat().contains(part) ? Boolean.TRUE : null;
            }
        });
    }

    /** The staff menu item (also inside a submenu) with the given text. */
    JMenuItem item(Component[] items, String label) {
        // Depth-first: a match inside a submenu is returned before any later sibling, and the
        // first match in component order wins. The result is null when no item carries the label.
        for (Component c : items) {
            if (c instanceof JMenu) {
                JMenuItem m = item(((JMenu) c).getMenuComponents(), label);
                if (m != null) {
                    return m;
                }
            } else if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    /** Clicks a staff menu item for nick later on the EDT (it may open a modal dialog). */
    void menu(final String nick, String key) throws Exception {
        // The item is found by its localized label, so a missing or renamed entry fails at
        // assertNotNull with the key as the message.
        final JMenuItem mi = item(oc.adminMenu.getComponents(), text(key));
        assertNotNull(key, mi);
        // Runs later instead of through a blocking onEdt call, because doClick may open a modal
        // dialog. The test thread then picks that dialog up with Lobby.dialog(). The target nick
        // is stored in opopusr first, the same field the right-click path fills.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.opopusr = nick;
                mi.doClick();
            }
        });
    }

    void click(final String button) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(button).doClick();
            }
        });
    }

    /** A real right click as JDK 17 delivers it (BUTTON3_DOWN_MASK, no META_DOWN_MASK) on the row of nick. */
    void rightClick(final JTable table, final String nick) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Compares model column 2 through convertRowIndexToModel, so a sorted view still
                // finds the nick. If several rows match, the last one wins.
                int row = -1;
                for (int r = 0; r < table.getRowCount(); r++) {
                    if (nick.equals(table.getModel().getValueAt(table.convertRowIndexToModel(r), 2))) {
                        row = r;
                    }
                }
                Rectangle cell = table.getCellRect(row, 2, true);
                // Five pixels in from the left edge and halfway down the row, so the point falls
                // inside the nick's cell.
                int x = cell.x + 5;
                int y = cell.y + cell.height / 2;
                long now = System.currentTimeMillis();
                // All three events share one timestamp. Only the press is flagged as a popup
                // trigger and carries the button-3 mask; release and click carry no modifiers, as
                // the JDK delivers them.
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON3));
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON3));
            }
        });
    }

    boolean adminMenuShown() throws Exception {
        return Lobby.onEdt(new Callable<Boolean>() {
            public Boolean call() {
                boolean shown = oc.adminMenu.isVisible();
                // Hiding the menu after reading it means the next call reports true only if a new
                // right click showed the menu again.
                oc.adminMenu.setVisible(false);
                return shown;
            }
        });
    }

    @After
    public void backToLobby() throws Exception {
        if (oc == null) {
            return;
        }
        // Dialogs are closed before the event-thread cleanup below.
        Lobby.closeDialogs();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.adminMenu.setVisible(false);
                oc.userPopupMenu.setVisible(false);
                if (oc.YoneticiPaneli != null) {
                    oc.YoneticiPaneli.closeIrc();
                }
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof BotManagementFrame) {
                        f.dispose();
                    }
                }
            }
        });
        // Only needed after a test took the client to a table, as the kick test does. Sending 11
        // for veli must bring status back to 1 with the game window hidden before the rest of the
        // cleanup.
        if (oc.status != 1 || oc.gameWindow.isVisible()) {
            Lobby.send("11:veli");
            Lobby.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return oc.status == 1 && !oc.gameWindow.isVisible() ? Boolean.TRUE : null;
                }
            });
        }
        // Sends 55 for the two nicks the kick test added. 101 with 0 replaces the future deadline
        // the silence test set.
        Lobby.send("55:boss", "55:kucuk", "101:0");
        // Reopens room chat and restores the welcome line if a test left chat off. It uses the
        // same 76 line the room chat test sends at its end.
        if (!oc.odasohbet) {
            Lobby.send("76:1:Ho\u015f geldiniz:111111111:1:-");
        }
        // Ends at level 0 so the next test starts as a plain user.
        staff(0);
    }

    @Test
    public void rightClickShowsTheStaffMenuOnlyToStaffAndNotOnOneself() throws Exception {
        // Three cases: a plain user gets no menu, staff get none on their own row, and staff
        // clicking another row get the menu with that nick stored.
        staff(0);
        rightClick(oc.userTable, "veli");
        assertFalse(adminMenuShown());
        staff(100);
        rightClick(oc.userTable, Lobby.ME);
        assertFalse(adminMenuShown());
        rightClick(oc.userTable, "veli");
        assertEquals("veli", oc.opopusr);
        assertTrue(adminMenuShown());
    }

    @Test
    public void banSendsReasonAndHeavyPenaltyAndItsNoticesShow() throws Exception {
        staff(100);
        menu("veli", "MENU.ADMIN.BAN");
        final banKoy bk = Lobby.find(Lobby.dialog(), banKoy.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Level 100 is offered eight reasons.
                assertEquals(8, bk.sebepCombo.getItemCount());
                bk.sebepTxt.setText("spam yapti");
                bk.sebepCombo.setSelectedIndex(2);
                bk.agirCeza.setSelected(true);
            }
        });
        click(text("BUTTON.OK"));
        // The expected line carries the nick, reason ID 3 for combo index 2, 1 for the heavy
        // penalty box, then the typed text. At level 600, index 8 gives ID 12, so an ID cannot
        // always be read as the index plus one.
        assertEquals("31:1:veli:3:1:spam yapti", Lobby.salon.expect("31:"));

        // reason 12 ("unlimited") is offered from level 600 on; cancel sends nothing
        staff(600);
        menu("veli", "MENU.ADMIN.BAN");
        final banKoy bk2 = Lobby.find(Lobby.dialog(), banKoy.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                assertEquals(9, bk2.sebepCombo.getItemCount());
                bk2.sebepCombo.setSelectedIndex(8);
                assertEquals(12, bk2.getSebepID());
            }
        });
        click(text("SKY.BUTON.YAZI.IPTAL"));
        // Cancel closes the dialog without sending any line.
        Lobby.nothingSent();

        // Four ban notices arrive at once; each waitChat below checks for one of them in the room
        // chat.
        Lobby.send("52:27:3:veli:ali:24saat:reklam", "52:14:veli:ali:12-05-2027", "52:13:12-05-2027", "52:18:7:veli, hileci1");
        // The notice shows the localized label for reason 3 in angle brackets, followed by the
        // free-text reason.
        waitChat("<" + text("LABEL.BAN_REASON3") + "> reklam");
        waitChat("veli" + text("MESSAGE.SYS.TEMP_BANNED_1") + " ali" + text("MESSAGE.SYS.TEMP_BANNED_2") + " 12-05-2027");
        waitChat(text("MESSAGE.SYS.BANNED_2") + " 12-05-2027 " + text("MESSAGE.SYS.BANNED_3"));
        // The reason-7 label appears in single quotes, in the notice that carries the nick list
        // "veli, hileci1".
        waitChat(" '" + text("LABEL.BAN_REASON7") + "' ");
    }

    @Test
    public void banListRemovesTheChosenBanAndReportsItInThePanel() throws Exception {
        staff(100);
        // Two bans of eight fields each. Times use ';' because ':' splits fields; the table shows
        // them with ':' (see the first row's date).
        String rows = "31:3:0:17:veli:3:12-05-2026 10;00:13-05-2026 10;00:ali:1:18:hileci1:6:01-05-2026 12;30:01-06-2026 12;30:admin:0";
        Lobby.send(rows);
        // The first dialog is confirmed with no row selected and must send nothing.
        Lobby.dialog();
        click(text("BUTTON.OK"));
        Lobby.nothingSent();

        Lobby.send(rows);
        final banKaldir bk = Lobby.find(Lobby.dialog(), banKaldir.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                assertEquals(2, bk.banTable.getRowCount());
                assertEquals("12-05-2026 10:00", bk.banTable.getModel().getValueAt(0, 3));
                assertEquals(text("LABEL.BAN_REASON6"), bk.banTable.getModel().getValueAt(1, 2));
                // Selecting the second row makes OK send that row's ID 18 and its nick.
                bk.banTable.setRowSelectionInterval(1, 1);
            }
        });
        click(text("BUTTON.OK"));
        assertEquals("31:3:1:18:hileci1", Lobby.salon.expect("31:"));

        Lobby.onEdt(new Runnable() {
            public void run() {
                // Opens the admin panel so the removal report arriving next has a panel chat to
                // appear in.
                oc.yonetimButton.doClick();
            }
        });
        Lobby.send("31:3:1:hileci1:ali");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.YoneticiPaneli.chat_txt.getText().contains(
                        "hileci1" + text("MESSAGE.BAN_REMOVED_BY_1") + " ali" + text("MESSAGE.BAN_REMOVED_BY_2")) ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void silenceAndItsRemovalAreSentAndReported() throws Exception {
        staff(100);
        menu("veli", "LABEL.SILENCE_PENALTY.1D");
        // The 1D choice goes out as 24 and the 1W choice as 168, in hours.
        assertEquals("31:4:veli:24", Lobby.salon.expect("31:"));
        menu("veli", "LABEL.SILENCE_PENALTY.1W");
        assertEquals("31:4:veli:168", Lobby.salon.expect("31:"));
        Lobby.send("52:76:0:veli:ali:24", "52:76:0:veli:ali:168");
        // The same hour values come back in 52:76 lines and are shown as the matching duration
        // labels, formatted with the silenced nick and the staff nick.
        waitChat(MessageFormat.format(text("MESSAGE.PLAYER_SILENCED"), "veli", "ali", text("LABEL.SILENCE_PENALTY.1D")));
        waitChat(MessageFormat.format(text("MESSAGE.PLAYER_SILENCED"), "veli", "ali", text("LABEL.SILENCE_PENALTY.1W")));

        // an empty list sorts by a header click as well
        Lobby.send("30");
        // An empty list still opens the dialog, and a header click on it must not send anything.
        final RemoveSilence none = Lobby.find(Lobby.dialog(), RemoveSilence.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.clickHeader(none.banTable);
            }
        });
        Lobby.closeDialogs();
        Lobby.nothingSent();

        // Four fields give two rows, so each row takes two fields: a nick and a time. Selecting
        // row 0 sends its nick veli.
        Lobby.send("30:veli:12-12-2026 00;30:kufurbaz:13-12-2026 10;00");
        final RemoveSilence rs = Lobby.find(Lobby.dialog(), RemoveSilence.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                assertEquals(2, rs.banTable.getRowCount());
                rs.banTable.setRowSelectionInterval(0, 0);
            }
        });
        click(text("BUTTON.OK"));
        assertEquals("31:5:1:veli", Lobby.salon.expect("31:"));
        Lobby.send("52:76:1:veli:ali");
        waitChat(MessageFormat.format(text("MESSAGE.PLAYER_SILENCED_REMOVED"), "veli", "ali"));

        // 101: the silenced user cannot write in the room until then
        Lobby.send("101:" + (System.currentTimeMillis() + 3600000L));
        // Lets the one-hour deadline take effect before the user tries to write.
        Lobby.settle();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("susmam");
                oc.msg_txt.postActionEvent();
            }
        });
        waitChat(text("ERROR.YOU_ARE_SILENCED"));
        // The refusal is shown locally and no chat line leaves the client.
        Lobby.nothingSent();
    }

    @Test
    public void kickFromTheTableSparesOneselfAndStaffOfEqualOrHigherLevel() throws Exception {
        staff(100);
        // boss is registered with 100, equal to ME's level, and kucuk with 75. The 49 line seats
        // ME, veli, boss and kucuk, each followed by P.
        Lobby.send("56:" + Lobby.user("boss", 1500, 100), "56:" + Lobby.user("kucuk", 1100, 75),
                "12:0:1:Masa:0:-1:0:0:1:0:1:0:0:0:0:0:8:3:0:0:12:1:0", "50:" + Lobby.ME,
                "49:0:" + Lobby.ME + P + ":veli" + P + ":boss" + P + ":kucuk" + P);
        final okeyGame g = oc.gameWindow;
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the table window is showing, has its kill button, and lists all four
                // players.
                return g.isVisible() && g.gameKill != null && g.playersDataModel.getRowCount() == 4 ? Boolean.TRUE : null;
            }
        });
        Lobby.settle();
        Lobby.salon.clear();

        // the table's list opens the staff menu through MasaPopupListener, for the clicked player
        rightClick(g.playersTable, "veli");
        assertEquals("veli", oc.opopusr);
        assertTrue(adminMenuShown());

        // Allowed and refused targets are mixed, so the refusals must not stop the kicks that
        // follow them.
        String[] order = { "veli", "boss", Lobby.ME, "kucuk" };
        for (final String nick : order) {
            Lobby.onEdt(new Runnable() {
                public void run() {
                    for (int r = 0; r < g.playersTable.getRowCount(); r++) {
                        if (nick.equals(g.playersDataModel.getValueAt(g.playersTable.convertRowIndexToModel(r), 2))) {
                            g.playersTable.setRowSelectionInterval(r, r);
                        }
                    }
                    g.gameKill.doClick();
                }
            });
        }
        // Only veli and kucuk are sent, in that order; ME and boss are refused.
        assertEquals("19:veli", Lobby.salon.expect("19:"));
        assertEquals("19:kucuk", Lobby.salon.expect("19:"));
        String tableChat = Lobby.onEdt(new Callable<String>() {
            public String call() {
                return g.chat_txt.getText();
            }
        });
        // split with limit -1 keeps trailing empty parts, so length minus one counts occurrences:
        // two refusals. The localized text is treated as a regular expression here.
        assertEquals(2, tableChat.split(text("MESSAGE.CAN_NOT_KILL_SYSTEM_OPS"), -1).length - 1);
    }

    @Test
    public void roomChatOffBlocksUsersButNotStaffAndClearingSparesStaff() throws Exception {
        staff(0);
        // Room chat turned off by another staff member while ME is a plain user.
        Lobby.send("31:6:0:ali");
        waitChat("ali" + text("MESSAGE.OP_CLOSED_CHAT"));
        assertFalse(oc.odasohbet);
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("kimse duymaz");
                oc.msg_txt.postActionEvent();
            }
        });
        // A plain user's message is blocked locally and nothing is sent.
        waitChat(text("MESSAGE.ROOM_CHAT_DISABLED"));
        Lobby.nothingSent();

        staff(100);
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("yonetici yazar");
                oc.msg_txt.postActionEvent();
            }
        });
        // As staff, the same message goes out as a room chat line despite chat being off.
        assertTrue(Lobby.salon.expect("1:").endsWith(":yonetici yazar"));
        menu("veli", "MENU.ADMIN.ROOM_CHAT_CLEAR");
        assertEquals("31:7", Lobby.salon.expect("31:"));
        Lobby.send("31:7:ali");
        waitChat("ali" + text("MESSAGE.OP_CLEARED_CHAT"));
        // A clear issued while ME is staff keeps the welcome line.
        assertTrue(chat().contains("Ho\u015f geldiniz"));

        staff(0);
        Lobby.send("31:7:veli");
        waitChat("veli" + text("MESSAGE.OP_CLEARED_CHAT"));
        // The same clear as a plain user removes the welcome line.
        assertFalse(chat().contains("Ho\u015f geldiniz"));
        Lobby.send("31:6:1:ali");
        waitChat("ali" + text("MESSAGE.OP_OPENED_CHAT"));
        assertTrue(oc.odasohbet);
        // Restores the welcome line so later tests see the lobby as it began.
        Lobby.send("76:1:Ho\u015f geldiniz:111111111:1:-");
        waitChat("Ho\u015f geldiniz");
    }

    @Test
    public void adminPanelChatsAndClosesItselfWhenNoLongerStaff() throws Exception {
        staff(100);
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.yonetimButton.doClick();
            }
        });
        final yonetimPaneli yp = oc.YoneticiPaneli;
        assertTrue(yp.isVisible());
        Lobby.onEdt(new Runnable() {
            public void run() {
                // The second, blank post must produce the empty-message error locally; only the
                // first post goes out as 79.
                yp.mt.setText("selam ekip");
                yp.mt.postActionEvent();
                yp.mt.setText("  ");
                yp.mt.postActionEvent();
            }
        });
        // The outgoing panel line embeds the client's current style string before the text.
        assertEquals("79:" + oc.getCurrentStyleStr() + ":selam ekip", Lobby.salon.expect("79:"));
        // An incoming 79 carries style fields and is shown as "sender : text"; 80 reports that a
        // table owner could not be removed.
        Lobby.send("79:admin2:Tahoma:12:1:0:-16776961:merhaba ali", "80:veli:kurucu:4");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String t = yp.chat_txt.getText();
                return t.contains("selam ekip") && t.contains(text("ERROR.EMPTY_MESSAGE")) && t.contains("admin2 : merhaba ali")
                        && t.contains("veli" + text("MESSAGE.TABLE_OWNER_COULD_NOT_KILL_1") + " kurucu") ? Boolean.TRUE : null;
            }
        });
        // After dropping to level 0, the next incoming panel line closes the panel instead of
        // showing in it.
        staff(0);
        Lobby.send("79:admin2:Tahoma:12:1:0:-16776961:orada misin");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !oc.YoneticiPaneli.isVisible() ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void robotSettingsComeIn113AndGoOutIn114() throws Exception {
        staff(100);
        // Eight values open the robot settings frame; the wait ends once a BotManagementFrame is
        // showing.
        Lobby.send("113:5:10:20:30:40:50:60:70");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof BotManagementFrame && f.isShowing()) {
                        return Boolean.TRUE;
                    }
                }
                return null;
            }
        });
        click(text("BUTTON.OK"));
        // values outside a field's range come back as its lowest value
        assertEquals("114:5:10:20:30:40:3:3:70", Lobby.salon.expect("114:"));
    }

    @Test
    public void canakPointsOptionsSendTheChoiceBack() throws Exception {
        staff(100);
        Lobby.send("102:false:false:500:0");
        final JDialog d = Lobby.dialog();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Ticks the dialog's first checkbox and sets its first text field. The reply swaps
                // false for true in the first flag and 500 for 750 in the third field.
                Lobby.find(d, JCheckBox.class).setSelected(true);
                Lobby.find(d, JTextField.class).setText("750");
            }
        });
        click(text("BUTTON.OK"));
        assertEquals("102:true:false:750:0", Lobby.salon.expect("102:"));
    }

    @Test
    public void roleNoticesShowAndSetTheLevel() throws Exception {
        staff(0);
        // Three separate role notices, each naming the staff member who assigned the role.
        Lobby.send("52:29:admin", "52:62:admin", "52:78:admin");
        waitChat("admin" + text("MESSAGE.YOU_ASSIGNED_AS_OP"));
        waitChat("admin" + text("MESSAGE.YOU_ASSIGNED_AS_AS_ADMIN"));
        waitChat("admin" + text("MESSAGE.YOU_ASSIGNED_AS_SUPER_OP"));
        Lobby.send("52:59:admin:1");
        // The '|' in the localized notice is replaced by the new level number. Level 1 sets opnum
        // to 100 and level 2 sets it to 75.
        waitChat("admin" + text("MESSAGE.YOUR_OP_LEVEL_CHANGED").replace("|", "1"));
        assertEquals(100, oc.opnum);
        Lobby.send("52:59:admin:2");
        waitChat("admin" + text("MESSAGE.YOUR_OP_LEVEL_CHANGED").replace("|", "2"));
        assertEquals(75, oc.opnum);
    }
}
