package unnamed;

import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Asks before deleting this extension's events on the watch host; ConfirmClickListener deletes
 * them in the background.
 */
final class ClearEventsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment2 fragment;

    ClearEventsClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.pref_se_clear_all_events_confirm)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
        return true;
    }
}
