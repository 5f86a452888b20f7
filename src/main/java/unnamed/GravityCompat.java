/*
 * Picks one implementation by API level when the class loads and sends apply and
 * getAbsoluteGravity straight to it, so both calls always use the same implementation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;

public final class GravityCompat {
	static CellLayoutCallback implementation;
	static {
		// Runs once per class load: API 17 and above gets GravityCompatImplJellybeanMr1, anything
		// lower GravityCompatImpl.
		if (Build.VERSION.SDK_INT >= 17) {
			implementation = new GravityCompatImplJellybeanMr1();
		} else {
			implementation = new GravityCompatImpl();
		}
	}

	public static void apply(int gravity, int w, int h, Rect container,
			Rect outRect, int layoutDirection) {
		implementation.layoutCell(gravity, w, h, container, outRect,
				layoutDirection);
	}

	public static int getAbsoluteGravity(int gravity, int layoutDirection) {
		return implementation.measureCell(gravity, layoutDirection);
	}
}
