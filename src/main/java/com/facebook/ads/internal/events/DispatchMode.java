/*
 * Two dispatch modes, each carrying a fixed integer code.
 */
package com.facebook.ads.internal.events;

public enum DispatchMode
{
  IMMEDIATE(0),  DEFERRED(1);
  
  public final int code;
  
  private DispatchMode(int paramInt)
  {
    this.code = paramInt;
  }
}
