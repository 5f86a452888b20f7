package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class ThemeColors2 {
	private static final int[] resultHolder;
	
	public static int getPrimaryColor(Context context) {
		return resolveColor(context, ThemeAttrs.colorPrimary);
	}
	
	public static int getPrimaryDarkColor(Context context) {
		return resolveColor(context, ThemeAttrs.colorPrimaryDark);
	}
	
	private static synchronized int resolveColor(Context context, int attrId) {
		if (!(context instanceof Application) && !(context instanceof Activity)) {
			context = context.getApplicationContext();
		}

		resultHolder[0] = attrId;
		int color = 0;
		
		try {
			ThemeAttributes state = ThemeAttributes.obtain(context, null, resultHolder);

			try {
				color = state.getColor(0, 0);
			} catch (Exception th) {
			} finally {
				state.typedArray.recycle();
			}
		} catch (Exception th) {
			color = 0;
		}
		
		return color;
	}
	
	static {
		int i = 0;
		resultHolder = new int[i + 1];
	}
}
