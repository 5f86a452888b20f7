package unnamed;

import android.support.v4.view.ViewPager;

import com.lorsaza.gphone.aDataOnOff.ao.bi.PickBatteryIconThemeWnd;

/**
 * Keeps the theme window's action bar list in step with the page that the pager shows.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PickBatteryIconThemeWnd wnd;

	public PageChangeListener(PickBatteryIconThemeWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onPageSelected(int position) {
		PickBatteryIconThemeWnd.selectPage(wnd, position);
	}
}
