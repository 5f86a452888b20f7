/*
 * Preference click handler that opens the action-button editor screen, using the owning page's
 * activity as the launch context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;

final class EditActionsClickListener implements Preference.OnPreferenceClickListener {

	final PrefPageController owner;

	EditActionsClickListener(PrefPageController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Context context = owner.getActivity();
		Intent it = new Intent(context, EditActionBtnsWnd.class);
		context.startActivity(it);
		// Returning true tells the preference framework the click was handled.
		return true;
	}
}
