/*
 * Tests the window that lists running services and returns the user's choice. open fills the
 * activity manager with one foreground service from one package and two background services from
 * another, then waits until the window has gathered them. By default the list shows only the
 * foreground app. The all-services menu lists both apps, and picking the app with two services
 * opens a chooser. The chosen package or service comes back, with its foreground flag, in the
 * result intent of the finishing window.
 */
package com.lorsaza.gphone.aDataOnOff.wa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RunServiceWndTest {
	private ActivityController<RunServiceWnd> controller;
	private RunServiceWnd wnd;

	private static ActivityManager.RunningServiceInfo service(String pkg, String cls, boolean foreground) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		// The class name is the package plus cls, so ("com.example.mail", ".Push") gives
		// "com.example.mail.Push", the string the chooser test expects back.
		info.service = new ComponentName(pkg, pkg + cls);
		info.foreground = foreground;
		return info;
	}

	/** Opens the screen over a radio playing in the foreground and a mail app syncing behind. */
	@Before
	public void open() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(
				service("com.example.radio", ".Player", true), service("com.example.mail", ".Sync", false),
				service("com.example.mail", ".Push", false)));
		controller = Robolectric.buildActivity(RunServiceWnd.class).setup();
		wnd = controller.get();
		// Polls at most 250 times at 20 ms, about 5 s, for the window's monitor to report
		// needsRefresh; the loop also ends on timeout without failing.
		for (int i = 0; i < 250 && !RunServiceWnd.getMonitor(wnd).needsRefresh(); i++) {
			Thread.sleep(20);
		}
		// Runs the main-looper work the monitor posted, so the list is filled before any test
		// reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@After
	public void close() {
		// Finishes each test by pausing, stopping and destroying the activity.
		controller.pause().stop().destroy();
	}

	private ListView list() {
		return (ListView) wnd.findViewById(R.id.list);
	}

	private Intent result() {
		// The result is read only once the window has finished itself; otherwise a result set
		// later could be missed.
		assertTrue(wnd.isFinishing());
		return shadowOf(wnd).getResultIntent();
	}

	@Test
	public void pickingAnAppInTheForegroundReturnsIt() {
		assertEquals(1, list().getAdapter().getCount());
		// The count in the action bar's custom view matches the one foreground app in the list.
		assertEquals("1", ((TextView) wnd.getSupportActionBar().getCustomView().findViewById(R.id.num)).getText());
		list().performItemClick(null, 0, 0);
		assertArrayEquals(new String[] { "com.example.radio" }, result().getStringArrayExtra(RunServiceWnd.EXTRA_PACKAGES));
		assertTrue(result().getBooleanArrayExtra(RunServiceWnd.EXTRA_FOREGROUND)[0]);
	}

	@Test
	public void allServicesOfferEachBackgroundServiceOrAnyOfThem() {
		shadowOf(wnd).clickMenuItem(R.id.menu_all_run_services);
		assertEquals(2, list().getAdapter().getCount());
		list().performItemClick(null, 1, 1);
		// Idling lets the chooser dialog show before ShadowDialog fetches the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(3, chooser.getListView().getAdapter().getCount());
		// Position 2 of the three chooser rows resolves to the Push service alone.
		chooser.getListView().performItemClick(null, 2, 2);
		assertArrayEquals(new String[] { "com.example.mail.Push" }, result().getStringArrayExtra(RunServiceWnd.EXTRA_SERVICES));
		assertFalse(result().getBooleanArrayExtra(RunServiceWnd.EXTRA_FOREGROUND)[0]);
	}
}
