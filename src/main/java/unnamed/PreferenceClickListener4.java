/*
 * Handles a tap in a list preference dialog: the position picks the entry value, which is stored
 * only when blListPreference.dispatchChangeListener returns true and the preference is persistent.
 * The dialog is dismissed in every case.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.base.gab.preference.blListPreference;

/** Listener for click event for this list preference. */
public final class PreferenceClickListener4 implements DialogInterface.OnClickListener {
    final blListPreference preference;

    /**
     * Create a new PreferenceClickListener object.
     * 
     * @param preference
     *            owner 
     */
    public PreferenceClickListener4(blListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        // Dialog buttons report negative positions, so only list taps pick a value, and a null
        // entry list skips the choice.
        if (position >= 0 && (this.preference.getEntryValues() != null)) {
            final String strValue = this.preference.getEntryValues()[position]
                    .toString();
            if (blListPreference.dispatchChangeListener(preference, strValue) && preference.isPersistent()) {
                preference.setValue(strValue);
            }
        }

        dialogInterface.dismiss();
    }
}
