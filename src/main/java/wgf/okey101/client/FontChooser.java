/*
 * Lets the user pick a font family, style, size and foreground color, starting from the owning
 * client's currentStyle attributes. The constructor reads those attributes into four fields, fills
 * three AWT lists (installed families, four localized style names, sizes 8 to 14) and a color
 * combo, and preselects the entries matching the current values. Every list or combo listener
 * writes its choice into the matching field, mirrors it in a read-only text field or the combo
 * background, and calls setSampleFont so the sample label previews the combination. Callers read
 * the result through the getters.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.StyleConstants;

/**
*　フォント名、スタイル、大きさ、色の設定を行うパネルクラス。
*/
class FontChooser extends JPanel{
	Font myFont;
    okeyclient parent;
    JPanel p1, p2,p3, pb, tb, main_panel;
    List li1,li2,li3;
    JTextField t1,t2,t3;
    JLabel l1,l2,l3,sampleLabel;
    String fontFamily;
    /**
     * fontStyle holds a Font style mask: PLAIN 0, BOLD 1, ITALIC 2, and both together 3.
     */
    int fontStyle,fontSize;
    Color fontColor;
    JComboBox combo;
    
    /**
    *　現在のスタイルを元に、フォント設定パネルを初期化して生成します。
    */
    public FontChooser(okeyclient ok){
        parent = ok;
        myFont = parent.parent.myFont;
		setFont(myFont);
		setLocale(parent.parent.myLocale);
        
        fontFamily = StyleConstants.getFontFamily(parent.currentStyle);
        fontSize = StyleConstants.getFontSize(parent.currentStyle);
        // The two style flags map onto four cases; e.g. bold set and italic unset gives Font.BOLD,
        // and both set gives ITALIC + BOLD, which equals BOLD | ITALIC since the bits differ.
        if(StyleConstants.isBold(parent.currentStyle)&&StyleConstants.isItalic(parent.currentStyle)){
            fontStyle = Font.ITALIC + Font.BOLD;
        }else if(StyleConstants.isBold(parent.currentStyle)&&!StyleConstants.isItalic(parent.currentStyle)){
            fontStyle = Font.BOLD;
        }else if(!StyleConstants.isBold(parent.currentStyle)&&StyleConstants.isItalic(parent.currentStyle)){
            fontStyle = Font.ITALIC;
        }else{
            fontStyle = Font.PLAIN;
        }
        fontColor = StyleConstants.getForeground(parent.currentStyle);
        
        GridBagLayout mylayout = new GridBagLayout();
        // One constraints object is reused for every add below; GridBagLayout stores a copy on
        // each add, so changing its fields afterwards does not move earlier components.
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.weightx = 1.0;
        constraint.weighty = 1.0;
        constraint.anchor =
            GridBagConstraints.NORTHWEST;
        setLayout(mylayout);
        
        
        l1 = new JLabel(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_NAME"));
		l1.setFont(myFont);
        l2 = new JLabel(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE"));
		l2.setFont(myFont);
        l3 = new JLabel(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_SIZE"));
		l3.setFont(myFont);
        
        t1 = new JTextField(15);
        t1.setText(fontFamily);
        t1.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        // The text fields only mirror the list selections, so blocking typing keeps them in step
        // with the lists.
        t1.setEditable(false);
        t1.setFont(myFont);
        t1.setBorder(BorderFactory.createLineBorder(parent.BorderColor));
		
        t2 = new JTextField(10);
        t2.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        t2.setEditable(false);
        t2.setFont(myFont);
        t2.setBorder(BorderFactory.createLineBorder(parent.BorderColor));
		
        t3 = new JTextField(5);
        t3.setText(""+fontSize);
        t3.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        t3.setEditable(false);
        t3.setFont(myFont);
        t3.setBorder(BorderFactory.createLineBorder(parent.BorderColor));
		
        li1 = new List(7,false);
        li1.setBackground(parent.parent.getColor("APPLET.TEXT.BACKGROUND.RGB"));
        li1.setFont(myFont);
         // Selecting a family updates the mirror field and fontFamily, then refreshes the sample.
         li1.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                String str = li1.getSelectedItem();
                t1.setText(str);
                fontFamily = str;
                setSampleFont();
            }
        });
        GraphicsEnvironment ge;
        ge =GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontlist;
        fontlist = ge.getAvailableFontFamilyNames();
        // Families are added in the order returned, so the loop index equals the list position
        // passed to select; if the current family is not installed nothing is selected, though t1
        // still shows its name.
        for(int i=0;i!=fontlist.length;i++){
            li1.add(fontlist[i]);
            if(fontFamily.equals(fontlist[i])){
                li1.select(i);
            }
        }
        
        li2 = new List(7,false);
        li2.setFont(myFont);
        li2.setLocale(parent.parent.myLocale);
        li2.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                String str = li2.getSelectedItem();
                t2.setText(str);
                // The selected label is matched back against the same localized strings used to
                // fill the list; a label matching none of them leaves fontStyle unchanged.
                if(str.equals(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.REGULAR"))){
                	fontStyle = Font.PLAIN;
                }else if(str.equals(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.ITALIC"))){
                    fontStyle = Font.ITALIC;
                }else if(str.equals(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD"))){
                    fontStyle = Font.BOLD;
                }else if(str.equals(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD_ITALIC"))){
                    fontStyle = Font.ITALIC +Font.BOLD;
                }
                setSampleFont();
            }
        });
        // Each style is selected right after it is added, so the index passed to select already
        // exists; the order regular, italic, bold, bold italic fixes indexes 0 to 3.
        li2.add(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.REGULAR"));
        if(fontStyle==Font.PLAIN){
        	li2.select(0);
        	t2.setText(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.REGULAR"));
        }
        li2.add(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.ITALIC"));
        if(fontStyle==Font.ITALIC){
        	li2.select(1);
        	t2.setText(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.ITALIC"));
        }
        li2.add(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD"));
        if(fontStyle==Font.BOLD){
        	li2.select(2);
        	t2.setText(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD"));
        }
        li2.add(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD_ITALIC"));
        
        if(fontStyle==Font.ITALIC + Font.BOLD){
        	li2.select(3);
        	t2.setText(parent.parent.getString("LABEL.FONT_CHOOSER.FONT_STYLE.BOLD_ITALIC"));
        }
        
        li3 = new List(7,false);
        li3.setFont(myFont);
        li3.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                String str = li3.getSelectedItem();
                t3.setText(str);
                // Every item is a number added below, so parseInt cannot fail here.
                fontSize = Integer.parseInt(str);
                setSampleFont();
            }
        });
        // Adds sizes 8 through 14, seven entries for the seven visible rows; position is size
        // minus 8, e.g. size 12 selects index 4, and a size outside the range selects nothing.
        for(int i=8;i!=15;i++){
            li3.add(String.valueOf(i));
            if(fontSize==i){
                li3.select(i-8);
            }
        }
        
        JPanel colorPanel = new JPanel();
        colorPanel.setFont(myFont);
		colorPanel.setLocale(parent.parent.myLocale);
        TitledBorder colorBorder = new TitledBorder(parent.parent.getString("PANEL.FONT_CHOOSER.COLOR_TITLE"));
        colorBorder.setTitleFont(myFont);
        colorPanel.setBorder(colorBorder);
		colorPanel.setLayout(new BoxLayout(colorPanel, BoxLayout.X_AXIS));
        combo = new JComboBox();
        combo.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected, boolean cellHasFocus) {
                JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                label.setText("\t\t\t ");//値は適当ですが、空白が無いとほとんど表示されない
                label.setSize(50,10);
                // Each cell shows its Color as background; setOpaque is needed or the label would
                // not paint that background.
                label.setBackground((Color)value);
                label.setOpaque(true);
                label.setBorder(BorderFactory.createEtchedBorder());
                return label;
            }
        });
		// Builds every red, green, blue combination of the four levels, red outermost and blue
		// innermost, skipping only 255,255,255: 4 x 4 x 4 = 64 minus one gives 63 colors, starting
		// at black.
		int[] cols = new int[]{0,64,128,255};
		for (int i=0;i<4;i++) 
		{
			for (int j=0;j<4;j++)
			{
				for (int k=0;k<4;k++)
				{
					if ((i!=3)||(j!=3)||(k!=3)){
						combo.addItem(new Color(cols[i],cols[j],cols[k]));
					}
				}
			}
		}
        // Color.equals compares RGB and alpha, so the current color is preselected when it is one
        // of the 63; otherwise the first entry stays selected while fontColor and the background
        // still show the current color.
        combo.setSelectedItem(fontColor);
        combo.setBackground(fontColor);
        combo.setEditable(false);
        combo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	JComboBox cb = (JComboBox)e.getSource();
            	// The color is read back by index from the combo's items, and the background is
            	// updated so the closed combo shows it.
            	int idx = cb.getSelectedIndex();
            	fontColor = (Color)cb.getItemAt(idx);
                combo.setBackground(fontColor);
                setSampleFont();
            }
        });
        colorPanel.add(combo);
		
