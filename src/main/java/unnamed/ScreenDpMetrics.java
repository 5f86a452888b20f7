/*
 * Supplies ScreenMetricsBase with the screen height, width and smallest width in dp. Each value is
 * read from the Resources' current Configuration on every call, so no value is cached.
 */
package unnamed;

import android.content.res.Resources;

class ScreenDpMetrics extends ScreenMetricsBase {
    @Override
    public final int getScreenHeightDp(Resources resources) {
        return resources.getConfiguration().screenHeightDp;
    }
    @Override
    public final int getScreenWidthDp(Resources resources) {
        return resources.getConfiguration().screenWidthDp;
    }
    @Override
    public final int getSmallestScreenWidthDp(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp;
    }
}
