/*
 * Checks that tapping the check box of AdviseWnd's Wi-Fi item flips it and changes the count shown
 * in the action bar's custom view. The device reports Wi-Fi and has it on before the activity is
 * built, and the fragment is found by its tag. The test compares states before and after the tap
 * rather than fixed values, so it holds for either starting state.
 */
package com.lorsaza.gphone.aDataOnOff.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CheckItemFragment;

@RunWith(RobolectricTestRunner.class)
public class AdviseWndTest {
    @Test
    public void tappingAnItemsBoxChangesItAndTheCount() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        AdviseWnd wnd = Robolectric.buildActivity(AdviseWnd.class).setup().get();
        // Idled so the fragments are attached before one is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CheckItemFragment wifi = (CheckItemFragment) wnd.getSupportFragmentManager().findFragmentByTag("wifi");
        TextView count = (TextView) wnd.getSupportActionBar().getCustomView().findViewById(R.id.num);
        boolean checked = wifi.checkBox.isChecked();
        String counted = count.getText().toString();

        wifi.checkBox.performClick();
        assertEquals(!checked, wifi.checkBox.isChecked());
        assertNotEquals(counted, count.getText().toString());
    }
}
