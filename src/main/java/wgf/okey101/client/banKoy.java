/*
 * Builds the form used to ban the user named un: a header line, a free-text reason field, a combo
 * of predefined reasons and a heavy-penalty check box. Callers read the entered values through
 * getSebepTxt, getSebepID and isAgirCeza. The combo offers reasons 1 to 8, and reason 12 only when
 * the operator level in parent.sw is at least ADMIN_WEB_MASTER.
 */
package wgf.okey101.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class banKoy extends JPanel{
    
    Font myFont;
    String s;
    okey101Applet parent;
    
    JTextField sebepTxt;
    JComboBox sebepCombo;
    
    JCheckBox agirCeza;

    public String getSebepTxt(){
        return sebepTxt.getText();
    }
    
    public boolean isAgirCeza(){
        return agirCeza.isSelected();
    }

    /**
     * Recovers the reason number by comparing the selected label with each localized reason label,
     * undoing banKaldir.getSebep. If two labels translate to the same text, the lower number wins.
     * It returns -1 when nothing is selected or no label matches.
     */
    public int getSebepID(){
        int idx = sebepCombo.getSelectedIndex();
        if(idx!=-1){
            String seb = (String)sebepCombo.getItemAt(idx);
            if(seb.equals(parent.getString("LABEL.BAN_REASON1"))) return 1;
            if(seb.equals(parent.getString("LABEL.BAN_REASON2"))) return 2;
            if(seb.equals(parent.getString("LABEL.BAN_REASON3"))) return 3;
            if(seb.equals(parent.getString("LABEL.BAN_REASON4"))) return 4;
            if(seb.equals(parent.getString("LABEL.BAN_REASON5"))) return 5;
            if(seb.equals(parent.getString("LABEL.BAN_REASON6"))) return 6;
            if(seb.equals(parent.getString("LABEL.BAN_REASON7"))) return 7;
            if(seb.equals(parent.getString("LABEL.BAN_REASON8"))) return 8;
            if(seb.equals(parent.getString("LABEL.BAN_REASON9"))) return 9;
            if(seb.equals(parent.getString("LABEL.BAN_REASON10"))) return 10;
            if(seb.equals(parent.getString("LABEL.BAN_REASON11"))) return 11;
            if(seb.equals(parent.getString("LABEL.BAN_REASON12"))) return 12;
        } else return -1;
        return -1;
    }
    
    public banKoy(String un, okey101Applet ok){
        parent = ok;
        setLocale(parent.myLocale);
        GridBagLayout mylayout = new GridBagLayout();
        setLayout(mylayout);
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.weightx = 1;
        constraint.weighty = 1;
        // The single constraint object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so changing gridy afterwards does not move earlier components.
        constraint.gridwidth = 3;
        constraint.gridheight = 1;
        constraint.anchor = GridBagConstraints.WEST;

        JLabel l1 = new JLabel(parent.getString("LABEL.OP.OPERATION") + " " + un + parent.getString("LABEL.OP.WILL_BANNED"));
        l1.setHorizontalAlignment(JLabel.LEFT);
        constraint.gridx = 0;
        constraint.gridy = 0;
        mylayout.setConstraints(l1, constraint);
        add(l1);

        JLabel ll1 = new JLabel(" ");
        constraint.gridx = 0;
        // The gridy values only fix the order, since GridBagLayout gives empty rows no height; the
        // blank " " labels are what add the vertical spacing.
        constraint.gridy = 10;
        mylayout.setConstraints(ll1, constraint);
        add(ll1);

        JLabel l2 = new JLabel(parent.getString("LABEL.OP.REASON"));
        l2.setHorizontalAlignment(JLabel.LEFT);
        constraint.gridx = 0;
        constraint.gridy = 20;
        mylayout.setConstraints(l2, constraint);
        add(l2);

        sebepTxt = new JTextField();
        sebepTxt.setMaximumSize(new Dimension(300,25));
        sebepTxt.setPreferredSize(new Dimension(300,25));
        sebepTxt.setDocument(new TextFieldVerifier(255));
        constraint.gridx = 0;
        constraint.gridy = 30;
        mylayout.setConstraints(sebepTxt, constraint);
        add(sebepTxt);

        JLabel ll2 = new JLabel(" ");
        constraint.gridx = 0;
        constraint.gridy = 40;
        mylayout.setConstraints(ll2, constraint);
        add(ll2);

        JLabel l3 = new JLabel(parent.getString("LABEL.OP.CHOOSE_REASON"));
        l3.setHorizontalAlignment(JLabel.LEFT);
        constraint.gridx = 0;
        constraint.gridy = 50;
        mylayout.setConstraints(l3, constraint);
        add(l3);

        sebepCombo = new JComboBox();
        sebepCombo.setMaximumSize(new Dimension(320,25));
        sebepCombo.setPreferredSize(new Dimension(320,25));
        // Nine visible rows fit the largest possible list (eight reasons plus reason 12), so the
        // popup needs no scrolling.
        sebepCombo.setMaximumRowCount(9);

        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON1"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON2"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON3"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON4"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON5"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON6"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON7"));
        sebepCombo.addItem(parent.getString("LABEL.BAN_REASON8"));
        // Reasons 9 to 11 are never added here, so getSebepID can only return 1 to 8, 12 or -1.
        if(parent.sw.opnum>=okey101Baglan.ADMIN_WEB_MASTER){
            sebepCombo.addItem(parent.getString("LABEL.BAN_REASON12"));
        }

        constraint.gridx = 0;
        constraint.gridy = 60;
        mylayout.setConstraints(sebepCombo, constraint);
        add(sebepCombo);
        
        agirCeza = new JCheckBox(parent.getString("LABEL.OP.HEAVY_PENALTY"));
        constraint.gridx = 0;
        constraint.gridy = 70;
        mylayout.setConstraints(agirCeza, constraint);
        add(agirCeza);
        
    }
}
