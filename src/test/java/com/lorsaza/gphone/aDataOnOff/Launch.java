package com.lorsaza.gphone.aDataOnOff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): does the host's part of starting the app. Robolectric creates the
 * manifest's Application; this starts the launcher activity (or -Dactivity=... with
 * -Dextras=key=value,... as `am start` would), runs the main looper, follows each activity that a
 * screen starts, up to -Dfollow (default 6), and prints each screen's class and texts, with a
 * screenshot under target/launch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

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
        int follow = Integer.getInteger("follow", 6);
        new File("target/launch").mkdirs();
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
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("   title: " + a.getTitle());
        texts(root, "   ");
        shot(root, new File("target/launch/" + n + "-" + type.getSimpleName() + ".png"));
        System.out.println("   finishing: " + a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            System.out.println("   starts (outside the app): " + next);
            return null;
        }
        return next;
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
