/*
 * Models one group of tiles (a run, a same-number colour set, or a pair) taken from the table's
 * tile array by ID. Each tile is encoded as 100 times its colour index plus its number, and okey
 * tiles are marked 500. The encoded values are then checked as a pair, an ordered run or a colour
 * set, which sets the flags, the point value and the per-tile numbers. Adding a tile, taking one
 * back or swapping out an okey first tests a candidate Per built from the new ID list, and only
 * then re-runs initiate and isPer on this object. Opening on the table records the slot and places
 * each tile in its region.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.util.Random;

import javax.swing.JLayeredPane;

class Per
{
  private OyunMasa parent;

  /**
   * Slots whose ID was negative or had no tile in the table array stay null here.
   */
  private Tas[] tasInPer;          //perdeki tasların referanslarını tutar
  private int[] tasIDInPer;        //perdeki tasların ID'lerini tutar
  /**
   * Filled only by isOrderedPer, so the edge tests read the numbers from the last isPer call.
   */
  private int[] tasNumsInPer;      //orderedPer olma durumlarında kontrol için kullanılacak
  /**
   * Copy of the encoded values; tasIsle searches it for 500 to find an okey it can replace.
   */
  private int[] tasValuesInPer;    //remove işlemleri için kullanılacak

  /**
   * Point value of the group, set by the pair, run and colour-set checks.
   */
  public int sayiDegeri;
  public int seriRenkDegeri;
  
  public boolean isValidPer;       //taşların geçerli bir per olup olmadığını tutar
  public boolean isCift;
  public boolean isRenk;
  public boolean okeyVarMi;
  
  /**
   * Table position as three indices into the opening regions; the third is the slot, one to the
   * left of the first tile when the left end is open.
   */
  public int[] masadaAcilanYer;

  public Per(OyunMasa table, int[] tasID, int tasCount)
  {
    initiate(table, tasID, tasCount);
  }


/*****************************************************************************
*******************************************************************************

  PRIVATE FUNCTIONS

******************************************************************************
*****************************************************************************/
  private void initiate(OyunMasa table, int[] tasID, int tasCount)
  {
    parent = table;
    
    tasInPer = new Tas[tasCount];
    tasIDInPer = new int[tasCount];
    tasNumsInPer = new int[tasCount];
    tasValuesInPer = new int[tasCount];
    
    masadaAcilanYer= new int[3];
    
    // tasCount() already returns the new array length here, so tasID must hold at least tasCount
    // entries.
    for(int i = 0; i < tasCount(); i++)
    {
     if(tasID[i] >= 0 && (parent.TasArray[tasID[i]] != null))
     {
      tasIDInPer[i] = tasID[i];
      tasInPer[i] = parent.TasArray[tasIDInPer[i]];
      tasNumsInPer[i] = 0;
      tasValuesInPer[i] = 0;
     }
    }
    
    isValidPer= false;
    isCift= false;
    isRenk= false;
    okeyVarMi= false;
    
    sayiDegeri= 0;
  }//end function: initiate()



