/*
 * Resolves the theme's primary and primary-dark colors by reading one attribute through
 * TintTypedArray, and returns 0 when the attribute is missing or reading fails. A single shared
 * one-element array holds the attribute id, so resolveColor is synchronized to stop concurrent
 * callers from overwriting it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.TintTypedArray;

import com.lorsaza.gphone.aDataOnOff.R;

public final class ThemeColors2 {
	private static final int[] resultHolder;
	
	public static int getPrimaryColor(Context context) {
		return resolveColor(context, R.attr.colorPrimary);
	}
	
	public static int getPrimaryDarkColor(Context context) {
		return resolveColor(context, R.attr.colorPrimaryDark);
	}
	
	private static synchronized int resolveColor(Context context, int attrId) {
		// Contexts other than an Application or an Activity are replaced by the application
		// context before the attribute is read.
		if (!(context instanceof Application) && !(context instanceof Activity)) {
			context = context.getApplicationContext();
		}

		resultHolder[0] = attrId;
		int color = 0;
		
		try {
			TintTypedArray state = TintTypedArray.obtainStyledAttributes(context, null, resultHolder);

			try {
				color = state.getColor(0, 0);
			} catch (Exception th) {
			} finally {
				state.recycle();
			}
		} catch (Exception th) {
			color = 0;
		}
		
		return color;
	}
	
	static {
		int i = 0;
		// One slot, so the array passed to obtainStyledAttributes holds exactly the attribute
		// being resolved.
		resultHolder = new int[i + 1];
	}
}
