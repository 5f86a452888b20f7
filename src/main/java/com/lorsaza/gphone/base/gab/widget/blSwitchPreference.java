package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CheckablePreference;

public class blSwitchPreference extends CheckablePreference {

  public blSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public blSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public blSwitchPreference(Context context) {
    super(context);
  }

  /**
   * Empty on purpose: clicking the row does not run the superclass click handling, so it does not
   * toggle the value.
   */
  @Override
  protected void onClick() {
  }
}
