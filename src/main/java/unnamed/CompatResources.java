/*
 * A Resources copy built from another instance's assets, display metrics and configuration that
 * routes getDrawable through DrawableManager while its Context is still reachable; needsWorkaround
 * reports whether DeviceWorkarounds.isWorkaroundDevice holds on SDK 20 or lower.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class CompatResources extends Resources {

	public static boolean needsWorkaround() {
		return DeviceWorkarounds.isWorkaroundDevice() && (Build.VERSION.SDK_INT <= 20);
	}

	/**
	 * Weak, so this object does not keep the Context alive; once it is cleared, getDrawable falls
	 * back to plain Resources.
	 */
	private final WeakReference contextRef;

	public CompatResources(Context context, Resources res) {
		super(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration());

		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable getDrawable(int id) {
		final Context c = (Context) contextRef.get();
		if (c != null) {
			final DrawableManager manager = DrawableManager.getInstance();
			Drawable drawable = manager.getDrawable(c, id);
			if (drawable == null) {
				drawable = super.getDrawable(id);
			}
			return ((drawable != null) ? manager.wrapDrawable(c, id, false,
					drawable) : null);
		}
		return super.getDrawable(id);
	}
}
