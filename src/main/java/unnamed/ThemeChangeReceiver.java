package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.ao.bi.PickBatteryIconThemeWnd;

/**
 * Receives AddOnManager.ACTION_ADDON_UPDATED (a local broadcast) and rebuilds the theme window's
 * list and pager from the add-on packages now installed.
 */
public final class ThemeChangeReceiver extends BroadcastReceiver {
	final PickBatteryIconThemeWnd wnd;

	public ThemeChangeReceiver(PickBatteryIconThemeWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PickBatteryIconThemeWnd.reloadThemes(wnd, context);
		PickBatteryIconThemeWnd.rebuildPager(wnd);
	}
}
