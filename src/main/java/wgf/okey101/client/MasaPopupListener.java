package wgf.okey101.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

// Masadaki oyuncu listesi: sag tik (yonetim menusu) ve cift tik (ozel sohbet).
class MasaPopupListener extends MouseAdapter {

    okeyGame game;

    public MasaPopupListener(okeyGame g) {
        game = g;
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            openPopup(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            openPopup(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isRightMouseButton(e)) {
            game.openBuddyPanel(e);
        }
    }

    // Menu tiklanan satirdaki oyuncu icin acilsin diye once o satiri sec.
    private void openPopup(MouseEvent e) {
        JTable table = (JTable) e.getComponent();
        int row = table.rowAtPoint(e.getPoint());
        if (row != -1) {
            table.setRowSelectionInterval(row, row);
        }
        game.openBuddyPanel(e);
    }
}
