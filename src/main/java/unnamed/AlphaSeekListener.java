package unnamed;

import android.widget.SeekBar;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * Alpha seek bar of ScreenFilterWnd: progress 0..75 stands for alpha 0.2..0.95. A move by the user
 * sets the alpha; every change, also from the step buttons, repaints the preview.
 */
public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
	private final ScreenFilterWnd wnd;

	public AlphaSeekListener(ScreenFilterWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			wnd.alpha = (progress + 20) / 100f;
		}
		ScreenFilterWnd.callRefreshColor(wnd);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
