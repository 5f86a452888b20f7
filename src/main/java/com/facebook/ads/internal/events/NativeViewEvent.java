/*
 * Native view event that keeps the caller's data map, is sent deferred and is not analog, so no
 * analog entry is added to its data.
 */
package com.facebook.ads.internal.events;

import java.util.Map;

public class NativeViewEvent
  extends AdEvent
{
  public NativeViewEvent(String paramString1, double paramDouble, String paramString2, Map<String, String> paramMap)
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
    return false;
  }
  
  @Override
  public final String getType()
  {
    return "native_view";
  }
}
