package com.lorsaza.gphone.aDataOnOff.dc;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The choice of the DashClock battery icon, stored under "dc_icon_theme". The index of a theme
 * name picks the drawing in DataProvider: 2 draws the level as a number, the others the battery
 * shape.
 */
public class DashClockIconThemePref extends ListPreference {
    private static final String[] THEMES = {"", "rect", "number"};

    public DashClockIconThemePref(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 for a name that is no theme. */
    public static int indexOf(String theme) {
        for (int i = 1; i < THEMES.length; i++) {
            if (THEMES[i].equals(theme)) {
                return i;
            }
        }
        return 0;
    }
}
