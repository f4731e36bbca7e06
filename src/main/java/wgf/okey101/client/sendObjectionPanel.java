/*
 * Builds a GridBag panel that lists other users whose op level is at least ADMIN_YARDIMCI_OP, next
 * to a message field. The list is filled once in the constructor from the client's user vector and
 * is not refreshed later. The code that shows the panel reads the chosen entries through getSel
 * and getName and the message through getText. Clicking a list entry can open a profile dialog
 * through showWhoIs.
 */
package wgf.okey101.client;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class sendObjectionPanel extends JPanel{
    okeyclient parent;
    final JList mlsp=new JList();
    final JTextField messageField=new JTextField();
    NameAndPictureListModel mlm=new NameAndPictureListModel();
    Font myFont;

    public sendObjectionPanel(okeyclient parent){
        this.parent=parent;

        GridBagLayout mylayout = new GridBagLayout();
        GridBagConstraints constraint = new GridBagConstraints();

        myFont=new Font(this.parent.parent.getString("APPLET.FONT.NAME"), Font.PLAIN, 11);

        constraint.weightx = 1;
        constraint.weighty = 1;
        constraint.fill=GridBagConstraints.HORIZONTAL;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each component ends its row.
        constraint.gridwidth = 0;
        constraint.anchor=GridBagConstraints.CENTER;

        this.setFont(myFont);
        this.setLocale(parent.parent.myLocale);
        this.setLayout(mylayout);
        // Replaces the HORIZONTAL fill set above, so the components stretch in both directions.
        constraint.fill=GridBagConstraints.BOTH;

        messageField.setFont(myFont);
        mlsp.setFont(myFont);
        JScrollPane playerScroll = new JScrollPane(mlsp);
        playerScroll.setFont(myFont);
        JLabel lblm=new JLabel(this.parent.parent.getString("LABEL.OBJECTION.YOUR_MESSAGE")+" ");
        lblm.setFont(myFont);

        mlsp.setCellRenderer(new NameAndPictureListCellRenderer(parent.gameWindow));

        String ou="";
        String c="0";
        boolean ozeluye=false;
        for (int k=0;k<parent.user_vec.size();k++){
            String un=((Vector)parent.user_vec.elementAt(k)).elementAt(0).toString();
            String pu=((Vector)parent.user_vec.elementAt(k)).elementAt(1).toString();
            String masa=((Vector)parent.user_vec.elementAt(k)).elementAt(6 ).toString();
            String op  =((Vector)parent.user_vec.elementAt(k)).elementAt(7 ).toString();
            ou  =((Vector)parent.user_vec.elementAt(k)).elementAt(8 ).toString();
            c   =((Vector)parent.user_vec.elementAt(k)).elementAt(10).toString();
            // ozeluye is true only when field 8 equals "1". It is passed to the list model
            // together with the op level and field 10.
            if(ou.equals("1")) ozeluye = true;
            else ozeluye=false;
            // The current user is left out. Fields 1 and 7 must parse as whole numbers, otherwise
            // the constructor throws NumberFormatException.
            if(!un.equals(parent.username) && Integer.valueOf(op).intValue()>=okey101Baglan.ADMIN_YARDIMCI_OP)
               mlm.add(un+" "+pu,Integer.valueOf(pu).intValue(), parent, Integer.valueOf(op).intValue(), ozeluye, c);
        }

        mlsp.setModel(mlm);

        // The label and field use grid rows 7 and 8. The list scroll pane spans rows 1 to 4, so it
        // shows above them even though it is added last.
        constraint.gridx = 0;
        constraint.gridy = 7;
        constraint.gridheight = 1;
        mylayout.setConstraints(lblm, constraint);
        add(lblm);


        constraint.gridx = 0;
        constraint.gridy = 8;
        constraint.gridheight = 1;
        mylayout.setConstraints(messageField, constraint);
        add(messageField);
        
        constraint.gridx = 0;
        constraint.gridy = 1;
        constraint.gridheight = 4;
        // Adds 10 pixels of extra internal height to the list's scroll pane.
        constraint.ipady=10;
        mylayout.setConstraints(playerScroll, constraint);
        add(playerScroll);

        messageField.requestFocus();

    }

    public void showWhoIs(MouseEvent e){
         String toWho="";
         // Uses the entry under the mouse point rather than the selection. locationToIndex returns
         // -1 when the list is empty.
         int index=this.mlsp.locationToIndex(e.getPoint());
         if(mlm.getSize()!=0 && index!=-1){
            java.util.StringTokenizer st=new java.util.StringTokenizer(this.mlm.getName(this.mlm.getElementAt(index)), " ");
            // Each entry was added as name, space, points, so the first space-separated token is
            // the user name.
            toWho=st.nextToken();
         }
         if(!toWho.equals("") && !toWho.equals(parent.parent.getString("GAME.OWNER"))){
                whoIs inv=new whoIs(toWho, this.parent);
                JOptionPane.showOptionDialog(
                    this.mlsp, // parent
                    inv, // message
                    parent.parent.getString("PANEL.WHOIS.TITLE"), // title
                    JOptionPane.YES_NO_OPTION, // option type
                    JOptionPane.PLAIN_MESSAGE, // message type
                    null, // icon
                    new Object[]{parent.parent.getString("BUTTON.APPLY")}, // options
                    parent.parent.getString("BUTTON.APPLY") // initial value
                );
         }
    }
    public String getText(){
        // Returned exactly as typed, with no trimming or colon replacement, unlike the invite
        // panel.
        return this.messageField.getText();
    }
    public int[] getSel(){
        return this.mlsp.getSelectedIndices();
    }
    public String getName(int i,int[] sel){
        // Unlike showWhoIs, this returns the model's name for the entry without splitting it on
        // spaces.
        return this.mlm.getName(this.mlm.getElementAt(sel[i]));
    }

}
