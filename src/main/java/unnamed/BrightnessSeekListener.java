package unnamed;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.lorsaza.gphone.aDataOnOff.nab.AdjustBrightnessWnd;

/**
 * The brightness dialog's slider (0 to 255): the dialog's window shows the level at once and the
 * system setting takes it, leaving automatic brightness; the dialog closes soon after the last
 * move.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final AdjustBrightnessWnd wnd;

	public BrightnessSeekListener(AdjustBrightnessWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int level, boolean fromUser) {
		if (!fromUser) {
			return;
		}
		AdjustBrightnessWnd.getAutoCheck(wnd).setChecked(false);
		WindowManager.LayoutParams lp = wnd.getWindow().getAttributes();
		lp.screenBrightness = Math.max(10, level) / 255f;
		wnd.getWindow().setAttributes(lp);
		BrightnessUtil.applyBrightness(wnd, 0, level, true);
		AdjustBrightnessWnd.restartTimeout(wnd, AdjustBrightnessWnd.getShortTimeout(wnd));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
	}
}
