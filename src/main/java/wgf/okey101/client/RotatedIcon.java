/*
 * Wraps another icon and paints it turned a quarter turn clockwise, reporting swapped width and
 * height.
 */
package wgf.okey101.client;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

// Bir ikonu 90 derece saat yonunde dondurerek cizer (yan duran kagitlar icin).
class RotatedIcon implements Icon {

    public enum Rotate {
        DOWN
    }

    private Icon icon;

    public RotatedIcon(Icon icon, Rotate rotate) {
        this.icon = icon;
    }

    /**
     * The wrapper's width is the inner icon's height, and its height is the inner icon's width.
     */
    public int getIconWidth() {
        return icon.getIconHeight();
    }

    public int getIconHeight() {
        return icon.getIconWidth();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        // For an inner icon 40 wide and 60 tall, the origin moves to x+60 before the rotation, so
        // the drawing fills x..x+60 across and y..y+40 down.
        g2.translate(x + icon.getIconHeight(), y);
        g2.rotate(Math.PI / 2);
        icon.paintIcon(c, g2, 0, 0);
        g2.dispose();
    }
}
