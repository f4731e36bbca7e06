/*
 * A table cell renderer that colours, and sometimes bolds, each cell's text using a numeric code
 * stored as a String in a fixed model column of the same row.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CellMemberColorRenderer extends DefaultTableCellRenderer {

    /**
     * Model index of the code column; a code of -2 also reads the column after it.
     */
    private int opColumn;

    public CellMemberColorRenderer(int colorIndex) {
        super();
        opColumn = colorIndex;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call resets the font from the table, so bold set for an earlier row does
        // not leak into the plain black case.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Maps a sorted or filtered view row back to the model row, so the code is read from the
        // right record.
        row = table.convertRowIndexToModel(row);
        int op = Integer.valueOf((String) table.getModel().getValueAt(row, opColumn)); // color code of the member in this row
        if (op == -2) { // custom text color
            setForeground(new Color(Integer.valueOf((String) table.getModel().getValueAt(row, opColumn + 1)))); // rgb value is in the next column
            setFont(getFont().deriveFont(Font.BOLD));
        } else if (op == -1) { // moderator color
            setForeground(new Color(255, 0, 0));
            setFont(getFont().deriveFont(Font.BOLD));
        } else if (op > 0) {
            setForeground(new Color(0, 0, 128));
            setFont(getFont().deriveFont(Font.BOLD));
        } else {
            setForeground(new Color(0, 0, 0));
        }
        return this;
    }
}
