/*
 * Tests the app log window: showing the log, stopping and restarting logging from the menu, and
 * emailing a report. Before each test, AsyncTask work is made to run inline on the calling thread
 * and Logger's static main log is reconfigured. Log writes and the window's background loading
 * therefore finish before the assertions read them. open builds the window and drains the main
 * looper so its loaded content is in place. The email test follows the chooser to the inner
 * ACTION_SEND intent and reads the attachment through the FileProvider.
 */
package com.lorsaza.gphone.aDataOnOff.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.Menu;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import unnamed.AppContext;
import unnamed.FileLogger2;
import unnamed.Logger;

@RunWith(RobolectricTestRunner.class)
public class HistoryWndTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void runBackgroundJobsInline() throws Exception {
        // With Runnable::run as the executor, each AsyncTask runs on the caller, so the log text
        // is ready when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        reopenMainLog();
    }

    /**
     * Logger's main log stays open in the data directory of the test that wrote first; each test
     * has its own, so the log is reopened here (as FileLogger sets it up).
     */
    static void reopenMainLog() throws Exception {
        // mainLog is private and static, so it is reached by reflection; configure is then called
        // with the log's name and 1024.
        Field mainLog = Logger.class.getDeclaredField("mainLog");
        mainLog.setAccessible(true);
        ((FileLogger2) mainLog.get(null)).configure("main.log", 1024);
    }

    private HistoryWnd open() {
        HistoryWnd wnd = Robolectric.buildActivity(HistoryWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wnd;
    }

    @Test
    public void showsTheAppLog() {
        Logger.log(app, "data off after screen off");
        HistoryWnd wnd = open();
        String shown = HistoryWnd.getLogText(wnd).getText().toString();
        // The shown text is passed as the failure message, so a failed match prints what the
        // window displayed.
        assertTrue(shown, shown.contains(" data off after screen off\n"));
    }

    @Test
    public void stopAndStartSwitchTheAppLog() {
        HistoryWnd wnd = open();
        shadowOf(wnd).clickMenuItem(R.id.menu_stop_app_log);
        assertFalse(PrefWnd.isAppLogEnabled(app));
        Logger.log(app, "while stopped");
        // While the app log is disabled, a logged line must not reach the main log.
        assertFalse(Logger.getMainLog(app).contains("while stopped"));
        // The menu is rebuilt so its enabled states follow the new preference: after stop, only
        // start is enabled, and the signal item is off as well.
        wnd.supportInvalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = wnd.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.menu_start_app_log).isEnabled());
        assertFalse(menu.findItem(R.id.menu_stop_app_log).isEnabled());
        assertFalse(menu.findItem(R.id.menu_log_signal).isEnabled());

        shadowOf(wnd).clickMenuItem(R.id.menu_start_app_log);
        assertTrue(PrefWnd.isAppLogEnabled(app));
        Logger.log(app, "after start");
        assertTrue(Logger.getMainLog(app).contains("after start"));
    }

    @Test
    public void emailSendsTheReportWithTheLogsAttachedThroughTheProvider() throws Exception {
        Logger.log(app, "screen off, data off");
        // The added on/off entry gives the attachment history to include, and it is expected to
        // appear as the shutdown line checked at the end.
        AppContext.getInstance().getOnOffHistory().addEntry(0x010, 0.5f);
        HistoryWnd wnd = open();
        shadowOf(wnd).clickMenuItem(R.id.menu_email);

        Intent chooser = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Please describe the problem: \n"));
        // Each report line ends in $ before the newline, so these key-value lines are matched
        // whole.
        assertTrue(text.contains("\npkg:com.lorsaza.gphone.aDataOnOff$\n"));
        assertTrue(text.contains("\napp log enabled:true$\n"));
        assertTrue(text.contains("\nscreen filter show:false$\n"));

        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.lorsaza.gphone.aDataOnOff.FileProvider/log/main.log.txt", uri.toString());
        File file = new File(app.getDir("log", Context.MODE_PRIVATE), "main.log.txt");
        // Querying the URI checks the provider's OpenableColumns: the name main.log.txt, and a
        // size equal to the file in the private log directory.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("main.log.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        String attached = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // free build without PRO: the licence part is the network access line
        assertTrue(attached.startsWith("na:"));
        assertTrue(attached, attached.contains(" screen off, data off\n"));
        // The attachment holds both the main log, closed by its end marker, and the on/off history
        // with the added entry.
        assertTrue(attached.contains("=== end of main log ===\n"));
        assertTrue(attached.contains(" shutdown\n"));
    }
}
