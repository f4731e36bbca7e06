/*
 * Builds a panel holding a two-column, read-only, sortable table of silenced users and their
 * silence times. The constructor fills the table once from a StringTokenizer of user and time
 * pairs. Each row is a small Vector kept in banTableData, which the anonymous table model reads
 * directly. getSilentUser then reports the user name of whichever row is currently selected.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

class  RemoveSilence  extends JPanel
{
    Font myFont;
    String s;
    AbstractTableModel banDataModel;
    
    Vector banTableData;
    
    JTable banTable;
    String[] banTableHeader;
    JScrollPane banolsp;
    okey101Applet parent;
    
    /**
     * Converts the selected view row into a model row through the sorter, because sorting can
     * reorder the rows. Returns an empty string when no row is selected or the table has no rows.
     */
    public String getSilentUser()
    {
    	if (banTable.getSelectedRow() != -1)
    	{

    		int idx = banTable.convertRowIndexToModel(banTable.getSelectedRow());
    		return( (banDataModel.getRowCount() == 0 || idx == -1) ? "" : (String) banDataModel.getValueAt(idx, 0));
    	}
    	else return("");
    }
    
    public RemoveSilence(StringTokenizer st, okey101Applet ok)
    {
    	parent = ok;
        setLocale(parent.myLocale);

        // prepareTable has to run before add, because it is what creates banolsp.
        prepareTable(st);
        add(banolsp);
    }

    private void prepareTable(StringTokenizer st)
    {
        banTableHeader = new String[2];
        banTableHeader[0] = parent.getString("LABEL.SILENCE_TABLE_HEADER_1");
        banTableHeader[1] = parent.getString("LABEL.SILENCE_TABLE_HEADER_2");
        
        // Each element is a two-element Vector holding the user name at index 0 and the display
        // time at index 1.
        banTableData = new Vector();

        banDataModel =
        new AbstractTableModel()
        {
            public int getColumnCount() { return(banTableHeader.length); }
            public int getRowCount() { return(banTableData.size()); }
            public Object getValueAt(int row, int col) {
                return  ( (Vector) banTableData.elementAt( row ) ).elementAt( col );
            }

            public String getColumnName(int column) { return(banTableHeader[column]); }
            // The column class comes from the first row's value and falls back to Object while the
            // table is empty. The row sorter uses this class to choose how it compares values.
            public Class getColumnClass(int c) { return banTableData.size() == 0 ? Object.class : getValueAt(0, c).getClass(); }
            public boolean isCellEditable(int row, int col){ return (false); }
            public void setValueAt(Object aValue, int row, int column){
                ((Vector)banTableData.elementAt(row)).setElementAt(aValue, column);
            }
        };

        banTable = new JTable(banDataModel);
        // Once the sorter is installed, selection indices are view indices, which is why
        // getSilentUser converts them to model indices.
        TableRowSorter sorter1 = new TableRowSorter(banDataModel);
        banTable.setRowSorter(sorter1);
        
        banTable.setGridColor(parent.getColor("APPLET.TABLE.GRID_COLOR"));
        banTable.getTableHeader().setReorderingAllowed(true);
        banTable.setShowHorizontalLines(true);
        banTable.setShowVerticalLines(true);
        banTable.setRowSelectionAllowed(true);
        banTable.setColumnSelectionAllowed(false);
        banTable.setDragEnabled(false);
        banTable.setRowHeight(20);
        banTable.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        banTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

        banTable.setSelectionBackground(parent.getColor("APPLET.TABLE.GRID_COLOR"));

        // This call overrides the earlier setReorderingAllowed(true), so header columns cannot be
        // dragged.
        banTable.getTableHeader().setReorderingAllowed(false);
        banTable.getTableHeader().setBackground(parent.sw.ButtonBgc);
        banTable.getTableHeader().setForeground(parent.getColor("APPLET.USER_LIST_HEADER.FOREGROUND.RGB"));
        
        banTable.getTableHeader().setFont(parent.sw.myFontBig);


        // The fixed widths of 80 and 170 add up to the 250-pixel width given to the scroll pane.
        // With AUTO_RESIZE_OFF and resizing disabled, the columns keep these widths.
        banTable.getColumnModel().getColumn(0).setWidth(80);
        banTable.getColumnModel().getColumn(0).setMaxWidth(80);
        banTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        
        banTable.getColumnModel().getColumn(1).setWidth(170);
        banTable.getColumnModel().getColumn(1).setMaxWidth(170);
        banTable.getColumnModel().getColumn(1).setPreferredWidth(170);
        
        
        banTable.getColumnModel().getColumn(0).setResizable(false);
        banTable.getColumnModel().getColumn(1).setResizable(false);

        banolsp = new JScrollPane(banTable);
        banolsp.setSize( 250, 300 );
        banolsp.setMaximumSize( new Dimension(250, 300) );
        banolsp.setPreferredSize( new Dimension(250, 300) );

        JPanel corner = new JPanel();
        corner.setBackground(parent.sw.ButtonBgc);
        corner.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white));
        banolsp.setCorner(JScrollPane.UPPER_RIGHT_CORNER, corner);

        banolsp.setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        banolsp.getViewport().setOpaque(false);
        banolsp.getViewport().setBackground(parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));

        
        banolsp.setVerticalScrollBar(new MyScrollBar(okeyclient.scrollBarIncImg, okeyclient.scrollBarDecImg, okeyclient.scrollBarThumbImg, okeyclient.scrollBarTrackImg));
        banolsp.getVerticalScrollBar().setBackground(banolsp.getBackground());
        
        banolsp.getVerticalScrollBar().getComponent(0).setBackground(parent.ScrollBgc);
        banolsp.getVerticalScrollBar().getComponent(1).setBackground(parent.ScrollBgc);
        
        banolsp.getVerticalScrollBar().setPreferredSize(new Dimension(25, 300));

        banolsp.getVerticalScrollBar().setBorder(BorderFactory.createMatteBorder(0, 2, 0, 0, parent.sw.BorderColor));
        
        banolsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        banolsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        
        
        String silentUser;
        String silenceTime;
          // tokens come in pairs: user name, silence time
          while (st.hasMoreTokens() )
          {
              Vector userData = new Vector();
              silentUser = st.nextToken();
              silenceTime = st.nextToken();
    
              userData.addElement(silentUser);
              // Semicolons in the time token are shown as colons, so a token such as 12;30 is
              // displayed as 12:30.
              userData.addElement(silenceTime.replace(';', ':'));
              
              banTableData.addElement(userData);
          }
          
          // The model already exists before these rows are added, so it is notified here to make
          // the table pick up the new rows. When there are no tokens, the table simply stays
          // empty.
          if (banTableData.size() > 0)
          {
	            banDataModel.fireTableDataChanged();
	            banTable.repaint();
          }
        

    }
}
