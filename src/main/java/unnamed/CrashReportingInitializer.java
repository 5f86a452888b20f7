/*
 * Reads display density, scaled density and density dpi once into static fields, and converts
 * between px, dp and sp with them. It also measures the screen through the API level's best means.
 * Call init before the conversions; until then every factor stays at its default of 1.0 (160 dpi).
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lorsaza.gphone.aDataOnOff.R;

import java.lang.reflect.Method;

public final class CrashReportingInitializer {

    /**
     * Conversions skip the multiply or divide while this is exactly 1.0.
     */
    private static float density = 1.0F;

    private static int densityDpi = 160;

    private static boolean hasNinePatchBug = false;

    /**
     * Guards init so the metrics are read once per process; it stays false if context or its
     * resources are null, so a later call can retry.
     */
    private static boolean initialized = false;

    /**
     * Set before the reflective lookup so a failed lookup is never repeated.
     */
    private static boolean rawMethodsTried = false;

    private static float scaledDensity = 1.0F;

    private static Method rawWidthMethod;
    private static Method rawHeightMethod;

    public static final void init(Context context) {
        Resources resources;
        // The assignment inside the condition runs only when the context is non-null and init has
        // not run yet.
        if ((context != null) && (!initialized) && ((resources = context.getResources()) != null)) {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // Any exception while reading metrics leaves the fields read so far and the defaults
            // for the rest.
            try {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                density = displayMetrics.density;
                scaledDensity = displayMetrics.scaledDensity;
                if (sdkInt >= 4)
                    densityDpi = DeviceInfo2.getIntField(DisplayMetrics.class, displayMetrics, "densityDpi");
            } catch (Exception e) {
            }
            // Probes the padding of a test nine-patch on API level 4
            if (sdkInt == 4) {
                Drawable drawable = resources.getDrawable(R.drawable.bl_os_16r1_bug_test);
                if ((drawable != null) && (sdkInt == 4) && (density != 1.0F)) {
                    Rect rect = new Rect();
                    ((NinePatchDrawable) drawable).getPadding(rect);
                    // Padding of 4 on the right marks the nine-patch bug; any other value clears
                    // the flag.
                    if (rect.right == 4)
                        hasNinePatchBug = true;
                    else {
                        hasNinePatchBug = false;
                    }
                }
            }
            initialized = true;
        }
    }

    public static final float pxToDp(float px) {
        return density != 1.0F ? px / density : px;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest integer, e.g. 31 px at density 2.0 gives
     * 15.5 + 0.5 = 16 dp.
     */
    public static final int pxToDpRounded(float px) {
        return (int) (pxToDp(px) + 0.5F);
    }

    public static final float dpToPx(float dp) {
        return density != 1.0F ? dp * density : dp;
    }

    public static final int dpToPxRounded(float dp) {
        // E.g. 10 dp at density 1.5 gives 15 + 0.5, truncated to 15 px.
        return (int) (dpToPx(dp) + 0.5F);
    }

    public static final float spToPx(float sp) {
        return scaledDensity != 1.0F ? sp * scaledDensity : sp;
    }

    public static final float getDefaultTextSize() {
        // Base size of 11 follows the user's font scale, e.g. 22 at scaledDensity 2.0.
        return scaledDensity != 1.0F ? 11.0f * scaledDensity : 11.0f;
    }

    public static void getRealScreenSize(Context context, Point point) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // API 12 and below have no Display.getSize, so the deprecated getters are used.
        if (Build.VERSION.SDK_INT <= 12) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        } else {
            display.getSize(point);
        }
    }

    public static void getScreenSizeDp(Context context, Point point) {
        getRealScreenSize(context, point);
        point.set(pxToDpRounded(point.x), pxToDpRounded(point.y));
    }

    /**
     * Tries, in order, getRealSize on API 17+, the reflective getRawWidth/getRawHeight on API 13
     * to 16, then getRealScreenSize as the last fallback.
     */
    public static void getRawScreenSize(Context context, Point point) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealSize(point);
        } else {
            if (Build.VERSION.SDK_INT >= 13) {
                if (!rawMethodsTried) {
                    rawMethodsTried = true;
                    try {
                        rawWidthMethod = Display.class.getMethod("getRawWidth");
                        rawHeightMethod = Display.class.getMethod("getRawHeight");
                    } catch (Exception e) {
                    }
                }
                if ((rawWidthMethod != null) && (rawHeightMethod != null))
                    try {
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        point.x = ((Integer) rawWidthMethod.invoke(display)).intValue();
                        point.y = ((Integer) rawHeightMethod.invoke(display)).intValue();
                        // Returning here skips the fallback; a failed invoke falls through to it
                        // instead.
                        return;
                    } catch (Exception e) {
                    }
            }
            getRealScreenSize(context, point);
        }
    }

    public static int getRotation(Display display) {
        if (Build.VERSION.SDK_INT >= 8) {
            DeviceInfo.getInstance();
            return DeviceInfo.getDisplayRotation(display);
        }
        // Below API 8 the deprecated getOrientation stands in for rotation.
        return display.getOrientation();
    }

    public static float getSmallestWidthDp(Context context) {
        Point point = new Point();
        getRawScreenSize(context, point);
        // E.g. a 720 x 1280 screen at density 2.0 gives min(360, 640) = 360 dp.
        return Math.min(pxToDp(point.x), pxToDp(point.y));
    }
}
