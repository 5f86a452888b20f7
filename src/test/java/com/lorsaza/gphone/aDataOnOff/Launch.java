package com.lorsaza.gphone.aDataOnOff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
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

    /** Runs the main looper, with its delayed messages, for a second of its clock. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
