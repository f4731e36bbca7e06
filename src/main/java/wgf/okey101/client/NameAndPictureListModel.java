/*
 * Keeps each player as a four-slot Object array holding name, first icon, boxed type code and
 * gender icon. Each getter casts an element back and reads one slot.
 */
package wgf.okey101.client;

import javax.swing.DefaultListModel;
import javax.swing.Icon;

//oyunculara ait özel bilgileri tutar.

class NameAndPictureListModel extends DefaultListModel
{
  public NameAndPictureListModel()
  {
  }

  /**
   * Both icons are resolved from the client when the entry is added, not when it is drawn.
   */
  public void add(String isim, int opNumOfUser, okeyclient parent_, int userTipe, boolean ozelUye, String cinsiyet)
  {
    Object[] tmp= new Object[4];
    tmp[0]= isim;
    tmp[1]= parent_.getOPImage(opNumOfUser,ozelUye);
    tmp[2]= new Integer(userTipe);
    tmp[3]= parent_.cinsiyetImage(cinsiyet);
    addElement(tmp);
  }

  /**
   * Stores the object unchecked, but the getters later require a four-slot array.
   */
  public void add(Object obj)
  {
    addElement(obj);
  }
  
  public String getName(Object object)
  {
    Object[] tmp= (Object[])object;
    return((String)tmp[0]);
  }
  
  public Icon getIcon(Object object)
  {
    Object[] tmp= (Object[])object;
    return((Icon)tmp[1]);
  }
  
  public int getType(Object object)
  {
    Object[] tmp= (Object[])object;
    return(((Integer)tmp[2]).intValue());
  }
  
  public Icon getCinsiyetIcon(Object object)
  {
    Object[] tmp= (Object[])object;
    return((Icon)tmp[3]);
  }
  
  public void removeAll()
  {
    removeAllElements();
  }
}
