package wgf.okey101.client;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that caps its text at requiredLength characters.
 */
class TextFieldVerifier
extends PlainDocument
{
  private int requiredLength = 10;
     /**
      * Constructor.
      * @param   maxLength       Maximum allowable length
      */
 public TextFieldVerifier (int maxLength)
{
 super();

 this.requiredLength = maxLength;
 }
      /**
       * Insert a piece of data at the specified offset, so long as
       * the maximum length is not exceeded.
       * @param   offset         Location to insert
       * @param   str            The string to insert
       * @param   attSet    Attributes of inserted text
       */
 @Override
 public void insertString (int  offset,
                           String   str,
                           AttributeSet  attSet)
   throws BadLocationException
{
      // we have to actually paste in the characters to know
      // if they will keep us in bounds or not. If they
      // would take us over, then only the part that fits
      // is added.
  if (str == null)
  {
      return;
  }

  // The resulting text is built first so its length can be checked before anything is inserted.
  String      old = getText (0, getLength());
  String      newStr = old.substring(0, offset) + str + old.substring (offset);

  if (newStr.length () > this.requiredLength)
  {
        // no room for all of it, insert only what fits.
          Toolkit.getDefaultToolkit().beep();

          // Only the part that fits is inserted; when the field is already full, nothing is. For
          // example, with limit 10, 8 characters present and "abcd" pasted, only "ab" is added.
          if (old.length() < this.requiredLength)
          {
             super.insertString (offset,
                                 str.substring(0, this.requiredLength-old.length()),
                                 attSet);
          }
        }
        else
        {
          super.insertString (offset, str, attSet);
        }
}
    }
