/*
 * Deferred, non-analog event of type browser_session. Its data map is built from the fields of an
 * m object rather than passed in by the caller.
 */
package com.facebook.ads.internal.events;

import java.util.HashMap;
import java.util.Map;

import com.facebook.ads.internal.util.m;

public class BrowserSessionEvent
  extends AdEvent
{
  public BrowserSessionEvent(String paramString1, double paramDouble, String paramString2, m paramTimingInfo)
  {
    super(paramString1, paramDouble, paramString2, createTimingMap(paramTimingInfo));
  }
  
  /**
   * Each numeric field becomes a decimal string through String.valueOf. initial_url is stored as
   * is, and a null value there is later dropped by the base constructor. A null argument throws
   * NullPointerException on the first field access.
   */
  private static Map<String, String> createTimingMap(m paramTimingInfo)
  {
    HashMap localHashMap = new HashMap(7);
    localHashMap.put("initial_url", paramTimingInfo.鷛);
    localHashMap.put("handler_time_ms", String.valueOf(paramTimingInfo.齰));
    localHashMap.put("load_start_ms", String.valueOf(paramTimingInfo.瓛));
    localHashMap.put("response_end_ms", String.valueOf(paramTimingInfo.瓕));
    localHashMap.put("dom_content_loaded_ms", String.valueOf(paramTimingInfo.靇));
    localHashMap.put("scroll_ready_ms", String.valueOf(paramTimingInfo.黰));
    localHashMap.put("load_finish_ms", String.valueOf(paramTimingInfo.囆));
    localHashMap.put("session_finish_ms", String.valueOf(paramTimingInfo.do_));
    return localHashMap;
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
    return "browser_session";
  }
}
