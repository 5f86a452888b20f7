/*
 * Deferred, non-analog event of type error.
 */
package com.facebook.ads.internal.events;

public class ErrorEvent
  extends AdEvent
{
  @Override
  public final DispatchMode getDispatchType()
  {
    return DispatchMode.DEFERRED;
  }
  
  @Override
  public final boolean isAnalog()
  {
    return false;
  }
  
  @Override
  public final String getType()
  {
    return "error";
  }
  
  /**
   * Passes null identifiers, a zero offset and no map, so the data map ends up empty.
   */
  protected ErrorEvent()
  {
    super(null, 0.0D, null, null);
  }
}
