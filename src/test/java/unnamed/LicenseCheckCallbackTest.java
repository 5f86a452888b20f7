/*
 * Checks the licence step that the launcher runs at start, with Play's in-app billing bind
 * resolved to PlayBillingStandIn. The result arrives asynchronously, so the test polls the licence
 * preferences until the check time is written. It then expects both licence keys to be stored and
 * the app to stay unlicensed.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorsaza.gphone.aDataOnOff.free.MainWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckCallbackTest {
    /** The start's licence step asks the Play billing stand-in for the owned items: none, so unlicensed. */
    @Test
    public void startsLicenceStepFindsNothingOwned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), new PlayBillingStandIn(app));
        // One recorded use and a seen version put this start past the very first use.
        PrefWnd.incrementAppUseCount(app);
        PrefWnd.markVersionSeen(app);
        Robolectric.buildActivity(MainWnd.class).setup();
        SharedPreferences lic = app.getSharedPreferences("_lic_opts", 0);
        // The check finishes later than setup, so the loop alternates idling the main looper with
        // 10 ms sleeps. It stops after at most 500 rounds, roughly five seconds of sleep.
        for (int i = 0; i < 500 && !lic.contains("dut"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Both keys present show that the check ran to its end; the message names that failure.
        assertTrue("check done", lic.contains("dut") && lic.contains("dabdt"));
        assertFalse(AppConfig.getInstance().licensed);
    }
}
