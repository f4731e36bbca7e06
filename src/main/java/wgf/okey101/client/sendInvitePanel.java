/*
 * Builds a dialog panel with fixed pixel positions where the player picks one or more users from a
 * sortable table and types an invitation message. The constructor adds the labels, calls
 * prepareTable to create the row vector, model, table and scroll pane, and then fills the rows
 * with updateUserList from the client's shared user vector. The OK and cancel buttons store a
 * result code and close the owning dialog. After that, the code that opened the dialog reads
 * getResult, getSel, getName and getText. showWhoIs opens a profile dialog for the currently
 * selected row.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

class sendInvitePanel extends JPanel{
    okeyGame parent;
    JDialog dialogParent;
    final JTextField messageField=new JTextField();

    Font myFont;
    /**
     * Result codes: -1 means neither button was pressed, 0 means OK and 1 means cancel.
     */
    private int result=-1;
    JTable inviteTable;
    JScrollPane inviteolsp;
    AbstractTableModel inviteDataModel;
    String[] inviteTableHeader;
    /**
     * Holds one Vector per row with four values: name, points, a level value and the value from
     * user field 15. The anonymous model reads from it and updateUserList rebuilds it.
     */
    Vector inviteTableData;

    public sendInvitePanel(okeyGame parent, JDialog parentW){
        this.parent=parent;
        this.dialogParent=parentW;

        // The font family comes from the string resources and the size is fixed at 11.
        myFont=new Font(this.parent.parent.parent.getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
        this.setFont(this.myFont);
        this.setLocale(parent.parent.myLocale);
        // With no layout manager, every child below needs its own setBounds. The coordinates
        // assume roughly the 340x378 size set just after.
        this.setLayout(null);
        this.setBackground(this.parent.parent.parent.getColor("APPLET.TABLE.COLOR.BGC.RGB"));
        this.setMinimumSize(new Dimension(340,378));

        JLabel label=new JLabel(this.parent.parent.parent.getString("LABEL.INVITE.PRESS_CTRL_1"));
        label.setFont(this.myFont);
        label.setBounds(250,140,80,15);
        add(label);
        label=new JLabel(this.parent.parent.parent.getString("LABEL.INVITE.PRESS_CTRL_2"));
        label.setFont(this.myFont);
        label.setBounds(250,155,80,15);
        add(label);
        label=new JLabel(this.parent.parent.parent.getString("LABEL.INVITE.PRESS_CTRL_3"));
        label.setFont(this.myFont);
        label.setBounds(250,170,80,15);
        add(label);
        label=new JLabel(this.parent.parent.parent.getString("LABEL.INVITE.PRESS_CTRL_4"));
        label.setFont(this.myFont);
        label.setBounds(250,185,80,15);
        add(label);

        // prepareTable has to run first because it creates inviteolsp, inviteTableData and
        // inviteDataModel. Adding the scroll pane or calling updateUserList before it would throw
        // a NullPointerException.
        this.prepareTable();
        add(inviteolsp);
        updateUserList();
        
        label=new JLabel(this.parent.parent.parent.getString("LABEL.INVITE.YOUR_MESSAGE")+" ");
        label.setFont(this.parent.parent.myFontBig);
        label.setBounds(10,300,225,20);
        add(label);

        messageField.setBounds(10, 320, 225, 20);
        messageField.setFont(myFont);
        messageField.setBorder(BorderFactory.createLineBorder(this.parent.parent.BorderColor, 1));
        add(messageField);

        JButton inviteBtn=okeyclient.ButonYap(this.parent.parent.parent.getString("SKY.BUTON.YAZI.TAMAM"),1,84,25);
        inviteBtn.setBorder(null);
        inviteBtn.setOpaque(false);
        inviteBtn.setBounds(245, 70, 84, 25);
        inviteBtn.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){
               // Both buttons store their code before hiding and disposing the dialog, so
               // getResult already holds it once the dialog is gone.
               result=0;
               dialogParent.hide();
               dialogParent.dispose();
           }
        });
        add(inviteBtn);

        JButton closeBtn=okeyclient.ButonYap(this.parent.parent.parent.getString("SKY.BUTON.YAZI.IPTAL"),1,84,25);
        closeBtn.setOpaque(false);
        closeBtn.setBorder(null);
        closeBtn.setBounds(245, 100, 84, 25);
        closeBtn.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e){
               result=1;
               dialogParent.hide();
               dialogParent.dispose();
           }
        });
        add(closeBtn);

        JLabel logoLbl=new JLabel(okeyclient.inviteLogoImg);
        logoLbl.setBorder(null);
        logoLbl.setBounds(244, 269, 84, 86);
        add(logoLbl);

        messageField.requestFocus();
        // Resetting the result here means a dialog closed by other means, such as its window
        // frame, reports -1.
        result=-1;
    }


    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The background image is stretched to the panel's current size and drawn over the default
        // fill. It is skipped while the image is null.
        if(okeyclient.sendInviteBgcImg!=null) g.drawImage(okeyclient.sendInviteBgcImg.getImage(),0,0, getWidth(), getHeight(), this);
    }

    public int getResult(){
        return this.result;
    }

    public void showWhoIs(MouseEvent e){
         // Uses the table's selection rather than the mouse position. With several rows selected,
         // getSelectedRow gives the first one.
         if(this.inviteTable.getSelectedRow()!=-1){


            String toWho="";
            // The row sorter can reorder rows, so the view index has to be mapped to the model
            // index before reading the name.
            int index=this.inviteTable.convertRowIndexToModel(this.inviteTable.getSelectedRow());

            if(this.inviteDataModel.getRowCount()!=0 && index!=-1){
                toWho=(String)this.inviteDataModel.getValueAt(index,0);
            }
            // Nothing is shown for an empty name or for a name equal to the GAME.OWNER string.
            if(!toWho.equals("") && !toWho.equals(parent.parent.parent.getString("GAME.OWNER"))){
                whoIs inv=new whoIs(toWho, this.parent.parent);
                JOptionPane.showOptionDialog(
                    this.inviteTable, // parent
                    inv, // message
                    parent.parent.parent.getString("PANEL.WHOIS.TITLE"), // title
                    JOptionPane.YES_NO_OPTION, // option type
                    JOptionPane.PLAIN_MESSAGE, // message type
                    null, // icon
                    new Object[]{parent.parent.parent.getString("BUTTON.APPLY")}, // options
                    parent.parent.parent.getString("BUTTON.APPLY") // initial value
                );
            }
        }
    }

    /**
     * Clears and refills the rows from the user vectors, reading fields 0, 1, 6, 7, 8, 10 and 15
     * of each. Any user whose field 1 is not a whole number makes Integer.valueOf throw
     * NumberFormatException and stops the rebuild.
     */
    public void updateUserList (){
        inviteTableData.removeAllElements();

        String ou="" ;
        String c="0";
        String nc="0";
        for (int k=0;k<this.parent.parent.user_vec.size();k++){
            String un=((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(0).toString();
            String pu=((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(1).toString();
            String masa=((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(6 ).toString();
            String op  =((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(7 ).toString();
            ou  =((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(8 ).toString();
            c   =((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(10).toString();
            nc   =((Vector)this.parent.parent.user_vec.elementAt(k)).elementAt(15).toString();
            // only other users not sitting at a table and with enough points
            if(masa.equals("-") && !un.equals(parent.parent.username) && (Integer.valueOf(pu).intValue()>=parent.pl)){
                Vector userData= new Vector();
                userData.addElement(un);
                userData.addElement(pu);
                // Example: op "0" with ou "1" stores "-2", op "0" with ou "0" stores "0", and op
                // "3" stores "3" whatever ou is.
                userData.addElement(op.equals("0") ? (ou.equals("1") ? "-2" : op) : op); // levelcolor sözkonusuysa
                userData.addElement(nc); // notlariniz
                inviteTableData.addElement(userData);
            }
        }
        // Tells the table and its sorter that every row may have changed, so they re-read the row
        // count and values.
        inviteDataModel.fireTableDataChanged();
        inviteTable.repaint();
    }

    public String getText(){
        // Example: " hi:there " becomes "hi there". The text is trimmed and then every colon is
        // replaced with a space.
        return this.messageField.getText().trim().replace(':',' ');
    }
    
    public int[] getSel(){
        // Returns an empty array when nothing is selected. Each view index is replaced in place by
        // its model index, so the values match inviteDataModel after sorting.
        int[] selection=this.inviteTable.getSelectedRows();
        for(int i=0;i<selection.length;i++)
            selection[i]=this.inviteTable.convertRowIndexToModel(selection[i]);
        return selection;
    }
    /**
     * The selection array must hold model indices, such as those from getSel. i must be within its
     * bounds.
     */
    public String getName(int i,int[] selection){
        return (String)this.inviteDataModel.getValueAt(selection[i],0);
    }

    private void prepareTable(){

        // A space is added before the resource text, which is then split on "/". So "A/B/C/D"
        // gives the headers " A", "B", "C" and "D", and only the first header starts with a space.
        StringTokenizer headerST=new StringTokenizer(" "+parent.parent.parent.getString("PANEL.INVITE_HEADING"),"/");
        inviteTableHeader=new String[headerST.countTokens()];
        int i=0;
            while(headerST.hasMoreTokens()){
                inviteTableHeader[i]=headerST.nextToken();
                i++;
        }

        inviteTableData=new Vector();

        /*prepare table*/
            inviteDataModel=new AbstractTableModel(){

                    public int getColumnCount() {


                        // The column count follows the number of header tokens. Each row holds
                        // only four values, so more than four tokens would make getValueAt throw
                        // for the extra columns.
                        return inviteTableHeader.length;
                    }

                    public int getRowCount() {

                        return inviteTableData.size();

                    }

                    public Object getValueAt(int row, int col) {
                        return ((Vector)inviteTableData.elementAt(row)).elementAt(col);
                    }

                    public String getColumnName(int column){
                        return inviteTableHeader[column];
                    }

                    public Class getColumnClass(int c){
                        // Every value stored is a String. JTable looks up renderers through
                        // superclasses, so String columns fall back to the Object renderer set
                        // below, unless a column has its own renderer.
                        return inviteTableData.size() == 0 ? Object.class : getValueAt(0,c).getClass();
                    }

                    public boolean isCellEditable(int row, int col){
                        return false;
                    }

                    // Cells are never editable, so only code calls this. It writes straight into
                    // the shared row vector.
                    public void setValueAt(Object aValue, int row, int column) {
                        ((Vector)inviteTableData.elementAt(row)).setElementAt(aValue,column);
                    }
            };

            inviteTable=new JTable(inviteDataModel){
                // Draws a vertical divider at the right edge of column 0. Its length is the larger
                // of the viewport height minus one and the table height, so it still runs to the
                // bottom when there are only a few rows.
                public void paintComponent(Graphics g){
                    super.paintComponent(g);
                    g.setColor(parent.parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
                    int y=inviteolsp.getSize().height-1;
                    if(y<inviteTable.getSize().height)
                        y=inviteTable.getSize().height;
                    int x=inviteTable.getColumnModel().getColumn(0).getWidth();
                    g.drawLine(x,0,x,y);
                }
            };

            // Applies to every column that has no renderer of its own. Column 1 gets its own
            // renderer further down.
            inviteTable.setDefaultRenderer(Object.class,new CellMemberColorRenderer(JLabel.LEFT));
            inviteTable.setSize(180,220);

            TableRowSorter sorter1 = new TableRowSorter(inviteDataModel);
            inviteTable.setRowSorter(sorter1);

            inviteTable.setGridColor(this.parent.parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
            inviteTable.getTableHeader().setReorderingAllowed(true);

            inviteTable.setShowHorizontalLines(false);
            inviteTable.setShowVerticalLines(false);
            inviteTable.setRowSelectionAllowed(true);
            inviteTable.setColumnSelectionAllowed(false);
            inviteTable.setDragEnabled(false);
            inviteTable.setRowHeight(20);
            // Allows several users to be selected at once, and getSel returns all of them.
            inviteTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            inviteTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            inviteTable.setSelectionBackground(parent.parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));



            // Column widths are fixed at 120 and 80 pixels. With auto-resize off, other columns
            // keep their default widths and are not squeezed into the viewport.
            inviteTable.getColumnModel().getColumn(0).setWidth(120);
            inviteTable.getColumnModel().getColumn(0).setMaxWidth(120);
            inviteTable.getColumnModel().getColumn(0).setPreferredWidth(120);

            inviteTable.getColumnModel().getColumn(1).setWidth(80);
            inviteTable.getColumnModel().getColumn(1).setMaxWidth(80);
            inviteTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            inviteTable.getColumnModel().getColumn(1).setCellRenderer(new CellToCenterRenderer(JLabel.LEFT));
            inviteTable.getColumnModel().getColumn(0).setResizable(false);
            inviteTable.getColumnModel().getColumn(1).setResizable(false);


            // This later call decides the final setting, so columns cannot be dragged into a new
            // order.
            inviteTable.getTableHeader().setReorderingAllowed(false);
            inviteTable.getTableHeader().setBorder(null);
            inviteTable.getTableHeader().setPreferredSize(new Dimension(180,20));
            inviteTable.getTableHeader().setBackground(this.parent.parent.ButtonBgc);
            inviteTable.getTableHeader().setForeground(this.parent.parent.parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
            inviteTable.getTableHeader().setFont(this.parent.parent.myFontBig);



            inviteolsp = new JScrollPane(inviteTable){
                    public void paintComponent(Graphics g){
                    super.paintComponent(g);
                    g.setColor(parent.parent.parent.getColor("APPLET.TABLE.GRID_COLOR"));
                    int y=inviteolsp.getSize().height-1;
                    if(y<inviteTable.getSize().height)
                        y=inviteTable.getSize().height;
                    // The same divider as the table's, moved one pixel to the right to make up for
                    // the scroll pane's 1-pixel line border.
                    int x=1+inviteTable.getColumnModel().getColumn(0).getWidth();
                    g.drawLine(x,0,x,y);
                }
            };
            
            inviteolsp.setBounds(10, 70, 225, 220);
            inviteolsp.setBorder(BorderFactory.createLineBorder(this.parent.parent.BorderColor, 1));

            JPanel corner1=new JPanel();
            corner1.setBackground(this.parent.parent.ButtonBgc);
            corner1.setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.white));
            // Fills the corner above the vertical scroll bar so that it matches the header
            // background.
            inviteolsp.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER,corner1);

            inviteolsp.setBackground(this.parent.parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
            inviteolsp.getViewport().setOpaque(false);
            inviteolsp.getViewport().setBackground(this.parent.parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
            inviteolsp.setVerticalScrollBar(new MyScrollBar(
                    this.parent.parent.scrollBarIncImg,
                    this.parent.parent.scrollBarDecImg,
                    this.parent.parent.scrollBarThumbImg,
                    this.parent.parent.scrollBarTrackImg
            ));
            inviteolsp.getVerticalScrollBar().setBackground(inviteolsp.getBackground());
            // Sets the background colour of the custom scroll bar's first two child components.
            inviteolsp.getVerticalScrollBar().getComponent(0).setBackground(this.parent.parent.ScrollBgc);
            inviteolsp.getVerticalScrollBar().getComponent(1).setBackground(this.parent.parent.ScrollBgc);
            inviteolsp.getVerticalScrollBar().setPreferredSize(new Dimension(25, 220));
            inviteolsp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, this.parent.parent.BorderColor));
            inviteolsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // The vertical bar is always shown. Columns wider than the viewport are clipped,
            // because horizontal scrolling is turned off.
            inviteolsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    }

}
