/*
 * Drives DontKillMeSrvc and its nested MySrvc through Robolectric service controllers and checks
 * them from outside. It looks at the foreground notification id, the status notification's panel,
 * and the integer codes that NotifyAction broadcasts carry in their "nt" extra. notifyCodes
 * collects those codes from every broadcast the application has sent, in send order, so the
 * assertions read the service's output as a list. setUp clears a static receiver manager before
 * each test.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.StatusReceiverManager;

@RunWith(RobolectricTestRunner.class)
public class DontKillMeSrvcTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the process-wide receiver manager may hold an earlier test's Application
		ReflectionHelpers.setStaticField(StatusReceiverManager.class, "instance", null);
	}

	/** The codes of the NotifyAction broadcasts sent so far. */
	private List<Integer> notifyCodes() {
		ArrayList<Integer> codes = new ArrayList<Integer>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			// Other broadcasts, such as the screen-off intents this test sends itself, are
			// skipped; a NotifyAction without the extra counts as 0.
			if ("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction".equals(i.getAction()))
				codes.add(i.getIntExtra("nt", 0));
		}
		return codes;
	}

	@Test
	public void runsInTheForegroundAndTurnsScreenEventsIntoCodes() {
		ServiceController<DontKillMeSrvc> srvc = Robolectric.buildService(DontKillMeSrvc.class).create();
		// Idling after create runs whatever the service posted during start-up, so the 1000 and
		// 1003 codes are in the broadcast list when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5428539, shadowOf(srvc.get()).getLastForegroundNotificationId());
		assertTrue(notifyCodes().contains(1000));
		assertTrue(notifyCodes().contains(1003));

		// the status notification, drawn once the service is up
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification status = shadowOf(nm).getNotification(5428548);
		assertNotNull(status);
		// Inflating the RemoteViews against the application checks that the layout applies and
		// that its title view is filled in.
		View panel = status.contentView.apply(app, null);
		assertFalse(((TextView) panel.findViewById(R.id.title)).getText().toString().isEmpty());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); // a repeat is dropped
		shadowOf(Looper.getMainLooper()).idle();
		List<Integer> codes = notifyCodes();
		// Equal first and last indexes mean that code 2 is not in the list twice, even though two
		// screen-off broadcasts were sent.
		assertEquals(codes.indexOf(2), codes.lastIndexOf(2));

		srvc.destroy();
		// Once destroy returns, the newest broadcast is the one from teardown: nt must be 1004,
		// and sba must be present as false, since a missing extra reads as the default true.
		Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(1004, last.getIntExtra("nt", 0));
		assertFalse(last.getBooleanExtra("sba", true));
	}

	@Test
	public void helperServiceTakesTheIconAndStops() {
		// MySrvc is built by its binary name; after create it has gone foreground with the same id
		// as the main service and has also stopped itself.
		ServiceController<DontKillMeSrvc$MySrvc> srvc = Robolectric.buildService(DontKillMeSrvc$MySrvc.class).create();
		assertEquals(5428539, shadowOf(srvc.get()).getLastForegroundNotificationId());
		assertTrue(shadowOf(srvc.get()).isStoppedBySelf());
	}
}
