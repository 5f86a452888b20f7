/*
 * Keeps the application context of the first non-null context passed to init; later calls leave it
 * unchanged.
 */
package unnamed;

import android.content.Context;

final class AppContextHolder2 {
    private static Context appContext;

    AppContextHolder2() {
    }

    static synchronized void init(Context ctx) {
    	if(appContext != null || ctx == null)
    		return;

    	appContext = ctx.getApplicationContext();
    }
}
