/*
 * Exercises the settings dialog against the fake salon. Tests open it as the lobby does, click its
 * boxes, combos and choosers, and check the line the client sends, then feed a 44 login line with
 * one field changed by with44 and check that the dialog or lobby follows it. setUp saves the
 * options string and clears the server's inbox; tearDown replays the default 44 with a few resets
 * and writes the saved options back. Dialogs are found by polling visible JDialogs for a component
 * of the wanted class.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The settings dialog (ayarlar, from the lobby's "Ayarlar" button): options, font, nick colour, avatar, chat background, hidden mode. */
public class SettingsJobsTest {
    /** The 44 the lobby logs in with; fields: resim, watchers, canUseAvatar, avatar, turnuva, ozelUye, options, salonGold, cafeGold, susturma, desen, font. */
    static final String LOGIN_44 = "44:_:8:1:0:0:0:0:0:0:0:0:Tahoma:12:0:0:0";

    okeyclient oc;
    /**
     * The options string from before the test, written back in tearDown.
     */
    String savedOptions;

    @Before
    public void setUp() throws Exception {
        oc = Lobby.get();
        savedOptions = oc.getOptions();
        Lobby.salon.clear();
    }

    @After
    public void tearDown() throws Exception {
        Lobby.closeDialogs();
        // The 44 line resets each login field; 89 with -16777216, opaque black's RGB, resets
        // veli's nick colour and 86:veli:0 brings veli back to the user table.
        Lobby.send("54:0", LOGIN_44, "89:veli:-16777216", "86:veli:0");
        Lobby.settle();
        // Options are set after the 44 replay, since that line carries its own options field.
        oc.setOptions(savedOptions);
        Lobby.closeDialogs();
    }

    static String with44(String field, int index) {
        // Token 0 is the 44 itself, so with44("1", 6) gives 44:_:8:1:0:0:1:0:... with ozelUye set.
        String[] f = LOGIN_44.split(":");
        f[index] = field;
        StringBuffer b = new StringBuffer(f[0]);
        for (int i = 1; i < f.length; i++) {
            b.append(':').append(f[i]);
        }
        return b.toString();
    }

