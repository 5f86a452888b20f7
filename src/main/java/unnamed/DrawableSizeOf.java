/*
 * Cache sizing for drawables in kilobytes. A bitmap drawable costs its bitmap's row bytes times
 * its height, and any other drawable, or one with no bitmap, gets a fixed estimate. Removal needs
 * no cleanup.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableSizeOf extends SizeCache {

    @Override
    protected final void onRemoved(Object obj, Object obj2) {
    }

    DrawableSizeOf(int i) {
        super(i);
    }

    @Override
    protected final int sizeOf(Object obj) {
        Drawable drawable = (Drawable) obj;
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        }
        if (bitmap != null) {
            // The value is rounded to the nearest kilobyte by adding 0.5 before truncating; for
            // example 400 row bytes × 300 rows = 120000 bytes, 117.19 + 0.5, giving 117.
            return (int) (((((float) bitmap.getRowBytes()) * ((float) bitmap.getHeight())) / 1024.0f) + 0.5f);
        }
        // Fallback estimate: a square of side DisplayUtils.densityDpi(48) at 4 bytes per pixel.
        int densityDpi = DisplayUtils.densityDpi(48.0f);
        return (int) (((densityDpi * (4.0f * densityDpi)) / 1024.0f) + 0.5f);
    }
}
