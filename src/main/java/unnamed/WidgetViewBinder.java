package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Fills the battery views of the watch layouts (se_smart_widget, se_smart_widget2, se_smart_ctrl):
 * the level in R.id.battery_level and, in R.id.battery_status, the charger while charging, else the
 * estimated time until empty. While the app is off and its status is not to be shown, both show
 * "- -", as the watch widgets do.
 */
public final class WidgetViewBinder {
    private WidgetViewBinder() {
    }

    /** {@code preview}: the placeholders instead of the live battery state. */
    public static void bindViews(Context ctx, ViewGroup root, boolean preview) {
        boolean show = !preview && (PrefWnd.isAppEnabled(ctx) || PrefWnd.isShowStatusWhenDisabled(ctx));
        String level = "- -";
        String status = "- -";
        if (show) {
            level = String.format("%d%%", (int) (BatteryUtil.getBatteryLevel() * 100));
            long t = AppContext.getInstance().getBatteryHistory().getEstimatedRunOutMillis();
            if (BatteryUtil.isCharging()) {
                status = BatteryUtil.getChargerName();
            } else if (t < 0) {
                status = ctx.getString(R.string.dashclock_estimated_life_na);
            } else {
                status = ctx.getString(R.string.wg_battery_empty, DurationFormatter.formatDuration(t, 2));
            }
        }
        setText(root, R.id.battery_level, level);
        setText(root, R.id.battery_status, status);
    }

    private static void setText(ViewGroup root, int id, String text) {
        View v = root.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
