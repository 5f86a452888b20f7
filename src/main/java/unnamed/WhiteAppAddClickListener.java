/*
 * Handles the add button in WhiteAppWnd: it opens RunServiceWnd for a result with request code
 * 100. A free, unlicensed build that already has one stored entry gets a "free2pro" upgrade dialog
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wa.RunServiceWnd;
import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;

public final class WhiteAppAddClickListener implements View.OnClickListener {
	final WhiteAppWnd activity;

	public WhiteAppAddClickListener(WhiteAppWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Clicks arriving after the activity is destroyed are ignored.
		if (BaseActivity.isDestroyedCompat(activity)) {
			return;
		}

		if (AppConfig.getInstance().free
				&& !AppConfig.getInstance().licensed) {
			// In the limited build, any existing entry blocks adding another.
			if (WhiteAppWnd.getStore(activity).keys.size() > 0) {
				DialogHelper.show(activity, "free2pro",
						activity.getString(R.string.lic_menu_buy_pro),
						activity.getString(R.string.white_app_one_allowed),
						activity.getString(R.string.bl_yes),
						activity.getString(R.string.bl_no));
				return;
			}
		}

		Intent intent = new Intent(activity, RunServiceWnd.class);
		// The result returns to WhiteAppWnd's onActivityResult tagged with request code 100.
		activity.startActivityForResult(intent, 100);
	}
}
