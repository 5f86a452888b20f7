/*
 * Delivers published objects synchronously to listeners registered for their exact runtime class,
 * holding the listeners only through weak references. Every public method is synchronized on the
 * bus. publish drains a queue, so an object published from inside a listener waits until the
 * current one has reached all its listeners. Cleared references are pruned lazily whenever a
 * type's list is published to or subscribed to.
 */
package com.facebook.ads.internal.events;

import com.facebook.ads.internal.events.n;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class EventBus
{
  /**
   * Keyed by EventListener.getEventType(). A listener nothing else keeps reachable may be
   * collected, and it then silently stops receiving objects.
   */
  private final Map<Class, List<WeakReference<EventListener>>> listenersByType = new HashMap();
  private final Queue<n> pending = new ArrayDeque();
  
  public final synchronized void publish(n paramEvent)
  {
    // events published while dispatching are queued and delivered in order
    if (this.pending.isEmpty())
    {
      this.pending.add(paramEvent);
      while (!this.pending.isEmpty())
      {
        n localEvent = (n)this.pending.peek();
        if (this.listenersByType != null)
        {
          // Looked up by getClass(), so a listener registered for a supertype does not receive
          // subclasses.
          List localList = (List)this.listenersByType.get(localEvent.getClass());
          if (localList != null)
          {
            pruneCleared(localList);
            if (!localList.isEmpty())
            {
              // Iterates a copy, so a listener may subscribe or unsubscribe during delivery
              // without disturbing this loop.
              Iterator localIterator = new ArrayList(localList).iterator();
              while (localIterator.hasNext())
              {
                WeakReference localWeakReference = (WeakReference)localIterator.next();
                EventListener localEventListener = (EventListener)localWeakReference.get();
                if (localEventListener != null) {
                  localEventListener.onEvent(localEvent);
                }
              }
            }
          }
        }
        // The object stays at the head until all its listeners return, which keeps pending
        // non-empty while they run.
        this.pending.remove();
      }
    }
    else
    {
      // Reached only from a nested call during delivery, since the lock is reentrant for the
      // dispatching thread. The object is delivered after the current one.
      this.pending.add(paramEvent);
    }
  }
  
  /**
   * Compacts in place and keeps the order: live entries shift down to index i, then the tail is
   * removed from the end. Example: [A, cleared, B] becomes [A, B] with i = 2.
   */
  private static void pruneCleared(List<WeakReference<EventListener>> paramList)
  {
    if (paramList == null) {
      return;
    }
    int i = 0;
    for (int j = 0; j < paramList.size(); j++)
    {
      WeakReference localWeakReference = (WeakReference)paramList.get(j);
      if (localWeakReference.get() != null)
      {
        paramList.set(i, localWeakReference);
        i++;
      }
    }
    for (int j = paramList.size() - 1; j >= i; j--) {
      paramList.remove(j);
    }
  }
  
  /**
   * Returns false for null or for a listener already registered, compared by identity. Otherwise
   * it adds a weak reference and returns true.
   */
  public final synchronized boolean subscribe(EventListener paramEventListener)
  {
    if (paramEventListener == null) {
      return false;
    }
    Class localClass = paramEventListener.getEventType();
    if (this.listenersByType.get(localClass) == null)
    {
      ArrayList localArrayList = new ArrayList();
      this.listenersByType.put(localClass, localArrayList);
    }
    List localList = (List)this.listenersByType.get(localClass);
    pruneCleared(localList);
    int i = localList.size();
    for (int j = 0; j < i; j++)
    {
      WeakReference localWeakReference2 = (WeakReference)localList.get(j);
      if (localWeakReference2.get() == paramEventListener) {
        return false;
      }
    }
    WeakReference localWeakReference1 = new WeakReference(paramEventListener);
    return localList.add(localWeakReference1);
  }
  
  public final synchronized boolean unsubscribe(EventListener paramEventListener)
  {
    if (paramEventListener == null) {
      return false;
    }
    List localList = (List)this.listenersByType.get(paramEventListener.getEventType());
    if (localList != null)
    {
      int i = localList.size();
      for (int j = 0; j < i; j++) {
        // Clears the reference instead of removing the entry, which is pruned on the next publish
        // or subscribe for that type. The listener must report the same event type as when it
        // subscribed, or it is not found.
        if (((WeakReference)localList.get(j)).get() == paramEventListener)
        {
          ((WeakReference)localList.get(j)).clear();
          return true;
        }
      }
      return false;
    }
    return false;
  }
}
