/*
 * Base for ad events: each stores session and placement identifiers, an offset, its creation time
 * and a map of string data, while each subclass fixes the event type, dispatch mode and whether an
 * analog entry is added. The constructor merges the caller's map with that entry and then drops
 * entries whose value is null, so the stored data never holds a null value.
 */
package com.facebook.ads.internal.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.facebook.ads.internal.util.a;
import com.facebook.ads.internal.util.i;

public abstract class AdEvent
{
  protected final String sessionId;
  protected final double timestamp;
  protected final double offset;
  protected final String placementId;
  protected final Map<String, String> data;
  
  public AdEvent(String paramString1, double paramDouble, String paramString2, Map<String, String> paramMap)
  {
    this.sessionId = paramString1;
    // Creation time in seconds with a fractional part, taken from the wall clock: 1,234,567 ms
    // becomes 1234.567.
    this.timestamp = (System.currentTimeMillis() / 1000.0D);
    this.offset = paramDouble;
    this.placementId = paramString2;
    HashMap localHashMap = new HashMap();
    if ((paramMap != null) && (!paramMap.isEmpty())) {
      localHashMap.putAll(paramMap);
    }
    // isAnalog is called from this constructor before any subclass fields are assigned, so
    // overrides must not depend on them. The entry is put after putAll, so it replaces any analog
    // key the caller supplied.
    if (isAnalog()) {
      localHashMap.put("analog", i.鷛(a.鷛()));
    }
    this.data = copyNonNull(localHashMap);
  }
  
  /**
   * Keeps only entries whose value is non-null; keys are copied as they are.
   */
  private static Map<String, String> copyNonNull(Map<String, String> paramMap)
  {
    HashMap localHashMap = new HashMap();
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      String str1 = (String)localEntry.getKey();
      String str2 = (String)localEntry.getValue();
      if (str2 != null) {
        localHashMap.put(str1, str2);
      }
    }
    return localHashMap;
  }
  
  /**
   * Returns the stored map itself, not a copy.
   */
  public final Map<String, String> getData()
  {
    return this.data;
  }
  
  public final String getPlacementId()
  {
    return this.placementId;
  }
  
  public final String getSessionId()
  {
    return this.sessionId;
  }
  
  public abstract boolean isAnalog();
  
  public final double getTimestamp()
  {
    return this.timestamp;
  }
  
  public abstract DispatchMode getDispatchType();
  
  public final double getOffset()
  {
    return this.offset;
  }
  
  public abstract String getType();
}
