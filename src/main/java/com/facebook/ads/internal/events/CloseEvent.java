/*
 * Close event that keeps the caller's data map, is sent deferred and is marked analog, so the base
 * constructor adds an analog entry to its data.
 */
package com.facebook.ads.internal.events;

import java.util.Map;

public class CloseEvent
  extends AdEvent
{
  public CloseEvent(String paramString1, double paramDouble, String paramString2, Map<String, String> paramMap)
  {
    super(paramString1, paramDouble, paramString2, paramMap);
  }
  
  @Override
  public final DispatchMode getDispatchType()
  {
    return DispatchMode.DEFERRED;
  }
  
  @Override
  public final boolean isAnalog()
  {
    return true;
  }
  
  @Override
  public final String getType()
  {
    return "close";
  }
}