		JPanel samplePanel = new JPanel();
        samplePanel.setFont(myFont);
		samplePanel.setLocale(parent.parent.myLocale);
		TitledBorder sampleBorder = new TitledBorder(parent.parent.getString("PANEL.FONT_CHOOSER.SAMPLE_TITLE"));
        sampleBorder.setTitleFont(myFont);
        samplePanel.setBorder(sampleBorder);
        samplePanel.setLayout(new BoxLayout(samplePanel, BoxLayout.X_AXIS));
		sampleLabel = new JLabel(parent.parent.getString("LABEL.FONT_CHOOSER.SAMPLE_TEXT"));
		sampleLabel.setSize(600,100);
		sampleLabel.setLocation(0,0);
		sampleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        samplePanel.add(sampleLabel);
		
        // Three ten-cell-wide columns at x 0, 11 and 22 are separated by one-cell blank labels at
        // x 10 and 21; rows at y 0, 10, 20 and 30 hold labels, text fields, lists, then the color
        // and sample panels.
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(l1,constraint);
        
        constraint.gridx = 10;
        constraint.gridy = 0;
        constraint.gridwidth = 1;
        constraint.gridheight = 10;
        add(new JLabel(" "),constraint);
        
        constraint.gridx = 11;
        constraint.gridy = 0;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(l2,constraint);
        
