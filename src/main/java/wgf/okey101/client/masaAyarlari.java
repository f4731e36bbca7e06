/*
 * A Swing panel, hosted in a dialog, that shows the settings of the table held by the given
 * okeyGame and lets the user change some of them. The constructor builds everything at fixed pixel
 * positions: a header image, a summary box, and an options box. When parent.parent.statusInMasa is
 * 1 the options box holds checkboxes and a row of game-count radio buttons; otherwise it holds
 * read-only labels. The OK button calls checkIfMasaAyarlariChanged, which compares the widgets
 * with the okeyGame fields and sends a "68:" message only when they differ. OK and Cancel both
 * close the dialog.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

class masaAyarlari extends JPanel
{
 /**
  * Font taken from parent.parent.myFont2 and applied to every label, checkbox and radio button
  * built here.
  */
 Font myFont;
 /**
  * Game whose fields (esli, cezali, os, oyunTuru and the rest) are the source of every value
  * shown, and the baseline the change check compares against.
  */
 okeyGame parent;
 /**
  * Seven checkboxes in a fixed order: double game, penalty, no watcher, invite only, no player
  * chat, no watcher chat, watcher sees hand. The "68:" message emits their flags in this same
  * order.
  */
 JCheckBox[] buttons;
 /**
  * Game-count radio buttons, labelled 7, 5, 3, 9, 11, 1 and 13 in field order. They are created
  * only in the editable branch and stay null otherwise.
  */
 JRadioButton r22,r23,r24,r25,r26,r27,r28;
 JTextField ma;
 /**
  * Single colour used for all text foregrounds and panel borders.
  */
 Color myColor;
 /**
  * Dialog hosting this panel; both the OK and Cancel listeners hide and dispose it.
  */
 final JDialog dparent;
    
 public masaAyarlari(okeyGame ok,JDialog dp)
 {
  dparent=dp;
  myColor=new Color(26,76,125);
  parent=ok;
  myFont=this.parent.parent.myFont2;
  setFont(myFont);
  setLocale(this.parent.parent.parent.parent.myLocale);
  // A null layout means every child needs explicit setBounds, as done below; the panels are
  // stacked at y = 0, 60, 130, 255 and 310.
  setLayout(null);
  // All seven boxes are created even when the read-only branch runs, but they are only styled,
  // filled and shown in the editable branch.
  buttons=new JCheckBox[]{new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.DOUBLE_GAME")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.PENALTY")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_WATCHER")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.ONLY_INVITE")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_PLAYER_CHAT")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.NO_WATCHER_CHAT")),
                     new JCheckBox(this.parent.parent.parent.getString("CHECKBOX.TABLE_OPTIONS.WATCHER_CAN_SEE_MY_HAND"))
                    };
  JLabel tl=new JLabel(parent.parent.masaayarlogo);tl.setBorder(null);tl.setBounds(0,0,295,59);tl.setOpaque(false);this.add(tl);
  JPanel pBt=new JPanel();
  pBt.setFont(myFont);
  pBt.setOpaque(false);
  pBt.setLocale(this.parent.parent.parent.myLocale);
  // pBt holds the per-table options: labels in read-only mode, or checkboxes 1–5 when editable.
  pBt.setLayout(new BoxLayout(pBt,BoxLayout.PAGE_AXIS));
  pBt.setBorder(new LineBorder(myColor));
  JPanel pB=new JPanel();
  pB.setFont(myFont);
  pB.setLocale(this.parent.parent.parent.myLocale);
  pB.setBorder(new LineBorder(myColor));
  pB.setOpaque(false);
  // pB holds the summary lines that appear in both modes: pairs or single, game type, the
  // type-specific rule lines, and the point limit.
  pB.setLayout(new BoxLayout(pB,BoxLayout.Y_AXIS));
  JLabel e=new JLabel();
  e.setFont(myFont);
  e.setForeground(myColor);
  if(this.parent.esli)
  {
   e.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.DOUBLE") );
  }
  else{
   e.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.SINGLE") );
  }
  pB.add(e);
  JLabel ot=new JLabel();
  ot.setFont(myFont);
  ot.setForeground(myColor);
  // Picks the game-type label. The three batak variants and colourful okey also append the side
  // limit from yanSayisi. An unmatched type leaves this label with no text.
  if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_101)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.101")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_51)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.51")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_OKEY)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NORMAL")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_CANAK_OKEY)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_CANAK_101)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.CANAK_101")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME"));
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_BATAK)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.BATAK")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME")+" ("+ok.parent.parent.getString("PANEL.NEW_TABLE.YAN_LIMIT_TITLE")+": "+this.parent.yanSayisi+")");
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_IHALELI_BATAK)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.IHALELI_BATAK")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME")+" ("+ok.parent.parent.getString("PANEL.NEW_TABLE.YAN_LIMIT_TITLE")+": "+this.parent.yanSayisi+")");
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_DEFINELI_BATAK)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.DEFINELI_BATAK")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME")+" ("+ok.parent.parent.getString("PANEL.NEW_TABLE.YAN_LIMIT_TITLE")+": "+this.parent.yanSayisi+")");
  }
  else if(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_RENKLI_OKEY)
  {
   ot.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.RENKLI")+" "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.GAME_TYPE.NAME")+" ("+ok.parent.parent.getString("PANEL.NEW_TABLE.YAN_LIMIT_TITLE")+": "+this.parent.yanSayisi+")");
  }
  pB.add(ot);
  // The 101-kind check runs first, so a type matching both checks shows only the folding line.
  // Types matching neither check add no rule line here.
  if(this.parent.isA101KindGame())
  {
   JLabel g=new JLabel();
   g.setFont(myFont);
   g.setForeground(myColor);
   if(this.parent.katlamali)
   {
    g.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_KATLAMALI"));
   }
   else{
    g.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_KATLAMALI"));
   }
   pB.add(g);
  }
  else if(this.parent.isABatakGame())
  {
   JLabel eA=new JLabel();
   eA.setFont(myFont);
   eA.setForeground(myColor);
   if(this.parent.elAlmazVar)
   {
    eA.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.0_HAND"));
   }
   else{
    eA.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.NO_0_HAND"));
   }
   pB.add(eA);
   JLabel yM=new JLabel();
   yM.setFont(myFont);
   yM.setForeground(myColor);
   if(this.parent.yukseltmekMecburi)
   {
    yM.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.MANDATORY_RAISE"));
   }
   else{
    yM.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.NO_MANDATORY_RAISE"));
   }
   pB.add(yM);
  }
  JLabel pl=new JLabel();
  pl.setFont(myFont);
  pl.setForeground(myColor);
  // A point limit of 0 means no limit. Any other value is appended after the label text.
  if(this.parent.pl==0)
  {
   pl.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_POINT_LIMIT"));
  }
  else{
   pl.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_POINT_LIMIT")+" "+this.parent.pl);
  }
  pB.add(pl);
  // Any status other than 1 gets a fixed read-only listing. Status 1 gets editable widgets, and
  // only then are r22–r28 created.
  if(this.parent.parent.statusInMasa!=1)
  {
   JLabel c=new JLabel();
   c.setFont(myFont);
   c.setForeground(myColor);
   if(this.parent.cezali)
   {
    c.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_PENALTY"));
   }
   else{
    c.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_PENALTY"));
   }
   pBt.add(c);
   JLabel i=new JLabel();
   i.setFont(myFont);
   i.setForeground(myColor);
   if(this.parent.izleyicisiz)
   {
    i.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_WATCHER"));
   }
   else{
    // With watchers allowed, the allowed watcher count izleyiciSayisi is shown after the label.
    i.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_WATCHER")+" "+this.parent.izleyiciSayisi);
   }
   pBt.add(i);
   JLabel io=new JLabel();
   io.setFont(myFont);
   io.setForeground(myColor);
   if(this.parent.inviteOnly)
   {
    io.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.ONLY_INVITE"));
   }
   else{
    io.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.FOR_ALL"));
   }
   pBt.add(io);
   JLabel o=new JLabel();
   o.setFont(myFont);
   o.setForeground(myColor);
   if(this.parent.osk)
   {
    o.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_PLAYER_CHAT"));
   }
   else{
    o.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_PLAYER_CHAT"));
   }
   pBt.add(o);
   JLabel is=new JLabel();
   is.setFont(myFont);
   is.setForeground(myColor);
   if(this.parent.isk)
   {
    is.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITHOUT_WATCHER_CHAT"));
   }
   else{
    is.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.WITH_WATCHER_CHAT"));
   }
   pBt.add(is);
   JLabel os=new JLabel();
   os.setFont(myFont);
   os.setForeground(myColor);
   // Here os == 0 means an unlimited number of games; otherwise os is the game count shown.
   if(this.parent.os==0)
   {
    os.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.UNLIMITED_GAME"));
   }
   else{
    os.setText("  "+ok.parent.parent.getString("LABEL.TABLE_OPTIONS.LIMITED_GAME")+" "+this.parent.os);
   }
   pBt.add(os);
  }
  else{
  buttons[0].setFont(myFont);
  buttons[1].setFont(myFont);
  buttons[2].setFont(myFont);
  buttons[3].setFont(myFont);
  buttons[4].setFont(myFont);
  buttons[5].setFont(myFont);
  buttons[6].setFont(myFont);
  buttons[1].setOpaque(false);
  buttons[1].setForeground(myColor);
  buttons[2].setOpaque(false);
  buttons[2].setForeground(myColor);
  buttons[3].setOpaque(false);
  buttons[3].setForeground(myColor);
  buttons[4].setOpaque(false);
  buttons[4].setForeground(myColor);
  buttons[5].setOpaque(false);
  buttons[5].setForeground(myColor);
  buttons[6].setOpaque(false);
  buttons[6].setForeground(myColor);
  // Every box is preset from the game state so that an untouched dialog compares equal in the
  // change check. Boxes 0 and 6 are never added to a panel, so they keep these loaded values.
  buttons[0].setSelected(this.parent.esli);
  buttons[1].setSelected(this.parent.cezali);
  buttons[2].setSelected(this.parent.izleyicisiz);
  buttons[3].setSelected(this.parent.inviteOnly);
  buttons[4].setSelected(this.parent.osk);
  buttons[5].setSelected(this.parent.isk);
  buttons[6].setSelected(this.parent.masaSahibininEliAcik);
  buttons[1].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.PENALTY"));
  buttons[2].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.WATCHER"));
  buttons[3].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.INVITE"));
  buttons[4].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.PLAYER_CHAT"));
  buttons[5].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.WATCHER_CHAT"));
  buttons[6].setToolTipText(this.parent.parent.parent.getString("TOOLTIP.TABLE_OPTIONS.WATCHER_CHAT"));
  // Only boxes 1 to 5 are placed on screen.
  pBt.add(buttons[1]);pBt.add(buttons[2]);pBt.add(buttons[3]);pBt.add(buttons[4]);pBt.add(buttons[5]);
          
  // The localized title is split on spaces and shown on two lines. The string must contain at
  // least one space, or reading title[1] throws.
  String[] title=this.parent.parent.parent.getString("PANEL.NEW_TABLE.GAME_LIMIT_TITLE").split(" ");
  JLabel p3l=new JLabel(" "+title[0]);p3l.setFont(myFont);p3l.setForeground(myColor);
  JLabel p3l1=new JLabel(" "+title[1]);p3l1.setFont(myFont);p3l1.setForeground(myColor);
  JPanel p3t=new JPanel();p3t.setOpaque(false);p3t.setFont(myFont);p3t.setLocale(this.parent.parent.parent.myLocale);
  p3t.setBorder(new LineBorder(myColor));
  p3t.setLayout(new BoxLayout(p3t,BoxLayout.PAGE_AXIS));        
  p3t.add(p3l);p3t.add(p3l1);                     
  JPanel p3=new JPanel();p3.setOpaque(false);p3.setFont(myFont);p3.setLocale(this.parent.parent.parent.myLocale);
  p3.setBorder(new LineBorder(myColor));
  p3.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
  r22=new JRadioButton("7 ");r23=new JRadioButton("5 ");r24=new JRadioButton("3 ");r25=new JRadioButton("9 ");r26=new JRadioButton("11");r27=new JRadioButton("1");r28=new JRadioButton("13");
  ButtonGroup gr2=new ButtonGroup();          
  r22.setFont(myFont);r23.setFont(myFont);r24.setFont(myFont);r25.setFont(myFont);r26.setFont(myFont); r27.setFont(myFont); r28.setFont(myFont);
  r22.setOpaque(false);r22.setForeground(myColor);r23.setOpaque(false);r23.setForeground(myColor); r24.setOpaque(false);r24.setForeground(myColor);
  r25.setOpaque(false);r25.setForeground(myColor);r26.setOpaque(false);r26.setForeground(myColor); r27.setOpaque(false);r27.setForeground(myColor);
  r28.setOpaque(false);r28.setForeground(myColor);
  p3.add(r27); p3.add(r24);p3.add(r23);p3.add(r22);p3.add(r25);p3.add(r26);p3.add(r28);
  // Preselects the radio whose label equals os. For example, os = 9 selects r25. A value not in
  // {1,3,5,7,9,11,13} leaves none selected, so getOyunSayisi later returns 0.
  if(this.parent.os==3)
  {
   r24.setSelected(true);
  }
  else if(this.parent.os==5)
  {
   r23.setSelected(true);
  }
  else if(this.parent.os==7)
  {
   r22.setSelected(true);
  }
  else if(this.parent.os==9)
  {
   r25.setSelected(true);
  }
  else if(this.parent.os==11)
  {
   r26.setSelected(true);
  }
  else if(this.parent.os==1)
  {
   r27.setSelected(true);
  }
  else if(this.parent.os==13)
  {
   r28.setSelected(true);
  }
  // Game count can only be changed when parent.parent.status is 2 and the table is not a
  // tournament; otherwise the radios stay visible but disabled.
  r22.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r23.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r24.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r25.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r26.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r27.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  r28.setEnabled(this.parent.parent.status==2 && !this.parent.turnuva);
  // The "1" option is offered only for okey, colourful okey and both pot (canak) types. The pot
  // types hide every other count, which leaves "1" as their only choice.
  r27.setVisible(this.parent.oyunTuru==okey101Baglan.GAME_TYPE_OKEY || this.parent.oyunTuru==okey101Baglan.GAME_TYPE_RENKLI_OKEY || this.parent.oyunTuru==okey101Baglan.GAME_TYPE_CANAK_OKEY || this.parent.oyunTuru==okey101Baglan.GAME_TYPE_CANAK_101);
  r22.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);
  r23.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);
  r24.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);
  r25.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);
  r26.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);                  
  r28.setVisible(this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_OKEY && this.parent.oyunTuru!=okey101Baglan.GAME_TYPE_CANAK_101);                  
  // Grouping makes the seven radios mutually exclusive, so at most one index comes out of
  // getOyunSayisi.
  gr2.add(r22);gr2.add(r23);gr2.add(r24);gr2.add(r25);gr2.add(r26);gr2.add(r27); gr2.add(r28);
  p3t.setBounds(5,255,50,43);p3.setBounds(55,255,220,43);
  this.add(p3);this.add(p3t);
  }
  pBt.setBounds(5,130,270,115);
  pB.setBounds(5,60,270,60);
  this.add(pB);
  this.add(pBt);            
  JButton tlb=okeyclient.ButonYap(this.parent.parent.parent.getString("SKY.BUTON.YAZI.TAMAM"), 1, 84, 25);tlb.setBorder(null);tlb.setBounds(36,310,84,25);
  tlb.setOpaque(false);
  // The change check runs before the dialog is disposed, so edits are sent only on OK.
  tlb.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){checkIfMasaAyarlariChanged();dparent.hide();dparent.dispose();}});
  this.add(tlb);
  JButton tib=okeyclient.ButonYap(this.parent.parent.parent.getString("SKY.BUTON.YAZI.IPTAL"), 1, 84, 25);tib.setOpaque(false);
  tib.setBorder(null);tib.setBounds(136,310,84,25);
  // Cancel closes without sending, so any checkbox or radio edits are dropped.
  tib.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){dparent.hide();dparent.dispose();}});
  this.add(tib);
 }
 
 /**
  * Paints the optional background image, scaled to 280×390, after the default fill and beneath the
  * children positioned above.
  */
 protected void paintComponent(Graphics g)
 {
  super.paintComponent(g);
  if(parent.parent.ayarlarBgcImg!=null)
  {
   g.drawImage(parent.parent.ayarlarBgcImg.getImage(),0,0,280,390,this);
  }
 }
 
 /**
  * Sends an update only if the user may edit (status 1) and at least one of these differs from the
  * okeyGame fields: a checkbox, the name, or the mapped game count. The status test comes first,
  * and && short-circuits. In read-only mode, where the radios are null, getOyunSayisi is therefore
  * never reached.
  */
 public void checkIfMasaAyarlariChanged()
 {
  // The array turns the radio index back into a count, for example r25 gives 4 and
  // {0,7,5,3,9,11,1,13}[4] is 9. No selection gives 0 and maps to 0, which matches os = 0 or an
  // unlisted os value.
  if(parent.parent.statusInMasa==1 && ((parent.esli!=buttons[0].isSelected()) || (parent.cezali!=buttons[1].isSelected()) || (parent.izleyicisiz!=buttons[2].isSelected()) || (parent.inviteOnly!=buttons[3].isSelected()) || (parent.osk!=buttons[4].isSelected())||(parent.isk!=buttons[5].isSelected()) ||(parent.masaSahibininEliAcik!=buttons[6].isSelected()) || !getMasaAdi().equals(parent.masaAdi) || (new int[]{0,7,5,3,9,11,1,13}[getOyunSayisi()]!=parent.os)))
  {
   String maStr=getMasaAdi();
   // An empty name becomes a single space, so the colon-delimited field between the flags and the
   // count is never empty.
   if(maStr.equals(""))
   {
    maStr=" ";
   }
   // Format is "68:" followed by seven 0/1 flags in box order, then the name, then the radio index
   // (not the count). For example, only pairs ticked, name "x" and r22 chosen gives
   // "68:1:0:0:0:0:0:0:x:1".
   parent.parent.send("68:"+(buttons[0].isSelected()?"1":"0")+":"+(buttons[1].isSelected()?"1":"0")+":"+(buttons[2].isSelected()?"1":"0")+":"+(buttons[3].isSelected()?"1":"0")+":"+(buttons[4].isSelected()?"1":"0")+":"+(buttons[5].isSelected()?"1":"0")+":"+(buttons[6].isSelected()?"1":"0")+":"+maStr+":"+getOyunSayisi());
  }
 }
 /**
  * Reads the name from the game object, so the change check compares it with that same field.
  */
 private String getMasaAdi()
 {
  return this.parent.masaAdi;
 }
 /**
  * Maps the selected radio to an index 1–7 in field order r22…r28, matching the positions in the
  * lookup array used by the change check. Returns 0 when none is selected.
  */
 private int getOyunSayisi()
 {
  if(r22.isSelected()){return 1;}
  if(r23.isSelected()){return 2;}
  if(r24.isSelected()){return 3;}
  if(r25.isSelected()){return 4;}
  if(r26.isSelected()){return 5;}
  if(r27.isSelected()){return 6;}
  if(r28.isSelected()){return 7;}
  return 0;
 }
}
