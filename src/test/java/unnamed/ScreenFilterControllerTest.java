/*
 * Checks which overlay ScreenFilterController.refresh shows for the stored filter settings.
 * refreshAndReadOverlay returns the overlay's colour, or null when no overlay exists. The test
 * moves through a day filter, the filter in slot 1, an editor in front, and the app switched off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenFilterControllerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void dropOverlay() {
        // The holder is static and outlives the test's Application, so it is cleared to keep tests
        // apart.
        OverlayWindowHolder.instance = null;
    }

    private Integer refreshAndReadOverlay() {
        ScreenFilterController.refresh(app);
        // Idling runs the refresh's posted work before the holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        OverlayWindowHolder holder = OverlayWindowHolder.instance;
        return holder == null ? null : ((ColorDrawable) holder.overlayView.getBackground()).getColor();
    }

    @Test
    public void refreshShowsTheFilterThatTheSettingsAskFor() {
        // With nothing enabled, no overlay is created.
        assertNull(refreshAndReadOverlay());

        // in the day the day filter shows: alpha 0.8 leaves 255 - 204 = 0x33 of its colour
        ScreenFilterPrefs.setEnabled(app, 2, true);
        ScreenFilterPrefs.setColor(app, 2, 0xff0000ff);
        ScreenFilterPrefs.setAlpha(app, 2, 0.8f);
        // The stored blue stays in the RGB part, and 0x33 ends up as the overlay's alpha.
        assertEquals(0x330000ff, (int) refreshAndReadOverlay());

        // the filter's own settings win (black, alpha 0.85 by default: 255 - 217 = 0x26)
        ScreenFilterPrefs.setEnabled(app, 1, true);
        assertEquals(0x26000000, (int) refreshAndReadOverlay());

        // an editor in front previews the filter itself
        FilterNotifier.setVisible(app, true);
        shadowOf(Looper.getMainLooper()).idle();
        // While the editor is visible, the overlay window is removed.
        assertNull(OverlayWindowHolder.instance);
        FilterNotifier.hide(app);
        shadowOf(Looper.getMainLooper()).idle();
        // After hide, the overlay returns with the same filter as before.
        assertEquals(0x26000000, ((ColorDrawable) OverlayWindowHolder.instance.overlayView.getBackground()).getColor());

        // Switching the app off removes the overlay, even with filters enabled.
        PrefWnd.getPrefs(app).edit().putBoolean("app_enabled", false).commit();
        assertNull(refreshAndReadOverlay());
    }
}
