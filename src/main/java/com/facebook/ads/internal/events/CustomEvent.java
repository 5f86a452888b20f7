/*
 * Event whose type string and dispatch mode are chosen by the caller instead of being fixed per
 * class. It is always analog, so its data gets an analog entry.
 */
package com.facebook.ads.internal.events;

import java.util.Map;

public class CustomEvent
  extends AdEvent
{
  /**
   * Both fields are set after the base constructor returns, and null is stored as given.
   */
  protected String type;
  protected DispatchMode dispatchType;
  
  public CustomEvent(String paramString1, double paramDouble, String paramString2, Map<String, String> paramMap, String paramString3, DispatchMode paramDispatchMode)
  {
    super(paramString1, paramDouble, paramString2, paramMap);
    this.type = paramString3;
    this.dispatchType = paramDispatchMode;
  }
  
  @Override
  public final DispatchMode getDispatchType()
  {
    return this.dispatchType;
  }
  
  @Override
  public final boolean isAnalog()
  {
    return true;
  }
  
  @Override
  public final String getType()
  {
    return this.type;
  }
}
