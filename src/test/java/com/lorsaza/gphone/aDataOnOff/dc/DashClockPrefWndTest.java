package com.lorsaza.gphone.aDataOnOff.dc;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DashClockPrefFragment;

/** The icon theme chosen in the DashClock settings is stored and picks the icon's drawing. */
@RunWith(RobolectricTestRunner.class)
public class DashClockPrefWndTest {
    @Test
    public void storesTheIconTheme() {
        DashClockPrefWnd wnd = Robolectric.buildActivity(DashClockPrefWnd.class).setup().get();
        DashClockPrefFragment fragment = (DashClockPrefFragment) wnd.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        ListPreference theme = (ListPreference) fragment.findPreference("dc_icon_theme");
        assertEquals("rect", DashClockPrefWnd.getIconTheme(wnd));
        assertEquals(1, DashClockPrefWnd.getIconThemeIndex(wnd));

        // as the list dialog does on a pick
        if (theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "number")) {
            theme.setValue("number");
        }
        assertEquals("number", DashClockPrefWnd.getIconTheme(wnd));
        assertEquals(2, DashClockPrefWnd.getIconThemeIndex(wnd));
        assertEquals("Number", theme.getSummary());
    }
}
