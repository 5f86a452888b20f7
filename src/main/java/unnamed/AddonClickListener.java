package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.ao.bi.PickBatteryIconThemeWnd;

/**
 * The "get more" page's button: opens the store's search for battery icon add-ons.
 */
final class AddonClickListener implements View.OnClickListener {
	final AddonFragment fragment;

	AddonClickListener(AddonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.getActivity() != null) {
			PickBatteryIconThemeWnd.openAddOnStore(fragment.getActivity());
		}
	}
}
