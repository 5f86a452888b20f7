/*
 * Subscriber whose getEventType names the exact class that onEvent receives.
 */
package com.facebook.ads.internal.events;

import com.facebook.ads.internal.events.n;

public abstract class EventListener
{
  public abstract Class getEventType();
  
  public abstract void onEvent(n paramEvent);
}
