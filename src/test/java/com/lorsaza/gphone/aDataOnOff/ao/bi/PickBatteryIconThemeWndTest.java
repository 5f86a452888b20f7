/*
 * Tests the battery icon theme picker: with no add-on installed, the toolbar's spinner lists only
 * the app and the pager has two pages; once a service answering the add-on action is installed,
 * the pager gains a page whose list holds that one theme.
 */
package com.lorsaza.gphone.aDataOnOff.ao.bi;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AddOnManager;
import unnamed.AddonDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class PickBatteryIconThemeWndTest {
    @BeforeClass
    public static void spinnerAsOnAndroid() {
        // else Robolectric's spinner reports each setSelection as a choice, even of the item
        // already chosen, where Android reports only a change
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Clears the property after this class, so later test classes get Robolectric's default
     * spinner again.
     */
    @AfterClass
    public static void spinnerAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The second test installs a package, so an index built by an earlier test would not list it.
     */
    @Before
    public void newProcess() {
        // the add-on index is built once per process, from the packages installed then
        ReflectionHelpers.setStaticField(AddOnManager.class, "instance", null);
    }

    @Test
    public void listsTheBuiltInTheme() {
        PickBatteryIconThemeWnd wnd = Robolectric.buildActivity(PickBatteryIconThemeWnd.class).setup().get();
        // Runs what the activity posted to the main looper during setup before anything is
        // checked.
        ShadowLooper.idleMainLooper();

        // the action bar's list: the app's own themes (no add-on package is installed)
        Spinner list = (Spinner) ((ViewGroup) wnd.findViewById(R.id.toolbar_top)).getChildAt(0);
        assertEquals(1, list.getCount());
        assertEquals("Data On/Off", list.getItemAtPosition(0));
        ViewPager pager = (ViewPager) wnd.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount()); // built-in themes, then "get more"

        // its first page: the app (header) and its built-in theme
        ListView page = (ListView) pager.findViewById(android.R.id.list);
        // The list's first child is the app's header row.
        TextView header = (TextView) page.getChildAt(0).findViewById(R.id.title);
        assertEquals("Data On/Off", header.getText().toString());
        // Position 0 is the header, so the built-in theme is at position 1.
        assertEquals("wnum", page.getAdapter().getItem(1));
    }

    @Test
    public void listsTheThemeOfAnAddOnPackageThatHasOne() throws Exception {
        // A service whose intent filter answers the add-on action is all the package manager needs
        // to report an add-on; no other part of the package is installed.
        ComponentName theme = new ComponentName("com.example.icons", "com.example.icons.RoundTheme");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(theme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(theme,
                new IntentFilter("com.lorsaza.gphone.aDataOnOff.AddOn.BatteryIcon"));

        PickBatteryIconThemeWnd wnd = Robolectric.buildActivity(PickBatteryIconThemeWnd.class).setup().get();
        ShadowLooper.idleMainLooper();

        // One page more than without the add-on.
        assertEquals(3, ((ViewPager) wnd.findViewById(R.id.pager)).getAdapter().getCount());
        AddonDetailFragment page = null;
        // The add-on's page is found among the fragments by its type; the last match is kept.
        for (Object f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddonDetailFragment) {
                page = (AddonDetailFragment) f;
            }
        }
        // Its list holds the one theme of the installed package.
        assertEquals(1, page.getListView().getAdapter().getCount());
    }
}
