/*
 * Switches mobile data through two routes. One is a root shell "service call phone" command built
 * from the setDataEnabled transaction code on API 21 and later. The other is the hidden
 * TelephonyManager.setDataEnabled method. A separate availability check runs cached property
 * values through the same root helper. Reflective lookups and the transaction code are resolved
 * once and kept in static fields, so a failed lookup is not retried while the process lives.
 * Failures caught here are logged and reported as false.
 */
package unnamed;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class MobileDataToggle {
    private static boolean legacyInitDone;
    private static boolean subscriptionInitDone;
    private static String probeResult;
    private static String cachedProbe;
    private static String transactionCodeCache;
    private static Method setDataEnabledMethod;
    private static Method getActiveSubsMethod;
    private static Method getSubIdMethod;

    public static boolean isDataToggleAvailable(boolean useProbeResult) {
        // Each property value is fetched once. A null result or an exception is stored as an empty
        // string, which makes this method return false on every later call.
        if (probeResult == null) {
            String result = null;
            try {
                result = Strings.getProp("");
            } catch (Exception e) {  }
            probeResult = result != null ? result : "";
        }

        if (probeResult.length() == 0)
            return false;

        if (cachedProbe == null) {
            String result = null;
            try {
                result = Strings.getProp("");
            } catch (Exception e) {  }
            cachedProbe = result != null ? result : "";
        }

        if (cachedProbe.length() == 0)
            return false;

        // The flag chooses which of the two cached values is passed to the root command.
        String arg = useProbeResult ? probeResult : cachedProbe;
        return runServiceCall(arg);
    }

    public static boolean setMobileDataV2(boolean enableVisual) {
        final AppContext appContext = AppContext.getInstance();
        int sdkVersion = DeviceInfo2.getSdkInt();

        try {
            int enabled = enableVisual ? 1 : 0;
            String transactionCode = getTransactionCode();

            if (TextUtils.isEmpty(transactionCode))
                return false;

            // Above API 21 the command needs a subscription ID, and API 21 leaves it out; lower
            // versions fall through and return false.
            if (sdkVersion > 21) {
                if (appContext.subscriptionService == null)
                    appContext.subscriptionService = appContext.getSystemService("telephony_subscription_service");

                Object subscriptionService = appContext.subscriptionService;

                // The reflection here runs once. If it fails, the methods stay null, the invoke
                // below throws, and the outer catch returns false.
                if (!subscriptionInitDone) {
                    try {
                        getActiveSubsMethod = subscriptionService.getClass().getMethod("getActiveSubscriptionInfoList");
                        getSubIdMethod = Class.forName("android.telephony.SubscriptionInfo").getMethod("getSubscriptionId");
                    } catch (Exception e) {
                        Logger.log(appContext, "EnableMobileData v2 error", e);
                    }
                    subscriptionInitDone = true;
                }

                List subsInfoList = (List) getActiveSubsMethod.invoke(subscriptionService);
                if (subsInfoList != null) {
                    // Only the first active subscription is used, and an empty list returns false
                    // without logging. Example: code 5 with subscription 1, when enabling, builds
                    // "service call phone 5 i32 1 i32 1".
                    if (subsInfoList.size() > 0) {
                        Object subInfo = subsInfoList.get(0);
                        int subId = (Integer) getSubIdMethod.invoke(subInfo);
                        return runServiceCall("service call phone " + transactionCode + " i32 " + subId + " i32 " + enabled);
                    }
                } else {
                    Logger.log(appContext, "EnableMobileData v2 error, no active subscription");
                }

                return false;
            } else if (sdkVersion == 21) {
                return runServiceCall("service call phone " + transactionCode + " i32 " + enabled);
            }
        } catch (Exception e) {
            Logger.log(appContext, "EnableMobileData v2 error", e);
        }

        return false;
    }

    // A failed lookup is cached as "err" and yields null from then on
    private static String getTransactionCode() {
        // Both a found code and "err" are cached, so the reflection below runs at most once per
        // process.
        if (transactionCodeCache != null)
            return !transactionCodeCache.equals("err") ? transactionCodeCache : null;

        String result = null;
        final AppContext appContext = AppContext.getInstance();
        Class telephonyIntf;

        try {
            TelephonyManager telephonyManager = appContext.getTelephonyManager();
            Method getITelephony = telephonyManager.getClass().getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager); // Get the internal ITelephony object
            // The runtime class's declaring class must hold the static TRANSACTION_setDataEnabled
            // field. A top-level class has no declaring class and yields null, which ends in the
            // catch.
            telephonyIntf = Class.forName(telephony.getClass().getName());

            Field field = telephonyIntf.getDeclaringClass().getDeclaredField("TRANSACTION_setDataEnabled");
            field.setAccessible(true);
            int code = field.getInt(null);
            transactionCodeCache = result = String.valueOf(code);
        } catch (Exception e) {
            Logger.log(appContext, "EnableMobileData v2 error, no transaction code", e);
            transactionCodeCache = "err";
        }

        return result;
    }

    private static boolean runServiceCall(String arg) {
        StringBuilder outStr = new StringBuilder();

        // Success needs exit status 0 from the su call and no "failed" in its output; otherwise
        // the captured output is logged.
        boolean succ = RootChecker.execSuWithArgs(null, arg, outStr) == 0 && outStr.indexOf("failed") < 0;
        if (!succ)
            Logger.log(AppContext.getInstance(), "EnableMobileData error [" + outStr.toString() + "]");

        return succ;
    }

    public static boolean setMobileDataLegacy(boolean enableVisual) {
        final AppContext appContext = AppContext.getInstance();

        // The setDataEnabled(boolean) lookup runs once. If it fails, the method stays null and
        // every later call returns false without trying again.
        if (!legacyInitDone) {
            try {
                setDataEnabledMethod = TelephonyManager.class.getMethod("setDataEnabled", new Class[] { boolean.class });
                setDataEnabledMethod.setAccessible(true);
            } catch (Exception e) {
                Logger.log(appContext, "EnableMobileData()", e);
            }
            legacyInitDone = true;
        }

        if (null != setDataEnabledMethod) {
            final TelephonyManager telephonyManager = appContext.getTelephonyManager();

            try {
                // Returns true whenever the invoke does not throw; the resulting data state is not
                // checked.
                setDataEnabledMethod.invoke(telephonyManager, enableVisual);
                return true;
            } catch (Exception e) {
                Logger.log(appContext, "EnableMobileData error", e);
            }
        }

        return false;
    }
}
