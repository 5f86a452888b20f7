/*
 * Tests the whitelist window. Apps are added through the RunServiceWnd picker, shown by their
 * labels, stored in the "white_apps" preferences when the window pauses, and removed after a
 * confirmation dialog. A stored app makes DeviceStateHelper match a rule while one of its services
 * runs. open installs a package labelled "Radio" and clears the process-wide AppWhitelist before
 * building the window. add, dialog and confirm together drive the picker result and the dialog
 * fragments the window shows. The free build keeps a single app and offers the pro version when
 * the user tries to add another.
 */
package com.lorsaza.gphone.aDataOnOff.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfig;
import unnamed.AppWhitelist;
import unnamed.BaseStartActivity;
import unnamed.DeviceStateHelper;

@RunWith(RobolectricTestRunner.class)
public class WhiteAppWndTest {
	private static final String RADIO = "com.example.radio";
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<WhiteAppWnd> controller;
	private WhiteAppWnd wnd;

	@Before
	public void open() {
		PackageInfo pi = new PackageInfo();
		pi.packageName = RADIO;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = RADIO;
		pi.applicationInfo.nonLocalizedLabel = "Radio";
		shadowOf(app.getPackageManager()).installPackage(pi);
		// AppWhitelist is process-wide, so it is cleared so that no entries from an earlier test
		// carry over.
		AppWhitelist.reset();
		controller = Robolectric.buildActivity(WhiteAppWnd.class).setup();
		wnd = controller.get();
	}

	private SharedPreferences stored() {
		// Mode 0 is MODE_PRIVATE; these are the preferences the window writes its list to.
		return app.getSharedPreferences("white_apps", 0);
	}

	private ListView list() {
		return (ListView) wnd.findViewById(R.id.list);
	}

	/** Taps Add; answers the picker with the packages given, all in the foreground. */
	private Intent add(String... packages) {
		wnd.findViewById(R.id.add).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(wnd).getNextStartedActivityForResult();
		// A null return means Add started no picker; the free-build test relies on this when the
		// one allowed slot is already taken.
		if (picker == null) {
			return null;
		}
		// The result carries one foreground flag per package, in the same order as the package
		// array.
		shadowOf(wnd).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
				.putExtra(RunServiceWnd.EXTRA_PACKAGES, packages)
				.putExtra(RunServiceWnd.EXTRA_FOREGROUND, new boolean[packages.length]));
		return picker.intent;
	}

	private DialogFragment dialog(String tag) {
		// Idling lets a pending fragment transaction commit, so findFragmentByTag can see the
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Clicks the positive button of the framework AlertDialog inside the fragment, then idles so
	 * the work of the click runs before the caller checks anything.
	 */
	private void confirm(DialogFragment dialog) {
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anAddedAppIsStoredAndKeepsDataOnWhileItsServiceRuns() {
		Intent picker = add(RADIO);
		assertEquals(RunServiceWnd.class.getName(), picker.getComponent().getClassName());
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("1", ((TextView) wnd.getSupportActionBar().getCustomView().findViewById(R.id.num)).getText());
		View row = list().getAdapter().getView(0, null, list());
		assertEquals("Radio", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// The whitelist is written to storage when the window pauses: a count under "n" and each
		// package under "p" plus its index.
		controller.pause();
		assertEquals(1, stored().getInt("n", 0));
		assertEquals(RADIO, stored().getString("p0", null));

		// Clears the in-memory list again, as in a new process, before the rule lookups.
		AppWhitelist.reset();
		ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
		player.service = new ComponentName(RADIO, RADIO + ".Player");
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// With one service of RADIO running, the lookup returns RADIO's rule; with no services
		// running, it returns null.
		shadowOf(am).setServices(Collections.singletonList(player));
		assertEquals(RADIO, DeviceStateHelper.findMatchingRule(app).packageName);
		shadowOf(am).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		assertNull(DeviceStateHelper.findMatchingRule(app));
	}

	@Test
	public void tappingAnEntryAsksThenRemovesIt() {
		add(RADIO);
		list().performItemClick(null, 0, 0);
		// The confirmation fragment for the row at position 0 is tagged "item0".
		DialogFragment ask = dialog("item0");
		assertNotNull(ask);
		confirm(ask);
		assertEquals(0, list().getAdapter().getCount());
		controller.pause();
		// The default of -1 tells an explicitly stored 0 apart from a key that was never written.
		assertEquals(0, stored().getInt("n", -1));
	}

	@Test
	public void theFreeBuildKeepsOneAppAndOffersProForASecond() {
		assertTrue(AppConfig.getInstance().free);
		// Two packages picked at once in the free build leave only one entry in the list.
		add(RADIO, "com.example.music");
		assertEquals(1, list().getAdapter().getCount());

		// With the slot full, Add starts no picker and shows the "free2pro" offer instead.
		assertNull(add("com.example.music"));
		DialogFragment offer = dialog("free2pro");
		assertNotNull(offer);
		confirm(offer);
		Intent status = shadowOf(wnd).getNextStartedActivity();
		assertEquals(StatusWnd.class.getName(), status.getComponent().getClassName());
		// Confirming the offer opens StatusWnd with EXTRA_SWITCH set to 1.
		assertEquals(1, status.getIntExtra(BaseStartActivity.EXTRA_SWITCH, 0));
	}
}
