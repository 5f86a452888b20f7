/*
 * Checks that NotyDummyWnd maps the button number in the "nbid" extra to a page to open and
 * finishes during setup: nbid 1 opens Wi-Fi settings and nbid 9 opens AdjustBrightnessWnd. started
 * builds the screen, asserts it is finishing and returns the intent it started.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.lorsaza.gphone.aDataOnOff.nab.AdjustBrightnessWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotyDummyWndTest {

	private static Intent started(Intent intent) {
		NotyDummyWnd wnd = Robolectric.buildActivity(NotyDummyWnd.class, intent).setup().get();
		assertTrue(wnd.isFinishing());
		return shadowOf(wnd).getNextStartedActivity();
	}

	@Test
	public void aButtonOpensItsSettingsPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotyDummyWnd.class);
		// The same intent object is reused; putExtra replaces nbid, so the second call sees 9.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started(intent.putExtra("nbid", 1)).getAction());
		assertEquals(AdjustBrightnessWnd.class.getName(),
				started(intent.putExtra("nbid", 9)).getComponent().getClassName());
	}
}
