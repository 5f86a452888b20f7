package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the button list's touches to its swipe to remove.
 */
final class ListTouchListener implements View.OnTouchListener {
	final EditActionBtnsFragment fragment;

	ListTouchListener(EditActionBtnsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return fragment.dragController != null && fragment.dragController.onTouch(v, event);
	}
}