    /** Opens the settings dialog as the lobby's button does and returns its panel. */
    ayarlar openAyarlar() throws Exception {
        // Queued, not waited on: if the dialog is modal the call would not return until it closed,
        // so the test thread searches for the panel meanwhile.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oc.openAyarlar();
            }
        });
        return find(ayarlar.class);
    }

    /** The first component of the given class in a visible dialog. */
    static <T> T find(final Class<T> type) throws Exception {
        return Lobby.waitFor(new Callable<T>() {
            public T call() {
                for (Window w : Window.getWindows()) {
                    // The first visible dialog holding such a component wins; Lobby.find runs once
                    // to test and once to return.
                    if (w instanceof JDialog && w.isVisible() && Lobby.find(w, type) != null) {
                        return Lobby.find(w, type);
                    }
                }
                return null;
            }
        });
    }

    static void clickLater(final AbstractButton b) {
        // invokeLater returns at once, for buttons that open a modal dialog; click runs through
        // Lobby.onEdt instead.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    static void click(final AbstractButton b) throws Exception {
        Lobby.onEdt(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    @Test
    public void eachOptionBoxSendsTheOptionsAndA44SetsTheBoxesBack() throws Exception {
        ayarlar ay = openAyarlar();
        // positions 0 davetler, 1 ozelmesajlar, 3 turnReminder, 4 voiceMessages, 5 titresim, 6 buddyInvitesEnabled
        JCheckBox[] boxes = {ay.davetCheckBox, ay.ozelMesajCheckBox, ay.turnUyari, ay.voiceMessages, ay.titresim, ay.arkadaInvitations};
        // Options positions of the boxes above; position 2 is the hidden box, tested on its own.
        int[] pos = {0, 1, 3, 4, 5, 6};
        for (int i = 0; i < boxes.length; i++) {
            String before = oc.getOptions();
            click(boxes[i]);
            // The 97 line carries the whole options string, which must match the client's own
            // copy.
            String sent = Lobby.salon.expect("97:").substring(3);
            assertEquals(oc.getOptions(), sent);
            // The clicked box flips only its own character.
            assertTrue(before.charAt(pos[i]) != sent.charAt(pos[i]));
            assertEquals(before.substring(0, pos[i]) + before.substring(pos[i] + 1), sent.substring(0, pos[i]) + sent.substring(pos[i] + 1));
        }
        Lobby.closeDialogs();

        // Options 1100010 set positions 0, 1 and 5; with 0 at position 6 the buddy-invitation box
        // still shows checked.
        Lobby.send(with44("1100010", 7));
        Lobby.settle();
        ay = openAyarlar();
        assertTrue(ay.davetCheckBox.isSelected() && ay.ozelMesajCheckBox.isSelected() && ay.titresim.isSelected());
        assertFalse(ay.turnUyari.isSelected() || ay.voiceMessages.isSelected() || ay.hiddenCheckBox.isSelected());
        assertTrue(ay.arkadaInvitations.isSelected());
        Lobby.closeDialogs();

        // a shorter string sets only the positions it reaches
        Lobby.send(with44("0", 7));
        Lobby.settle();
        assertEquals("0100010", oc.getOptions());
    }

    @Test
    public void closedOptionsRefuseInvitationsMessagesNudgesAndBuddiesOpenOnesLetThemIn() throws Exception {
        String invite = "20:0:veli:gel:Masa1:0:x:0:0:0:x:x:x:x:x:x:x:x:0:5:x:x:x:veli:1200";
        // With these options a chat line, nudge and buddy request from veli draw 52:28, 52:58 and
        // 92:veli:0.
        Lobby.send(with44("1100010", 7), invite);
        Lobby.send("2:veli:+:" + Lobby.STYLE + ":selam");
        assertEquals("52:28:veli", Lobby.salon.expect("52:28:"));
        Lobby.send("70:veli:+");
        assertEquals("52:58:veli", Lobby.salon.expect("52:58:"));
        Lobby.send("92:veli");
        assertEquals("92:veli:0", Lobby.salon.expect("92:veli:"));
        Lobby.settle();
        // No dialog may open for the invite or the buddy request.
        for (Window w : Window.getWindows()) {
            assertFalse(w instanceof JDialog && w.isVisible());
        }

        // With 0000001 the same invite raises an invitePanel.
        Lobby.send(with44("0000001", 7), invite);
        assertTrue(find(invitePanel.class) != null);
    }

    @Test
    public void fontChooserOkSendsTheStyleAndTheNextChatLineUsesItCancelKeepsIt() throws Exception {
        ayarlar ay = openAyarlar();
        clickLater(ay.fontButton);
        final FontChooser fc = find(FontChooser.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                fc.fontFamily = "Dialog";
                fc.fontSize = 13;
                fc.fontStyle = java.awt.Font.BOLD;
                fc.combo.setSelectedItem(new Color(0, 0, 255));
            }
        });
        click(Lobby.button(SwingUtilities.getWindowAncestor(fc), oc.parent.getString("BUTTON.OK")));
        // Style string: family, size, style (Font.BOLD is 1), a 0 and the RGB; 69 sends it and the
        // client stores the same string.
        assertEquals("69:Dialog:13:1:0:" + Color.blue.getRGB(), Lobby.salon.expect("69:"));
        assertEquals("Dialog:13:1:0:" + Color.blue.getRGB(), oc.getCurrentStyleStr());

        clickLater(ay.fontButton);
        // Waits for a new FontChooser, as the first may still be found while its dialog closes.
        final FontChooser fc2 = Lobby.waitFor(new Callable<FontChooser>() {
            public FontChooser call() throws Exception {
                FontChooser f = find(FontChooser.class);
                return f != fc ? f : null;
            }
        });
        Lobby.onEdt(new Runnable() {
            public void run() {
                fc2.fontSize = 8;
                fc2.combo.setSelectedItem(new Color(255, 0, 0));
            }
        });
        // Cancel after changing size and colour keeps the stored style.
        click(Lobby.button(SwingUtilities.getWindowAncestor(fc2), oc.parent.getString("SKY.BUTON.YAZI.IPTAL")));
        Lobby.closeDialogs();
        Lobby.onEdt(new Runnable() {
            public void run() {
                oc.msg_txt.setText("kalin mavi");
                oc.msg_txt.postActionEvent();
            }
        });
        // The lobby chat line, code 1, carries the bold blue style from the first chooser.
        assertEquals("1:Dialog:13:1:0:" + Color.blue.getRGB() + ":kalin mavi", Lobby.salon.expect(""));
    }

    @Test
    public void nickColourIsRefusedToNonGoldSentForGoldAnd89RecoloursANick() throws Exception {
        ayarlar ay = openAyarlar();
        // Index 2 of the swatch panel is used as the red swatch; a non-gold user gets the
        // gold-only refusal, its | separators shown as line breaks.
        AbstractButton red = (AbstractButton) ay.nickColorChoose.getComponent(2);
        clickLater(red);
        JOptionPane refusal = find(JOptionPane.class);
        assertEquals(oc.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").replace('|', '\n'), refusal.getMessage());
        Lobby.closeDialogs();

        // ozelUye at 1 makes the user gold, so the same swatch sends 89 with its RGB.
        Lobby.send(with44("1", 6));
        Lobby.settle();
        assertTrue(oc.ozelUyeMi);
        ay = openAyarlar();
        red = (AbstractButton) ay.nickColorChoose.getComponent(2);
        click(red);
        assertEquals("89:" + red.getBackground().getRGB(), Lobby.salon.expect("89:"));

        // The last swatch opens a JColorChooser; its OK button is found by the look and feel's
        // localized ColorChooser.okText.
        clickLater((AbstractButton) ay.nickColorChoose.getComponent(ay.nickColorChoose.getComponentCount() - 1));
        final JColorChooser chooser = find(JColorChooser.class);
        Lobby.onEdt(new Runnable() {
            public void run() {
                chooser.setColor(new Color(0, 200, 0));
            }
        });
        Window w = SwingUtilities.getWindowAncestor(chooser);
        click(Lobby.button(w, UIManager.getString("ColorChooser.okText", chooser.getLocale())));
        assertEquals("89:" + new Color(0, 200, 0).getRGB(), Lobby.salon.expect("89:"));

        // -65536 is opaque red's RGB, so veli's nick turns Color.red.
        Lobby.send("89:veli:-65536");
        Lobby.settle();
        assertEquals(Color.red, oc.getNickColor("veli"));
    }

    @Test
    public void avatarComboSendsTheIndexOnlyWhen44AllowsAvatars() throws Exception {
        ayarlar ay = openAyarlar();
        assertTrue(ay.avatarCombo.isEnabled());
        final ayarlar a = ay;
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Index 3 sends 90:3 and is stored as playerAvatar.
                a.avatarCombo.setSelectedIndex(3);
            }
        });
        assertEquals("90:3", Lobby.salon.expect("90:"));
        assertEquals(3, oc.playerAvatar);
        Lobby.closeDialogs();

        // canUseAvatar at 0 disables the combo.
        Lobby.send(with44("0", 3));
        Lobby.settle();
        ay = openAyarlar();
        assertFalse(ay.avatarCombo.isEnabled());
    }

    @Test
    public void themeComboSendsTheIndexAndChangesLobbyAndTableChatBackground() throws Exception {
        final ayarlar ay = openAyarlar();
        Lobby.onEdt(new Runnable() {
            public void run() {
                // Index 2 sends 76:2 and puts the same image instance behind the lobby and table
                // chats.
                ay.sohbetDesenCombo.setSelectedIndex(2);
            }
        });
        assertEquals("76:2", Lobby.salon.expect("76:"));
        Lobby.settle();
        assertSame(oc.chatBackgroundMasaImg[2], oc.odaChatBcg.getIcon());
        assertSame(oc.chatBackgroundMasaImg[2], oc.gameWindow.chatBcg.getIcon());
        Lobby.closeDialogs();

        // the pattern from 44 is taken
        Lobby.send(with44("1", 11));
        Lobby.settle();
        assertSame(oc.chatBackgroundMasaImg[1], oc.odaChatBcg.getIcon());
    }

    @Test
    public void hiddenBoxIsForStaffOf600AndSends86() throws Exception {
        ayarlar ay = openAyarlar();
        assertFalse(ay.hiddenCheckBox.isVisible());
        Lobby.closeDialogs();

        // 54:600 shows the box; each click sends 86 with the new state and a 97 whose character 5,
        // options position 2, follows it.
        Lobby.send("54:600");
        Lobby.settle();
        ay = openAyarlar();
        assertTrue(ay.hiddenCheckBox.isVisible());
        click(ay.hiddenCheckBox);
        assertEquals("86:1", Lobby.salon.expect("86:"));
        assertEquals('1', Lobby.salon.expect("97:").charAt(5));
        click(ay.hiddenCheckBox);
        assertEquals("86:0", Lobby.salon.expect("86:"));

        // what others see: a hidden user leaves the lobby's user table
        Lobby.send("86:veli:1");
        Lobby.settle();
        assertNull(userRow("veli"));
        Lobby.send("86:veli:0");
        Lobby.settle();
        assertTrue(userRow("veli") != null);
    }

    Integer userRow(final String nick) throws Exception {
        return Lobby.onEdt(new Callable<Integer>() {
            public Integer call() {
                // Searches the model, not the sorted view, by column 2; null when the nick is
                // absent, as after 86:veli:1.
                for (int i = 0; i < oc.onlineUserDataModel.getRowCount(); i++) {
                    if (nick.equals(oc.onlineUserDataModel.getValueAt(i, 2))) {
                        return i;
                    }
                }
                return null;
            }
        });
    }
}
