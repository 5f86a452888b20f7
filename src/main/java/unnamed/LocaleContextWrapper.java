/*
 * Context wrapper that applies the locale chosen in LocaleManager to a context's resources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

final class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns null when no LocaleManager instance or locale is set, when the context has no
     * resources, and on API 24 or lower; callers must handle null.
     */
    public static LocaleContextWrapper wrap(Context context) {
        LocaleContextWrapper obj = null;
        // Locking on LocaleManager.class keeps the instance and its locale steady while they are
        // read.
        synchronized (LocaleManager.class) {
            LocaleManager instance = LocaleManager.instance;
            if (instance != null) {
                Locale locale = instance.locale;
                if (locale != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        Configuration config = LocaleManager.withLocale(resources.getConfiguration(), locale);
                        if (Build.VERSION.SDK_INT <= 24) {
                            // On API 24 and lower the resources are changed in place and no
                            // wrapper is made.
                            resources.updateConfiguration(config, resources.getDisplayMetrics());
                        } else {
                            resources.updateConfiguration(config, resources.getDisplayMetrics());
                            // Above API 24 the resources are still updated, and a wrapper around a
                            // new configuration context is also returned.
                            obj = new LocaleContextWrapper(context.createConfigurationContext(config));
                        }
                    }
                }
            }
        }
        return obj;
    }
}
