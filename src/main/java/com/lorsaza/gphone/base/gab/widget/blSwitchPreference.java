/*
 * A two-state preference whose row shows a switch from the bl_switch_preference widget layout,
 * which every constructor sets. The value changes only through that switch: onClick is empty, so
 * tapping the rest of the row does nothing. callChangeListener is overridden only to make it
 * callable from CheckChangeListener in this package.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.preference.TwoStatePreference;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.R;


public class blSwitchPreference extends TwoStatePreference {

  public blSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWidgetLayoutResource(R.layout.bl_switch_preference);
  }

  public blSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWidgetLayoutResource(R.layout.bl_switch_preference);
  }

  public blSwitchPreference(Context context) {
    super(context);
    setWidgetLayoutResource(R.layout.bl_switch_preference);
  }

  /**
   * The row's switch turns the value on and off; a change the listener refuses puts the switch
   * back.
   */
  @Override
  protected void onBindView(View view) {
    super.onBindView(view);
    final CompoundButton sw = (CompoundButton) view.findViewById(R.id.switch_widget);
    if (sw != null) {
      // The listener is detached before setChecked so that syncing the switch to the stored value
      // does not count as a user change. It is attached again afterwards.
      sw.setOnCheckedChangeListener(null);
      sw.setChecked(isChecked());
      sw.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 0));
    }
  }

  /** Reached by CheckChangeListener, in this package. */
  @Override
  protected boolean callChangeListener(Object newValue) {
    return super.callChangeListener(newValue);
  }

  @Override
  protected void onClick() {
  }
}
