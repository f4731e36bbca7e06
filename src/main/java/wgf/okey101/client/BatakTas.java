/*
 * Represents one playing card of a batak game as a Swing component laid on the table's layered
 * pane. It can be face up or down, and upright or sideways. The card's rectangle a_rec holds its
 * resting position, and paintComponent re-applies it on every repaint unless the card is being
 * dragged. Mouse hover and single clicks lift or lower the card by 13 pixels. A double click plays
 * it through the table and game objects once the table's throw check and a confirmation pass.
 * While the game's define setting is on, cards can instead be dragged or double-clicked into the
 * define panel.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

class BatakTas extends Tas implements MouseListener{

    /**
     * Suit code compared with the okey101Baglan card type constants; -1 until the second
     * constructor sets it.
     */
    int numColor=-1;
    /**
     * Ranking value: an ace (1) becomes 14 so it outranks a king (13); every other number keeps
     * its own value.
     */
    int tasValue=0;
    static int TAS_W=80;
    static int TAS_H=111;
    /**
     * Y position the card was created at.
     */
    int inity;
    /**
     * When true the card lies sideways, so width and height swap to 111 by 80.
     */
    boolean yanmi;
    boolean isSelected = false;
    boolean isAnimated = false;
    /**
     * Set only while a drag runs in define mode; it stops paintComponent from snapping the card
     * back to a_rec mid-drag.
     */
    boolean isDragged = false;

    public BatakTas(int id, int x,int y, OyunMasa m){
        super(id,x,y,m);
        parent=m;
        a_rec=new Rectangle(x,y,TAS_W,TAS_H);
        acikmi=false;
        yanmi=false;
        oynatilabilirmi=false;
        oldx=x;
        oldy=y;
        inity=y;
        setBounds(x, y, TAS_W, TAS_H);
        setBorder(null);
        tasImg=new JLabel();
        tasImg.setBounds(0, 0, TAS_W, TAS_H);
        this.setOpaque(false);
        this.setDoubleBuffered(true);
        tasImg.setDoubleBuffered(true);
        this.add(tasImg);
        this.addMouseListener(this);
        addListeners();
    }

    /**
     * Builds a fully described card and computes tasValue and the label s right away. setS needs
     * tasNum and numColor already assigned.
     */
    public BatakTas(int id, int x,int y, int num,int type,boolean acik,boolean oynat,boolean yan, OyunMasa m){
            super( id, x, y, num, Color.black, false, false, m);
            parent=m;
            a_rec=new Rectangle(x,y,TAS_W,TAS_H);
            oldx=x;
            oldy=y;
            inity=y;
            tasNum=num;
            if(tasNum==1)tasValue=14;
            else tasValue=tasNum;
            numColor=type;
            acikmi=acik;
            oynatilabilirmi=oynat;
            yanmi=yan;
            tasImg=new JLabel();
            setBorder(null);
            if(yanmi){
                setBounds(x, y, TAS_H, TAS_W);
                tasImg.setBounds(0, 0, TAS_H, TAS_W);
            }
            else{
                setBounds(x, y, TAS_W, TAS_H);
                tasImg.setBounds(0, 0, TAS_W, TAS_H);
            }
            add(tasImg);
            setOpaque(false);
            setDoubleBuffered(true);
            tasImg.setDoubleBuffered(true);
            setS();
            addMouseListener(this);
            addListeners();
    }

  private void addListeners(){
    addMouseMotionListener(new MouseMotionAdapter()
    {
      public void mouseDragged(MouseEvent e)
      {
           // Dragging does nothing outside the define setting, but the event is still consumed.
           if(parent.game.isSettingDefine){
            isDragged=true;
            Point loc=e.getPoint();
            // Shifts the point by half the card (-40, -55) so the card's centre follows the
            // cursor.
            loc.translate(0-TAS_W/2, 0-TAS_H/2);
            dragTo(loc);
           }
        e.consume();
      }
    });
  }

  /**
   * Records the current a_rec position in oldx and oldy before moving. Passing moveToFront brings
   * a card back from the drag layer to the default layer and puts it on top.
   */
  public void goToLocation(int x,int y, boolean moveToFront){
        oldx=a_rec.x;
        oldy=a_rec.y;

            moveTo(x,y);

            if(moveToFront){
                parent.panel.setLayer(this, JLayeredPane.DEFAULT_LAYER.intValue());
                parent.panel.moveToFront(this);
                this.repaint();
            }

   }

  public void dragTo(Point glassPanePoint){
    Point containerPoint = SwingUtilities.convertPoint(this,
        glassPanePoint, parent.panel);
    // The move happens only where the table's checkRect accepts the converted point. The card goes
    // to the drag layer so it paints above the others.
    if(parent.checkRect(containerPoint.x,containerPoint.y)){
        parent.panel.setLayer(this, JLayeredPane.DRAG_LAYER.intValue());
        setLocation(containerPoint.x, containerPoint.y);
        repaint();
    }
  }

   /**
    * Updates a_rec as well as the component. Calling setLocation alone would be undone by the next
    * paintComponent unless the card is being dragged.
    */
   public void moveTo(int x, int y){
        a_rec.setLocation(x, y);

        this.setLocation(x, y);
   }

    /**
     * Builds the label s from a localized suit name and rank. Example: a diamond card with number
     * 12 gives the DIAMOND label, a space, then the DAM label. An unknown suit gives the JOKER
     * label alone, with no rank.
     */
    public void setS(){
    String numStr = "";

    switch (tasNum) {
    case -1:
        numStr = ""; // joker
        break;
    case 1:
        numStr = parent.game.parent.parent.getString("LABEL.PIECE.ACE");
        break;
    case 11:
        numStr = parent.game.parent.parent.getString("LABEL.PIECE.VALE");
        break;
    case 12:
        numStr = parent.game.parent.parent.getString("LABEL.PIECE.DAM");
        break;
    case 13:
        numStr = parent.game.parent.parent.getString("LABEL.PIECE.RUA");
        break;
    default:
        numStr += tasNum;
    }

    switch (numColor) {
    case okey101Baglan.CARD_TYPE_HEART:
        s = parent.game.parent.parent.getString("LABEL.PIECE.HEART")+" "+numStr;
        break;
    case okey101Baglan.CARD_TYPE_DIAMOND:
        s = parent.game.parent.parent.getString("LABEL.PIECE.DIAMOND")+" "+numStr;
        break;
    case okey101Baglan.CARD_TYPE_SPADES:
        s = parent.game.parent.parent.getString("LABEL.PIECE.SPADE")+" "+numStr; //  Spades
        break;
    case okey101Baglan.CARD_TYPE_CLUB:
        s = parent.game.parent.parent.getString("LABEL.PIECE.CLUB")+" "+numStr; // Clubs
        break;
    default:
        s = parent.game.parent.parent.getString("LABEL.PIECE.JOKER"); //  Joker
        break;
    }
}

    /**
     * Checks every slot of the table's card array up to DECK_SIZE and skips nulls. It keeps
     * scanning after a hit and returns true if any card's rectangle contains the point.
     */
    public boolean occupied(int x, int y){
        boolean result = false;

        for(int i = 0; i < OyunMasa.DECK_SIZE; i++){
            if(this.parent.TasArray[i] != null){
                if(this.parent.TasArray[i].a_rec.inside(x,y)){
                    result = true;
                }
            }
        }
        return result;
    }

    public boolean checkInside(int x, int y){
        boolean result = false;

        if(a_rec.inside(x, y)) result = true;

        return result;
    }

        //update : update otomatik refreshlemeyi engelliyor. Ekranda olusabilecek izleri temizliyor.
    public void update(Graphics g) {
        paint(g);
    }

    public void paintComponent(Graphics g){
      if(g != null){

            // Re-applies the a_rec size and position on each paint, swapping dimensions for
            // sideways cards.
            if(!isDragged){
            if(yanmi){
                setBounds(a_rec.x, a_rec.y, TAS_H, TAS_W);
                tasImg.setBounds(0, 0, TAS_H, TAS_W);
            }
            else{
                setBounds(a_rec.x, a_rec.y, TAS_W, TAS_H);
                tasImg.setBounds(0, 0, TAS_W, TAS_H);
            }
            }

            if(acikmi) {
                int x;
                // Each suit is a block of 13 images. Example: diamond (x=1) with number 12 uses
                // index 1*13+11 = 24.
                switch(numColor){
                    case okey101Baglan.CARD_TYPE_HEART:
                        x =0;
                    break;
                    case okey101Baglan.CARD_TYPE_DIAMOND:
                        x = 1;
                    break;
                    case okey101Baglan.CARD_TYPE_SPADES:
                        x = 2;
                    break;
                    case okey101Baglan.CARD_TYPE_CLUB:
                        x = 3;
                    break;
                    default: x = 4;
                }

                if(yanmi){
                    tasImg.setIcon(new RotatedIcon( parent.game.parent.batakTasImg[x * 13 + (tasNum - 1)], RotatedIcon.Rotate.DOWN));
                }
                else {
                    tasImg.setIcon( parent.game.parent.batakTasImg[x * 13 + (tasNum - 1)]);
                }
        }
            else {
                // Face-down cards show the single back image, sideways or upright.
                tasImg.setIcon( yanmi ? parent.game.parent.tekKagitYanImg : parent.game.parent.tekKagitImg);
            }
      }
    }

    /**
     * True only in an AI ihaleli batak kind game with esli on, when ihaleyiAlaninEsi is the seat
     * whose turn it is and this client's place is ihaleyiAlan. In that case the local player plays
     * the partner's cards.
     */
    private boolean isEsli(){

        boolean es=false;

        int place=Integer.valueOf(parent.game.parent.place).intValue();

        if(parent.game.isAIhaleliBatakKindGame()){
            if(parent.game.esli && parent.game.ihaleyiAlaninEsi == parent.game.sirakimde)
            if(parent.game.ihaleyiAlan == place )
            es=true;
        }

        return es;
    }

    public void DoKozStep(){
            try{

                boolean es=isEsli();

                        if(this.parent.checkIfTasCanBeThrown(tasID, es, false)){
                            // The partner's hand is moved down by 13 and the player's own hand up
                            // by 13, matching the offsets used by hover.
                            if(es) goToLocation(a_rec.x, a_rec.y + 13, false);
                            else goToLocation(a_rec.x, a_rec.y - 13, false);
                        }
                this.repaint();

            }catch(Exception ex){ex.printStackTrace();}
    }

    private boolean isForward(){

        boolean result = false;

        // When it is not this client's Turn the card always counts as forward. Otherwise the
        // table's throw check decides, using the partner flag from isEsli.
        if(parent.game.Turn) {
            final boolean esli = isEsli();
            if(parent.checkIfTasCanBeThrown(tasID, esli, false)) result = true;
            else result = false;
        }
        else result = true;

        return result;
    }

    public void mouseClicked(MouseEvent e) {

        int place=Integer.valueOf(parent.game.parent.place).intValue();

        // On this client's own Turn, a partner who is ihaleyiAlaninEsi cannot play and gets a
        // message. Everyone else plays their own card with es false.
        if(parent.game.Turn) {

            if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli && parent.game.ihaleyiAlaninEsi == place)
                parent.game.showMasaMsg("_",null,parent.game.parent.parent.getString("MESSAGE.DOUBLE_IHALELI_BATAK"));
            else tasAt(e,tasID, false);
        }
        else {

                // Out of turn, the ihaleyiAlan plays the partner's card with es true.
                if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli && parent.game.ihaleyiAlaninEsi == parent.game.sirakimde
                        && parent.game.ihaleyiAlan == place)
                    tasAt(e,tasID, true);
                else{
                        // Any other double click adds the card to the define panel in define mode,
                        // or else shows a not-your-turn message.
                        if(e.getClickCount()==2) {
                            if(parent.game.isSettingDefine){
                            parent.definePanel.addToDefine( this);
                            parent.game.sortCards();
                            // When this client is ihaleyiAlan, the partner's hand is sorted too
                            // because it is shown on this screen.
                            if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli)
                            if(parent.game.ihaleyiAlan == Integer.valueOf(parent.game.parent.place).intValue() ) parent.game.sortCards(parent.game.ihaleyiAlaninEsi);
                            }
                            else
                            parent.game.showMasaMsg("_",null,parent.game.parent.parent.getString("MESSAGE.NOT_YOUR_TURN"));
                        }
                }
        }
        e.consume();
    }

    public void mouseEntered(MouseEvent e) {

        if(!isDragged && !isSelected && oynatilabilirmi &&  acikmi && isForward()) {
            // Only cards owned by this place, seri[id][0], resting on the bottom hand row lift by
            // 13. For example, y 500 becomes 487.
            if((getY() == parent.handStartPoints[0].y || getY() == parent.handStartPoints[0].y - 13)
                    && parent.game.seri[getTasID()][0] == Integer.valueOf(parent.game.parent.place).intValue()){
                goToLocation(getX(), getY() - 13, false);
            }
            else if(getY() == parent.handStartPoints[2].y){
                 // Partner cards on the top row, handStartPoints[2], move down by 13 instead, and
                 // only when this client is ihaleyiAlan.
                 if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli && parent.game.ihaleyiAlan == Integer.valueOf(parent.game.parent.place).intValue() )
                 if(parent.game.seri[getTasID()][0] == parent.game.ihaleyiAlaninEsi) goToLocation(getX(), getY() + 13, false);
            }
        // Set whenever the outer guard passes, even if no move happened, so mouseExited knows to
        // undo it.
        isAnimated = true;
        }

        e.consume();
        return;
    }

    public void mouseExited(MouseEvent e) {

        if(!isDragged && !isSelected && isAnimated &&  oynatilabilirmi && acikmi && isForward()) {
            if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli && parent.game.ihaleyiAlan == Integer.valueOf(parent.game.parent.place).intValue()
                    && parent.game.seri[getTasID()][0] == parent.game.ihaleyiAlaninEsi){
                 // Moves the card back only if it is not already at its row's base y. This avoids
                 // a second shift.
                 if(getY() != parent.handStartPoints[2].y) goToLocation(getX(), getY() - 13, false);
            }
            else {
                if(parent.game.seri[getTasID()][0] == Integer.valueOf(parent.game.parent.place).intValue())
                    if(getY() != parent.handStartPoints[0].y) goToLocation(getX(), getY() + 13, false);
            }
        isAnimated = false;
        }

     e.consume();
     return;
    }
    public void mousePressed(MouseEvent e) {

          e.consume();

    }

    public void mouseReleased(MouseEvent e){

        if(isDragged){
            Point containerPoint = SwingUtilities.convertPoint(this, e.getPoint(), parent.panel);
            // A card dropped over the define panel joins it; any other drop returns through
            // goBack. Sorting then lays out the hand again.
            if(parent.definePanel.getBounds().contains(containerPoint)) {
                parent.definePanel.addToDefine(this);
            } else goBack();
            parent.game.sortCards();
            if(parent.game.isAIhaleliBatakKindGame() && parent.game.esli)
            if(parent.game.ihaleyiAlan == Integer.valueOf(parent.game.parent.place).intValue() ) parent.game.sortCards(parent.game.ihaleyiAlaninEsi);
            // Cleared last so that repaints during sorting still skip the a_rec snap.
            isDragged=false;
        }

        e.consume();
    }

    private void tasAt(MouseEvent e, int clickedTasID, boolean es){
        if(clickedTasID != -1 && oynatilabilirmi && acikmi){
            BatakTas bt = this;
        // A single click toggles selection. isAnimated stops a second 13 pixel lift when hover has
        // already raised the card.
        if(e.getClickCount()==1 && isForward()) {
            if(isSelected){
                if(isAnimated) bt.goToLocation(bt.a_rec.x, bt.a_rec.y + 13, false);
                isAnimated = false;
                isSelected = false;
            }
            else
                {
                if(!isAnimated) bt.goToLocation(bt.a_rec.x, bt.a_rec.y - 13, false);
                isAnimated = true;
                isSelected = true;
                }
	}
        else if(e.getClickCount()==2) {
            // The third argument true is passed to the table's throw check only here, on an actual
            // play attempt.
            if(parent.checkIfTasCanBeThrown(clickedTasID, es, true)){
              if(parent.game.oyunUyarilari(0,bt.s+" "+parent.game.parent.parent.getString("MESSAGE.CONFIRM.THROW_PIECE")) == true) {
                 UnselectSiblings();
                 goToLocation(getX(), getY() - 13, false);
                 // The move is sent for ihaleyiAlaninEsi when playing the partner's card,
                 // otherwise for this client's place. The card then cannot be played again.
                 parent.game.doMove(clickedTasID, es ? parent.game.ihaleyiAlaninEsi : Integer.valueOf(parent.game.parent.place).intValue());
                 oynatilabilirmi = false;
              }
            }
        }
        }
    }

    /**
     * Clears the selection flag on every card in the table array, including this one. It casts
     * each entry to BatakTas, so the array must hold only BatakTas cards or nulls.
     */
    private void UnselectSiblings(){
        BatakTas bt;

        int tasCount = parent.TasArray.length;

        for( int i = 0; i < tasCount; i++){
            bt = (BatakTas) parent.TasArray[i];
            if(bt != null) {
               if(bt.isSelected) bt.isSelected = false;
            }
        }
    }

}
