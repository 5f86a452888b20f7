package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Ads in the free build (MainApp turns ads on): banner and native ads in the screens' ad container,
 * and the interstitial of the battery-usage screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // process-wide state that outlives the test's Application
        AppConfig.getInstance().licensed = false;
        InterstitialAdManager.instance = null;
    }

    private void uses(int count) {
        for (int i = 0; i < count; i++) {
            PrefWnd.incrementAppUseCount(app);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private StatusWnd openStatus() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 50).putExtra("scale", 100).putExtra("plugged", 0));
        StatusWnd wnd = Robolectric.buildActivity(StatusWnd.class).setup().get();
        idle();
        return wnd;
    }

    @Test
    public void fourthUseOfTheFreeBuildShowsTheAdOnTheStatusScreen() {
        uses(4);
        StatusWnd wnd = openStatus();

        ViewGroup container = (ViewGroup) wnd.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // the status screen takes the tall native ad; its load ends in no fill, the placeholder stays
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof NativeExpressAdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ad.getContentDescription());
        assertTrue(ad.isShown());
    }

    @Test
    public void aboutShowsTheBannerAfterThreeUses() {
        uses(4);
        AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class).setup().get();
        idle();
        ViewGroup container = (ViewGroup) wnd.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void noAdUpToTheThirdUseNorWithPro() {
        uses(3);
        ViewGroup container = (ViewGroup) openStatus().findViewById(R.id.ad_container);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // a PRO licence removes the ads however often the app was used
        uses(7);
        AppConfig.getInstance().licensed = true;
        container = (ViewGroup) openStatus().findViewById(R.id.ad_container);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialWithoutFillLeavesTheBatteryUsageScreenWorking() {
        uses(4);
        ActivityController<BatteryUsageWnd> controller = Robolectric.buildActivity(BatteryUsageWnd.class).setup();
        BatteryUsageWnd wnd = controller.get();
        idle(); // the interstitial's no fill and the banner's load arrive

        // nothing was shown: no show time is stored, and the screen is still the one in front
        assertFalse(app.getSharedPreferences("admob_iad", 0).contains("lst"));
        assertFalse(AdManager.getInstance().tryShow(wnd, false));
        assertFalse(wnd.isFinishing());
        assertNull(shadowOf(wnd).getNextStartedActivity());
        // the screen's own content and its banner go on as usual
        assertFalse(((TextView) wnd.findViewById(R.id.info)).getText().toString().isEmpty());
        ViewGroup container = (ViewGroup) wnd.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(1, ((AdBannerManager) wnd.delegate).adContainer.adCount);

        // closing the screen takes the banner out of the container
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }
}
