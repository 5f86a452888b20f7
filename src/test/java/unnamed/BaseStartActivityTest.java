/*
 * Walks the launcher's start paths through free.MainWnd. A first use shows About for result, then
 * a one-time note whose OK opens the status window. A later use goes straight to status and bumps
 * the use count. A start that counts as the ninth or nineteenth use offers PRO, where No and Yes
 * both open status but only Yes selects the PRO page. The helpers prepare stored preferences
 * before start() builds the activity, so the order of laterUse, start and the dialog clicks
 * matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.free.MainWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start steps of the launcher (free.MainWnd over BaseStartActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper by a second, so posted tasks run, including ones delayed by up to
     * that long.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A user who has started the app useCount times, seen its notes and had the licence checked. */
    private void laterUse(int useCount) {
        // Each call adds one past start to the stored use count.
        for (int i = 0; i < useCount; i++) {
            PrefWnd.incrementAppUseCount(app);
        }
        PrefWnd.markVersionSeen(app);
        // Their return values are discarded; the calls are made for the stored state that goes
        // with the notes already seen.
        PrefWnd.isLollipopDataDescShown(app);
        PrefWnd.isSkypeDescShown(app);
        PrefWnd.isStreamDescShown(app);
        AppContext ctx = AppContext.getInstance();
        // Stores a check time of now and the encoded account and device, standing for a licence
        // that was already checked.
        app.getSharedPreferences("_lic_opts", 0).edit().putLong("dut", System.currentTimeMillis())
                .putString("dabdt", HashUtils.encode(ctx.accountName, ctx.deviceId)).commit();
    }

    private MainWnd start() {
        // setup takes the activity through create, start and resume; idle then lets its posted
        // start steps run.
        MainWnd wnd = Robolectric.buildActivity(MainWnd.class).setup().get();
        idle();
        return wnd;
    }

    @Test
    public void firstUseShowsQuickHelpThenTheNoteThenStatus() {
        MainWnd wnd = start();
        ShadowActivity.IntentForResult about = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals(AboutWnd.class.getName(), about.intent.getComponent().getClassName());
        // The extra sp=4 and request code 100 identify the quick-help start; the launcher stays
        // open to wait for its result.
        assertEquals(4, about.intent.getIntExtra("sp", 0));
        assertEquals(100, about.requestCode);
        assertFalse(wnd.isFinishing());
        // The shadow logs the same start a second time; taking that entry keeps it from being read
        // as the status start later.
        shadowOf(wnd).getNextStartedActivity(); // the same start, as logged without its request code

        // About closed: the start goes on to the one-time note, whose OK opens the status window
        shadowOf(wnd).receiveResult(about.intent, 0, null);
        // Result code 0 is RESULT_CANCELED, which still lets the start go on to the note.
        idle();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        // While the note is open, nothing else has been started yet.
        assertNull(shadowOf(wnd).getNextStartedActivity());
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(StatusWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wnd.isFinishing());
    }

    @Test
    public void laterUseGoesStraightToStatus() {
        // Five earlier uses make this start the sixth, which the count at the end confirms.
        laterUse(5);
        MainWnd wnd = start();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(StatusWnd.class.getName(), next.getComponent().getClassName());
        // Without the switch extra the status window opens on its default page.
        assertFalse(next.hasExtra(BaseStartActivity.EXTRA_SWITCH));
        assertTrue(wnd.isFinishing());
        assertEquals(6, PrefWnd.getAppUseCount(wnd));
    }

    @Test
    public void everyTenthUseOffersPro() {
        // use 9: No goes on to the status window
        laterUse(8);
        // Eight earlier uses make this start the ninth, and the offer dialog shows before anything
        // is started.
        MainWnd wnd = start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(wnd).getNextStartedActivity());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(StatusWnd.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra(BaseStartActivity.EXTRA_SWITCH));

        // use 19: Yes opens the status window on its PRO page
        for (int i = 0; i < 9; i++) {
            // After the previous start the count is 9; nine more make 18, so the next start is use
            // 19.
            PrefWnd.incrementAppUseCount(app);
        }
        wnd = start();
        offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is Yes.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next = shadowOf(wnd).getNextStartedActivity();
        assertEquals(StatusWnd.class.getName(), next.getComponent().getClassName());
        // A switch value of 1 selects the PRO page.
        assertEquals(1, next.getIntExtra(BaseStartActivity.EXTRA_SWITCH, 0));
    }
}
