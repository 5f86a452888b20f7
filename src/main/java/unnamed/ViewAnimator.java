/*
 * Per-view animator factory. forView returns the animator cached for a view, or creates one suited
 * to the device's API level (Ice Cream Sandwich and up, Honeycomb, or older) and caches it. The
 * cache is a weak map keyed by the view, so an entry can go once its view is collected.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewAnimator {
	private static final WeakHashMap instances = new WeakHashMap(0);
	
	public abstract ViewAnimator setAlpha(float alpha);
	public abstract ViewAnimator setDuration(long duration);	
	public abstract ViewAnimator setListener(AnimationListener listener);
	public abstract ViewAnimator setTranslationY(float translationY);
	
	public static ViewAnimator forView(View view) {
		ViewAnimator animator = (ViewAnimator) instances.get(view);

		if (null == animator) {
			// Build.VERSION.SDK is the API level as a string, so it is parsed before being
			// compared with the version codes.
			int SDK = Integer.valueOf(Build.VERSION.SDK);

			if (SDK >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				animator = new ViewAnimatorWrapper(view);
			} else if (SDK >= Build.VERSION_CODES.HONEYCOMB) {
				animator = new ViewAnimatorApi11(view);
			} else {
				animator = new PropertyAnimatorImpl(view);
			}

			instances.put(view, animator);
		}

		return animator;
	}
}
