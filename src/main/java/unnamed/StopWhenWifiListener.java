/*
 * Preference change listener that enables "stop_when_wifi" only when the changed boolean's new
 * value is false and PrefWnd.isToggleAutoSync is false for the activity.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class StopWhenWifiListener implements Preference.OnPreferenceChangeListener {
    final PrefPageController fragment;

    StopWhenWifiListener(PrefPageController f) {
        this.fragment = f;
    }

    @Override
    public final boolean onPreferenceChange(final Preference pref, final Object newValue) {
        // The cast assumes the changed preference stores a Boolean.
        final boolean stop = ((Boolean)newValue).booleanValue();
        final Activity ctx = fragment.getActivity();
        final Preference stopWhenWifi = fragment.getPreferenceScreen().findPreference("stop_when_wifi");
        if(stopWhenWifi != null) {
            stopWhenWifi.setEnabled(!stop&&!PrefWnd.isToggleAutoSync(ctx));
        }
        // Returning true lets the new value be saved.
        return true;
    }

}
