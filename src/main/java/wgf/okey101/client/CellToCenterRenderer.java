/*
 * Passes the colour index straight to CellMemberColorRenderer and sets centred horizontal
 * alignment once, at construction.
 */
package wgf.okey101.client;

import javax.swing.SwingConstants;

// CellMemberColorRenderer gibi renklendirir, yaziyi ortalar.
class CellToCenterRenderer extends CellMemberColorRenderer {

    public CellToCenterRenderer(int colorIndex) {
        super(colorIndex);
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
