/*
 * Shows the app's own activity log on screen and assembles the plain-text diagnostic report that
 * goes with a support email. The activity inflates its layout, keeps the log text view and its
 * scroll panel, and hands itself to AppLogLoader to fill them. Its options menu turns the app log
 * and the signal-strength log on and off, storing both flags through PrefWnd. The static
 * getReportFile walks many subsystems and appends one "key:value$\n" line per item to a caller's
 * StringBuilder; it writes the longer logs to a file, or inlines them when no file can be written.
 * sendEmail then opens a mail chooser with that text and optional attachment.
 */
package com.lorsaza.gphone.aDataOnOff.history;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.dc.BatteryExtSrvc;
import com.lorsaza.gphone.aDataOnOff.dc.DashClockPrefWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.pref.ScreenOffSoundPrefWnd;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProvider2x1;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;
import com.lorsaza.gphone.aDataOnOff.widget41.battery.WidgetBatteryProvider;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.base.content.blFileProvider;
import com.lorsaza.gphone.base.ga.blCampaignTrackingReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ConfigEntry;
import unnamed.AppLogLoader;
import unnamed.Logger;
import unnamed.WimaxController;
import unnamed.BaseApplication;
import unnamed.ConnectivityToggles;
import unnamed.SystemUtils;
import unnamed.ScreenFilterPrefs;
import unnamed.BlackAppsState;
import unnamed.DeviceInfoReport;
import unnamed.NetStats;
import unnamed.ServiceUtils;
import unnamed.ActivityChecks;
import unnamed.BaseActivity;
import unnamed.BatteryUtil;
import unnamed.AppWhitelist;
import unnamed.PurchaseInfo;
import unnamed.ActivityNames;
import unnamed.ToggleState;
import unnamed.AppConfig;
import unnamed.NumberFormatter;
import unnamed.UsageAccessHelper;
import unnamed.DeviceStateHelper;
import unnamed.NotificationBlockCheck;
import unnamed.DeviceInfo2;
import unnamed.HashUtils;
import unnamed.WssChecker;
import unnamed.AppEntry;
import unnamed.SensorChecks;
import unnamed.RootChecker;
import unnamed.AppContext;
import unnamed.CrashReportingInitializer;
import unnamed.Strings;
import unnamed.ReportSender;

/**
 * Log screen; its state is the two views found in onCreate, and the report helpers below are
 * static so they can run with only a Context.
 */
public class HistoryWnd extends ActivityChecks {
    /**
     * Text view that receives the loaded log; it stays null until onCreate has found it.
     */
    private TextView logText;
    /**
     * Scroll container around the log text; it is exposed alongside the text view so callers can
     * scroll the log.
     */
    private ScrollView panel;

    /**
     * Static accessor that reads the text view from a given instance; it returns null if called
     * before that instance's onCreate.
     */
    public static TextView getLogText(HistoryWnd wnd) {
        return wnd.logText;
    }

    /**
     * Static accessor for the scroll panel, with the same null-before-onCreate rule as getLogText.
     */
    public static ScrollView getPanel(HistoryWnd wnd) {
        return wnd.panel;
    }

