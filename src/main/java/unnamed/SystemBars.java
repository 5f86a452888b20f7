package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBars
{
    /**
     * This is read once at class load and stays null below API 19 or if the lookup throws. Null
     * means the framework resource alone decides.
     */
    private static String mainKeysProperty = null;

    static
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            try
            {
                // A failure here must not break class loading, so every Throwable is swallowed.
                mainKeysProperty = (String) Class.forName("android.os.SystemProperties")
                        .getMethod("get", String.class).invoke(null, "qemu.hw.mainkeys");
            }
            catch (final Throwable t)
            {
                mainKeysProperty = null;
            }
        }
    }

    /**
     * Returns the navigation bar height in pixels, or 0 if no navigation bar is shown.
     */
    public static int getNavigationBarHeight(final Context context)
    {
        if (Build.VERSION.SDK_INT >= 14)
        {
            final Resources res = context.getResources();
            boolean hasNavBar = true;
            final int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId != 0)
            {
                final boolean configValue = res.getBoolean(resourceId);

                // A value of "1" means hardware keys, so there is no bar. A value of "0" leaves
                // hasNavBar true and forces a bar even if the config says otherwise. Any other
                // value defers to the config.
                if (mainKeysProperty != null)
                {
                    if ("1".equals(mainKeysProperty))
                    {
                        hasNavBar = false;
                    }
                    else if (!"0".equals(mainKeysProperty))
                    {
                        hasNavBar = configValue;
                    }
                }
                else
                {
                    hasNavBar = configValue;
                }
            }
            else if (ViewConfiguration.get(context).hasPermanentMenuKey())
            { // no config value, a permanent menu key means no navigation bar
                hasNavBar = false;
            }

            if (hasNavBar)
            {
                // The portrait and landscape heights are separate system dimensions. A missing
                // dimension yields 0.
                return getDimenByName(res, DeviceUtils.isPortrait(context) ? "navigation_bar_height" : "navigation_bar_height_landscape");
            }
        }
        return 0;
    }

    /**
     * Returns <code>true</code> if the screen is at least 600dp wide or in portrait orientation.
     */
    public static boolean isTablet(final Context context)
    {
        return context.getResources().getConfiguration().screenWidthDp >= 600 || DeviceUtils.isPortrait(context);
    }

    /**
     * Tells you whether the activity has a translucent navigation bar.
     *
     * @param activity The activity to question.
     * @return True or false
     */
    @SuppressLint("InlinedApi")
    public static boolean hasTranslucentNavigation(final Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            // Translucency counts if either the theme attribute or the window flag sets it.
            final TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentNavigation});
            boolean val = a.getBoolean(0, false);
            // The array is recycled before the window is queried, so it is released on the normal
            // path.
            a.recycle();
            val |= (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
            return val;
        }
        else
        {
            return false;
        }
    }

    /**
     * Determines the status bar height in pixels.
     *
     * @param context A context to get the resources
     * @return An int representing the height in pixels, 0 if it is unknown
     */
    public static int getStatusBarHeight(final Context context)
    {
        return getDimenByName(context.getResources(), "status_bar_height");
    }

    /**
     * Is the status bar shown and taking space?
     *
     * @param activity Host activity.
     * @return <code>true</code> if the status bar is visible and has a height.
     */
    @SuppressLint("NewApi")
    public static boolean hasStatusBarSpace(final Activity activity)
    {
        final Window window = activity.getWindow();
        boolean ret = false;
        // not fullscreen ?
        if (null != window && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0)
        {
            if (Build.VERSION.SDK_INT >= 14)
            {
                final View dw = window.getDecorView();
                if (null != dw)
                {
                    final int vis = dw.getSystemUiVisibility();
                    // Each visibility flag is tested only on the API level that defines it: low
                    // profile from 14, fullscreen from 16, immersive from 19. Any of them hides
                    // the bar.
                    if ((vis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0 || (Build.VERSION.SDK_INT >= 16 && (vis & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) || (Build.VERSION.SDK_INT >= 19 && (vis & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0))
                    {
                        return false;
                    }
                }
            }
            // A bar that is visible but has zero or unknown height still counts as taking no
            // space.
            ret = getStatusBarHeight(activity) > 0;
        }
        return ret;
    }

    /**
     * Tells you whether the activity has a translucent status bar.
     *
     * @param activity The activity to question.
     * @return True or false
     */
    @SuppressLint("InlinedApi")
    public static boolean hasTranslucentStatus(final Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            final TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
            boolean val = a.getBoolean(0, false);
            a.recycle();
            val |= (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
            return val;
        }
        else
        {
            return false;
        }
    }

    /**
     * Set status bar color (API 21+).
     *
     * @param activity for which the caller wants to change the bar's color.
     * @param color    the desired color
     */
    @SuppressLint("NewApi")
    public static void setStatusBarColor(final Activity activity, final int color)
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            final Window window = activity.getWindow();
            if (null != window)
            {
                // The platform applies the status bar colour only when the window draws system bar
                // backgrounds and is not translucent. So the flag is added only when status is not
                // translucent and the flag is not already set.
                if (!hasTranslucentStatus(activity) && !hasDrawSystemBarBackground(activity))
                {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                window.setStatusBarColor(color);
            }
        }
    }

    /**
     * Get status bar color (API 21+).
     *
     * @param activity whose status bar color is read.
     * @return color or 0 if not available.
     */
    @SuppressLint("NewApi")
    public static int getStatusBarColor(final Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            final Window window = activity.getWindow();
            if (null != window)
            {
                return window.getStatusBarColor();
            }
        }
        return 0;
    }

    /**
     * Does the activity's window draw the system bar backgrounds?
     *
     * @param activity Host activity.
     * @return true if yes.
     */
    @SuppressLint("NewApi")
    public static boolean hasDrawSystemBarBackground(final Activity activity)
    {
        return Build.VERSION.SDK_INT >= 21 && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0;
    }

    /**
     * Looks up the Android system dimension with the given name.
     *
     * @param res  A resources instance
     * @param name The name of the dimension
     * @return The value of the dimension specified, 0 otherwise
     */
    private static int getDimenByName(final Resources res, final String name)
    {
        final int resourceId = res.getIdentifier(name, "dimen", "android");
        // An identifier of 0 means the dimension does not exist on this platform build.
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }
}
