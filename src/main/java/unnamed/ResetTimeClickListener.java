/*
 * Confirms the reset of unplugged time: it logs the action, adds a reset-unplugged entry with the
 * current battery level to battery history, and refreshes the status screen.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.content.DialogInterface;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

final class ResetTimeClickListener implements DialogInterface.OnClickListener {
	final Fragment holder;

	ResetTimeClickListener(Fragment holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StatusWnd activity = (StatusWnd) holder.getActivity();
		// getActivity is null once the fragment is detached, and then the click does nothing.
		if (null != activity) {
			Logger.log(activity, "reset unplugged time");
			AppContext app = AppContext.getInstance();
			app.getBatteryHistory().addEntry(BatteryHistory.FLAG_APP_RESET_UNPLUGGED, BatteryUtil.getBatteryLevel());
			StatusWnd.refresh(activity);
		}
	}
}
