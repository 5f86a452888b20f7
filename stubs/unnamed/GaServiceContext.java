// Stand-in for Google Analytics' internal service context, which the library's own tracker,
// service factory and configured service take. It is not the app's AppContext. The library's
// service itself is not rebuilt (the stand-in GoogleAnalytics accepts and drops hits), so only
// the members those copies use that can be had here.
package unnamed;

import android.content.Context;

public final class GaServiceContext {
    private static volatile GaServiceContext instance;

    public final Context context;
    public final Context applicationContext;
    public final TimeSource2 clock;

    GaServiceContext(Context context) {
        this.context = context;
        this.applicationContext = context.getApplicationContext();
        this.clock = SystemClockSource.getInstance();
        instance = this;
    }

    /**
     * The context made last, or null before one is made.
     */
    public static GaServiceContext get() {
        return instance;
    }
}
