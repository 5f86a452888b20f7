/*
 * Drives the network-refresh window through its steps under Robolectric. A click on start begins
 * the refresh, and each later step runs when the test fires the next alarm held by the shadow
 * alarm manager and then drains the main looper. The connectivity shadow's active network decides
 * how a step ends: with no network the window stays open at step two, and with a connected mobile
 * network it reaches step three and finishes.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RefreshNetworkWndTest {

	/** Runs the next step of the refresh, which AlarmRecv left as an alarm. */
	private void nextStep(RefreshNetworkWnd wnd) throws Exception {
		AlarmManager am = (AlarmManager) wnd.getSystemService(Context.ALARM_SERVICE);
		// Takes the earliest pending alarm, so the test relies on the next refresh step being the
		// first one due.
		ShadowAlarmManager.ScheduledAlarm step = shadowOf(am).getNextScheduledAlarm();
		// Sending the PendingIntent only queues the broadcast; idling the main looper delivers it
		// before the caller's assertions run.
		step.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refreshGoesThroughItsStepsAndCloses() throws Exception {
		RefreshNetworkWnd wnd = Robolectric.buildActivity(RefreshNetworkWnd.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) wnd.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertEquals(View.INVISIBLE, wnd.findViewById(R.id.progress).getVisibility());

		wnd.findViewById(R.id.start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wnd.findViewById(R.id.step1).isEnabled());
		assertFalse(wnd.findViewById(R.id.start).isEnabled());
		assertEquals(View.VISIBLE, wnd.findViewById(R.id.progress).getVisibility());

		shadowOf(cm).setActiveNetworkInfo(null); // the signal is down
		nextStep(wnd);
		assertTrue(wnd.findViewById(R.id.step2).isEnabled());
		assertFalse(wnd.isFinishing());

		// A connected mobile network lets the refresh complete, so this step is expected to enable
		// step three and finish the window.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		nextStep(wnd);
		assertTrue(wnd.findViewById(R.id.step3).isEnabled());
		assertTrue(wnd.isFinishing());
	}
}
