/*
 * Preference click handler that starts the activity class held in AppContext's mainWndClass.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the app's main window.
 */
final class OpenAppClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment2 fragment;

    OpenAppClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Activity act = fragment.getActivity();
        // The intent is explicit: it names the class, so no intent filter is resolved.
        act.startActivity(new Intent(act, AppContext.getInstance().mainWndClass));
        return true;
    }
}
