/*
 * Drives the client's private chat through a fake salon server. Each test feeds server lines with
 * Lobby.send, acts on Swing components on the event thread, then checks the reply with
 * Lobby.salon.expect or polls a window's text with waitFor. Private windows are looked up through
 * privateList and privateScreens, whose positions match. The @After method puts back the flags
 * tests change and calls closeIrcP, then settles, so each test starts from the same client state.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Test;

/** Private chat windows (ircPrivate) and buddies, between the client and the salon server. */
public class PrivateChatTest {

    @After
    public void restore() throws Exception {
        // Flags changed by tests go back to their defaults here: ozelmesajlar and titresim off,
        // buddyInvitesEnabled on.
        final okeyclient oc = Lobby.get();
        oc.ozelmesajlar = false;
        oc.titresim = false;
        oc.buddyInvitesEnabled = true;
        // A bare 93, the code that in the buddy test carries the buddy list, here with no entries
        // after it.
        Lobby.send("93");
        Lobby.closeDialogs();
        // closeIrcP works on Swing windows, so it runs on the event thread.
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.closeIrcP();
            }
        });
        Lobby.settle();
    }

    /** The open window for nick, waiting for it. */
    static ircPrivate window(final String nick) throws Exception {
        final okeyclient oc = Lobby.get();
        return Lobby.waitFor(new Callable<ircPrivate>() {
            public ircPrivate call() {
                // privateList holds nicks and privateScreens the windows at the same positions, so
                // the nick's index picks its window; null while it is not open is the not-yet
                // answer waitFor is given.
                int i = oc.privateList.indexOf(nick);
                return i == -1 ? null : (ircPrivate) oc.privateScreens.elementAt(i);
            }
        });
    }

    static void waitText(final ircPrivate ip, final String part) throws Exception {
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Null rather than FALSE until the text appears, the same not-yet signal window
                // uses.
                return ip.chat_txt.getText().contains(part) ? Boolean.TRUE : null;
            }
        });
    }

    static void type(final ircPrivate ip, final String text) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                // postActionEvent fires the field's action listeners as Enter would, so the line
                // goes through the window's own send path.
                ip.mt.setText(text);
                ip.mt.postActionEvent();
            }
        });
    }

    @Test
    public void doubleClickInUserListOpensChatAndLinesGoBothWays() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // The table may be sorted, so the model row whose column 2 is veli is mapped to
                // its view row; if no row matches, row 0 is selected.
                int row = 0;
                for (int i = 0; i < oc.userTable.getModel().getRowCount(); i++) {
                    if (oc.userTable.getModel().getValueAt(i, 2).equals("veli")) {
                        row = oc.userTable.convertRowIndexToView(i);
                    }
                }
                oc.userTable.setRowSelectionInterval(row, row);
                // The MouseEvent has a click count of 2 at (5, 5), so privateChat sees a double
                // click on the selected row.
                oc.privateChat(new MouseEvent(oc.userTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
        final ircPrivate ip = window("veli");
        type(ip, "merhaba veli");
        // Outgoing private line: 2, the nick, the current style string, then the text.
        assertEquals("2:veli:" + oc.getCurrentStyleStr() + ":merhaba veli", Lobby.salon.expect("2:"));
        // Spaces only: the window shows its empty-message error text.
        type(ip, "   ");
        waitText(ip, oc.parent.getString("ERROR.EMPTY_MESSAGE"));
        // The incoming form has an extra field before the style, + here and a number in the buddy
        // test.
        Lobby.send("2:veli:+:" + Lobby.STYLE + ":selam ali");
        waitText(ip, "selam ali");
        // two lines drawn later, together, keep each its own colour
        Lobby.onEdt(new Runnable() {
            public void run() {
                try {
                    // Both lines are sent from inside the event thread, which then sleeps a
                    // second, so neither is drawn before the thread is free and both land
                    // together; the first carries -65536, opaque red's RGB.
                    Lobby.send("2:veli:+:Tahoma:12:0:0:-65536:kirmizi", "2:veli:+:" + Lobby.STYLE + ":siyah");
                    FakeServer.sleep(1000);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        waitText(ip, "siyah");
        // The character under kirmizi must still be red after siyah, in the default style, was
        // drawn right behind it.
        assertEquals(Color.red, Lobby.onEdt(new Callable<Color>() {
            public Color call() throws Exception {
                StyledDocument doc = ip.chat_txt.getStyledDocument();
                return StyleConstants.getForeground(doc.getCharacterElement(doc.getText(0, doc.getLength()).indexOf("kirmizi")).getAttributes());
            }
        }));
        // closing the window removes it from both lists
        Lobby.onEdt(new Runnable() {
            public void run() {
                ((ircPrivate) oc.privateScreens.elementAt(0)).closeIrc();
            }
        });
        assertEquals(0, oc.privateList.size());
        assertEquals(0, oc.privateScreens.size());
    }

    @Test
    public void closedPrivateMessagesAreRefusedAndNoticesShow() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        oc.ozelmesajlar = true;
        // The waits below expect the private-messages-closed, no-more-message and
        // enabled-private-chat notices from these four lines, in the window for veli.
        Lobby.send("52:28:veli", "8:veli:1", "52:41:veli", "3:veli:0");
        final ircPrivate ip = window("veli");
        waitText(ip, oc.parent.getString("MESSAGE.USER_PRIVATE_MESSAGES_CLOSED"));
        waitText(ip, oc.parent.getString("MESSAGE.NO_MORE_MESSAGE"));
        waitText(ip, "veli" + oc.parent.getString("MESSAGE.USER_ENABLED_PRIVATE_CHAT"));
        // settle lets every line finish before enabled states are read; waitText alone only proves
        // the text is there.
        Lobby.settle();
        assertFalse(ip.mt.isEnabled());
        assertFalse(ip.nudgeButton.isEnabled());
        // a buddy may write even so
        Lobby.send("93:veli:1", "2:veli:+:" + Lobby.STYLE + ":arkadasim");
        // Once 93 lists veli as a buddy his line gets through and the input field is enabled
        // again.
        waitText(ip, "arkadasim");
        Lobby.settle();
        assertTrue(ip.mt.isEnabled());
    }

    @Test
    public void nudgeGoesOutShakesTheWindowOrIsRefused() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        // A nudge with + opens veli's window and shows the received notice formatted with his
        // nick.
        Lobby.send("70:veli:+");
        final ircPrivate ip = window("veli");
        waitText(ip, java.text.MessageFormat.format(oc.parent.getString("MESSAGE.PRIVATE.NUDGE_RECEIVED"), "veli"));
        Lobby.onEdt(new Runnable() {
            public void run() {
                ip.nudgeButton.doClick();
            }
        });
        // The nudge button sends 70 with just the nick.
        assertEquals("70:veli", Lobby.salon.expect("70:"));
        oc.titresim = true;
        // With titresim on, a nudge carrying 2 is refused with the same 52:58:veli that a + nudge
        // draws in the settings test, wrapped as 95:2:.
        Lobby.send("70:veli:2");
        assertEquals("95:2:52:58:veli", Lobby.salon.expect("95:"));
        Lobby.send("52:58:veli");
        // Echoing the refusal back shows the nudges-closed notice.
        waitText(ip, oc.parent.getString("MESSAGE.USER_NUDGE_CLOSED"));
    }

    @Test
    public void pingShowsTheTimeInTheWindow() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Opens the window directly, with no mouse event.
                oc.preparePrivateChatWith("veli", null);
            }
        });
        final ircPrivate ip = window("veli");
        Lobby.onEdt(new Runnable() {
            public void run() {
                ip.pingButton.doClick();
            }
        });
        assertEquals("6:veli", Lobby.salon.expect("6:"));
        // The reply 6:1:veli makes the ping label end in s; the table window's pingtime stays 0,
        // so this ping leaves it alone.
        Lobby.send("6:1:veli");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ip.pingLbl.getText().endsWith("s") ? Boolean.TRUE : null;
            }
        });
        assertEquals(0, oc.gameWindow.pingtime);
    }

    @Test
    public void buddyRequestAnswerListAndChatInAnotherSalon() throws Exception {
        final okeyclient oc = Lobby.get();
        Lobby.salon.clear();
        Lobby.send("92:veli");
        // 92 with a nick raises a yes/no dialog; YES answers 92:veli:1.
        Lobby.dialog();
        Lobby.onEdt(new Runnable() {
            public void run() {
                Lobby.button(oc.parent.getString("BUTTON.YES")).doClick();
            }
        });
        assertEquals("92:veli:1", Lobby.salon.expect("92:"));
        // 93 here carries two nick and number pairs, and the buddy model ends with two entries.
        Lobby.send("97:veli:1", "93:veli:1:zeynep:2");
        Lobby.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return oc.buddyListModel.getSize() == 2 ? Boolean.TRUE : null;
            }
        });
        assertTrue(oc.isIRCEnabledUser("zeynep"));
        // 94 with zeynep and 2 opens a window for zeynep.
        Lobby.send("94:zeynep:2");
        ircPrivate ip = window("zeynep");
        Lobby.send("2:zeynep:2:" + Lobby.STYLE + ":buradayim");
        waitText(ip, "buradayim");
        type(ip, "neredesin");
        // Zeynep's line is the usual 2:nick:style:text form wrapped as 95:2:, as her entries carry
        // 2 where veli's carry + or 1.
        assertEquals("95:2:2:zeynep:" + oc.getCurrentStyleStr() + ":neredesin", Lobby.salon.expect("95:"));
        // 52:81 with a nick shows the buddy-invitations-closed notice after the nick.
        Lobby.send("52:81:zeynep");
        waitText(ip, "zeynep" + oc.parent.getString("MESSAGE.BUDDY_INVITAIONS_CLOSED"));
    }
}
