package wgf.okey101.client;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class IntegerVerifier extends PlainDocument {
  private int requiredLength = 10;

  public IntegerVerifier(int maxLength)
  {
    requiredLength = maxLength;
  }

  public void insertString(int offset, String str, AttributeSet attSet)
    throws BadLocationException {
    boolean valid = true;
    if(str == null) return;

    // Obtain current text
    String old = getText(0, getLength());

    // Insert new string at offset to create new string
    String newStr = old.substring(0, offset) + str + old.substring(offset);

    // See if new string qualifies as an integer
    boolean is_integer;
    try{
      new Integer(newStr).intValue();
      is_integer = true;
    } catch(NumberFormatException e){
      is_integer = false;
    }
   
    // Validity check (at most requiredLength chars and an integer)
    if((newStr.length() > requiredLength) || !is_integer) {
      valid = false;
      Toolkit.getDefaultToolkit().beep();
      }

    if(valid) super.insertString(offset, str, attSet);
  }
}