        constraint.gridx = 21;
        constraint.gridy = 0;
        constraint.gridwidth = 1;
        constraint.gridheight = 10;
        add(new JLabel(" "),constraint);
        
        constraint.gridx = 22;
        constraint.gridy = 0;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(l3,constraint);
        
        constraint.gridx = 0;
        constraint.gridy = 10;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(t1,constraint);
        
        constraint.gridx = 11;
        constraint.gridy = 10;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(t2,constraint);
        
        constraint.gridx = 22;
        constraint.gridy = 10;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(t3,constraint);
        
        constraint.gridx = 0;
        constraint.gridy = 20;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(li1,constraint);
        
        constraint.gridx = 10;
        constraint.gridy = 20;
        constraint.gridwidth = 1;
        constraint.gridheight = 10;
        add(new JLabel(" "),constraint);
        
		constraint.gridx = 11;
        constraint.gridy = 20;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(li2,constraint);
        
        constraint.gridx = 21;
        constraint.gridy = 20;
        constraint.gridwidth = 1;
        constraint.gridheight = 10;
        add(new JLabel(" "),constraint);
        
        constraint.gridx = 22;
        constraint.gridy = 20;
        constraint.gridwidth = 10;
        constraint.gridheight = 10;
        add(li3,constraint);

        constraint.gridx = 0;
		constraint.gridy = 30;
		constraint.gridwidth = 10;
		constraint.gridheight = 10;
		add(colorPanel,constraint);
		
		constraint.gridx = 11;
		constraint.gridy = 30;
		constraint.gridwidth = 10;
		constraint.gridheight = 10;
		add(samplePanel,constraint);
		
        // Applies the initial values to the sample; sampleLabel must already exist, so this call
        // comes last.
        setSampleFont();
    }
    
    private void setSampleFont(){
		// Rebuilt from all four fields on every change; an uninstalled family name falls back to a
		// default face, while fontFamily keeps the chosen name.
		Font f = new Font(fontFamily,fontStyle,fontSize);
		sampleLabel.setFont(f);
		sampleLabel.setForeground(fontColor);
    }
    
    /**
     * フォント名を返す。
     */
    public String getFontFamilty(){
    	// Returns the family name as chosen or read from the style, not necessarily the face the
    	// sample renders with.
    	return fontFamily;
    }
    
	/**
     * 太字か？
     * @return 太字ならtrue
     */
	public boolean isBold()
	{
    	// Reads the sample label's font, which setSampleFont rebuilt from fontStyle, so this is
    	// true for both the bold and the bold italic style.
    	return sampleLabel.getFont().isBold();
	}
	
	/**
     * 斜体か？
     * @return 斜体ならtrue
    */
	public boolean isItalic()
	{
		// Likewise true for italic and bold italic.
		return sampleLabel.getFont().isItalic();
	}
    
    /**
     * フォントの大きさを返す。
     */
    public int getFontSize(){
    	// One of 8 to 14 once a size was picked; until then the value from currentStyle, which may
    	// lie outside that range.
    	return fontSize;
    }
    
    /**
     * 前景色を返す。
     */
    public Color getFontColor(){
    	// The last color picked in the combo, or the currentStyle foreground if none was picked.
    	return fontColor;
    }
	
}
