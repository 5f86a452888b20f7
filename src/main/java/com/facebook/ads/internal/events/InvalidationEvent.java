/*
 * Immediate, non-analog event of type invalidation. It passes no map and adds no analog entry, so
 * its data is always empty.
 */
package com.facebook.ads.internal.events;

public class InvalidationEvent
  extends AdEvent
{
  public InvalidationEvent(String paramString1, double paramDouble, String paramString2)
  {
    super(paramString1, paramDouble, paramString2, null);
  }
  
  @Override
  public final DispatchMode getDispatchType()
  {
    return DispatchMode.IMMEDIATE;
  }
  
  @Override
  public final boolean isAnalog()
  {
    return false;
  }
  
  @Override
  public final String getType()
  {
    return "invalidation";
  }
}
