/*
 * Open-link event that keeps the caller's data map, is sent immediately and is marked analog, so
 * the base constructor adds an analog entry.
 */
package com.facebook.ads.internal.events;

import java.util.Map;

public class OpenLinkEvent
  extends AdEvent
{
  public OpenLinkEvent(String paramString1, double paramDouble, String paramString2, Map<String, String> paramMap)
  {
    super(paramString1, paramDouble, paramString2, paramMap);
  }
  
  @Override
  public final DispatchMode getDispatchType()
  {
    return DispatchMode.IMMEDIATE;
  }
  
  @Override
  public final boolean isAnalog()
  {
    return true;
  }
  
  @Override
  public final String getType()
  {
    return "open_link";
  }
}
