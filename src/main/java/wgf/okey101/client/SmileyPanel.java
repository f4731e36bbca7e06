/*
 * A hidden, absolutely positioned 350x370 panel that offers a grid of static smiley buttons, a
 * separator, a grid of dynamic smiley buttons and a close button. openSmileyDialog stores the
 * target text component and toggles the panel's visibility. Clicking a smiley appends its shortcut
 * text to that component, so openSmileyDialog must run before any smiley is clicked. Clicking the
 * panel background or the close button hides the panel, and reNew rebuilds every button from the
 * current counts and membership flag.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

class SmileyPanel extends JPanel
{
	/**
	 * Buttons per grid row; columns sit 30 px apart and rows 27 px apart.
	 */
	private static final int xAxisCapaciy = 11;
	private JTextComponent textComponent;
	okeyclient parent;
	public static int MAX_SMILEYS_PER_SENTENCE = 3;

	public SmileyPanel(okeyclient oc)
	{
	    parent = oc;

	    setSize(350,370);
	    setPreferredSize(new Dimension(350, 370));
	    setBounds(0, 0, 350, 370);
	    setLayout(null);
	    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, oc.BorderColor, Color.darkGray), BorderFactory.createEtchedBorder()));
	    setOpaque(true);
	    setLocale(oc.parent.myLocale);
	    setFont(oc.myTextFont);
	    setBackground(Color.white);
	    setVisible(false);
	    
	    addSmileys();
        // Every mouse event on the panel background is consumed, and a click anywhere outside the
        // buttons closes the panel.
        MouseListener ml = new MouseListener(){
        public void mouseClicked(MouseEvent e)
        {
            e.consume();
            closeThis();
        }

                public void mouseEntered(MouseEvent e)
        {
            e.consume();
        }

                public void mouseExited(MouseEvent e)
        {
            e.consume();
        }

                public void mousePressed(MouseEvent e)
        {
            e.consume();
        }

                public void mouseReleased(MouseEvent e)
        {
            e.consume();

        }};
        this.addMouseListener(ml);
	}

	private void addSmileys()
	{

	    ActionListener act = null;
	    Insets ins = new Insets(0,0,0,0);
	    
	    int j=0;
	    int lastY=0;

	    for(int i=1; i<=parent.parent.getInt("GAME.SMILEY.STATICS"); i++)
	    {
	        // Example: icon i=13 gives row j=1 and column 12%11=1, so the button is placed at
	        // x=40, y=37.
	        j = ((i-1)/xAxisCapaciy);
	        int x = i-1;
	        // The index is copied into a per-iteration local so that each listener keeps its own
	        // smiley index.
	        act = new ActionListener(){ public void actionPerformed(ActionEvent e) {addSmiley(1, x);}};
	        JButton tl = new JButton(parent.staticSmileys[i-1]);
	        tl.setMargin(ins);
	        tl.setOpaque(false);
	        tl.setBorder(BorderFactory.createEtchedBorder());
	        tl.setHorizontalTextPosition(SwingConstants.CENTER);
	        tl.setVerticalTextPosition(SwingConstants.CENTER);
	        tl.setToolTipText(parent.staticSmileyShortcuts[i-1]);
	        lastY = 10+(j*27);
	        tl.setBounds((10+((i-1)%xAxisCapaciy)*30), lastY, 30, 30);
	        // Calling setSize after setBounds keeps the computed position but shrinks the button
	        // to 24x24.
	        tl.setSize(24,24);
	        tl.addActionListener(act);
	        tl.setDoubleBuffered(true);
	        add(tl);
	    }
	    // The separator sits below the number of static rows, counted at 30 px per row. Example:
	    // 22 statics give ((21/11)+1)*30+3=63, so the separator is at y=68 and dynamic rows start
	    // at y=73.
	    lastY = 3 + ( ( ( (parent.parent.getInt("GAME.SMILEY.STATICS") - 1) / xAxisCapaciy) + 1) * 30);
	    JSeparator sp1 = new JSeparator(SwingConstants.HORIZONTAL);
	    sp1.setBounds(0, lastY+5, 350, 1);
	    sp1.setForeground(parent.ButtonFore);
	    sp1.setBackground(parent.ButtonBgc);
	    sp1.setPreferredSize(new Dimension(110, 1));
	    add(sp1);
	    lastY+=10;
	    
	    for(int i=1; i<=parent.parent.getInt("GAME.SMILEY.DYNAMICS"); i++)
	    {
	        j = ((i-1)/xAxisCapaciy);
	        int x = i-1;
	        // The membership flag is read only when the buttons are built, so a change to it takes
	        // effect only after reNew.
	        if (parent.ozelUyeMi)
	            act = new ActionListener(){ public void actionPerformed(ActionEvent e){addSmiley(2, x);}};
	        else
	            act = new ActionListener(){ public void actionPerformed(ActionEvent e){
	                // Each '|' in the localized message becomes a line break in the dialog.
	                JOptionPane.showMessageDialog(parent, parent.parent.getString("MESSAGE.ONLY_FOR_GOLD_MEMBERS").replace('|', '\n'), parent.parent.getString("PANEL.WARNING.TITLE"), JOptionPane.INFORMATION_MESSAGE);   
	            }};
	        JButton tl = new JButton(parent.dynamicSmileys[i-1]);
	        tl.setMargin(ins);
	        tl.setOpaque(false);
	        tl.setBorder(BorderFactory.createEtchedBorder());
	        tl.setHorizontalTextPosition(SwingConstants.CENTER);
	        tl.setVerticalTextPosition(SwingConstants.CENTER);
	        tl.setBounds((10+((i-1)%xAxisCapaciy)*30), (lastY+(j*27)), 22, 22);
	        tl.setSize(24,24);
	        tl.addActionListener(act);
	        tl.setEnabled(true);
	        tl.setDoubleBuffered(true);
	        tl.setIgnoreRepaint(true);
	        tl.setToolTipText(parent.dynamicSmileyShortcuts[i-1]);
	        add(tl);
	    }
	    JButton closeButton = new JButton(okeyclient.deleteChatImg);
	    closeButton.setOpaque(false);
	    closeButton.setBorder(null);
	    // This uses the panel size set in the constructor, which places the button at (317, 341)
	    // for 350x370.
	    closeButton.setBounds(this.getSize().width - 33, this.getSize().height - 29, 27, 25);
	    closeButton.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e)
	    {closeThis();}});
	    this.add(closeButton);
	    
	}

	public void openSmileyDialog(JTextComponent parentText, int locationX, int locationY)
	{
	    textComponent = parentText;
	    // A second call while the panel is visible hides it, but the target component has still
	    // been replaced.
	    if ( !isVisible() )
	    {
	        setLocation(locationX, locationY);
	        setVisible(true);
	        requestFocus();
	    }
	    else
	    {
	        setVisible(false);
	        System.gc();
	    }
	    this.repaint();
	    validate();
	}

	/**
	 * addSmiley, emoticon ekler
	 * @param type int emoticonun türünü belirler. 1 ise statik, 2 ise dinamik
	 * @param smileyID int emoticonun ID'sidir
	 */
	private void addSmiley(int type, int smileyID)
	{
	    String str;
	    // Type 1 reads from the static shortcut table; any other value reads from the dynamic one,
	    // both indexed by the zero-based button position.
	    if ( type == 1 )
	        str = parent.staticSmileyShortcuts[smileyID];
	    else    
	        str = parent.dynamicSmileyShortcuts[smileyID];

	    // The shortcut is always appended to the end of the text, not at the caret.
	    textComponent.setText(textComponent.getText() + str);
	    textComponent.requestFocus();
	}

	private void closeThis()
	{
	    setVisible(false);
	    validate();
	    repaint();
	}
	
	public void reNew()
	{
	    // removeAll also drops the close button and separator; addSmileys recreates them along
	    // with both grids.
	    removeAll();
	    addSmileys();
	    validate();
	    repaint();
	}
}
