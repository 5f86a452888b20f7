/*
 * Exercises the battery usage window and the screenshot window it opens. setUp creates
 * DontKillMeSrvc so that the sticky ACTION_BATTERY_CHANGED broadcasts from sendBattery reach it
 * and end up in the app's battery history. The first test reads that history back and checks that
 * the curve labels the recorded time with its level. The other two follow a screenshot from the
 * menu item to a PNG file, into ScreenshotShareWnd, and out as a content URI that a receiver can
 * open.
 */
package com.lorsaza.gphone.aDataOnOff.bu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.scrsht.ScreenshotShareWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ChartLayer;
import unnamed.TimelineView;

@RunWith(RobolectricTestRunner.class)
public class BatteryUsageWndTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DontKillMeSrvc.class).create();
    }

    /** Android's sticky battery broadcast, which the app's service receives. */
    private void sendBattery(int level) {
        // Level 80 on a scale of 100 is found in the history as 0.8, the float the first test
        // looks up; a plugged value of 0 means running on battery.
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED);
        i.putExtra(BatteryManager.EXTRA_LEVEL, level);
        i.putExtra(BatteryManager.EXTRA_SCALE, 100);
        i.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        i.putExtra(BatteryManager.EXTRA_TEMPERATURE, 300);
        app.sendStickyBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void curveShowsTheLevelsThatTheAppRecorded() throws Exception {
        sendBattery(80);
        Thread.sleep(5); // the two records get different times
        sendBattery(60);
        List<Long> times = new ArrayList<>();
        List<Float> levels = new ArrayList<>();
        // copyEntries fills parallel lists, so the index of 0.8 in levels picks the matching time;
        // the middle list is not used here.
        AppContext.getInstance().getBatteryHistory().copyEntries(times, new ArrayList<>(), levels);
        long recorded80 = times.get(levels.indexOf(0.8f));

        BatteryUsageWnd wnd = Robolectric.buildActivity(BatteryUsageWnd.class).setup().get();
        // One second of main-looper time runs the delayed work that setup posted, before the curve
        // and the info line are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TimelineView curve = ((BatteryUsageCurveFrg) wnd.getSupportFragmentManager()
                .findFragmentById(R.id.curve)).curveView;
        // The curve must hold three layers; each one appends its label for the time of the 80
        // reading, and together they must mention 80%.
        assertEquals(3, curve.layers.size());
        StringBuilder label = new StringBuilder();
        for (Object layer : curve.layers) {
            ((ChartLayer) layer).appendLabel(recorded80, label);
        }
        // The built label is passed as the failure message, so a miss shows what the layers wrote.
        assertTrue(label.toString(), label.toString().contains("80%"));
        // once the cursor has settled, the info line describes the time under it
        String info = ((TextView) wnd.findViewById(R.id.info)).getText().toString();
        assertFalse(info.isEmpty());
    }

    @Test
    public void screenshotIsSavedAsPngAndOpensTheShareWindow() throws Exception {
        sendBattery(50);
        BatteryUsageWnd wnd = Robolectric.buildActivity(BatteryUsageWnd.class).setup().get();
        shadowOf(wnd).clickMenuItem(R.id.menu_screenshot);

        // The menu click starts ScreenshotShareWnd with the saved file's path in the KEY_FILE_PATH
        // extra, which is read back here.
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(ScreenshotShareWnd.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra(ScreenshotShareWnd.KEY_FILE_PATH));
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(file);
        in.read(head);
        in.close();
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));

        ActivityController<ScreenshotShareWnd> share =
                Robolectric.buildActivity(ScreenshotShareWnd.class, next).setup();
        // The share window is built from the same intent, so it loads the file just written and
        // shows it in its preview.
        assertTrue(((ImageView) share.get().findViewById(R.id.preview)).getDrawable() != null);
        shadowOf(share.get()).clickMenuItem(R.id.menu_del);
        // The delete item both removes the file and finishes the window.
        assertTrue(!file.exists() && share.get().isFinishing());
    }

    @Test
    public void sharingAScreenshotHandsOnAContentUriThatTheReceiverMayRead() throws Exception {
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "scrsht_1.png");
        FileOutputStream out = new FileOutputStream(file);
        // The file holds only the four signature bytes; this test reads back just the first byte.
        out.write("\u0089PNG".getBytes("ISO-8859-1"));
        out.close();
        Intent open = new Intent(app, ScreenshotShareWnd.class);
        open.putExtra(ScreenshotShareWnd.KEY_FILE_PATH, file.getAbsolutePath());
        ScreenshotShareWnd wnd = Robolectric.buildActivity(ScreenshotShareWnd.class, open).setup().get();

        shadowOf(wnd).clickMenuItem(R.id.menu_share);

        Intent send = shadowOf(wnd).getNextStartedActivity();
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file in the external pictures directory is exposed under the scrsht path of the
        // FileProvider authority and keeps its own name.
        assertEquals("content://com.lorsaza.gphone.aDataOnOff.FileProvider/scrsht/scrsht_1.png", uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the URI through the content resolver and reading 0x89 shows that the provider
        // serves the file's bytes, not only its name.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals(0x89, in.read());
        in.close();
    }
}
