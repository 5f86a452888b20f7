/*
 * Checks the on/off history window and the loading of an old on_off.dat file. The first test adds
 * three history entries and one log line. It expects the window to list the entries in the order
 * they were added, and the email menu to put the log text into a mailto intent. The second test
 * writes a file whose count says two records but which holds one. It checks that loading keeps
 * that record and no longer leaves on_off.dat in place, and that a new entry persists to the next
 * OnOffHistory.
 */
package com.lorsaza.gphone.aDataOnOff.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.DataOutputStream;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.OnOffHistory;
import unnamed.OnOffHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryOnOffWndTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheOnOffRecordsAndEmailsTheLog() throws Exception {
        // Points the shared main log at this test's data directory, so the logged line lands where
        // the email text is read from.
        HistoryWndTest.reopenMainLog();
        OnOffHistory history = AppContext.getInstance().getOnOffHistory();
        history.addEntry(0x008, 0.9f);
        history.addEntry(0x004, 0.8f);
        history.addEntry(0x010, 0.7f);
        Logger.log(app, "data on");

        HistoryOnOffWnd wnd = Robolectric.buildActivity(HistoryOnOffWnd.class).setup().get();
        String shown = ((TextView) wnd.findViewById(R.id.text)).getText().toString();
        int reboot = shown.indexOf(" reboot\n");
        int sample = shown.indexOf(" CF UN CFF SFF SF 80%, charging\n");
        int shutdown = shown.indexOf(" shutdown\n");
        // Each text must be found, each after the one before; the middle line shows 80%, the level
        // of the second entry added.
        assertTrue(reboot > 0 && sample > reboot && shutdown > sample);

        shadowOf(wnd).clickMenuItem(R.id.menu_email);
        Intent email = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(" data on\n"));
    }

    @Test
    public void aCutOffOldHistoryFileIsMovedOnceAndLaterRecordsStay() throws Exception {
        // the older app's file: a count of 2, then only one (time, state, level) record
        DataOutputStream old = new DataOutputStream(app.openFileOutput("on_off.dat", Context.MODE_PRIVATE));
        old.writeInt(2);
        old.writeLong(System.currentTimeMillis() - 60000);
        old.writeInt(0x008);
        old.writeFloat(0.9f);
        old.close();

        OnOffHistory history = AppContext.getInstance().getOnOffHistory();
        // The stated count of 2 is not followed; only the one complete record is loaded.
        assertEquals(1, history.size());
        assertFalse(app.getFileStreamPath("on_off.dat").exists());
        history.addEntry(0x004, 0.8f);

        // A fresh OnOffHistory reads from storage, so a size of 2 means that both the loaded
        // record and the new entry were written out.
        assertEquals(2, new OnOffHistory(app).size()); // the app's next process
    }
}
