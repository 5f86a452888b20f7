package com.lorsaza.gphone.aDataOnOff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.PlayBillingStandIn;

/**
 * The start command (README): does the host's part of starting the app. Robolectric creates the
 * manifest's Application; this starts the launcher activity (or -Dactivity=... with
 * -Dextras=key=value,... as `am start` would), runs the main looper, follows each activity that a
 * screen starts, up to -Dfollow (default 6), and prints each screen's class and texts, with a
 * screenshot under target/launch/ (or -Dshots=DIR). Where a screen waits, it acts as a new user
 * would: it presses the positive button of the dialog shown, or closes a screen that was opened
 * for a result and hands the result back to its opener. -Dbattery=LEVEL[,plugged] sets the
 * battery state that the host reports (the sticky ACTION_BATTERY_CHANGED; plugged as in
 * BatteryManager, e.g. 1 for AC).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Where the screenshots go (-Dshots=DIR). */
    private static final String SHOTS = System.getProperty("shots", "target/launch");

    @BeforeClass
    public static void spinnerAsOnAndroid() {
        // else Robolectric's spinner reports each setSelection as a choice (PickBatteryIconThemeWndTest)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Play's billing service, as the host binds it: the stand-in (README), which owns nothing
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), new PlayBillingStandIn(app));
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app,
                    name.startsWith(".") ? app.getPackageName() + name : name));
            for (String kv : System.getProperty("extras", "").split(",")) {
                int eq = kv.indexOf('=');
                if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        String battery = System.getProperty("battery", "");
        if (!battery.isEmpty()) {
            String[] b = battery.split(",");
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra("level", Integer.parseInt(b[0])).putExtra("scale", 100)
                    .putExtra("plugged", b.length > 1 ? Integer.parseInt(b[1]) : 0));
        }
        int follow = Integer.getInteger("follow", 6);
        new File(SHOTS).mkdirs();
        for (int n = 1; intent != null && n <= follow; n++) {
            intent = show(n, intent);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification note : nm.getActiveNotifications()) {
            System.out.println("notification " + note.getId() + ": "
                    + note.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        System.out.println("licence checked: " + app.getSharedPreferences("_lic_opts", 0).contains("dut")
                + ", licensed: " + AppConfig.getInstance().licensed);
    }

    private Intent show(int n, Intent intent) throws Exception {
        String cls = intent.getComponent().getClassName();
        System.out.println("== screen " + n + ": " + cls);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(type, intent);
        Activity a;
        try {
            a = ctl.setup().visible().get();
        } catch (RuntimeException e) {
            System.out.println("   stopped: " + e);
            e.printStackTrace(System.out);
            return null;
        }
        idle();
        View root = a.getWindow().getDecorView();
        System.out.println("   title: " + a.getTitle());
        texts(root, "   ");
        shot(root, new File(SHOTS + "/" + n + "-" + type.getSimpleName() + ".png"));
        System.out.println("   finishing: " + a.isFinishing());
        Intent next = next(a);
        Dialog pressed = null;
        int waits = 0;
        while (next == null) {
            Dialog d = ShadowDialog.getLatestDialog();
            View ok = (d != null && d != pressed && d.isShowing()) ? d.findViewById(android.R.id.button1) : null;
            if (ok != null) {
                pressed = d;
                texts(d.getWindow().getDecorView(), "   dialog: ");
                System.out.println("   presses: " + ((TextView) ok).getText());
                ok.performClick();
            } else if (opener != null && !a.isFinishing()) {
                System.out.println("   closes it; back to " + opener.getClass().getName());
                a.finish();
                shadowOf(opener).receiveResult(openerRequest, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                a = opener;
                opener = null;
            } else if (waits++ < 30) {
                // the app's own threads (the licence check) answer through the main looper
                Thread.sleep(100);
            } else {
                break;
            }
            idle();
            next = next(a);
        }
        if (next != null && next.getComponent() == null) {
            System.out.println("   starts (outside the app): " + next);
            return null;
        }
        return next;
    }

    /** The screen that waits for the result of the one shown, and the intent it started. */
    private Activity opener;
    private Intent openerRequest;

    private Intent next(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // the host logs each start twice (with and without its request code): take both
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (r == null) return started;
        if (r.requestCode >= 0) {
            opener = a;
            openerRequest = r.intent;
        }
        return r.intent;
    }

    /** The services that the host runs, by class. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Runs the main looper, with its delayed messages, for a second of its clock, and starts each
     * service that the app asked for, as the host does (a running one gets the new command).
     */
    @SuppressWarnings("unchecked")
    private void idle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo found = app.getPackageManager().resolveService(s, 0);
            if (found == null) {
                System.out.println("service (outside the app): " + s);
                continue;
            }
            String cls = found.serviceInfo.name;
            ServiceController<? extends Service> srvc = services.get(cls);
            if (srvc == null) {
                System.out.println("service started: " + cls);
                srvc = Robolectric.buildService((Class<? extends Service>) Class.forName(cls), s).create();
                services.put(cls, srvc);
            }
            srvc.withIntent(s).startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(indent + "text: " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }

    private static void shot(View v, File f) throws Exception {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("   screenshot: " + f);
    }
}
