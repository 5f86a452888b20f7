package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.nab.AdjustBrightnessWnd;

/**
 * The brightness dialog's "automatic" box: on switches the system to automatic brightness, off
 * back to the slider's level. The slider works only while it is off; the dialog closes soon after.
 */
public final class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {
	final AdjustBrightnessWnd wnd;

	public AutoBrightnessListener(AdjustBrightnessWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean auto) {
		if (auto) {
			BrightnessUtil.setBrightnessMode(wnd, 1);
		} else {
			BrightnessUtil.applyBrightness(wnd, 0, BrightnessUtil.getBrightness(wnd), true);
		}
		AdjustBrightnessWnd.restartTimeout(wnd, AdjustBrightnessWnd.getShortTimeout(wnd));
	}
}
