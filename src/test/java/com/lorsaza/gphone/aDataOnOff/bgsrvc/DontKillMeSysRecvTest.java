/*
 * Sends four system and app actions to the package one at a time and checks that each one turns
 * into one NotifyAction code, in the same order.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DontKillMeSysRecvTest {

	@Test
	public void systemEventsBecomeTheServiceCodes() {
		Application app = RuntimeEnvironment.getApplication();
		String[] actions = {Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
				Intent.ACTION_AIRPLANE_MODE_CHANGED, "com.lorsaza.gphone.aDataOnOff.VpnNetBlocker.ActionStop"};
		for (String action : actions) {
			app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
			// Idling after each send delivers every action before the next one, so the resulting
			// codes keep the order in which the actions were sent.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Comparing the whole list as a string fixes both count and order: exactly five codes,
		// with the four action codes in array order after the first.
		ArrayList<Integer> codes = new ArrayList<Integer>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction".equals(i.getAction()))
				codes.add(i.getIntExtra("nt", 0));
		}
		// 2000: the process has started (the Application)
		assertEquals("[2000, 20, 21, 31, 34]", codes.toString());
	}
}
