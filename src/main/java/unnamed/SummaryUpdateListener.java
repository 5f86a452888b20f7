/*
 * When the night switch-interval preference changes, parses the new string value as a long, caches
 * it in PrefWnd and rewrites the preference summary from PrefPageController's description.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {
    final PrefPageController owner2;

    SummaryUpdateListener(PrefPageController owner) {
       this.owner2 = owner;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
       // A non-numeric value throws NumberFormatException; returning true lets the preference save
       // the value.
       long interval = Long.parseLong((String)newValue);
       PrefWnd.setCachedSwitchIntervalNight(interval);
       preference.setSummary(PrefPageController.switchIntervalDesc(owner2, interval));
       return true;
    }
 }
