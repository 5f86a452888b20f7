/*
 * Tests NativeAdHelper's choice of app to promote and its colour extraction. With seven sibling
 * packages installed on the device, the promoted app must be the one left, aSpotCat, every time.
 * The second test derives the button colour from the icon's palette and checks that the background
 * is the same RGB at low alpha.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHelperTest {

    @Test
    public void promotesOnlyAnAppThatIsNotInstalled() {
        final Context context = RuntimeEnvironment.getApplication();
        // All seven are installed, so only aSpotCat remains uninstalled among the candidates.
        final String[] others = {"com.lorsaza.gphone.app2sd", "com.lorsaza.gphone.acc.free",
                "com.lorsaza.gphone.aprofile", "com.lorsaza.gphone.aCompassPlus", "com.lorsaza.gphone.bfont",
                "com.lorsaza.gphone.uninstaller", "com.lorsaza.gphone.aCurrency"};
        for (String name : others) {
            final PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        final NativeAdHelper helper = new NativeAdHelper(context, context.getPackageName());
        // Asking twenty times means a pick that could vary would have to land on aSpotCat each
        // time to pass.
        for (int i = 0; i < 20; i++) {
            assertEquals("com.lorsaza.gphone.aSpotCat", helper.getPromoApp().entry.packageName);
        }
    }

    @Test
    public void buttonColourComesFromTheIconsDarkVibrantColour() {
        final Context context = RuntimeEnvironment.getApplication();
        final NativeAdHelper helper = new NativeAdHelper(context, context.getPackageName());
        // The icon is a solid dark indigo (#1a237e) shape: dark and saturated.
        final MenuEntry entry = new MenuEntry(context, "com.lorsaza.gphone.aSpotCat", R.drawable.had_spotcat,
                "aSpotCat", 9);
        // The palette is taken from the entry's icon drawable.
        final AdColors colors = helper.extractPalette(entry.getHandler());
        // Each channel may differ by up to 8 from #1a237e, since the extracted colour need not
        // match the icon's exactly.
        assertTrue(Math.abs(Color.red(colors.buttonColor) - 0x1a) <= 8);
        assertTrue(Math.abs(Color.green(colors.buttonColor) - 0x23) <= 8);
        assertTrue(Math.abs(Color.blue(colors.buttonColor) - 0x7e) <= 8);
        // The background keeps the button's RGB with alpha 0x0f, about 6% opaque.
        assertEquals(0x0f000000 | (colors.buttonColor & 0xffffff), colors.backgroundColor);
    }
}
