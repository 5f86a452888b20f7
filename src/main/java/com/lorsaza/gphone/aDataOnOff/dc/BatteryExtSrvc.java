/*
 * DashClock extension that publishes the battery level icon, estimated time until empty, and usage
 * since unplugging. On the first connection it registers the battery-state content URI as a
 * watched URI, so DashClock asks for fresh data when that URI changes. onUpdateData reads
 * BatteryUtil and BatteryHistory, formats the texts, and publishes an ExtensionData whose click
 * opens the main window. isRunning checks ActivityManager's running services for this class.
 */
package com.lorsaza.gphone.aDataOnOff.dc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.DataProvider;
import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;

import java.util.List;

import unnamed.AppContext;
import unnamed.BaseStartActivity;
import unnamed.BatteryHistory;
import unnamed.BatteryUtil;
import unnamed.DurationFormatter;

public class BatteryExtSrvc extends DashClockExtension {

    /**
     * Check if this service is running.
     */
    public static boolean isRunning(Context ctx) {
        // Matches services by fully qualified class name only, so any running service with this
        // class name counts.
        final String className = BatteryExtSrvc.class.getName();
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = null;
        try {
            // Integer.MAX_VALUE asks for every running service. If the call throws, the list stays
            // null and the method reports false.
            runningServices = am.getRunningServices(Integer.MAX_VALUE);
        } catch (Exception ignore) {
        }
        if (null != runningServices) {
            for (ActivityManager.RunningServiceInfo info : runningServices) {
                if (null != info) {
                    if (null != info.service
                            && className.equals(info.service.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected final void onInitialize(boolean isReconnect) {
        super.onInitialize(isReconnect);
        // On the first connection DashClock is asked to update the extension whenever the
        // battery state changes (DataProvider.notifyBatteryStateChanged).
        if (!isReconnect) {
            DataProvider.initBatteryStateUri(this);
            final Uri uri = DataProvider.getBatteryStateUri();
            if (null != uri) {
                addWatchContentUris(new String[]{uri.toString()});
            }
        }
    }

    @Override
    protected final void onUpdateData(int reason) {
        final Resources res = getResources();
        final int bat;
        {
            float level = BatteryUtil.getBatteryLevel();
            // The level is a fraction that is truncated, not rounded, then clamped to 0..100. For
            // example, 0.734 gives 73, 0.999 gives 99, and 1.02 gives 100.
            bat = Math.min(Math.max((int) (level * 100), 0), 100);
        }
        final BatteryHistory hist = AppContext.getInstance().getBatteryHistory();
        final String fullText;
        String shortText = null;
        {
            final long t = hist.getEstimatedRunOutMillis();
            // A negative estimate means none is available. While charging, the "not available"
            // texts are also shown instead of a run-out time.
            if (t < 0 || BatteryUtil.isCharging()) {
                shortText = res
                        .getString(R.string.dashclock_estimated_life_short_na);
                fullText = res.getString(R.string.dashclock_estimated_life_na);
            } else {
                // The short duration is both the collapsed status and the value inserted into the
                // full run-out text.
                shortText = DurationFormatter.formatDuration(t, 2);
                fullText = res.getString(R.string.wg_battery_empty, shortText);
            }
        }
        final String title;
        {
            final int type = BatteryUtil.getChargerType();
            // Charger type 0 means no charger, so the title is the run-out text alone. Otherwise
            // the charger name is appended, as "text (name)".
            if (type == 0) {
                title = fullText;
            } else {
                title = String.format("%s (%s)", fullText,
                        BatteryUtil.getChargerName());
            }
        }
        final String unpluggedText;
        {
            // Element 0 is the unplugged time in ms as a Long, and element 1 is the used fraction
            // as a Float. A time of 0 yields an empty line; a fraction of 0.25 formats as "25%".
            final Object[] usage = hist.getUnpluggedStats();
            final long t = (Long) usage[0];
            final float per = (Float) usage[1];
            if (t == 0) {
                unpluggedText = "";
            } else {
                unpluggedText = res.getString(R.string.wg_battery_used, String
                        .format("%.0f%%", per * 100), DurationFormatter
                        .formatDuration(t, 2));
            }
        }
        // Battery details joined with ", ", with 7 passed as the last argument.
        final String details = BatteryUtil.getSummary(this, ", ", 7);
        final Intent activity = new Intent(this, AppContext.getInstance().mainWndClass);
        // Tags the click intent with source 7 for the start activity.
        activity.putExtra(BaseStartActivity.EXTRA_SOURCE, 7);
        final ExtensionData data = new ExtensionData();
        data.visible(true)
                .iconUri(DataProvider.getBatteryIconUri(this, bat))
                .status(shortText).expandedTitle(title)
                .expandedBody(unpluggedText + "\n" + details)
                .clickIntent(activity);
        publishUpdate(data);
    }
}
