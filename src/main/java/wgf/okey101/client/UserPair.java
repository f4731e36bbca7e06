package wgf.okey101.client;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

class UserPair extends Thread
{

    String userName;
    int avatarNo;
    ImageIcon userIcon;
    okeyclient parent = null;
    String _url;
    boolean _isLoaded;

    public UserPair(okeyclient p, String name, String url)
    {
        parent = p;
        userName = name;
        userIcon = new ImageIcon();
        // Every '<' becomes a space before trimming, so "pic.jpg<" is stored as "pic.jpg".
        _url = url.replace('<', ' ').trim();
        _isLoaded = false;
    }

    @Override
    public void run()
    {
        // Holding the lock means _isLoaded becomes true only after loadPictures has set userIcon.
        synchronized (this)
        {
            loadPictures(_url);
            _isLoaded = true;
        }
    }

    public String getUserName()
    {
        return userName;
    }

    /**
     * @return the user icon
     */
    public ImageIcon getUserIcon()
    {
        return userIcon;
    }

    public void loadPictures(JButton component)
    {
        if (_url.contains("profile"))
        {
               new PictureLoader(parent, component, "http://"+_url).start();
        }
        else if (!_url.equals(parent.parent.getString("GAME.URL.MEMBER.DEFAULT_PICTURE")))
        {
            new PictureLoader(parent, component, parent.parent.getString("GAME.URL.MEMBER.PICTURE_BASE") + _url).start();
        }
        else
        {
            // The default avatar is scaled to the component's size at call time and set at once,
            // with no loader thread.
            component.setIcon(parent.getRescaledImage(okeyclient.defaultAvatar, component.getWidth(), component.getHeight()));
        }
    }

    public void loadPictures(JLabel component)
    {
        if(_url.contains("profile"))
        {
            new PictureLoader(parent, component, "http://"+_url).start();
        }
        else if (!_url.equals(parent.parent.getString("GAME.URL.MEMBER.DEFAULT_PICTURE")))
        {
            new PictureLoader(parent, component, parent.parent.getString("GAME.URL.MEMBER.PICTURE_BASE") + _url).start();
        }
        else
        {
            component.setIcon(parent.getRescaledImage(okeyclient.defaultAvatar, component.getWidth(), component.getHeight()));
        }
    }

    public void loadPictures(String url)
    {
        Callable<ImageIcon> pictureLoader;

        try
        {
            if(url.contains("profile"))
            {
                pictureLoader = new PictureLoader(parent, "http://"+url);
                FutureTask<ImageIcon> task = new FutureTask<ImageIcon>(pictureLoader);
                Thread t = new Thread(task);
                t.start();
                // get blocks the caller until the loader thread finishes, so this overload is
                // synchronous despite the extra thread.
                userIcon = task.get();
            }
            else if (!url.equals(parent.parent.getString("GAME.URL.MEMBER.DEFAULT_PICTURE")))
            {
                pictureLoader = new PictureLoader(parent, parent.parent.getString("GAME.URL.MEMBER.PICTURE_BASE") + url);
                FutureTask<ImageIcon> task = new FutureTask<ImageIcon>(pictureLoader);
                Thread t = new Thread(task);
                t.start();
                userIcon = task.get();
            }
            else
            {
                userIcon = okeyclient.defaultAvatar;
            }
        }
        catch (Exception ex)
        {
            // On failure userIcon keeps its previous value, the empty icon if nothing loaded
            // earlier.
            ex.printStackTrace();
        }
    }
}
