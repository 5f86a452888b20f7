/*
 * Tests the black-apps screen with two installed launchable apps: the list is sorted by name,
 * ticking an app with the switch on stores it in "black_apps" when the screen pauses and makes
 * AppRules report it as black, and in the free build a second tick is refused with an offer whose
 * positive button opens StatusWnd with the switch extra set.
 */
package com.lorsaza.gphone.aDataOnOff.ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppRules;
import unnamed.BaseStartActivity;
import unnamed.BlackAppsState;

@RunWith(RobolectricTestRunner.class)
public class BlackAppWndTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<BlackAppWnd> controller;
	private BlackAppWnd wnd;

	/** A launchable app called label. */
	private void install(String pkg, String label) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.nonLocalizedLabel = label;
		// The package info gives the app its label.
		shadowOf(app.getPackageManager()).installPackage(pi);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.applicationInfo = pi.applicationInfo;
		// The launcher activity makes a MAIN/LAUNCHER query find the app.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
	}

	@Before
	public void open() throws Exception {
		install("com.example.video", "Video");
		install("com.example.game", "Game");
		// Reloaded before each test, so the screen starts from what is stored now.
		BlackAppsState.reload();
		controller = Robolectric.buildActivity(BlackAppWnd.class).setup();
		wnd = controller.get();
		// The list fills on another thread; this polls up to 250 times at 20 ms, about five
		// seconds, running the main looper each time so the result is delivered, and stops as soon
		// as any item appears.
		for (int i = 0; i < 250 && list().getAdapter().getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ListView list() {
		return (ListView) wnd.findViewById(android.R.id.list);
	}

	private CharSequence count() {
		// The count of ticked apps shown in the action bar's custom view.
		return ((TextView) wnd.getSupportActionBar().getCustomView().findViewById(R.id.num)).getText();
	}

	private SharedPreferences stored() {
		return app.getSharedPreferences("black_apps", 0);
	}

	@Test
	public void listsTheInstalledAppsAndStoresATickedOne() {
		// by name: this app itself ("Data On/Off"), Game, Video
		assertEquals(3, list().getAdapter().getCount());
		// Names sort as "Data On/Off", "Game", "Video", so Game is at position 1.
		assertEquals("com.example.game", list().getAdapter().getItem(1));
		assertEquals("0", count());
		((CompoundButton) wnd.findViewById(R.id.switcher)).setChecked(true);
		// Only with the switch on is the list enabled.
		assertTrue(list().isEnabled());
		// Ticks Game: position 1, id 1.
		list().performItemClick(null, 1, 1);
		assertEquals("1", count());
		// Pausing writes the selection: "n" the count, "p0" the first package, "e" the switch.
		controller.pause();
		assertEquals(1, stored().getInt("n", 0));
		assertEquals("com.example.game", stored().getString("p0", null));
		assertTrue(stored().getBoolean("e", false));
		// Dropping the singleton makes getInstance build it again from the stored file, so the
		// check reads what the screen wrote.
		ReflectionHelpers.setStaticField(AppRules.class, "instance", null);
		assertTrue(AppRules.getInstance(app).isBlack("com.example.game"));
	}

	@Test
	public void theFreeBuildKeepsOneAppAndOffersProForASecond() {
		// This app at position 0 is ticked, then Game; the count stays at 1, so the second tick is
		// refused.
		list().performItemClick(null, 0, 0);
		list().performItemClick(null, 1, 1);
		assertEquals("1", count());
		// Lets the offer, a dialog fragment tagged "free", be shown.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment offer = (DialogFragment) BlackAppWnd.getBlackAppFragment(wnd).getFragmentManager()
				.findFragmentByTag("free");
		assertNotNull(offer);
		((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent status = shadowOf(wnd).getNextStartedActivity();
		assertEquals(StatusWnd.class.getName(), status.getComponent().getClassName());
		assertEquals(1, status.getIntExtra(BaseStartActivity.EXTRA_SWITCH, 0));
	}
}
