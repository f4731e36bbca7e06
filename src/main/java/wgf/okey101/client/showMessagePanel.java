/*
 * Builds a label-only message panel with the client's font and locale and the ButtonFore text
 * colour. One constructor shows a single label. The other stacks three labels in one column.
 */
package wgf.okey101.client;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class showMessagePanel extends JPanel{
    
    public showMessagePanel(String text, okeyclient parent){
        JLabel label;
        Font myFont;

        GridBagLayout mylayout = new GridBagLayout();
        GridBagConstraints constraint = new GridBagConstraints();

        constraint.weightx = 1;
        constraint.weighty = 1;
        // REMAINDER gives the label a full row of its own.
        constraint.gridwidth = GridBagConstraints.REMAINDER;

        myFont=parent.parent.myFont;
        this.setFont(myFont);
        this.setLocale(parent.parent.myLocale);
        this.setLayout(mylayout);
        constraint.fill=GridBagConstraints.BOTH;
        label=new JLabel(text);
        mylayout.setConstraints(label, constraint);
        label.setFont(myFont);
        label.setForeground(parent.ButtonFore);
        add(label);
        label.requestFocus();
    }
    
    public showMessagePanel(String text0, String text1, String text2, okeyclient parent){
        JLabel label;
        Font myFont;

        GridBagLayout mylayout = new GridBagLayout();
        GridBagConstraints constraint = new GridBagConstraints();

        constraint.weightx = 1;
        constraint.weighty = 1;
        // This HORIZONTAL fill is replaced by BOTH a few lines below, before any label is placed.
        constraint.fill=GridBagConstraints.HORIZONTAL;
        constraint.gridwidth = GridBagConstraints.REMAINDER;
        constraint.anchor=GridBagConstraints.CENTER;

        myFont=parent.parent.myFont;
        this.setFont(myFont);
        this.setLocale(parent.parent.myLocale);
        this.setLayout(mylayout);
        constraint.fill=GridBagConstraints.BOTH;
        label=new JLabel(text0);
        label.setFont(myFont);
        label.setForeground(parent.ButtonFore);

        JLabel label1=new JLabel(text1);
        label1.setFont(myFont);
        label1.setForeground(parent.ButtonFore);

        JLabel label2=new JLabel(text2);
        label2.setFont(myFont);
        label2.setForeground(parent.ButtonFore);

        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.gridheight = 1;
        mylayout.setConstraints(label, constraint);
        add(label);

        constraint.gridx = 0;
        // Rows 1 and 3 hold no components, and GridBagLayout gives empty rows zero height, so the
        // three labels sit directly one under another.
        constraint.gridy = 2;
        constraint.gridheight = 1;
        mylayout.setConstraints(label1, constraint);
        add(label1);

        constraint.gridx = 0;
        constraint.gridy = 4;
        constraint.gridheight = 1;
        mylayout.setConstraints(label2, constraint);
        add(label2);

        // Only the first label is asked for focus.
        label.requestFocus();
    }
}
