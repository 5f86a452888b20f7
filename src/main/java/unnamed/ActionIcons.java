package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import com.lorsaza.gphone.aDataOnOff.R;

import android.content.Context;
import android.content.res.TypedArray;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * The buttons' action ids (100 and up, kept by the button lists) and the button ids ("nbid", 1
 * to 19) that the notification, MainRecv and NotyDummyWnd act on.
 */
public final class ActionIcons {
	/** Action id of each button id; index 0 is no button. */
	static final int[] ACTION_IDS = { 0, 100, 101, 102, 103, 111, 104, 108, 109, 107, 110, 112,
			113, 114, 115, 116, 117, 118, 119, 120 };

	private ActionIcons() {
	}

	/** The button id of actionId, 0 for an unknown action. */
	public static int getBtnId(int actionId) {
		for (int nbid = 1; nbid < ACTION_IDS.length; ++nbid) {
			if (ACTION_IDS[nbid] == actionId) {
				return nbid;
			}
		}
		return 0;
	}

	/**
	 * The icon of actionId from R.array.qb_icons, which lists one icon for each button id; 0 for
	 * an unknown action.
	 */
	public static int getIconRes(Context context, int actionId) {
		TypedArray icons = context.getResources().obtainTypedArray(R.array.qb_icons);
		int resId = icons.getResourceId(getBtnId(actionId), 0);
		icons.recycle();
		return resId;
	}
}
