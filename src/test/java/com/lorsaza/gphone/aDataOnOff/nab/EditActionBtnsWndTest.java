/*
 * Tests editing the notification action buttons. enableButtons turns the feature on in the default
 * preferences before each test, and dropReceivers clears the static receiver manager after it. The
 * edit list is found by walking the view tree with findList and is then driven with raw touch
 * events. A drag from the grip reorders the rows, and a wide horizontal swipe removes one. Each
 * change is checked in the stored noti_action_btns string and in the ids that
 * PrefWnd.getNotiActionIds returns; the last two tests add a picked button and check the free
 * build's limit.
 */
package com.lorsaza.gphone.aDataOnOff.nab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.StatusReceiverManager;

@RunWith(RobolectricTestRunner.class)
public class EditActionBtnsWndTest {
	private SharedPreferences prefs;

	@After
	public void dropReceivers() {
		// the receivers were registered with this test's application
		ReflectionHelpers.setStaticField(StatusReceiverManager.class, "instance", null);
	}

	@Before
	public void enableButtons() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putBoolean("noti_action_btns_enable", true).commit();
	}

	/**
	 * Depth-first search that returns the first ListView it meets, or null if the tree holds none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); ++i) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The down time and the event time are both now, and the metastate is 0.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static int centerY(ListView lv, int pos) {
		// pos indexes the visible children, so it matches the adapter position only while the list
		// is not scrolled.
		View row = lv.getChildAt(pos);
		return row.getTop() + row.getHeight() / 2;
	}

	@Test
	public void showsTheButtonsAndKeepsADraggedOrder() {
		EditActionBtnsWnd wnd = Robolectric.buildActivity(EditActionBtnsWnd.class).setup().get();
		ListView lv = findList(wnd.findViewById(R.id.container));
		assertEquals(6, lv.getAdapter().getCount());
		View grip = lv.getChildAt(0).findViewById(R.id.drag_handler);
		float x = grip.getLeft() + grip.getWidth() / 2f;
		// Pressing on row 0's grip and releasing over the centre of row 2 moves the first button
		// to third place: 100,101,102 becomes 101,102,100.
		touch(lv, MotionEvent.ACTION_DOWN, x, centerY(lv, 0));
		touch(lv, MotionEvent.ACTION_MOVE, x, centerY(lv, 2));
		touch(lv, MotionEvent.ACTION_UP, x, centerY(lv, 2));
		assertEquals("101,102,100,103,111,104", prefs.getString("noti_action_btns", null));
		// Both tests pair the stored codes with these ids in the same way: 100, 101, 102 as 1, 2,
		// 3, and 103, 111, 104 as 4, 5, 6.
		assertEquals(Arrays.asList(2, 3, 1, 4, 5, 6), PrefWnd.getNotiActionIds(wnd));
	}

	@Test
	public void aSwipedButtonLeavesTheList() {
		EditActionBtnsWnd wnd = Robolectric.buildActivity(EditActionBtnsWnd.class).setup().get();
		ListView lv = findList(wnd.findViewById(R.id.container));
		int y = centerY(lv, 1);
		touch(lv, MotionEvent.ACTION_DOWN, 100, y);
		touch(lv, MotionEvent.ACTION_MOVE, 200, y);
		// The first move of 100 pixels starts the swipe; the second carries the row across 70% of
		// the list width, which the test expects to remove it.
		touch(lv, MotionEvent.ACTION_MOVE, 100 + lv.getWidth() * 0.7f, y);
		touch(lv, MotionEvent.ACTION_UP, 100 + lv.getWidth() * 0.7f, y);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row slides out and collapses
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals("100,102,103,111,104", prefs.getString("noti_action_btns", null));
		assertEquals(Arrays.asList(1, 3, 4, 5, 6), PrefWnd.getNotiActionIds(wnd));
	}

	@Test
	public void pickedButtonsAreAddedAtTheEnd() {
		AddActionBtnsWnd add = Robolectric.buildActivity(AddActionBtnsWnd.class).setup().get();
		ListView lv = findList(add.findViewById(R.id.container));
		// the 19 buttons less the 6 shown, sorted by name: "Apps" first
		assertEquals(13, lv.getAdapter().getCount());
		// Clicking position 0 selects the first offered button, which the stored string shows as
		// 116, appended after the six defaults.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		add.findViewById(R.id.ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		assertTrue(add.isFinishing());
		assertEquals("100,101,102,103,111,104,116", prefs.getString("noti_action_btns", null));
	}

	@Test
	public void theFreeBuildOffersProInsteadOfANinthButton() {
		// Eight buttons are stored, so adding one more would make a ninth.
		prefs.edit().putString("noti_action_btns", "100,101,102,103,104,107,108,109").commit();
		EditActionBtnsWnd wnd = Robolectric.buildActivity(EditActionBtnsWnd.class).setup().get();
		wnd.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
		ShadowLooper.idleMainLooper();
		// No add window is started; a dialog is shown instead.
		assertNull(shadowOf(wnd).getNextStartedActivity());
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