/*****************************************************************************
*******************************************************************************

  PUBLIC FUNCTIONS

******************************************************************************
*****************************************************************************/
public String toString()
{
  // Produces ":count" then ":id" for each slot, for example ":3:12:13:14".
  StringBuffer s= new StringBuffer(":");
  
  s.append(this.tasCount());
  
  for (int i=0; i<this.tasCount(); i++)
    s.append(":").append(tasIDInPer[i]);
  
  return(s.toString());
}//end function: toString()

  public void tasGeriAl(int tasID, int okeyID, int toplayanOyuncu)
  {
    // Removing a tile shrinks the group by one, but swapping in okeyID keeps the size, so the
    // length is bumped back up.
    int tasLengthInPer= this.tasCount()-1;
    int j= 0;
    int placeInPer= 0;
    
    if (okeyID != -1) tasLengthInPer++;
    
    int[] tempTasArray = new int[tasLengthInPer];
    
    for(int i = 0; i < tasIDInPer.length; i++)
    {
      if(tasIDInPer[i] != tasID)
      {
        tempTasArray[j] = tasIDInPer[i];
        j++;
      }
      else if (okeyID != -1)
      {
        tempTasArray[j] = okeyID;
        j++;
      }
      else
        placeInPer= i;
    }
    
    // The change is tested on a throwaway Per first, so this group is rebuilt only when the result
    // is valid.
    Per candidate= new Per(parent, tempTasArray, tasLengthInPer);
    
    if(candidate.isPer())
    {
      this.initiate(parent, tempTasArray, tasLengthInPer);
      
      if(this.isPer())
      {
        // The removed tile goes back to the collecting player, and the okey that replaced it is
        // shown on the table as open and playable.
        parent.TasArray[tasID].geriTopla(toplayanOyuncu);
        if (okeyID != -1)
        {
          parent.TasArray[okeyID].oynatilabilirmi=true;
          parent.TasArray[okeyID].acikmi=true;
          parent.TasArray[okeyID].yereAcildiMi=true;
          parent.panel.add(parent.TasArray[okeyID]);
        }
      }
    }
  }//end fucntion: TasGeriAl()

  /**
   * With doIsle false this only reports whether the tile would fit; nothing changes. It tries the
   * left end, then the right end, then swapping the tile for an okey.
   */
  public boolean tasIsle(Tas tas, int isleyen, boolean doIsle, int toLorR) //0- soldan veya sağdan, 1- soldan, 2-sağdan
  {
    int tasID= parent.game.getTasID(tas);
    boolean ret=false;
    
    // A pair accepts a tile with number -1. Any other group rejects an ID it already holds, or a
    // tile with the same number and colour as one it holds.
    if((isCift && parent.TasArray[tasID].tasNum == -1)||(!contains(tasID) && !containsSameTas(tasID)))
    {
      if (solunaIslenebilirMi() && (toLorR==0 || toLorR==1))
      {
        int[] tempTasArray = new int[tasCount() + 1];
        
        // Prepends the tile so the run grows downward, for example 5-6-7 becomes 4-5-6-7.
        tempTasArray[0] = tasID;
        System.arraycopy(tasIDInPer, 0, tempTasArray, 1, tasCount());
        
        Per candidate= new Per(parent, tempTasArray, tasCount()+1);
        
        if (candidate.isPer())
        {
          if (doIsle)
          {
            this.initiate(parent, tempTasArray, tasCount()+1);
            ret=this.isPer();
          }
          else ret= true;
        }
        else ret= false;
      }

    if (this.saginaIslenebilirMi() && ret==false && (toLorR==0 || toLorR==2))
    {
      int[] tempTasArray = new int[tasCount() + 1];
      
      tempTasArray[this.tasCount()] = tasID;
      System.arraycopy(tasIDInPer, 0, tempTasArray, 0, this.tasCount());
      
      Per candidate= new Per(parent, tempTasArray, tasCount()+1);
      
      if (candidate.isPer())
      {
        if (doIsle)
        {
         
          this.initiate(parent, tempTasArray, tasCount()+1);
          
          ret= this.isPer();
        }
        else ret=true;
      }
      else ret= false;
    }  

    // The okey swap ignores toLorR. A colour set may use it only when the set already has four
    // tiles and no end is open.
    if (this.containsOkey() && ret==false && (!isRenk || isRenk && this.tasCount()==4))
    {
      for(int i = 0; i < tasValuesInPer.length; i++)
      {
        if(tasValuesInPer[i] == 500)
        {
          int[] tempTasArray = new int[this.tasCount()];
          System.arraycopy(tasIDInPer, 0, tempTasArray, 0, i);
          
          // The new tile takes the okey's slot at the same index, so the group keeps its size.
          tempTasArray[i] = tasID;
          
          if (i+1 < tasIDInPer.length)
            System.arraycopy(tasIDInPer, i+1, tempTasArray, i+1, this.tasCount()-i-1);
          
          Per candidate= new Per(parent, tempTasArray, this.tasCount());
          
          if(candidate.isPer())
          {
            if (doIsle)
            {
              // The replaced okey is recorded on the table and handed to the adding player before
              // the group is rebuilt without it.
              parent.alinanOkeyID= tasIDInPer[i];
              parent.getOkey(tasIDInPer[i],isleyen);
              this.initiate(parent, tempTasArray, this.tasCount());
              ret= this.isPer();
            }
            else ret= true;
          }

          if (ret) break;
        }
      }
    }
    }
    // Adding may close both ends, so the tiles' add-enabled state is refreshed.
    if (ret) checkIfDisabledForAdd();
    return ret;
  }//end function: tasIsle()

  public void goBack()
  {
    for(int i = 0; i < this.tasCount(); i++)
      tasInPer[i].goBack();
  }//end function: goBack()

  public void dragBy(int deltaX, int deltaY)
  {
    for(int i = 0; i < this.tasCount(); i++)
    {
      parent.panel.setLayer(tasInPer[i], JLayeredPane.DRAG_LAYER.intValue());
      // Each tile moves only if its new position passes checkRect, so tiles can be left behind at
      // the border.
      if(parent.checkRect(tasInPer[i].getBounds().x + deltaX, tasInPer[i].getBounds().y + deltaY))
        tasInPer[i].setLocation(tasInPer[i].getBounds().x + deltaX, tasInPer[i].getBounds().y + deltaY);
    }
  }//end function: dragBy()

  public boolean containsOkey() { return okeyVarMi; }

  public boolean contains(int tasID)
  {
    boolean ret = false;
    
    for (int i=0; i<tasCount(); i++)
    {
      if(tasID == tasIDInPer[i])
      {
        ret = true;
        break;
      }
    }
    return ret;
  }

  public boolean containsSameTas(int tasID)
  {
    boolean ret= false;
    
    for (int i=0; i<tasCount(); i++)
    {
      // Matches on number and colour, not ID, so two physical copies of the same tile count as the
      // same.
      if(((parent.TasArray[tasID].tasNum == tasInPer[i].tasNum) && (parent.TasArray[tasID].numColor == tasInPer[i].numColor)))
      {
          ret = true;
          break;
      }
    }
    return ret;
  }

  public boolean isPer()
  {
    // Groups of three or more are checked as a run or colour set, groups of two as a pair. With
    // fewer than two tiles the flag keeps its previous value.
    if (this.tasCount() > 2)
      checkIfPer( tasInPer, parent.game.okeyNo, parent.game.okeyColor, false);
    else if (this.tasCount() == 2)
      checkIfPer( tasInPer, parent.game.okeyNo, parent.game.okeyColor, true);
    
    // Even a valid shape fails if the table rejects this ID list as not unique.
    if (isValidPer)
      isValidPer= parent.checkIfPerIsUnique(tasIDInPer);
    
    return isValidPer;
  }//end function: isPer()
  
  public boolean solunaIslenebilirMi()
  {
    if (!isCift && !isRenk)
    {
      // Only runs extend to the left, and not past 13 tiles or below a first number of 1.
      if (this.tasCount() == 13)
        return false;
      else
      {
        if (tasNumsInPer[0] == 1)
          return false;
        else
          return true;
      }
    }
    else return false;
  }
  
  public boolean saginaIslenebilirMi()
  {
    // A pair never grows, a colour set stops at four tiles, and a run stops at 13 tiles or at a
    // last number of 13.
    if (isCift)
      return false;
    else
      if (isRenk)
      {
        if (this.tasCount() >= 4)
          return false;
        else
          return true;
      }
      else
      {
        if (this.tasCount() == 13)
          return false;
        else
        {
          if (tasNumsInPer[tasNumsInPer.length - 1] == 13)
            return false;
          else
            return true;
        }
      }
  }
  
  public int tasCount()
  {
    return tasInPer.length;
    
  }//end function: TasCount()
  
  /**
   * Counts the tiles plus one place for each open end, for example 3 tiles with both ends open
   * gives 5.
   */
  public int possibleTasCount() //isleme yapılabilir yerleri de hesaplar
  {
    int t= this.tasCount();
    
    if (this.saginaIslenebilirMi())
      t++;
    
    if (this.solunaIslenebilirMi())
      t++;
    
    return t;
  }

  public void select()
  {
    Random r = new Random();
    // One random darkened colour is shared by every tile, so the whole group highlights as one.
    Color c = new Color(r.nextInt()).darker();
    for(int i = 0; i < this.tasCount(); i++) tasInPer[i].select(c);
  }

  public void deSelect()
  {
    for(int i = 0; i < this.tasCount(); i++) tasInPer[i].deSelect();
  }//end function: deSelect()
  
  /**
   * Returns 1 for the left end and 2 for the right. Example: start slot 4 with the left end open
   * gives tiles at 5 to 7. A point of 7 is 2 from the left and 0 from the right, so the result is
   * 2. A point of 6 ties at 1, and ties go left.
   */
  public int closeToWhichEnd(int point)
  {
    int ret= 1;
    int sol= this.masadaAcilanYer[2];
    
    int sag;
    
    if (solunaIslenebilirMi())
      sol++;
    
    sag= sol+this.tasCount()-1;
    
    sol= point-sol;
    sag= sag-point;
    
    if (sag < sol)
      ret= 2;
    
    return ret;
  }

  public boolean onIt(int[] masaAcmaYeri)
  {
    boolean ret=false;
    
    // Walks the caller's slot down one step at a time, count+2 times at most, so it matches when
    // the slot lies between the start and start+count+1. The caller's array is changed.
    for (int i=0; i<this.tasCount()+2; i++)
    {
      if (this.masadaAcilanYer[0] == masaAcmaYeri[0] && this.masadaAcilanYer[1] == masaAcmaYeri[1] && this.masadaAcilanYer[2] == masaAcmaYeri[2])
        ret=true;
      else
        masaAcmaYeri[2]--;
      
      if (ret) break;
    }
    
    return ret;
  }
  
  public void geriTopla(int toplayanOyuncu)
  {
    for(int i = 0; i < tasCount(); i++)
    {
       if (tasInPer[i] != null)
       { 
        tasInPer[i].geriTopla(toplayanOyuncu);
        // Every non-null slot is cleared after its tile goes back to the player.
        tasInPer[i]= null;
       }
    }
    parent.panel.validate();
    parent.panel.repaint();
  }
  
  public void yereAc(int[] masaAcmaYeri)
  {
    // The given position is stored, then shifted one slot left when the left end is open, which
    // leaves a free slot for a later left addition.
    System.arraycopy(masaAcmaYeri, 0, this.masadaAcilanYer, 0, masaAcmaYeri.length);
    
    if (solunaIslenebilirMi())
      this.masadaAcilanYer[2]--;
    
    deSelect();
    
    for(int i = 0; i < tasCount(); i++)
    {
      if (tasInPer[i] != null)
      {
        // Colours are compared by hashCode against the okey's colour to mark each tile as okey or
        // not.
        if (tasInPer[i].tasNum == parent.game.okeyNo && tasInPer[i].numColor.hashCode() == parent.game.okeyColor.hashCode())
          tasInPer[i].okeyMi= true;
        else
          tasInPer[i].okeyMi= false;
        
        if (isCift)
          tasInPer[i].yereAc(parent.masaAcmaAlani.ciftAcmaBolgeleri[masaAcmaYeri[0]][masaAcmaYeri[1]][masaAcmaYeri[2]].getBounds());
        else
          tasInPer[i].yereAc(parent.masaAcmaAlani.perAcmaBolgeleri[masaAcmaYeri[0]][masaAcmaYeri[1]][masaAcmaYeri[2]].getBounds());
        // Advances the caller's slot index, so the tiles fill consecutive slots from the given
        // start and the caller's array ends one past the last tile.
        masaAcmaYeri[2]++;
      }
    }
    checkIfDisabledForAdd();
  }//end function: yereAc()
  
  public void checkIfDisabledForAdd()
  {
    boolean disabled= false;
    // Tiles are disabled for adding only when both ends are closed and there is no okey to swap
    // out.
    if (!solunaIslenebilirMi() && !saginaIslenebilirMi() && !containsOkey())
      disabled= true;
    
    for (int i=0; i<this.tasCount(); i++)
    {
      tasInPer[i].disableForAdd(disabled);
    }
  }

  /**
   * Shell sort in ascending order, with a gap that halves each round; for length 5 the gaps are 2
   * and then 1.
   */
  public static void sort (int st[]) //shell sort
  {
    int gap = st.length / 2; //increment step
    while (gap > 0)
    {
      for (int x = gap; x < st.length; x++)
      for (int y = x - gap; y >= 0 && ! orderOK (st[y], st[y + gap]); y = y - gap)
      { int dum;
      //swap elements
      dum = st[y]; st[y] = st[y + gap]; st[y + gap] = dum;
      }//end for x and y
      gap = gap / 2; //next increment
    }//end while gap
  }//end sort
  
  public static boolean orderOK (int xe, int ye)
  {
    boolean result = false;
    if (xe <= ye)result = true; //true if in order
    return result;
  }//end orderOK

  private boolean checkIfPer( Tas[] Taslar, int okeyNo, Color okeyColor, boolean cift)
  {
    int[] istaka= new int[Taslar.length];
    int colorType= 0;
    int okeyColorType= 0;
    int okey= 0;
    
    // Maps the okey's colour to index 0 to 3 by matching hashCode against the four configured
    // piece colours.
    if (okeyColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode())
      okeyColorType= 0;
    else if (okeyColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode())
      okeyColorType= 1;
    else if (okeyColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode())
      okeyColorType= 2;
    else if (okeyColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode())
      okeyColorType= 3;
    
    // The okey gets the same encoding as the tiles, for example colour index 2 and number 7 give
    // 207.
    okey= 100*okeyColorType+okeyNo; //okey ne idi?
    
    for (int i= 0; i<Taslar.length ; i++)
    {
      if (Taslar[i] != null)
      {
        if (Taslar[i].numColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_1.RGB").hashCode()) colorType= 0;
        else if (Taslar[i].numColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_2.RGB").hashCode()) colorType= 1;
        else if (Taslar[i].numColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_3.RGB").hashCode()) colorType= 2;
        else if (Taslar[i].numColor.hashCode() == parent.game.parent.parent.getColor("APPLET.PIECES.TYPE_4.RGB").hashCode()) colorType= 3;
        
        if (Taslar[i].tasNum != -1)
          istaka[i]= 100*colorType + Taslar[i].tasNum;
        else istaka[i]= -1;
      }
    }
    
    okeyVarMi= false;
    
    //istakadaki okeyleri 500 yap
    for(int j = 0; j < istaka.length; j++)
    {
      // A tile with number -1 takes the okey's face value. A tile equal to that value becomes 500,
      // which the checks treat as any tile.
      if(istaka[j] == -1)
        istaka[j] = okey;
      else if(istaka[j] == okey)
      {
        istaka[j] = 500;
        okeyVarMi= true;
      }
    }
    
    System.arraycopy(istaka, 0, tasValuesInPer, 0, istaka.length);
    
    isValidPer= false;
    
    // Shape flags are cleared before each check, so only the matching check sets them again.
    isCift= false;
    isRenk= false;
    
    if (cift)
      is_finished_cift(istaka, okey);
    else
      is_finished(istaka);
    
    return isValidPer;
  }//end function: checkIfPer()


  private void is_finished_cift(int[] tas, int okeyNum)
  {
    int okeysayisi=0,gostergeSayisi=0;
    int total=0;
    if(tas.length!=2) return;
    for(int j=0;j<tas.length;j++)
    {
      if(tas[j]==500)
      {
        okeysayisi++;
      }
    }
    
    sayiDegeri= 0;
    
    for(int k=0; k<tas.length; k++)
    {	//Tas değeri %100 ' e göre belirliyor...
      if(k==0)
      {
        // With two tiles, each tile that equals its neighbour adds one, and halving gives 1 for an
        // equal pair.
        if(tas[k]==tas[k+1]) total++;
      }
      else if(k==tas.length-1)
      {
        if(tas[k]==tas[k-1]) total++;
      }
      else
      {
        if(tas[k]==tas[k+1] || tas[k]==tas[k-1]) total++;
      }
      
      if(tas[k] == okeyNum) gostergeSayisi++;
      // 500 % 100 is 0, so an okey adds nothing to the sum here.
      sayiDegeri= sayiDegeri+(tas[k]%100);
    }
      total= total/2;
    
    // Valid when the tiles are equal or at least one is an okey. One okey doubles the other tile's
    // number, for example 207 and 500 give 14. Two okeys give twice the okey's number.
    if(total>=tas.length/2-okeysayisi)
    {
      if(okeysayisi==2)
        sayiDegeri= okeyNum%100*2;
      else if(okeysayisi==1)
        sayiDegeri= sayiDegeri*2;
      
      isValidPer= true;
      isCift= true;
      if(okeysayisi==2) okeyVarMi= false;
    }//çift bitir
  }

  private void is_finished(int[] tas)
  {
    // The run check runs first and fills tasNumsInPer; the colour set check runs only if the run
    // check fails.
    isValidPer = isOrderedPer(tas) || isRenkPer(tas);
  }//end function: is_finished()

  private boolean isOrderedPer(int[] tas)
  {
    boolean ret = true;
    int minSayi = 0;
    int goBack = 0;
    
    sayiDegeri= 0;
    
    for(int i = 0; i < tas.length; i++)
    {
      if(tas[i] != 500)
      {
        // A tile continues the run only if it is exactly one more than the previous tile, hundreds
        // included, so the colour must match. Example: 305, 500, 307 gives 5+6+7 = 18.
        if((minSayi == 0 && tas[i] % 100 > goBack) || minSayi + 1 == tas[i])
        {
          minSayi = tas[i];
          sayiDegeri= sayiDegeri+(minSayi%100);
          tasNumsInPer[i]= minSayi%100;
          // Leading okeys are filled in backwards from the first real tile. Example: 500, 102, 103
          // gives 1+2+3 = 6. 500, 500, 102 fails, because 2 is not greater than 2.
          for(int j = 1; j <= goBack; j ++)
          {
            sayiDegeri= sayiDegeri+((minSayi-j)%100);
            tasNumsInPer[i-j]= (minSayi-j)%100;
          }
          goBack = 0;
        }
        else ret = false;
      }
      else
      {
        // An okey cannot follow a 13. An okey before a real 1 is rejected.
        if(minSayi%100 == 13) ret = false;
        else if(minSayi != 0)
        {
          minSayi++;
          sayiDegeri= sayiDegeri+(minSayi%100);
          tasNumsInPer[i]= minSayi%100;
        }
        else if(tas[i + 1] % 100 == 1) ret = false;
        else goBack++;
      }
    }
    return ret;
  }//end function: isOrderedPer(

  private boolean isRenkPer(int[] tas)
  {
    if (tas.length > 4) return false;
    
    boolean ret=true;
    int minSayi=0;
    
    for (int i=0;i<tas.length;i++)
    {
      if (tas[i] != 500)
      {
        if (minSayi==0)
          minSayi=tas[i];
        else
          if (((minSayi%100 != tas[i]%100) || countInPer(tas[i], tas) != 1)) ret= false;
      }
    }
    
    if (ret) 
    {
      isRenk= true;
      sayiDegeri= (minSayi%100)*tas.length;
    }
    
    return ret;
  }//end function: isRenkPer()
  
  private int countInPer(int num, int[] tas)
  {
    int count= 0;
    
    for (int i=0; i<tas.length; i++)
      if (tas[i] == num) count++;
    
    return count;
  }//end function: countInPer()
}
