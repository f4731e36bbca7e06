/*
 * Draws each player row as a panel with two labels side by side: the model's first icon on the
 * left, and on the right the name together with the gender icon. Row data is read through
 * NameAndPictureListModel accessors. The name color is picked from the entry's type code, using
 * color keys resolved through the parent chain. One panel instance is returned for every row, so
 * each call resets background, icons, text and color.
 */
package wgf.okey101.client;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

//nasıl görüntülenmesi gerektiğini belirlemek için kullanılır.

class NameAndPictureListCellRenderer extends JPanel implements ListCellRenderer
{
  okeyGame parent;
  
  JLabel left;
  JLabel right;

  public NameAndPictureListCellRenderer(okeyGame parent)
  {
    this.parent= parent;
    // Opaque so that the per-row background set in the render method is actually painted.
    this.setOpaque(true);
    this.setLocale(parent.parent.parent.myLocale);
    this.setFont(parent.parent.parent.myFont);
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    left= new JLabel();
    // Labels stay transparent so the panel's selection background shows behind them.
    left.setOpaque(false);
    left.setLocale(parent.parent.parent.myLocale);
    left.setFont(parent.parent.parent.myFont);
    right= new JLabel();
    right.setOpaque(false);
    right.setLocale(parent.parent.parent.myLocale);
    right.setFont(parent.parent.parent.myFont);
    
    this.add(left);
    this.add(right);
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // Assumes the list uses NameAndPictureListModel; any other model type makes this cast throw
    // ClassCastException.
    NameAndPictureListModel model= (NameAndPictureListModel)list.getModel();    
    
    if (isSelected)
    {
      setBackground(list.getSelectionBackground());      
    }
    else {
      setBackground(list.getBackground());
    }
    
    left.setIcon(model.getIcon(value));
    
    right.setText(model.getName(value));
    
    right.setIcon(model.getCinsiyetIcon(value));
    
    // Type 0 and any value not matched below get the list's normal color. For example, 91 falls in
    // 90..93 and uses the OP99 color, while 94 or higher uses the OP color.
    if (model.getType(value) == 0)
      right.setForeground(list.getForeground());
    else if (model.getType(value) == -1)
      right.setForeground(parent.parent.parent.getColor("APPLET.USER.OWN.COLOR.RGB"));
    else if (model.getType(value) == -2)
      right.setForeground(parent.parent.parent.getColor("APPLET.USER.PRIVATE_MEMBER.COLOR.RGB"));
    else if (model.getType(value) == 50)
      right.setForeground(parent.parent.parent.getColor("APPLET.USER.SPECIAL.COLOR.RGB"));
    else if (model.getType(value) >= 90 && model.getType(value) <= 93)
      right.setForeground(parent.parent.parent.getColor("APPLET.USER.OP99.COLOR.RGB"));
    else if (model.getType(value) > 93)
      right.setForeground(parent.parent.parent.getColor("APPLET.USER.OP.COLOR.RGB"));
    else right.setForeground(list.getForeground());
    
    setEnabled(list.isEnabled());
    // Replaces the panel font set in the constructor with the list's font on every call.
    this.setFont(list.getFont());
    
    return(this);
  }
}
