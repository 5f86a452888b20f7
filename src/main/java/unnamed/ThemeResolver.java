/*
 * Chooses style resources from the app-theme preference, where 1 means dark and any other value
 * means light. getAppTheme branches on the context's class in a fixed order, and the first
 * matching check wins, so a subclass of several tested types gets the earliest one's theme. The
 * start and no-display windows ignore the preference.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

public final class ThemeResolver {
    public static boolean isDarkTheme(Context context) {
        boolean isDark = PrefWnd.getAppTheme(context) == 1;
        return isDark;
    }

    /**
     * Each call reads the preference again, so a theme change applies to the next dialog created.
     */
    public static int getAlertDialogTheme(Context context) {
        int style;
        if (isDarkTheme(context)) {
            style = R.style.Theme_MyAlertDlg_Dark;
        } else {
            style = R.style.Theme_MyAlertDlg_Light;
        }

        return style;
    }

    public static int getDialogTheme(Context context) {
        if (isDarkTheme(context)) {
            return R.style.Theme_MyDlg_Dark;
        } else {
            return R.style.Theme_MyDlg_Light;
        }
    }

    /**
     * Check order: Application, BaseStartActivity, LegacyBaseHolder, WallpaperActivity,
     * BaseDialogActivity, DialogActivity, then any other context. BaseDialogActivity is tested
     * before DialogActivity, so a context that is both gets the no-title theme.
     */
    public static int getAppTheme(Context context) {
        int res;
        if (context instanceof Application) {
            if (isDarkTheme(context)) {
                res = R.style.Theme_MyApp_Dark;
            } else {
                res = R.style.Theme_MyApp_Light;
            }
        } else if (context instanceof BaseStartActivity) {
            res = R.style.Theme_MyMainWnd;
        } else if (context instanceof LegacyBaseHolder) {
            res = R.style.Theme_MyWnd_NoDisplay;
        } else if (context instanceof WallpaperActivity) {
            if (isDarkTheme(context)) {
                res = R.style.Theme_MyWnd_Dark_Wallpaper;
            } else {
                res = R.style.Theme_MyWnd_Light_Wallpaper;
            }
        } else if (context instanceof BaseDialogActivity) {
            if (isDarkTheme(context)) {
                res = R.style.Theme_MyDlgWnd_Dark_NoTitle;
            } else {
                res = R.style.Theme_MyDlgWnd_Light_NoTitle;
            }
        } else if (context instanceof DialogActivity) {
            if (isDarkTheme(context)) {
                res = R.style.Theme_MyDlgWnd_Dark;
            } else {
                res = R.style.Theme_MyDlgWnd_Light;
            }
        } else {
            if (isDarkTheme(context)) {
                res = R.style.Theme_MyWnd_Dark;
            } else {
                res = R.style.Theme_MyWnd_Light;
            }
        }

        return res;
    }
}
