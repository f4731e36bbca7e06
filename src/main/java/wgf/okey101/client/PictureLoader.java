/*
 * Loads an image from a URL with spaces encoded as %20. As a thread, it rescales the image onto
 * the given label, or the button if there is no label. As a Callable, it returns the image, or the
 * default avatar when loading fails.
 */
package wgf.okey101.client;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

class PictureLoader extends Thread implements Callable<ImageIcon>
{
  private okeyclient parent = null;

  private ImageIcon _userIcon;
  private String _url;
  private JButton _button;
  private JLabel _label;


  public PictureLoader(okeyclient target, String URLToLoad)
  {
    this.parent = target;

    _userIcon = okeyclient.defaultAvatar;
    _url= URLToLoad.replace(" ", "%20");
  }

  public PictureLoader(okeyclient target, JButton button, String URLToLoad)
  {
    this.parent = target;

    _userIcon = okeyclient.defaultAvatar;
    _url= URLToLoad.replace(" ", "%20");
    _button= button;
  }

  public PictureLoader(okeyclient target, JLabel label, String URLToLoad)
  {
    this.parent = target;

    _userIcon = okeyclient.defaultAvatar;
    _url= URLToLoad.replace(" ", "%20");
    _label= label;
  }

  @Override
  public void run()
  {
    // Locks on this loader while it loads, rescales and sets the icon.
    synchronized(this)
    {
      ImageIcon ti= null;
      boolean go1= false;
  
      try
      {
        ti= new ImageIcon(new URL(_url));
        go1= true;
      }
      catch(Exception f)
      {
        f.printStackTrace();
      }
      // The icon is set only when the URL was built and the image status is neither ERRORED nor
      // ABORTED. Otherwise the component keeps its current icon.
      if (go1 && ti != null && ti.getImageLoadStatus() != MediaTracker.ERRORED && ti.getImageLoadStatus() != MediaTracker.ABORTED)
      {
        // A label takes precedence over a button. With neither set, the loaded image is dropped.
        if(_label != null)
        {
          _label.setIcon(parent.getRescaledImage(ti, _label.getWidth(), _label.getHeight()));
          _label.validate();
          _label.repaint();
        }
        else if (_button != null)
        {
          _button.setIcon(parent.getRescaledImage(ti, _button.getWidth(), _button.getHeight()));
          _button.validate();
          _button.repaint();
        }
      }
    }
  }

  public ImageIcon call()
  {
    ImageIcon ti= null;
    
    boolean go1= false;
    boolean go2= false;

    try
    {
      ti= new ImageIcon(new URL(_url));
      go1= true;
    }
    catch(Exception e) {}

    // The load is retried once, only if the first attempt threw.
    if(!go1)
    {
      try
      {
        ti= new ImageIcon(new URL(_url));
        go2= true;
      }
      catch(Exception e) {}
    }

    // On failure the default avatar set in the constructor is returned instead of null.
    if ((go1 || go2) && ti.getImageLoadStatus() != MediaTracker.ERRORED && ti.getImageLoadStatus() != MediaTracker.ABORTED)
      _userIcon= ti;

    return _userIcon;
  }
}
