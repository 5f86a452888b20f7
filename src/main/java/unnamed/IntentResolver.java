/*
 * Checks whether any activity that resolves an intent declares a data filter with both an
 * authority and a path. The query uses GET_RESOLVED_FILTER so each result carries its matching
 * filter. Results missing a filter, authorities, paths or activity info are skipped, and the first
 * complete one returns true. No results, or a RuntimeException from the package manager, gives
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class IntentResolver {

    public static String packageName;

    public static boolean hasDataHandler(Context ctx, Intent intent) {
        try {
            PackageManager pm = ctx.getPackageManager();
            List<ResolveInfo> specInfoList = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (null == specInfoList || 0 == specInfoList.size()) {
                return false;
            }
            for (ResolveInfo info : specInfoList) {
                IntentFilter filter = info.filter;
                if (filter == null) {
                    continue;
                }
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue;
                }
                if (info.activityInfo == null) {
                    continue;
                }
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
