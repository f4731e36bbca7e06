package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Row of preset color buttons followed by a button that opens a full color chooser. The chosen
 * color is kept in selectedColor.
 */
class colorChoosePanel extends JPanel {

    private int numColors = 0;
    private Color selectedColor = Color.black;
    private okeyclient parent;
    
    public colorChoosePanel(okeyclient oc, String colors) {
        super();
        parent = oc;
        setOpaque(false);
        setBorder(null);
        setLayout(null);
        setSize(12, 18);
        setPreferredSize(new Dimension(12, 18));
        setMinimumSize(new Dimension(12, 18));
        // colors is a ';'-separated list of "r,g,b" entries, each holding three integers from 0 to
        // 255. An entry with fewer than three fields throws NoSuchElementException. A value out of
        // range makes the Color constructor throw IllegalArgumentException.
        StringTokenizer st = new StringTokenizer(colors, ";");
        numColors = 0;
        String tempColorStr = "";
        while (st.hasMoreTokens()) {
            tempColorStr = st.nextToken();
            // The button text keeps the entry so the click handler can parse it again. Matching
            // foreground and background hide that text.
            JButton cB = new JButton(tempColorStr);
            cB.setBorder(BorderFactory.createLineBorder(Color.black, 1));
            // With a null layout every child needs explicit bounds. Swatches sit 12 pixels apart.
            cB.setBounds(numColors * 12, 0, 12, 18);
            StringTokenizer c = new StringTokenizer(tempColorStr, ",");
            Color value = new Color(Integer.valueOf(c.nextToken()).intValue(),
                    Integer.valueOf(c.nextToken()).intValue(),
                    Integer.valueOf(c.nextToken()).intValue());
            cB.setBackground(value);
            cB.setForeground(value);
            cB.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    StringTokenizer c = new StringTokenizer(((JButton) e.getSource()).getText(), ",");
                    selectedColor = new Color(Integer.valueOf(c.nextToken()).intValue(),
                            Integer.valueOf(c.nextToken()).intValue(),
                            Integer.valueOf(c.nextToken()).intValue());
                    onColorSelectionChange();
                }
            });
            add(cB);
            numColors++;
        }

        JButton fineTuneButton = okeyclient.ButonYap(parent.parent.getString("SKY.BUTON.YAZI.INCEAYAR"), 1, 49, 19);
        // Example: with 4 swatches they span x 0 to 47. The fine-tune button then starts at 56
        // after an 8-pixel gap, and the panel ends up 4 × 12 + 57 = 105 wide.
        fineTuneButton.setBounds(numColors * 12 + 8, 0, 49, 19);
        fineTuneButton.setFont(parent.myFont);
        fineTuneButton.setHorizontalAlignment(JLabel.LEFT);
        fineTuneButton.setOpaque(false);
        fineTuneButton.setBorder(null);
        fineTuneButton.setBackground(parent.parent.getColor("APPLET.TABLE.BUTTON.BUTTONBGC1.RGB"));
        fineTuneButton.setToolTipText(parent.parent.getString("TOOLTIP.UNDO_PIECE_TAKE"));
        fineTuneButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JColorChooser tcc = new JColorChooser();
                Color cv = JColorChooser.showDialog(tcc, colorChoosePanel.this.parent.parent.getString("PANEL.COLOR.CHOOSE.TITLE"), getSelectedColor());
                // A null result means the dialog was cancelled, so the previous color stays.
                if (cv != null) {
                    selectedColor = cv;
                    onColorSelectionChange();
                }
            }
        });
        add(fineTuneButton);
        setSize((numColors * 12) + 57, 18);
    }

    Color getSelectedColor(){
        return selectedColor;
    }
    
    /**
     * Does not call onColorSelectionChange, so only user clicks notify.
     */
    void setSelectedColor(Color value){
        selectedColor = value;
    }
    
    /**
     * Empty hook, called after each user-made change to selectedColor. Override it to react to the
     * new color.
     */
    void onColorSelectionChange() {
    }
}
