/*
 * Vetoes switching a preference on when the airplane-mode toggle cannot be used in the current
 * activity, and shows a notice instead.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

final class PreferenceChangeHandler2 implements Preference.OnPreferenceChangeListener {
		final PrefPageController fragment;
		
        PreferenceChangeHandler2(PrefPageController frg) {
            super();
            fragment = frg;
        }

		@Override
        public final boolean onPreferenceChange(Preference preference, Object newValue) {
			// newValue has to be a Boolean, as a checkbox preference sends. Switching the
			// preference off is always accepted.
			final boolean isChecked = (Boolean) newValue;
            final Activity activity = fragment.getActivity();
            if (isChecked && !ConnectivityToggles.canToggleAirplaneMode(activity)) {
                PrefPageController.showAirplaneModeNotSupported(fragment);
                // Returning false keeps the preference at its old value.
                return false;
            } else {
                return true;
            }
		}
	}
