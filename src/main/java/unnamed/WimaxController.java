/*
 * Process-wide singleton that controls a WiMAX radio by reflection on whichever system service is
 * registered as wimax or WiMax. The constructor resolves a setter (setWimaxEnabled, else
 * set4GEnabled) and a getter (isWimaxEnabled, else is4GEnabled). Unless both are found, it clears
 * the manager, so isAvailable reports false and setEnabled and isEnabled return false. Reflection
 * failures are logged and turned into false rather than thrown.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class WimaxController {
    private static WimaxController instance;

    public static WimaxController getInstance(Context context) {
        // Double-checked lazy creation: the class lock lets only one instance be built, and later
        // calls return it and ignore their context argument.
        if (instance == null) {
            synchronized (WimaxController.class) {
                if (instance == null) {
                    instance = new WimaxController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Both stay null unless the constructor found a setter and a getter.
     */
    public Method setEnabledMethod;
    public Method isEnabledMethod;

    private WimaxController(Context context) {
        // Keeping the application context, not the caller's, stops the long-lived singleton from
        // holding on to an activity.
        this.context = context.getApplicationContext();
        String wimaxMgrServiceName = "wimax";
        wimaxManager = this.context.getSystemService(wimaxMgrServiceName);
        // Falls back to the capitalized service name when the lowercase one returns no service.
        if (wimaxManager == null) {
            wimaxMgrServiceName = "WiMax";
            wimaxManager = this.context.getSystemService(wimaxMgrServiceName);
        }
        if (this.wimaxManager == null) {
            this.setEnabledMethod = null;
            this.isEnabledMethod = null;
            return;
        }
        String wimaxMgrClassName = this.wimaxManager.getClass().getName();
        Logger.log(this.context, "wimax mgr:" + wimaxMgrServiceName + "," + wimaxMgrClassName);

        Class clazz = this.wimaxManager.getClass();
        try {
            this.setEnabledMethod = clazz.getMethod("setWimaxEnabled", boolean.class);
            Logger.log(this.context, "setWimaxEnabled() found");
        } catch (Exception ignored) {
            this.setEnabledMethod = null;
        }
        if (this.setEnabledMethod == null) {
            try {
                this.setEnabledMethod = clazz.getMethod("set4GEnabled", boolean.class);
                this.setEnabledMethod.setAccessible(true);
                Logger.log(this.context, "set4GEnabled() found");
            } catch (Exception ignored) {
                this.setEnabledMethod = null;
            }
        }

        try {
            this.isEnabledMethod = clazz.getMethod("isWimaxEnabled");
            Logger.log(this.context, "isWimaxEnabled() found");
        } catch (Exception ignored) {
            this.isEnabledMethod = null;
        }
        if (this.isEnabledMethod == null) {
            try {
                this.isEnabledMethod = clazz.getMethod("is4GEnabled");
                this.isEnabledMethod.setAccessible(true);
                Logger.log(this.context, "is4GEnabled() found");
            } catch (Exception ignored) {
                this.isEnabledMethod = null;
            }
        }

        // Both methods are required; if either is missing, all three fields are cleared so the
        // controller reports itself unavailable.
        if ((this.setEnabledMethod == null) || (this.isEnabledMethod == null)) {
            this.setEnabledMethod = null;
            this.isEnabledMethod = null;
            this.wimaxManager = null;
        }
    }

    public boolean isAvailable() {
        return (wimaxManager != null);
    }

    private Context context;
    /**
     * Null when no usable manager was found; isAvailable checks only this field.
     */
    public Object wimaxManager;

    final boolean setEnabled(boolean enabled) {
        boolean result;

        result = false;
        if (setEnabledMethod == null) {
            return result;
        }
        try {
            // The reflected setter's Boolean is unboxed. A false result is logged but still
            // returned.
            result = (Boolean) setEnabledMethod.invoke(wimaxManager, enabled);
            if (!result) {
                Logger.log(context, "SetWimaxEnabled(" + enabled + ")=>" + result);
            }
        } catch (Exception e) {
            // Any failure is logged and reported as false. This includes an exception thrown
            // inside the service, a non-Boolean return, and a null return that fails unboxing.
            Logger.log(context, "SetWimaxEnabled(" + enabled + ")=>error", e);
            result = false;
        }
        return result;
    }

    final boolean isEnabled() {
        boolean result;

        result = false;
        if (isEnabledMethod == null) {
            return result;
        }
        try {
            // Same conversion as setEnabled: the Boolean is unboxed, and any exception here
            // becomes false after logging.
            result = (Boolean) isEnabledMethod.invoke(wimaxManager);
        } catch (Exception e) {
            Logger.log(context, "IsWimaxEnabled()=>error", e);
            result = false;
        }
        return result;
    }
}
