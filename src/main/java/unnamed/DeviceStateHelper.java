/*
 * Device-state queries and changes. Screen and keyguard state are read with failures reported as
 * false, app labels are resolved, and vendor power-saving settings are written to 0 when
 * preferences ask for it. findMatchingRule is the most involved path. It folds the loaded config
 * entries into a map from key to enabled flag, then scans app rules and afterwards exception rules
 * for the first rule whose foreground flag agrees with that map. The KeyguardManager is cached
 * lazily on the shared AppContext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeviceStateHelper {

    /**
     * Checks whether the screen of the device is on.
     *
     * @return true if the screen is on, false otherwise or if it cannot be determined.
     */
    public static boolean isScreenOn() {
        boolean screenOn = false;
        try {
            final PowerManager powerManager = AppContext.getInstance().getPowerManager();
            if (null != powerManager) {
                screenOn = powerManager.isScreenOn();
            }
        } catch (Throwable t) {
        }
        return screenOn;
    }

    /**
     * Checks whether the device key guard currently restricts input.
     *
     * @return true if key is locked, false otherwise.
     */
    @SuppressLint("NewApi")
    public static boolean isKeyboardLocked() {
        boolean locked = false;
        try {
            AppContext ac = AppContext.getInstance();
            // The service is fetched once and stored on the AppContext for later calls. If the
            // lookup yields null, the next line throws, the catch runs, and the method returns
            // false.
            if (null == ac.keyguardManager) {
                ac.keyguardManager = (KeyguardManager) ac
                        .getSystemService(Context.KEYGUARD_SERVICE);
            }
            locked = ac.keyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
        }
        return locked;
    }

    /**
     * Returns the first whitelist rule whose foreground flag equals the combined flag of its key
     * among config entries. App rules are tried before exceptions. Returns null when nothing
     * matches.
     */
    public static AppEntry findMatchingRule(Context context) {
        AppEntry matchedRule = null;

        final AppWhitelist whitelist = AppWhitelist.getInstance(context);
        // When both rule maps are empty, the method returns null without loading any config
        // entries.
        final boolean hasWhitelist =
                !whitelist.appsByKey.isEmpty() || !whitelist.exceptionsByKey.isEmpty();

        if (hasWhitelist) {
            final List entries = ConfigLoader.loadEntries(context);
            // A null or empty entry list also yields null.
            if (null != entries && entries.size() > 0
                    && (!whitelist.appsByKey.isEmpty() || !whitelist.exceptionsByKey.isEmpty())) {
                final android.support.v4.util.ArrayMap enabledAppKeys = new android.support.v4.util.ArrayMap(entries.size());

                for (Iterator i = entries.iterator(); i.hasNext(); ) {
                    ConfigEntry entry = (ConfigEntry) i.next();

                    if (null == entry.key)
                        continue;

                    String appKey;
                    // Keys listed in packageNames are used as they are. Any other key is combined
                    // with its value through buildKey, so the same key with different values gets
                    // separate slots.
                    if (whitelist.packageNames.contains(entry.key))
                        appKey = entry.key;
                    else
                        appKey = AppWhitelist.buildKey(entry.key, entry.value);

                    // Duplicates are merged with OR. For example, entries (k, false), (k, true)
                    // and (k, false) leave k mapped to true.
                    final Boolean enabled = (Boolean) enabledAppKeys.get(appKey);
                    if (null == enabled) {
                        // NOTE: Duplicate keys are possible.
                        enabledAppKeys.put(appKey, entry.enabled);
                    } else if (!enabled && entry.enabled) {
                        enabledAppKeys.put(appKey, true);
                    }
                }

                // enabledAppKeys now tells for each key whether any entry with it is enabled.

                if (!enabledAppKeys.isEmpty()) {
                    if (!whitelist.appsByKey.isEmpty()) {
                        // First of all try to search for white listed apps among enabled.
                        for (Iterator i = whitelist.appsByKey.entrySet().iterator();
                             i.hasNext(); ) {
                            Map.Entry entry = (Map.Entry) i.next();
                            final Boolean enabled = (Boolean) enabledAppKeys.get((String) entry.getKey());
                            // A rule whose key never appeared in the config entries is skipped,
                            // not treated as disabled.
                            if (null == enabled)
                                continue;
                            AppEntry rule = (AppEntry) entry.getValue();
                            // A rule matches when the merged enabled flag equals its foreground
                            // flag: true with true, or false with false.
                            if (enabled && rule.foreground
                                    // Vice-versa.
                                    || !enabled && !rule.foreground) {
                                matchedRule = rule;
                                break;
                            }
                        }
                    }

                    // Exception rules are consulted only when no app rule matched.
                    if (null == matchedRule && !whitelist.exceptionsByKey.isEmpty()) {
                        // White listed apps not found. Try to find one among enabled exceptions.
                        for (Iterator i = whitelist.exceptionsByKey.entrySet().iterator();
                             i.hasNext(); ) {
                            Map.Entry entry = (Map.Entry) i.next();
                            final Boolean enabled = (Boolean) enabledAppKeys.get((String) entry.getKey());
                            if (null == enabled)
                                continue;
                            AppEntry rule = (AppEntry) entry.getValue();
                            if (enabled && rule.foreground
                                    // Vice-versa.
                                    || !enabled && !rule.foreground) {
                                matchedRule = rule;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return matchedRule;
    }

    /**
     * Returns the label of the specified package, or the package name if it cannot be loaded.
     */
    public static String getAppLabel(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        try {
            final ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            if (null != ai) {
                return ai.loadLabel(pm).toString();
            }
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * Each vendor step runs only if its preference is set, and both may run. A single log line is
     * written if either step reported a successful write.
     */
    public static void disablePowerSaving(Context context) {
        boolean disabled = false;

        if (PrefWnd.isDisableHtcPowerSaving(context)
                && disableHtcPowerSaving(context)) {
            disabled = true;
        }

        if (PrefWnd.isDisableSamsungPowerSaving(context)
                && disableSamsungPowerSaving(context)) {
            disabled = true;
        }

        if (disabled) {
            Logger.log(context, "disable device power saving mode");
        }
    }

    // Disables the HTC power saving options for the device.
    private static boolean disableHtcPowerSaving(Context context) {
        // Each setting is written in its own try block, so a failure on the first one still lets
        // the second run. The result is true if either putInt returned true. A write the system
        // refuses, for example for lack of permission, is caught and logged.
        boolean disabled = false;

        try {
            if (Settings.System.putInt(context.getContentResolver(),
                    "powersaver_enable", 0)) {
                disabled = true;
            }
        } catch (Throwable t) {
            Logger.log(context, "_DisableHtcPowerSavingOptions error", t);
        }

        try {
            if (Settings.System.putInt(context.getContentResolver(),
                    "htc_wireless_sleep_mode_enabled", 0)) {
                disabled = true;
            }
        } catch (Throwable t) {
            Logger.log(context, "_DisableHtcPowerSavingOptions error", t);
        }

        return disabled;
    }

    // Disables the Samsung power saving options for the device.
    private static boolean disableSamsungPowerSaving(Context context) {
        // Same pattern as the HTC variant, applied to the two Samsung setting keys.
        boolean disabled = false;

        try {
            if (Settings.System.putInt(context.getContentResolver(),
                    "maximum_power_saving", 0)) {
                disabled = true;
            }
        } catch (Throwable t) {
            Logger.log(context, "_DisableSamsungPowerSavingOptions error", t);
        }

        try {
            if (Settings.System.putInt(context.getContentResolver(),
                    "new_power_saving_mode", 0)) {
                disabled = true;
            }
        } catch (Throwable t) {
            Logger.log(context, "_DisableSamsungPowerSavingOptions error", t);
        }

        return disabled;
    }
}
