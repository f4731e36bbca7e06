/*
 * A thread-safe first-in, first-out queue backed by a Vector, where every method locks that Vector
 * before touching it. Consumers either poll with removeImmediately, which returns null when empty,
 * or block in remove() until an add call wakes them through notify.
 */
package wgf.okey101.client;

import java.util.Vector;

class  Queue<T> 
{
  /**
   * Holds the items and is also the monitor that every method locks, waits on and notifies.
   */
  protected Vector<T> queue = new Vector<T>();

  public Queue() 
  {
  }
  
  public boolean contains(Object itm)
  {
      synchronized (queue) 
      {
          return(queue.contains(itm));
      }
  
  }

  public Object removeImmediately() throws InterruptedException 
  {
    synchronized (queue) 
    {
      Object item = null;

      if ( !queue.isEmpty() )
      {
          item = queue.firstElement();
          queue.removeElement(item);
      }

      // notify wakes at most one thread waiting in remove(), even though nothing was added here.
      queue.notify();
      
      return(item);
    }
  }

  public Object remove() throws InterruptedException 
  {
    synchronized (queue) 
    {
      // A while loop rather than an if, so a thread that wakes to an empty queue, for example
      // after another taker got the item first, waits again.
      while ( queue.isEmpty() )
      {
          queue.wait();
      }
      
      Object item = queue.firstElement();
      queue.removeElement(item);
      queue.notify();
      
      return(item);
    }
  }
  
  public void remove(Object item)
  {
	    synchronized (queue) 
	    {
	      queue.removeElement(item);
	      queue.notify();
	    }	  
  }
  
  public void removeAll()
  {
      synchronized(queue)
      {
          queue.removeAllElements();
          queue.notify();
      }
  }

  public void add(T item) 
  {
    synchronized (queue) 
    {
      queue.addElement(item);
      queue.notify();
    }
  }

  public void add(int index, T item) 
  {
	    synchronized (queue) 
	    {
	      queue.add(index, item);
	      queue.notify();
	    }
  }

  public boolean isEmpty() 
  {
    synchronized (queue)
    {
      return(queue.isEmpty());
    }
  }

  public int size()
  {
      synchronized(queue)
      {
          return(queue.size());
      }
  }
    public Object elementAt(int x)
    {
        synchronized(queue)
        {
            // Returns null when x is at or beyond the size, for example x = 2 on a two-item queue.
            if (queue.size() > x)
                return( queue.elementAt(x) );
            else
                return( null );
        }
    }
}
