package unnamed;

import android.preference.Preference;

/**
 * Deletes this extension's events on the watch host in the background.
 */
final class ClearEventsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment2 fragment;

    ClearEventsClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new ClearEventsTask(fragment, (byte) 0).execute();
        return true;
    }
}
