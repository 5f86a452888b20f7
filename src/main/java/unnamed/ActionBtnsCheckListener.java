/*
 * Handles the switch that turns notification action buttons on or off. It saves the new state as a
 * preference, enables or disables the button list, rebuilds the options menu and logs an analytics
 * event; the showcase starts only when the switch is turned on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

public final class ActionBtnsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EditActionBtnsWnd owner;
	public ActionBtnsCheckListener(EditActionBtnsWnd owner) {
		this.owner = owner;
	}
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		PrefWnd.setNotiActionBtnsEnabled(owner, checked);
		EditActionBtnsFragment.enableList(EditActionBtnsWnd.getManager(owner), checked);
		owner.supportInvalidateOptionsMenu();
		if (checked) {
			EditActionBtnsWnd.startShowcase(owner);
		}
		Analytics.getInstance().sendEvent(owner, "func", "action_btns", checked ? "enable" : "disable", Long.valueOf(0));
    }
}
