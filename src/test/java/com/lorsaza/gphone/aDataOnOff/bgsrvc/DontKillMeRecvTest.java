/*
 * Checks that DontKillMeRecv.startService results in a start request for DontKillMeSrvc, read back
 * through the Robolectric shadow of the application.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DontKillMeRecvTest {

	@Test
	public void requestActionStartsTheService() {
		Application app = RuntimeEnvironment.getApplication();
		DontKillMeRecv.startService(app);
		// Draining the main looper runs anything that startService posted, so the request is
		// queued before the started-service queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DontKillMeSrvc.class.getName(), started.getComponent().getClassName());
	}
}
