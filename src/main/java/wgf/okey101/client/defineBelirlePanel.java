/*
 * Shows four empty tile slots where the player picks tiles to send in a single message. Each tile
 * passed to addToDefine is checked and, if accepted, is moved from the table panel into the next
 * free slot, with selectedCards tracking how many slots are filled. The OK button does nothing
 * until all four slots hold tiles. Then it sends message 111 with the chosen tile ids, clears the
 * parent's isSettingDefine flag and asks the table panel to remove this panel.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class defineBelirlePanel extends JPanel{
    
    static final int WIDTH = 466;
    static final int HEIGHT = 147;
    
    static final int DEFINE_SAYISI = 4;
    
    Font myFont;
    okeyGame parent;

    private Point secilenKagitlarStartPoint = new Point(10, 30);
    private int selectedCards = 0;
    /**
     * Tile ids in the order they were picked; only entries below selectedCards are filled.
     */
    private int kartlar[] = new int[DEFINE_SAYISI];
    private JLabel[] cardLabels = new JLabel[DEFINE_SAYISI];

    public defineBelirlePanel(okeyGame ok){
        super();
        
        parent = ok;
        myFont = parent.parent.parent.myFont;

        setSize(new Dimension(WIDTH, HEIGHT));
        setPreferredSize(new Dimension(WIDTH, HEIGHT));
        setMinimumSize(new Dimension(WIDTH, HEIGHT));

        setFont(myFont);
        setLocale(parent.parent.parent.myLocale);

        setBackground(parent.parent.parent.getColor("APPLET.INVITE.COLOR.BGC.RGB"));
        setLayout(null);
        setBorder(null);

        for(int i=0;i<DEFINE_SAYISI;i++){
            cardLabels[i] = new JLabel();
            cardLabels[i].setBorder(null);
            cardLabels[i].setIcon(parent.parent.tekKagitImg);
            // Slot i sits at x = 10 + i * (TAS_W + 10), y = 30, so slots are one tile width plus a
            // 10 px gap apart.
            cardLabels[i].setBounds(secilenKagitlarStartPoint.x + i * (BatakTas.TAS_W + 10), secilenKagitlarStartPoint.y, BatakTas.TAS_W, BatakTas.TAS_H);
            add(cardLabels[i]);
        }

        JButton tl = okeyclient.ButonYap(parent.parent.parent.getString("SKY.BUTON.YAZI.TAMAM"),1,89,26);
        tl.setBorder(null);
        tl.setBounds(365,67,89,26);
        tl.setOpaque(false);
        tl.setContentAreaFilled(false);
        tl.setBackground(Color.black);
        tl.addActionListener(
            new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    // With fewer than four tiles chosen the click is ignored. With four, the ids
                    // are joined with colons, for example 111:a:b:c:d.
                    if(selectedCards==DEFINE_SAYISI){
                        // message 111 followed by the chosen tile ids
                        String msg = "111";
                        for(int i=0;i<DEFINE_SAYISI;i++){
                            msg+=":"+kartlar[i];
                        }
                        parent.parent.send(msg);
                        parent.isSettingDefine = false;
                        if(parent.MasaPanel!=null) parent.MasaPanel.removeDefinePanel();
                    }
                }
            }
        );
        add(tl);

        selectedCards = 0;
        
    }
    
    public void addToDefine(BatakTas bt){
        // A tile is taken only while a slot is free and its seri row's first entry equals the
        // player's place read as an integer. Any other tile is sent back with goBack.
        if(selectedCards<DEFINE_SAYISI && parent.seri[bt.getTasID()][0]==Integer.valueOf(parent.parent.place).intValue()){
            // Setting -2 makes the ownership check fail if the same tile is dropped again, so one
            // tile cannot fill two slots.
            parent.seri[bt.getTasID()][0] = -2;
            kartlar[selectedCards] = bt.getTasID();
            // Only the first registered mouse and motion listeners are removed.
            bt.removeMouseListener(bt.getMouseListeners()[0]);
            bt.removeMouseMotionListener(bt.getMouseMotionListeners()[0]);
            parent.MasaPanel.panel.remove(bt);
            remove(cardLabels[selectedCards]);
            // Uses the same formula as the placeholder, so the tile lands exactly where the
            // removed slot label was.
            bt.moveTo(secilenKagitlarStartPoint.x + selectedCards * (BatakTas.TAS_W + 10), secilenKagitlarStartPoint.y);
            add(bt);
            parent.MasaPanel.panel.validate();
            parent.MasaPanel.panel.repaint();
            validate();
            repaint();
            bt.validate();
            bt.repaint();
            // Incremented last because the steps above use the old count as the index of the slot
            // being filled.
            selectedCards++;
        } else {
            bt.goBack();
        }
    }
    
    @Override
    protected void paintComponent(Graphics g){
        super.paintComponent(g);
        g.drawImage(okeyclient.defineBackImg.getImage(), 0, 0, WIDTH, HEIGHT, this);
    }
    
}
