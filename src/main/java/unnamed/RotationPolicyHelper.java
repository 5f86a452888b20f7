/*
 * Decides whether screen rotation is locked. On first use it looks up, by reflection, a static
 * isRotationLocked(Context) method on an internal framework class and keeps it for the process. If
 * that method exists it is invoked; if the call throws, it is dropped for all later calls.
 * Otherwise the accelerometer_rotation system setting is read, and a value of 0 counts as locked.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;

public final class RotationPolicyHelper
{
    private static boolean initialized = false;
    private static Method isRotationLockedMethod = null;

    public static boolean isRotationLocked(Context context)
    {
        boolean locked = false;
        initRotationPolicy(context);
        if(isRotationLockedMethod != null)
            try
            {
                return ((Boolean)isRotationLockedMethod.invoke(null, new Object[] {
                context
                })).booleanValue();
            }
            catch(Exception exception)
            {
                // Clearing the static method sends this and every later call to the settings
                // fallback.
                isRotationLockedMethod = null;
            }
        try
        {
            boolean flag;
            // The default 0 means a missing setting also reads as locked; a read failure is logged
            // and returns false.
            if(0 == Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0))
                flag = true;
            else
                flag = false;
            locked = flag;
        }
        catch(Exception exception)
        {
            Logger.log(context, "IsRotationLocked()", exception);
        }
        return locked;
    }

    public static void initRotationPolicy(Context context)
    {
        if(initialized)
            return;
        Class policyClass;
        try
        {
            policyClass = Class.forName("com.android.internal.view.RotationPolicy");
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            policyClass = null;
        }
        if(policyClass != null)
            try
            {
                isRotationLockedMethod = policyClass.getMethod("isRotationLocked", new Class[] {
                Context.class
                });
                isRotationLockedMethod.setAccessible(true);
            }
            catch(Exception exception) { }
        // Logs the missing method only on API 16 and above; older versions use the settings
        // fallback silently.
        if(DeviceInfo2.getSdkInt() >= 16 && isRotationLockedMethod == null)
            Logger.log(context, "MyRotationPolicy: failed to get new APIs!");
        // Set even when the lookup failed, so the lookup is never retried.
        initialized = true;
    }

}
