/*
 * Attaches a ViewAnimationListener wrapping the callback to the view's animator, or sets null when
 * there is no callback so a listener from an earlier animation stops firing.
 */
package unnamed;

import android.view.View;

class ViewAnimationBinder extends ViewAnimationBase {
	@Override
	public final void onAnimate(ViewAnimation animation, View view,
			ViewCallback callback) {
		if (callback != null) {
			view.animate().setListener(new ViewAnimationListener(callback, view));
		} else {
			view.animate().setListener(null);
		}
	}
}
