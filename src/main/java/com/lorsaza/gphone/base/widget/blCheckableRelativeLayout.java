/*
 * A RelativeLayout that implements Checkable so it can serve as a checkable row. While checked, it
 * adds the platform's state_checked to its drawable state, so state-list drawables on it can show
 * the selection.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class blCheckableRelativeLayout extends RelativeLayout implements Checkable {
  private boolean checked = false;
  private static final int[] CHECKED_STATE_SET = {
      android.R.attr.state_checked
  };

  public blCheckableRelativeLayout(Context context) {
    super(context, null);
  }
  
  public blCheckableRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public void setChecked(boolean checked) {
    // The drawable state is rebuilt only when the value really changes.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }
  
  @Override
  public boolean isChecked() {
    return checked;
  }
  
  @Override
  public void toggle() {
    setChecked(!checked);
  }
  
  @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
  
  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    boolean popu = super.dispatchPopulateAccessibilityEvent(event);
    // The checked flag is put on the event only when the superclass did not report the event as
    // fully populated.
    if (!popu) {
      event.setChecked(checked);
    }
    return popu;
  }
}
