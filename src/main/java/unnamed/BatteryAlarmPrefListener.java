/*
 * Reacts to a change of the low-battery level preference by rescheduling the alarm, but only when
 * the app and the low-battery notification are both turned on.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtBatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;

final class BatteryAlarmPrefListener
  implements Preference.OnPreferenceChangeListener
{
  final SettingsFragment2 fragment;

  BatteryAlarmPrefListener(SettingsFragment2 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // The new value must be an Integer, or this cast throws ClassCastException.
    int level = ((Integer)newValue).intValue();
    FragmentActivity activity = this.fragment.getActivity();
    boolean handled;
    if (PrefWnd.isAppEnabled((Context)activity) && SmartExtPrefWnd.isLowBatteryNotyEnabled(activity))
    {
      SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(activity, level);
      handled = true;
    }
    else
    {
      handled = false;
    }
    // A false result tells the Preference framework to reject the new value, so the level is not
    // saved while either feature is off.
    return handled;
  }
}
