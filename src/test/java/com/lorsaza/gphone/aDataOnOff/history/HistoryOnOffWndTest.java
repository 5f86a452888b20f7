package com.lorsaza.gphone.aDataOnOff.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.OnOffHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryOnOffWndTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheOnOffRecordsAndEmailsTheLog() throws Exception {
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
        assertTrue(reboot > 0 && sample > reboot && shutdown > sample);

        shadowOf(wnd).clickMenuItem(R.id.menu_email);
        Intent email = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(" data on\n"));
    }
}
