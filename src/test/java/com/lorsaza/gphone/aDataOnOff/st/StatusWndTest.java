/*
 * Tests StatusWnd's battery panel, the red level colour, the drawer entries, the runtime
 * permission request and the switch extra. open() posts a sticky battery broadcast before building
 * the activity, so the activity reads that level and plug state when it is set up. Each test opens
 * a fresh activity and reads started activities through the shadow, in the order they were
 * started.
 */
package com.lorsaza.gphone.aDataOnOff.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryOnOffWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.RuntimePermissionsWnd;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseStartActivity;

@RunWith(RobolectricTestRunner.class)
public class StatusWndTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The extras use the same plain keys as BatteryManager's EXTRA_LEVEL, EXTRA_SCALE and
     * EXTRA_PLUGGED; a scale of 100 makes the level a percentage.
     */
    private StatusWnd open(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged));
        return Robolectric.buildActivity(StatusWnd.class).setup().get();
    }

    private static int innerColor(StatusWnd wnd) {
        return ((ColorDrawable) wnd.findViewById(R.id.battery_inner).getBackground()).getColor();
    }

    @Test
    public void batteryPanelShowsTheReportedLevel() {
        StatusWnd wnd = open(42, 1);
        assertEquals("42%", ((TextView) wnd.findViewById(R.id.battery_level)).getText().toString());
        assertEquals(View.VISIBLE, wnd.findViewById(R.id.battery_charging).getVisibility());
        // The full inner height is 190 dp converted to pixels and rounded. At a density of 1, that
        // is 190 px, and 0.42 × 190 = 79.8 rounds to 80.
        int full = (int) (190 * app.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals((int) (0.42f * full + 0.5f), wnd.findViewById(R.id.battery_inner).getLayoutParams().height);
        assertEquals(app.getResources().getColor(R.color.juice_green), innerColor(wnd));
        // the run-status panel is drawn beside it: charging stops the app
        assertEquals(app.getString(R.string.run_in_day_stopped),
                ((TextView) wnd.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void lowLevelIsRedOnlyWithTheLowBatteryAlert() {
        // 15% is green while the low battery alert is off. Enabling the alert turns the same level
        // red, and 21% stays green with the alert on.
        assertEquals(app.getResources().getColor(R.color.juice_green), innerColor(open(15, 0)));
        PrefWnd.getPrefs(app).edit().putBoolean("low_battery_enable", true).commit();
        StatusWnd wnd = open(15, 0);
        assertEquals(app.getResources().getColor(R.color.juice_red), innerColor(wnd));
        // Unplugged, the charging mark is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, wnd.findViewById(R.id.battery_charging).getVisibility());
        assertEquals(app.getResources().getColor(R.color.juice_green), innerColor(open(21, 0)));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        StatusWnd wnd = open(50, 0);
        ListView menu = (ListView) wnd.findViewById(R.id.apdw_menu_container);
        Class<?>[] expected = {PrefWnd.class, HistoryWnd.class, HistoryOnOffWnd.class, BatteryUsageWnd.class,
                AdviseWnd.class, LicWnd.class, AboutWnd.class};
        // Header views are not menu entries, so they are subtracted from the count and added to
        // each clicked position.
        assertEquals(expected.length, menu.getCount() - menu.getHeaderViewsCount());
        for (int i = 0; i < expected.length; i++) {
            int pos = i + menu.getHeaderViewsCount();
            // The click passes no view and uses the position as the id.
            menu.performItemClick(null, pos, pos);
            // Each click starts one activity, which is consumed here, so each entry is matched
            // against the activity it started.
            assertEquals(expected[i].getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void asksForTheMissingPermissionsOnlyWhenOneIsNotGranted() {
        // by default the app keeps data on during calls, which needs the phone state
        Intent asked = shadowOf(open(50, 0)).getNextStartedActivity();
        // The first activity started on opening is the permission screen.
        assertEquals(RuntimePermissionsWnd.class.getName(), asked.getComponent().getClassName());
        // The missing permissions are passed under the screen's class name plus ".ps".
        assertEquals("[android.permission.READ_PHONE_STATE]", Arrays.toString(
                asked.getStringArrayExtra(RuntimePermissionsWnd.class.getName() + ".ps")));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once READ_PHONE_STATE is granted, opening starts no activity.
        assertNull(shadowOf(open(50, 0)).getNextStartedActivity());
    }

    @Test
    public void switchExtraOpensTheProPage() {
        // EXTRA_SWITCH set to 1 makes the activity start LicWnd on setup.
        Intent intent = new Intent(app, StatusWnd.class).putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
        StatusWnd wnd = Robolectric.buildActivity(StatusWnd.class, intent).setup().get();
        assertEquals(LicWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
    }
}
