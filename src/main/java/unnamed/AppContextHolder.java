/*
 * Holds the application-level Context taken from whatever Context is passed in, and offers static
 * factories that wrap a SettingsHost in an AnimationHost, Renderer or AppLaunchHost.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
	final Context appContext;

    public AppContextHolder(Context appContext) {
        NullChecks.checkNotNull(appContext);
        // Storing the application context rather than the given one ties the holder to the
        // application's lifetime; both values are null-checked before use.
        Context applicationContext = appContext.getApplicationContext();
        NullChecks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }

	static AnimationHost newAnimationHost(SettingsHost ui) {
		return new AnimationHost(ui);
	}

	static Renderer newRenderer(SettingsHost ui) {
		return new Renderer(ui);
	}

	static AppLaunchHost newAppLaunchHost(SettingsHost ui) {
		return new AppLaunchHost(ui);
	}
}
