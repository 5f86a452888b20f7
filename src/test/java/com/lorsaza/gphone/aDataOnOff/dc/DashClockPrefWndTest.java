package com.lorsaza.gphone.aDataOnOff.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.preference.ListPreference;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.srvc.DataProvider;

import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DashClockPrefFragment;

/** The icon theme chosen in the DashClock settings is stored and picks the icon's drawing. */
@RunWith(RobolectricTestRunner.class)
public class DashClockPrefWndTest {
    @Test
    public void storesTheIconTheme() throws Exception {
        DashClockPrefWnd wnd = Robolectric.buildActivity(DashClockPrefWnd.class).setup().get();
        DashClockPrefFragment fragment = (DashClockPrefFragment) wnd.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        ListPreference theme = (ListPreference) fragment.findPreference("dc_icon_theme");
        byte[] before = icon(wnd, 42);
        assertEquals("rect", DashClockPrefWnd.getIconTheme(wnd));
        assertEquals(1, DashClockPrefWnd.getIconThemeIndex(wnd));

        // as the list dialog does on a pick
        if (theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "number")) {
            theme.setValue("number");
        }
        assertEquals("number", DashClockPrefWnd.getIconTheme(wnd));
        assertEquals(2, DashClockPrefWnd.getIconThemeIndex(wnd));
        assertEquals("Number", theme.getSummary());
        // the level seen before is drawn again, in the new theme
        assertFalse(Arrays.equals(before, icon(wnd, 42)));
    }

    /** The icon that DashClock reads for a level, as the provider serves it. */
    private static byte[] icon(Context ctx, int level) throws Exception {
        ParcelFileDescriptor pfd = ctx.getContentResolver().openFileDescriptor(
                DataProvider.getBatteryIconUri(ctx, level), "r");
        // read without closing: Robolectric's ParcelFileDescriptor.close needs java.io opened to it
        return new FileInputStream(pfd.getFileDescriptor()).readAllBytes();
    }
}
