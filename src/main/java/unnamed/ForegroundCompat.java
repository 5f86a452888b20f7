package unnamed;

import android.app.NotificationManager;
import android.app.Service;

import java.lang.reflect.Method;

/**
 * Holds a service, its notification manager and foreground-related methods of the Service class.
 */
public final class ForegroundCompat 
{
    /**
     * Foreground-related methods of the Service class
     */
    Method startForegroundMethod;
    Method stopForegroundMethod;
    /**
     * Each method may be null when Service lacks it.
     */
    Method setForegroundMethod;

    /**
     * The service
     */
    Service service;
    
    /**
     * Our abstracted notification manager
     */
    NotificationManager notificationManager;

    /**
     * Sets nothing; callers in the same package fill the fields.
     */
    ForegroundCompat() {}
}