    /**
     * Identifies this screen to the base activity by the path "/Log".
     */
    @Override
    public final String getScreenPath() {
        return "/Log";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first so that the toolbar and view lookups below work on an
        // initialised activity.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_wnd);
        setToolbar(R.id.toolbar_top);

        // Both views are assigned before AppLogLoader.show runs, so any code that reaches them
        // through the static accessors during loading finds them set.
        logText = (TextView) findView(R.id.text);
        panel = (ScrollView) findView(R.id.panel);

        // Starts filling the log view; the activity passes itself so the loader can reach the
        // views.
        AppLogLoader.show(this);

        // The ad path is separate from the screen path returned by getScreenPath.
        showAd("/Ad/Log");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_wnd, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // All four items must exist in the inflated history_wnd menu; a missing id would give null
        // and fail on setEnabled.
        final MenuItem miStartAppLog = menu.findItem(R.id.menu_start_app_log);
        final MenuItem miStopAppLog = menu.findItem(R.id.menu_stop_app_log);
        final MenuItem miLogSignal = menu.findItem(R.id.menu_log_signal);
        final MenuItem miNoLogSignal = menu.findItem(R.id.menu_no_log_signal);

        // Enables exactly one of each start/stop pair to match the stored flags. With the app log
        // off, only "start app log" is usable and both signal items are greyed out, so signal
        // logging can only be changed while the app log is on.
        final boolean logEnabled = PrefWnd.isAppLogEnabled(this);
        if (logEnabled) {
            miStartAppLog.setEnabled(false);
            miStopAppLog.setEnabled(true);
            // With the app log on, the signal pair follows the system service log flag: when it is
            // on, only "stop" is enabled, and when it is off, only "start".
            if (PrefWnd.isSystemServiceLogEnabled(this)) {
                miLogSignal.setEnabled(false);
                miNoLogSignal.setEnabled(true);
            } else {
                miLogSignal.setEnabled(true);
                miNoLogSignal.setEnabled(false);
            }
        } else {
            miStartAppLog.setEnabled(true);
            miStopAppLog.setEnabled(false);
            miLogSignal.setEnabled(false);
            miNoLogSignal.setEnabled(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu taps that arrive after destruction or while not resumed are swallowed and reported
        // as handled, so no preference or receiver call runs on a dead or background screen.
        if (BaseActivity.isDestroyedCompat(this) || !resumed)
            return true;

        final int id = item.getItemId();
        if (id == R.id.menu_email) {
            // Hands report building and sending to ReportSender, passing this activity as the
            // context.
            ReportSender.sendReport(HistoryWnd.this);
        } else if (id == R.id.menu_start_app_log) {
            // Only the preference is stored here; the result of the base class handler is
            // returned, unlike the signal branches, which return true directly.
            PrefWnd.setAppLogEnabled(this, true);
            return super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_stop_app_log) {
            PrefWnd.setAppLogEnabled(this, false);
            return super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_log_signal) {
            // The guard stops a repeated tap from starting the signal log a second time; the
            // preference is written before the receiver is told to start.
            if (!PrefWnd.isSystemServiceLogEnabled(this)) {
                PrefWnd.setSystemServiceLogEnabled(this, true);
                DontKillMeRecv.startSignalLog(this);
            }
        } else if (id == R.id.menu_no_log_signal) {
            // Stops the signal log only if it was on, clearing the preference first so the flag
            // and the receiver agree.
            if (PrefWnd.isSystemServiceLogEnabled(this)) {
                PrefWnd.setSystemServiceLogEnabled(this, false);
                DontKillMeRecv.stopSignalLog(this);
            }
        } else {
            // Ids this screen does not know, such as toolbar navigation, go to the base class.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Builds the report text and writes the detailed log to a file
     */
    public static File getReportFile(Context context, StringBuilder sb) {
        BufferedOutputStream out = null;
        File log = null;

        // The prompt appears at both the start and the end of the report, so the user can type at
        // either place in the mail body.
        sb.append("Please describe the problem: \n");

        final AppContext app = AppContext.getInstance();
        final String versionName = app.versionName;
        final String versionCode = Integer.toString(app.versionCode);
        // Read once here and used later to gate the M-only checks.
        final int sdk = Build.VERSION.SDK_INT;

        sb.append("\npackage info\n=======================\n");
        sb.append("pkg:").append(context.getPackageName()).append("$\n");
        sb.append("version:").append(versionName).append('(').append(versionCode).append(')').append("$\n");
        sb.append("target_sdk:").append(context.getApplicationInfo().targetSdkVersion).append("$\n");
        // Dates use a fixed pattern with the US locale, so the digits and zone offset format the
        // same on every device.
        sb.append("build_time:").append(new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US).
                format(new Date(ActivityNames.getBuildTime(context)))).append("$\n");
        sb.append("build_tag:").append(ActivityNames.getBuildTag(context)).append("$\n");
        sb.append("1st install:").append(new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US).
                format(new Date(ActivityNames.getFirstInstallTime(context)))).append("$\n");
        sb.append("sys app:").append(DeviceInfoReport.isSystemApp(context)).append("$\n");
        sb.append("on SD:").append(DeviceInfo2.isOnSdCard(context)).append("$\n");
        // Scales the byte count by 1024 until it is below 1024 or the unit reaches TB. For
        // example, 3,000,000,000 bytes becomes 2,929,687.5 KB, then 2861.03 MB, then 2.79 GB,
        // printed with the GB unit.
        long mem = SystemUtils.getTotalMemory((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        String unit = "B";
        float fmem = mem;
        if (fmem >= 1024) {
            unit = "KB";
            fmem /= 1024;
            if (fmem >= 1024) {
                unit = "MB";
                fmem /= 1024;
                if (fmem >= 1024) {
                    unit = "GB";
                    fmem /= 1024;
                    if (fmem >= 1024) {
                        unit = "TB";
                        fmem /= 1024;
                    }
                }
            }
        }
        sb.append("mem:").append(NumberFormatter.format(fmem) + unit).append("$\n");

        // When no certificate bytes are available, the id is the literal "null". Otherwise it
        // joins three parts: all but the last 7 characters of the hex of digest, version code and
        // package; 2 characters taken from 5 to 3 before the end of the certificate hex; and the
        // last 5 characters of check. The result has the same length as check.
        final byte[] cer = DeviceInfoReport.getCertificateBytes(context);
        final String reportId;
        if (cer == null) {
            reportId = "null";
        } else {
            final String sign = HashUtils.hexOf(cer);
            final String sha_check = HashUtils.digestOf(cer) + versionCode + context.getPackageName();
            final String check;
            if (!TextUtils.isEmpty(sha_check))
                check = HashUtils.hexOf(sha_check.getBytes());
            else
                check = null;
            reportId = check.substring(0, check.length() - 7) + sign.substring(sign.length() - 5, sign.length() - 3)
                    + check.substring(check.length() - 5);
        }
        sb.append("pkg:").append(reportId).append("$\n");

        // Session figures are kept in milliseconds and printed as whole seconds. They appear only
        // on API 14 or higher and when the application instance exists.
        if (BaseApplication.isApiLevel14OrHigher()) {
            final BaseApplication base_app = BaseApplication.getInstance();
            if (base_app != null) {
                sb.append("sess cnt:").append(base_app.sessionCount).append("$\n");
                sb.append("sess time:ad/").append((base_app.getTotalTime() / 1000L))
                        .append("s,cu/").append((base_app.updateSessionTime() / 1000L))
                        .append("s,av/").append((base_app.averageSessionLength / 1000L)).append("s").append("$\n");
            }
        }

        // Both a null and an empty installer name are printed as "null".
        String ops = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (TextUtils.isEmpty(ops))
            ops = "null";
        sb.append("installer:").append(ops).append("$\n");

        // Only the utm_source, utm_medium and utm_campaign keys are printed, as s/, m/ and c/.
        // isNull marks whether anything has been written yet, so a comma goes only between items.
        // For example, source "a" and campaign "x" give "s/a,c/x". A map without any of the three
        // keys leaves the value empty, while a null map prints "none".
        sb.append("referrer:");
        boolean isNull = true;
        HashMap<String, String> map = blCampaignTrackingReceiver.getReferrerParams(context);
        if (map == null) {
            sb.append("none");
        } else {
            ops = map.get("utm_source");
            if (ops != null) {
                isNull = false;
                sb.append("s/").append(ops);
            }
            ops = map.get("utm_medium");
            if (ops != null) {
                if (isNull) {
                    isNull = false;
                } else {
                    sb.append(",");
                }
                sb.append("m/").append(ops);
            }
            ops = map.get("utm_campaign");
            if (ops != null) {
                if (isNull) {
                    isNull = false;
                } else {
                    sb.append(",");
                }
                sb.append("c/").append(ops);
            }
        }
        sb.append("$\n");
        // Adds its own lines to sb and returns an array that is reused below for the overlay and
        // write-settings checks. A null array skips those checks.
        final String[] permissions = DeviceInfoReport.appendDeniedPermissions(context, sb);

        if (NotificationBlockCheck.isSupported()) {
            // Checks this app's own uid and package; any non-zero status is reported as true.
            final int status = NotificationBlockCheck.getBlockStatus(context, android.os.Process.myUid(), context.getPackageName());
            final boolean block = status != 0;
            sb.append("user blocks noty:").append(block).append("$\n");
        }

        // canDrawOverlays, System.canWrite and isIgnoringBatteryOptimizations exist only from API
        // 23 (M), so all three checks sit behind this guard.
        if (sdk >= Build.VERSION_CODES.M) {
            if (permissions != null) {
                // Each special-permission line is printed only when the returned array lists that
                // permission.
                if (DeviceInfoReport.arrayContains(permissions, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    boolean canDrawOverlays = Settings.canDrawOverlays(context);
                    sb.append("can draw over other apps:").append(canDrawOverlays).append("$\n");
                }
                if (DeviceInfoReport.arrayContains(permissions, "android.permission.WRITE_SETTINGS")) {
                    boolean canWriteSettings = Settings.System.canWrite(context);
                    sb.append("can modify system settings:").append(canWriteSettings).append("$\n");
                }
            }
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            final boolean dozeWhitelist = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            sb.append("doze whitelist:").append(dozeWhitelist).append("$\n");
        }

        // Order fixes the section layout: license lines first, then the settings block, then the
        // system block, then the toggle-capability lines.
        appendLicenseInfo(context, sb);
        appendSettings(context, sb);
        DeviceInfoReport.appendSystemInfo(context, sb);
        sb.append("switch gps:").append(ConnectivityToggles.isWidgetReceiverEnabled(context)).append("$\n");
        sb.append("switch airplane:").append(ConnectivityToggles.canToggleAirplaneMode(context)).append("$\n");
        sb.append("switch mobile data:").append(ConnectivityToggles.canToggleMobileData(context)).append("$\n");
        sb.append("WSS permission:").append(WssChecker.hasWssPermission(context)).append("$\n");
        sb.append("MPS permission:").append(WssChecker.hasMpsPermission(context)).append("$\n");
        sb.append("wrong battery level device:").append(BatteryUtil.hasChargeCounter()).append("$\n");
        if (SystemUtils.isUsageStatsSupported()) {
            sb.append("usage stats permission:").append(UsageAccessHelper.hasUsageAccess(context)).append("$\n");
            sb.append("usage stats settings:").append(UsageAccessHelper.canOpenUsageSettings(context)).append("$\n");
        }

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display dpy = wm.getDefaultDisplay();
        sb.append("\ndisplay info\n=======================\n");

        final DisplayMetrics dm = new DisplayMetrics();
        dpy.getMetrics(dm);
        // Rotation and raw screen size come from CrashReportingInitializer rather than the
        // metrics, so the size is the full panel and not the app window.
        final int rotation = CrashReportingInitializer.getRotation(dpy);
        final Point np = new Point();
        CrashReportingInitializer.getRawScreenSize(context, np);
        int nx = np.x;
        int ny = np.y;

        // At 90 or 270 degrees the width and height are swapped to give the natural orientation.
        // For example, a raw 2340x1080 read while rotated 90 degrees is printed as nature width
        // 1080 and height 2340.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            final int temp;
            temp = nx;
            nx = ny;
            ny = temp;
        }

        sb.append("nature width:").append(nx).append("$\n");
        sb.append("nature height:").append(ny).append("$\n");

        final String rotation_str;
        switch (rotation) {
            case Surface.ROTATION_0:
                rotation_str = "0";
                break;
            case Surface.ROTATION_90:
                rotation_str = "90";
                break;
            case Surface.ROTATION_180:
                rotation_str = "180";
                break;
            case Surface.ROTATION_270:
                rotation_str = "270";
                break;
            default:
                // Any value outside the four Surface constants is printed as "unknown" instead of
                // a raw number.
                rotation_str = "unknown";
        }
        sb.append("rotation:").append(rotation_str).append("$\n");

        sb.append("cur width:").append(dm.widthPixels).append("$\n");
        sb.append("cur height:").append(dm.heightPixels).append("$\n");
        sb.append("density:").append(dm.density).append("$\n");
        sb.append("scaled_density:").append(dm.scaledDensity).append("$\n");
        // The dpi is read through DeviceInfoReport by field name instead of the field directly.
        sb.append("density_dpi:").append(DeviceInfoReport.readIntField(DisplayMetrics.class, dm, "densityDpi")).append("$\n");
        sb.append("xdpi:").append(dm.xdpi).append("$\n");
        sb.append("ydpi:").append(dm.ydpi).append("$\n");
        sb.append("pixel_format:").append(dpy.getPixelFormat()).append("$\n");

        final Configuration cfg = context.getResources().getConfiguration();
        // font_scale(A) is the resource configuration value. font_scale(B) is the raw system
        // setting, and the NaN default lets it be skipped when the setting is absent, instead of
        // printing a made-up value.
        if (cfg != null) {
            sb.append("font_scale(A):").append(cfg.fontScale).append("$\n");
            final float fontScale = Settings.System.getFloat(context.getContentResolver(),
                    Settings.System.FONT_SCALE, Float.NaN);
            if (!Float.isNaN(fontScale))
                sb.append("font_scale(B):").append(fontScale).append("$\n");
        }

        final ContentResolver cr;
        cr = context.getContentResolver();
        sb.append("\nnetwork info\n=======================\n");
        sb.append("wifi-only device:").append(ConnectivityToggles.isWifiOnlyDevice()).append("$\n");
        sb.append("airplane opt:").append(ConnectivityToggles.isAirplaneModeOn()).append("$\n");
        sb.append("network:").append(ConnectivityToggles.getOperatorDescription()).append("$\n");
        sb.append("network type:").append(ConnectivityToggles.getNetworkTypeName()).append("$\n");
        sb.append("network registered:").append(ConnectivityToggles.isMobileNetworkAvailable()).append("$\n");
        sb.append("roaming:").append(ConnectivityToggles.isRoaming()).append("$\n");
        sb.append("auto sync opt:").append(ConnectivityToggles.isAutoSyncEnabled()).append("$\n");
        sb.append("bg data opt:").append(ConnectivityToggles.isBackgroundDataEnabled()).append("$\n");
        sb.append("data active:").append(ConnectivityToggles.isWifiOrMobileConnected()).append("$\n");
        sb.append("sys data enabled opt:").append(ConnectivityToggles.isMobileDataEnabled()).append("$\n");
        sb.append("internal data enabled opt:").append(ConnectivityToggles.isMobileDataEnabledSafely()).append("$\n");
        sb.append("data roaming opt:").append(ConnectivityToggles.isDataRoamingEnabled()).append("$\n");

        // The extra lines, including the reflected manager class and method names, appear only
        // when this check returns true. The manager and method lines also need the controller to
        // report itself available and each reflected member to be non-null.
        final boolean supportWimax = ConnectivityToggles.isAutoOffWhenPlugged();
        sb.append("wimax support:").append(supportWimax).append("$\n");
        if (supportWimax) {
            sb.append("wimax active:").append(ConnectivityToggles.isMobileConnected()).append("$\n");
            sb.append("wimax opt:").append(ConnectivityToggles.isAutoOffNever()).append("$\n");
            final WimaxController mWimaxController = WimaxController.getInstance(context);
            if (mWimaxController.isAvailable()) {
                if (mWimaxController.wimaxManager != null)
                    sb.append("wimax mgr:").append(mWimaxController.wimaxManager.getClass().getName()).append("$\n");
                if (mWimaxController.setEnabledMethod != null)
                    sb.append("wimax set:").append(mWimaxController.setEnabledMethod.getName()).append("");
                if (mWimaxController.isEnabledMethod != null)
                    sb.append("wimax is:").append(mWimaxController.isEnabledMethod.getName()).append("");
            }
        }

        sb.append("wifi active:").append(ConnectivityToggles.isWifiConnected()).append("$\n");
        sb.append("wifi opt:").append(ConnectivityToggles.isWifiEnabled2()).append("$\n");
        sb.append("wifi sleep policy:").append(ConnectivityToggles.getWifiSleepPolicyName()).append("$\n");
        sb.append("wifi unknwon state bug:").append(ConnectivityToggles.wasWifiStateUnknown()).append("$\n");
        // Settings.Global exists from API 17, so these keys are read only there. Absent keys print
        // their defaults: 1 for suspend optimisation, and -99 as a marker for the other two.
        if (DeviceInfo2.getSdkInt() >= 17) {
            sb.append("wifi optimzation:").append(Settings.Global.getInt(cr,
                    "wifi_suspend_optimizations_enabled", 1)).append("$\n");
            sb.append("wifi avoid poor conn:").append(Settings.Global.getInt(cr,
                    "wifi_watchdog_poor_network_test_enabled", -99)).append("$\n");
            sb.append("wifi always scan location:").append(Settings.Global.getInt(cr,
                    "wifi_scan_always_enabled", -99)).append("$\n");
        }
        sb.append("wifi iface:").append(NetStats.getWifiInterface()).append("$\n");

        // Each helper adds its own heading and lines to the same builder; this call order is the
        // section order in the report.
        appendRunningServices(context, sb);
        appendVpnServices(context, sb);
        DeviceInfoReport.appendTetherInterfaces(context, sb);
        sb.append("\nlocation provides\n=======================\n");
        String text = null;
        // Any failure reading the secure setting is ignored; a null or empty result is printed as
        // "none".
        try {
            text = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        } catch (Exception ignored) {
            ;
        }
        if (TextUtils.isEmpty(text))
            text = "none";
        sb.append("enabled:").append(text).append("$\n");

        final AppContext c = AppContext.getInstance();
        // Starts with room for 4096 characters to limit regrowth while the logs are appended. This
        // buffer goes either to the file or, on failure, into sb.
        StringBuilder logContent = new StringBuilder(4096);
        // License lines are repeated at the top of the log content, so the file carries them too.
        appendLicenseInfo(context, logContent);
        logContent.append("=== main log ===\n").append(Logger.getMainLog(context))
                .append("=== end of main log ===\n");
        logContent.append("").append(Logger.getBgLog(context))
                .append("=== end of bg log ===\n");
        // The true argument is passed to the on/off history report; the battery history and signal
        // log dumps follow, each ending with a newline.
        logContent.append(c.getOnOffHistory().buildReport(true)).append("\n");
        logContent.append(c.getBatteryHistory().getHistoryText()).append("\n");
        logContent.append(c.getSignalLog().dumpLog()).append("\n");
        log = Logger.getLogFile(context);
        if (log != null) {
            // save to the file
            try {
                // Writes through a 2048-byte buffer. getBytes with no argument encodes in the
                // platform default charset.
                out = new BufferedOutputStream(new FileOutputStream(log), 2048);
                byte[] bytes = logContent.toString().getBytes();
                out.write(bytes);
                out.close();
            } catch (Exception e) {
                // Any write error drops the file reference, so the caller gets null and the logs
                // are inlined into the report below.
                log = null;
            } finally {
                // Runs whether the write succeeded or threw, so the stream is also closed on the
                // error path; close errors are ignored.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                        ;
                    }
                }
            }
        }
        // Inlining happens only in the failure or no-file case, so the logs are never both
        // attached and pasted into the body.
        if (log == null) {
            sb.append("").append(logContent);
        }
        sb.append("\nPlease describe the problem: \n");
        return log;
    }

    /**
     * Adds nothing unless the build's free flag is set. A licensed free build prints wrapped lines
     * and the order id of a purchased license when one is found; an unlicensed one prints the
     * network-access value.
     */
    private static void appendLicenseInfo(Context context, StringBuilder sb) {
        final AppConfig c = AppConfig.getInstance();

        if (!c.free)
            return;

        if (c.licensed) {
            sb.append(Strings.wrap("")).append("$\n");
            sb.append(Strings.wrap(""));
            final PurchaseInfo info = LicWnd.findPurchasedLicense(context);
            // When no purchase is found the order id is left out, but the line still ends with
            // "$\n".
            if (info != null)
                sb.append(info.orderId);
            sb.append("$\n");
        } else {
            final String na = DeviceInfo2.getNetworkAccess(context);
            sb.append("na:").append(na).append("$\n");
        }
    }

    /**
     * Writes the "settings" section: each stored preference, then the whitelist and blacklist
     * entries, the three screen filter slots, the alert thresholds and the widget dumps from their
     * providers.
     */
    private static void appendSettings(Context context, StringBuilder sb) {
        final AppContext c = AppContext.getInstance();

        sb.append("\nsettings\n=======================\n");
        final Locale locale = c.settings.locale;
        // The tag joins language and country with "-r"; for example, Locale("en","US") gives
        // "en-rUS". The line is left out when no locale is stored.
        if (locale != null) {
            String tag = locale.getLanguage() + "-r" + locale.getCountry();
            sb.append("lang:").append(tag).append("$\n");
        }
        sb.append("app enabled:").append(PrefWnd.isAppEnabled(context)).append("$\n");
        sb.append("show status when disabled:").append(PrefWnd.isShowStatusWhenDisabled(context)).append("$\n");
        sb.append("log signal strength:").append(PrefWnd.isSystemServiceLogEnabled(context)).append("$\n");
        sb.append("app log enabled:").append(PrefWnd.isAppLogEnabled(context)).append("$\n");
        sb.append("battery icon:").append(PrefWnd.getNotiIconTheme(context)).append("$\n");
        // Colours are printed as unsigned hex without a prefix; for example, opaque black
        // 0xFF000000 prints "ff000000".
        sb.append("bg color:").append(Integer.toHexString(PrefWnd.getNotiIconBgColor(context))).append("$\n");
        sb.append("text color:").append(Integer.toHexString(PrefWnd.getNotiIconTextColor(context))).append("$\n");
        sb.append("btn color:").append(Integer.toHexString(PrefWnd.getNotiIconBtnColor(context))).append("$\n");
        final String priority;
        // Maps the stored priority code to a label: 0 auto, 1 high, 2 low, and any other value
        // "default".
        switch (PrefWnd.getNotyPriority(context)) {
            case 0:
                priority = "auto";
                break;
            case 1:
                priority = "high";
                break;
            case 2:
                priority = "low";
                break;
            default:
                priority = "default";
        }
        sb.append("priority:").append(priority).append("$\n");
        sb.append("sensitive:").append(PrefWnd.isNotySensitive(context)).append("$\n");
        sb.append("stop noty icon:").append(PrefWnd.isAppStopNotyEnabled(context)).append("$\n");
        final ArrayList<Integer> idList = PrefWnd.getNotiActionIds(context);
        final String ids;
        // A null list prints "none", while an empty list prints an empty value; [1, 3] prints
        // "1,3".
        if (idList == null)
            ids = "none";
        else
            ids = TextUtils.join(",", idList);
        sb.append("noty btns:").append(ids).append("$\n");
        sb.append("stay connected(day):").append(PrefWnd.isStayAwake(context)).append("$\n");
        sb.append("stay connected(night):").append(PrefWnd.isStayAwakeNight(context)).append("$\n");
        sb.append("stay connected power source(day):").append(PrefWnd.getStayAwakePowerSource(context)).append("$\n");
        sb.append("stay connected power source(night):").append(PrefWnd.getStayAwakePowerSourceNight(context)).append("$\n");
        sb.append("enable when unlock:").append(PrefWnd.isScreenUnlockEnabled(context)).append("$\n");
        sb.append("system vol:").append(c.getAudioManager().getStreamVolume(AudioManager.STREAM_SYSTEM)).append("$\n");
        sb.append("screen on/off sound:").append(PrefWnd.isScreenOffSoundEnabled(context)).append("$\n");
        sb.append("screen on sound:").append(ScreenOffSoundPrefWnd.getScreenOnSoundOrDefault(context)).append("$\n");
        sb.append("screen off sound:").append(ScreenOffSoundPrefWnd.getScreenOffSoundOrDefault(context)).append("$\n");
        sb.append("manage wifi:").append(PrefWnd.isManageWifi(context)).append("$\n");
        sb.append("stop when wifi:").append(PrefWnd.isStopWhenWifi(context)).append("$\n");
        sb.append("stop when roaming:").append(PrefWnd.isReservedFeature()).append("$\n");
        sb.append("force close long-run data:").append(PrefWnd.isForceCloseLongData(context)).append("$\n");
        // The stored threshold is divided by 8 before the Bps label is added, so a stored 64000
        // prints as 8000Bps; integer division drops remainders.
        sb.append("force close when low traffic:").append(PrefWnd.getLowTrafficThreshold(context) / 8).append("Bps").append("$\n");
        sb.append("keep data when in call:").append(PrefWnd.isDontDisconnectInCall(context)).append("$\n");
        sb.append("change apns:").append(PrefWnd.isUseApn(context)).append("$\n");
        sb.append("toggle by vpn:").append(PrefWnd.isUseVpn(context)).append("$\n");
        sb.append("also toggle auto-sync:").append(PrefWnd.isAlsoToggleAutoSync(context)).append("$\n");
        sb.append("toggle auto-sync:").append(PrefWnd.isToggleAutoSync(context)).append("$\n");
        sb.append("auto-sync opt off by app:").append(ToggleState.isAutoSyncByApp(context)).append("$\n");
        sb.append("data opt off by app:").append(ToggleState.isDataByApp(context)).append("$\n");
        sb.append("wimax opt off by app:").append(ToggleState.isWimaxByApp(context)).append("$\n");
        sb.append("wifi opt off by app:").append(ToggleState.isWifiByApp(context)).append("$\n");
        sb.append("auto refresh network:").append(PrefWnd.isAutoRefreshNetwork(context)).append("$\n");
        sb.append("wake lock when wait:").append(PrefWnd.isWakeLockEnabled(context)).append("$\n");
        sb.append("theme:").append(PrefWnd.getAppTheme(context)).append("$\n");
        sb.append("celsius:").append(PrefWnd.isTempUnitCelsius(context)).append("$\n");
        boolean root = PrefWnd.isRootAccessEnabled(context);
        sb.append("root access:").append(root).append("$\n");
        // The root details run only when root access is enabled in preferences, so devices without
        // it skip these calls.
        if (root) {
            sb.append("root user:").append(RootChecker.requestRoot()).append("$\n");
            sb.append("root_env:").append(RootChecker.runRootCheckOutput()).append("$\n");
            sb.append("su version:").append(RootChecker.getSuVersion(true)).append(" (")
                    .append(RootChecker.getSuVersion(false)).append(")").append("$\n");
            sb.append("su_cn:").append(RootChecker.getSuContext()).append("$\n");
        }
        // Each power-saving flag is printed as "disable" when set and "don't touch" otherwise.
        sb.append("htc power saver:").append(PrefWnd.isDisableHtcPowerSaving(context) ? "disable" : "don't touch").append("$\n");
        sb.append("samsung power saver:").append(PrefWnd.isDisableSamsungPowerSaving(context) ? "disable" : "don't touch").append("$\n");
        sb.append("delay to enable:").append(PrefWnd.getDelayToEnableData(context)).append("s").append("$\n");
        sb.append("delay to disable:").append(PrefWnd.getDelayToDisableData(context)).append("s").append("$\n");
        sb.append("enable interval(day):").append(PrefWnd.getSwitchIntervalMinutes(context)).append("m").append("$\n");
        sb.append("enable interval(night):").append(PrefWnd.getNightSwitchIntervalMinutes(context)).append("m").append("$\n");
        sb.append("toggle when low power(day):").append(PrefWnd.getLowPowerToggleDay(context)).append("%").append("$\n");
        sb.append("toggle when low power(night):").append(PrefWnd.getLowPowerToggleNight(context)).append("%").append("$\n");
        sb.append("day mode:").append(PrefWnd.isDayMode(context)).append("$\n");
        // PrefWnd appends its own state lines here, between the fixed settings and the list
        // entries.
        PrefWnd.dumpState(context, sb);

        final AppWhitelist whitelist = AppWhitelist.getInstance(context);
        // The entry count is taken from keys.size() and entries are read by index. Each prints its
        // package, an optional /service and ":ongoing" when flagged foreground.
        final int rc = whitelist.keys.size();
        for (int ii = 0; ii < rc; ii++) {
            final AppEntry entry = whitelist.getEntry(ii);
            sb.append("white_app:").append(entry.packageName);
            if (entry.serviceName != null)
                sb.append('/').append(entry.serviceName);
            if (entry.foreground)
                sb.append(":ongoing");
            sb.append("$\n");
        }

        final BlackAppsState bprefs = BlackAppsState.load(context);
        sb.append("black_app_enable:").append(bprefs.enabled).append("$\n");
        // The set is iterated through an unmodifiable view, so this loop cannot change the loaded
        // packages.
        final Set<String> bpkgs = Collections.unmodifiableSet(bprefs.packages);
        for (final String pkg : bpkgs) {
            sb.append("black_app:").append(pkg);
            sb.append("$\n");
        }

        // filter color with the alpha stored as transparency
        sb.append("screen filter show:").append(ScreenFilterPrefs.isEnabled(context, 1)).append("$\n");
        final int filterColor1;
        filterColor1 = ScreenFilterPrefs.getColor(context, 1);
        final float alpha = ScreenFilterPrefs.getAlpha(context, 1);
        // Keeps the RGB bits and replaces the top byte with 255 minus the rounded alpha times 255.
        // For example, alpha 0.25 gives 64, so the top byte is 191 (0xBF), and 0xFF112233 prints
        // as "#BF112233".
        int filterOffColor = filterColor1 & 0x00ffffff | ((255 - (int) (alpha * 255f + 0.5f)) << 24);
        sb.append("screen filter color:").append(String.format("#%08X", filterOffColor)).append("$\n");

        sb.append("toggle screen filter(day):").append(PrefWnd.isScreenFilterDay(context)).append("$\n");
        sb.append("screen filter(day) show:").append(ScreenFilterPrefs.isEnabled(context, 2)).append("$\n");
        // Slot 2 holds the day filter and gets the same alpha-to-top-byte conversion as slot 1.
        final int filterColorDay = ScreenFilterPrefs.getColor(context, 2);
        final float alphaDay = ScreenFilterPrefs.getAlpha(context, 2);
        final int filterColorDay2 = filterColorDay & 0x00ffffff | ((255 - (int) (alphaDay * 255f + 0.5f)) << 24);
        sb.append("screen filter(day) color:").append(String.format("#%08X", filterColorDay2)).append("$\n");

        sb.append("toggle screen filter(night):").append(PrefWnd.isScreenFilterNight(context)).append("$\n");
        sb.append("screen filter(night) show:").append(ScreenFilterPrefs.isEnabled(context, 3)).append("$\n");
        // Slot 3 holds the night filter and is converted the same way.
        final int filterColorNight = ScreenFilterPrefs.getColor(context, 3);
        final float alpha2 = ScreenFilterPrefs.getAlpha(context, 3);
        final int filterColorNight2 = filterColorNight & 0x00ffffff | ((255 - (int) (alpha2 * 255f + 0.5f)) << 24);
        sb.append("screen filter(night) color:").append(String.format("#%08X", filterColorNight2)).append("$\n");

        sb.append("act chg monitor:").append(SystemUtils.isActivityChangeMonitored()).append("$\n");
        sb.append("auto screen off activate:").append(ScreenLockDeviceAdminRecv2.isAdminActive2(context)).append("$\n");
        sb.append("auto screen off enable:").append(PrefWnd.isAutoScreenOffEnabled(context)).append("$\n");
        // Prints the detector's live enabled field, separate from the stored auto-screen-off
        // preference printed just above it.
        sb.append("auto screen off IsStarted():").append(c.getUpsideDownDetector().enabled).append("$\n");
        sb.append("auto screen off time:").append(PrefWnd.getAutoScreenOffTime(context)).append("ms").append("$\n");
        sb.append("auto screen off disabled when land:").append(PrefWnd.isAutoScreenOffLandscape(context)).append("$\n");
        sb.append("auto screen off check light:").append(PrefWnd.isAutoScreenOffSensor(context)).append("$\n");
        sb.append("light sensor:").append(SensorChecks.hasLightSensor(context)).append("$\n");
        sb.append("proximity sensor:").append(SensorChecks.hasProximitySensor(context)).append("$\n");
        sb.append("full battery enable:").append(PrefWnd.isFullBatteryAlertEnabled(context)).append("$\n");
        sb.append("full battery level:").append(PrefWnd.getFullBatteryLevel(context)).append("$\n");
        sb.append("full battery vibrate:").append(PrefWnd.isFullBatteryVibrate(context)).append("$\n");
        sb.append("full battery light:").append(PrefWnd.isFullBatteryLight(context)).append("$\n");
        sb.append("full battery sound:").append(PrefWnd.getFullBatterySoundUri(context)).append("$\n");
        sb.append("low battery enable:").append(PrefWnd.isLowBatteryAlertEnabled(context)).append("$\n");
        sb.append("low battery level:").append(PrefWnd.getLowBatteryLevel(context)).append("$\n");
        sb.append("low battery vibrate:").append(PrefWnd.isLowBatteryVibrate(context)).append("$\n");
        sb.append("low battery light:").append(PrefWnd.isLowBatteryLight(context)).append("$\n");
        sb.append("low battery sound:").append(PrefWnd.getLowBatterySoundUri(context)).append("$\n");
        sb.append("high temperature enable:").append(PrefWnd.isHighTemperatureAlertEnabled(context)).append("$\n");
        sb.append("high temperature level:").append(PrefWnd.getHighTemperature(context)).append("$\n");
        sb.append("high temperature vibrate:").append(PrefWnd.isHighTemperatureVibrate(context)).append("$\n");
        sb.append("high temperature light:").append(PrefWnd.isHighTemperatureLight(context)).append("$\n");
        sb.append("high temperature sound:").append(PrefWnd.getHighTemperatureSoundUri(context)).append("$\n");
        sb.append("low temperature enable:").append(PrefWnd.isLowTemperatureAlertEnabled(context)).append("$\n");
        sb.append("low temperature level:").append(PrefWnd.getLowTemperature(context)).append("$\n");
        sb.append("low temperature vibrate:").append(PrefWnd.isLowTemperatureVibrate(context)).append("$\n");
        sb.append("low temperature light:").append(PrefWnd.isLowTemperatureLight(context)).append("$\n");
        sb.append("low temperature sound:").append(PrefWnd.getLowTemperatureSoundUri(context)).append("$\n");
        sb.append("ring when silent:").append(PrefWnd.isBatteryRingWhenSilent(context)).append("$\n");
        sb.append("se low battery warning:").append(SmartExtPrefWnd.getLowBatteryThreshold(context)).append("%").append("$\n");
        sb.append("dashclock service:").append(BatteryExtSrvc.isRunning(context) ? "running" : "stop").append("$\n");
        sb.append("dashclock icon theme:").append(DashClockPrefWnd.getIconTheme(context)).append("$\n");
        // Each widget provider and helper writes its own lines into the same builder.
        WidgetProvider2x1.appendDebugInfo(context, sb);
        WidgetQuickButtonsProvider.dumpState(context, sb);
        WidgetBatteryProvider.appendDebugInfo(context, sb);
    }

    /**
     * Numbers each service from 1 and prints its key, an optional /value and ":ongoing" when its
     * enabled flag is set; an empty list prints only the heading.
     */
    private static void appendRunningServices(Context context, StringBuilder sb) {
        sb.append("\nrunning service\n=======================\n");

        int ii = 0;
        final List<ConfigEntry> list = ServiceUtils.getRunningServices(context);
        for (final ConfigEntry item : list) {
            ii++;
            sb.append(ii).append(':');
            sb.append(item.key);
            if (item.value != null)
                sb.append('/').append(item.value);
            if (item.enabled)
                sb.append(":ongoing");
            sb.append("$\n");
        }

        // After the list, adds the first matching whitelist rule, if any. describe returns the
        // builder, so the line ending can be chained onto it.
        AppEntry entry = DeviceStateHelper.findMatchingRule(context);
        if (entry != null) {
            sb.append("active_white_app:");
            entry.describe(sb).append("$\n");
        }
    }

    /**
     * Lists every installed service that answers the VPN service action. The counter rises for
     * every resolved entry, including skipped ones, so printed numbers can have gaps: if the
     * second entry lacks a name, the output shows 1 and then 3.
     */
    private static void appendVpnServices(Context context, StringBuilder sb) {
        sb.append("");
        final Intent service = new Intent("android.net.VpnService");
        final List<ResolveInfo> list = context.getPackageManager().queryIntentServices(service, 0);
        if (list != null) {
            int ii = 0;
            for (ResolveInfo info : list) {
                ii++;
                // Entries missing service info, a package or a class name are skipped; the others
                // print package/class and the enabled flag.
                if (info.serviceInfo != null && info.serviceInfo.packageName != null && info.serviceInfo.name != null)
                    sb.append(ii).append(':').append(info.serviceInfo.packageName).append('/').append(info.serviceInfo.name)
                            .append(", ").append(info.serviceInfo.enabled).append("$\n");
            }
        }
    }

    /**
     * Opens a chooser for sending the report, with the subject set to the app name followed by "
     * log". A null attachment sends text only.
     */
    public static void sendEmail(Context context, String content, File attachment) {
        final AppContext app = AppContext.getInstance();
        final String title = app.appName + " log";
        try {
            final String[] to = new String[]{""};
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type makes the chooser offer mail clients rather than every text
            // sharer.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            if (attachment != null) {
                // The authority is the package name plus ".FileProvider", which must match the
                // provider this app declares. Read permission on the URI is granted to the apps
                // that can receive the intent before the chooser opens.
                final Uri uri = blFileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", attachment);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                blFileProvider.grantUriPermissions(context, intent, uri);
            }
            // NEW_TASK lets the chooser start even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.bl_menu_email)));
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(context).setTitle(R.string.bl_error).
                    setMessage(R.string.bl_no_email_app).
                    setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
