/*
 * Base preference fragment that can show a single nested PreferenceScreen instead of the whole
 * resource. A key from the activity's intent wins over the key argument. The chosen screen becomes
 * the root and supplies the activity title. All resource loading goes through
 * showPreferenceScreen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

public abstract class PrefScreenFragment extends FocusHost {
    private boolean noScreenKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded once here: true when the starting intent carried no screen key.
        noScreenKey = PreferenceScreenHelper.getKeyFromIntent(getActivity()) == null;
    }

    public final void showPreferenceScreen(int resid, String key2) {
        super.addPreferencesFromResource(resid);
        Activity activity = getActivity();
        if (activity != null) {
            String key = PreferenceScreenHelper.getKeyFromIntent(activity);
            if (key != null) {
                key2 = key;
            }
            if (key2 != null) {
                Preference pref = findPreference(key2);
                // A key that is unknown, or that names a preference which is not a screen, fails
                // at once with IllegalArgumentException.
                if (pref == null || !(pref instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(key2 + " key is not a legal PreferenceScreen!");
                }
                pref.setDependency((String) null);
                setPreferenceScreen((PreferenceScreen) pref);
                activity.setTitle(pref.getTitle());
            }
            // Runs even when no key was chosen, over whichever screen is current.
            PreferenceScreenHelper.setupIntents(getActivity(), getPreferenceScreen());
        }
    }

    @Override
    @Deprecated
    public final void addPreferencesFromResource(int i) {
        // Redirects every load through key selection. showPreferenceScreen calls
        // super.addPreferencesFromResource, so this does not recurse back here.
        showPreferenceScreen(i, null);
    }
}
