package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

/**
 * Minus button of ScreenFilterWnd: a press lowers the alpha by 0.01 and, held for half a second,
 * starts repeating (RepeatDecRunnable) until it is let go.
 */
public final class DecTouchListener implements View.OnTouchListener {
	private final ScreenFilterWnd wnd;

	public DecTouchListener(ScreenFilterWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final Runnable repeat = ScreenFilterWnd.getRepeatDecRunnable(wnd);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (v.isEnabled()) {
				ScreenFilterWnd.adjustAlpha(wnd, -0.01f);
				ScreenFilterWnd.getHandler(wnd).postDelayed(repeat, 500);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ScreenFilterWnd.getHandler(wnd).removeCallbacks(repeat);
			break;
		}
		return false;
	}
}
