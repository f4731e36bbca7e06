/*
 * Shows a read-only, sortable table of bans parsed from a token stream and reports which ban the
 * user has selected. The constructor calls prepareTable, which builds the header, the model and
 * the styled scroll pane, then reads seven tokens per row into the row vectors. getBanID and
 * getBannedUser read the selected row, translating the sorted view index back to the model index.
 * getSebep turns a numeric reason code from the stream into its localized label, and
 * banKoy.getSebepID maps those same labels back to numbers.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

class banKaldir extends JPanel{
    
    Font myFont;
    String s;
    okey101Applet parent;
    
    JTable banTable;
    JScrollPane banolsp;
    AbstractTableModel banDataModel;
    String[] banTableHeader;
    /**
     * Holds one Vector per row, each with seven String cells in header order; the anonymous model
     * reads it directly, so it must be filled before fireTableDataChanged is sent.
     */
    Vector banTableData;
    
    /**
     * Returns -1 when nothing is selected; otherwise parses column 0 of the model row, so a
     * non-numeric ID there throws NumberFormatException.
     */
    public int getBanID(){
        if(banTable.getSelectedRow()==-1) return -1;
        // The row sorter can reorder rows, so the view index must be converted before reading the
        // model, e.g. view row 0 after sorting may be model row 3.
        int index = banTable.convertRowIndexToModel(banTable.getSelectedRow());

        if(banDataModel.getRowCount()==0 || index==-1) return -1;
        return Integer.valueOf((String)banDataModel.getValueAt(index, 0)).intValue();
    }
    
    /**
     * Same selection path as getBanID, but returns column 1 as text and "" instead of -1 when
     * there is no usable selection.
     */
    public String getBannedUser(){
        if(banTable.getSelectedRow()==-1) return "";
        int index = banTable.convertRowIndexToModel(banTable.getSelectedRow());

        if(banDataModel.getRowCount()==0 || index==-1) return "";
        return (String)banDataModel.getValueAt(index, 1);
    }
    
    /**
     * Maps reason codes 1 to 12 to localized labels; any other code leaves ret as "", so an
     * unknown code shows an empty reason cell.
     */
    public String getSebep(int idx){
        String ret = "";
        switch(idx){
            case 1:ret = parent.getString("LABEL.BAN_REASON1");break;
            case 2:ret = parent.getString("LABEL.BAN_REASON2");break;
            case 3:ret = parent.getString("LABEL.BAN_REASON3");break;
            case 4:ret = parent.getString("LABEL.BAN_REASON4");break;
            case 5:ret = parent.getString("LABEL.BAN_REASON5");break;
            case 6:ret = parent.getString("LABEL.BAN_REASON6");break;
            case 7:ret = parent.getString("LABEL.BAN_REASON7");break;
            case 8:ret = parent.getString("LABEL.BAN_REASON8");break;
            case 9:ret = parent.getString("LABEL.BAN_REASON9");break;
            case 10:ret = parent.getString("LABEL.BAN_REASON10");break;
            case 11:ret = parent.getString("LABEL.BAN_REASON11");break;
            case 12:ret = parent.getString("LABEL.BAN_REASON12");break;
        }
        return ret;
    }
    
    /**
     * The locale comes from the parent, and the table is built from st before the scroll pane is
     * added, because banolsp is only created inside prepareTable.
     */
    public banKaldir(StringTokenizer st, okey101Applet ok){
        parent = ok;
        setLocale(parent.myLocale);
        
        prepareTable(st);
        add(banolsp);
    }
    
    private void prepareTable(StringTokenizer st){
        
        banTableHeader = new String[7];
        banTableHeader[0] = parent.getString("LABEL.BAN_TABLE_HEADER_1");
        banTableHeader[1] = parent.getString("LABEL.BAN_TABLE_HEADER_2");
        banTableHeader[2] = parent.getString("LABEL.BAN_TABLE_HEADER_3");
        banTableHeader[3] = parent.getString("LABEL.BAN_TABLE_HEADER_4");
        banTableHeader[4] = parent.getString("LABEL.BAN_TABLE_HEADER_5");
        banTableHeader[5] = parent.getString("LABEL.BAN_TABLE_HEADER_6");
        banTableHeader[6] = parent.getString("LABEL.BAN_TABLE_HEADER_7");

        banTableData = new Vector();

        banDataModel = new AbstractTableModel(){
            public int getColumnCount() {
                return banTableHeader.length;
            }
            public int getRowCount() {
                return banTableData.size();
            }
            public Object getValueAt(int row, int col) {
                return ((Vector)banTableData.elementAt(row)).elementAt(col);
            }
            public String getColumnName(int column){
                return banTableHeader[column];
            }
            // Takes the class from row 0, or Object when there are no rows; every cell filled here
            // is a String, so the sorter compares columns as text.
            public Class getColumnClass(int c){
                return banTableData.size() == 0 ? Object.class : getValueAt(0,c).getClass();
            }
            public boolean isCellEditable(int row, int col){
                return false;
            }
            public void setValueAt(Object aValue,int row, int column){
                ((Vector)banTableData.elementAt(row)).setElementAt(aValue,column);
            }
        };
        // The table is built on the still-empty model; rows added below become visible through
        // fireTableDataChanged.
        banTable = new JTable(banDataModel);
        TableRowSorter sorter1 = new TableRowSorter(banDataModel);
        banTable.setRowSorter(sorter1);
        banTable.setGridColor(parent.getColor("APPLET.TABLE.GRID_COLOR"));
        // The later call on the header sets reordering back to false, and that is the value that
        // stays in effect.
        banTable.getTableHeader().setReorderingAllowed(true);
        banTable.setShowHorizontalLines(true);
        banTable.setShowVerticalLines(true);
        banTable.setRowSelectionAllowed(true);
        banTable.setColumnSelectionAllowed(false);
        banTable.setDragEnabled(false);
        banTable.setRowHeight(20);
        banTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With auto-resize off and fixed maximum widths, the columns keep their set sizes: 15 + 80
        // + 4 × 120 + 80 = 655, which equals the 680-wide pane minus the 25-wide vertical scroll
        // bar, so no horizontal scrolling is needed.
        banTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        banTable.setSelectionBackground(parent.getColor("APPLET.TABLE.GRID_COLOR"));
        banTable.getTableHeader().setReorderingAllowed(false);
        banTable.getTableHeader().setBackground(parent.sw.ButtonBgc);
        banTable.getTableHeader().setForeground(parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
        banTable.getTableHeader().setFont(parent.sw.myFontBig);
        banTable.getColumnModel().getColumn(0).setWidth(15);
        banTable.getColumnModel().getColumn(0).setMaxWidth(15);
        banTable.getColumnModel().getColumn(0).setPreferredWidth(15);
        banTable.getColumnModel().getColumn(1).setWidth(80);
        banTable.getColumnModel().getColumn(1).setMaxWidth(80);
        banTable.getColumnModel().getColumn(1).setPreferredWidth(80);
        banTable.getColumnModel().getColumn(2).setWidth(120);
        banTable.getColumnModel().getColumn(2).setMaxWidth(120);
        banTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        banTable.getColumnModel().getColumn(3).setWidth(120);
        banTable.getColumnModel().getColumn(3).setMaxWidth(120);
        banTable.getColumnModel().getColumn(3).setPreferredWidth(120);
        banTable.getColumnModel().getColumn(4).setWidth(120);
        banTable.getColumnModel().getColumn(4).setMaxWidth(120);
        banTable.getColumnModel().getColumn(4).setPreferredWidth(120);
        banTable.getColumnModel().getColumn(5).setWidth(120);
        banTable.getColumnModel().getColumn(5).setMaxWidth(120);
        banTable.getColumnModel().getColumn(5).setPreferredWidth(120);
        banTable.getColumnModel().getColumn(6).setWidth(80);
        banTable.getColumnModel().getColumn(6).setMaxWidth(80);
        banTable.getColumnModel().getColumn(6).setPreferredWidth(80);
        banTable.getColumnModel().getColumn(0).setResizable(false);
        banTable.getColumnModel().getColumn(1).setResizable(false);
        banTable.getColumnModel().getColumn(2).setResizable(false);
        banTable.getColumnModel().getColumn(3).setResizable(false);
        banTable.getColumnModel().getColumn(4).setResizable(false);
        // Only column 5 stays user-resizable, though its maximum width of 120 still caps it.
        banTable.getColumnModel().getColumn(5).setResizable(true);
        banTable.getColumnModel().getColumn(6).setResizable(false);
        banolsp = new JScrollPane(banTable);
        banolsp.setSize(680,300);
        banolsp.setMaximumSize(new Dimension(680,300));
        banolsp.setPreferredSize(new Dimension(680,300));

        // Fills the corner above the vertical scroll bar so the header band keeps the button
        // background, with a one-pixel white line on top.
        JPanel corner = new JPanel();
        corner.setBackground(parent.sw.ButtonBgc);
        corner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        banolsp.setCorner(JScrollPane.UPPER_RIGHT_CORNER,corner);

        banolsp.setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        banolsp.getViewport().setOpaque(false);
        banolsp.getViewport().setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));

        // Replaces the default scroll bar with the image-based one, then colors its first two
        // child components and gives it a 25-pixel width and a left border.
        banolsp.setVerticalScrollBar(new MyScrollBar(parent.sw.scrollBarIncImg, parent.sw.scrollBarDecImg, parent.sw.scrollBarThumbImg, parent.sw.scrollBarTrackImg));
        banolsp.getVerticalScrollBar().setBackground(banolsp.getBackground());
        banolsp.getVerticalScrollBar().getComponent(0).setBackground(parent.ScrollBgc);
        banolsp.getVerticalScrollBar().getComponent(1).setBackground(parent.ScrollBgc);
        banolsp.getVerticalScrollBar().setPreferredSize(new Dimension(25, 300));
        banolsp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, parent.sw.BorderColor));

        // The horizontal bar is turned off because the column widths already fit; the vertical bar
        // is always shown so the 25-pixel space stays reserved.
        banolsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        banolsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Each row consumes exactly seven tokens. A stream whose count is not a multiple of seven
        // throws NoSuchElementException partway through a row, and a non-numeric third token
        // throws NumberFormatException.
        while(st.hasMoreTokens()){
            Vector userData = new Vector();
            userData.addElement(st.nextToken());
            userData.addElement(st.nextToken());
            // The third token is a reason code and is stored as its localized label via getSebep.
            userData.addElement(getSebep(Integer.valueOf(st.nextToken())));
            // Columns 3 and 4 have every ';' replaced by ':' before display.
            userData.addElement(st.nextToken().replace(';', ':'));
            userData.addElement(st.nextToken().replace(';', ':'));
            userData.addElement(st.nextToken());
            userData.addElement(st.nextToken());
            banTableData.addElement(userData);
        }
        // The change event is sent only when rows were read; an empty stream leaves the table
        // showing just its header.
        if(banTableData.size()>0){
            banDataModel.fireTableDataChanged();
            banTable.repaint();
        }
        
    }
    
}
