package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * On/off switch of ScreenFilterWnd: saves the state for the window's mode and enables the
 * controls to match.
 */
public final class EnableSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final ScreenFilterWnd wnd;

	public EnableSwitchListener(ScreenFilterWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ScreenFilterPrefs.setEnabled(wnd, wnd.mode, isChecked);
		ScreenFilterWnd.callUpdateControls(wnd);
	}
}
