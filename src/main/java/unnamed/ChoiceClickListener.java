package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.base.gab.preference.blListPreference;

/**
 * A choice in the dialog of blListPreference: the chosen entry's value is stored when the
 * preference's change listener accepts it, and the dialog closes.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	final blListPreference pref;

	public ChoiceClickListener(blListPreference pref) {
		this.pref = pref;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which >= 0) {
			String value = pref.getEntryValues()[which].toString();
			if (blListPreference.dispatchChangeListener(pref, value)) {
				pref.setValue(value);
			}
		}
		dialog.dismiss();
	}
}
