/*
 * Tests the settings window PrefWnd. It checks that every keyed entry in the settings XML is on
 * screen, that changes made through preference listeners are stored and read back by PrefWnd's
 * static getters, and that clicks open the right screens or dialogs. Tests open the window with an
 * optional intent and look preferences up by key through the helper's PreferenceManager. Listeners
 * are called directly and then setValue, in the order a list dialog uses: ask the listener first,
 * then store. dropCaches resets the cached delay after each test, so a value cached in one test is
 * not read by the next.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.ao.bi.PickBatteryIconThemeWnd;
import com.lorsaza.gphone.aDataOnOff.ba.BlackAppWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryOnOffWnd;
import com.lorsaza.gphone.aDataOnOff.history.HistoryWnd;
import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wa.WhiteAppWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;
import com.lorsaza.gphone.base.gab.preference.blListPreference;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import unnamed.ScreenFilterPrefs;

@RunWith(RobolectricTestRunner.class)
public class PrefWndTest {
	/**
	 * Android's resource namespace, used to read the key attribute of each tag.
	 */
	private static final String NS = "http://schemas.android.com/apk/res/android";

	@After
	public void dropCaches() {
		PrefWnd.setCachedDelayToDisable(-1);
	}

	private static PrefWnd open(Intent intent) {
		return Robolectric.buildActivity(PrefWnd.class, intent).setup().get();
	}

	/**
	 * PreferenceManager.findPreference searches the current root screen, so keys on nested screens
	 * are found too, but keys outside that root are not.
	 */
	private static Preference find(PrefWnd wnd, String key) {
		return wnd.getPrefHelper().getPreferenceManager().findPreference(key);
	}

	@Test
	public void showsEachPreferenceOfTheSettings() throws Exception {
		PrefWnd wnd = open(null);
		XmlResourceParser xml = wnd.getResources().getXml(R.xml.settings);
		int count = 0;
		for (int ev = xml.next(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
			// Only start tags carry attributes; every other event gives a null key and is skipped.
			String key = ev == XmlPullParser.START_TAG ? xml.getAttributeValue(NS, "key") : null;
			// use_vpn and use_apn leave the screen on devices that can switch data otherwise
			if (key != null && !key.equals("use_vpn") && !key.equals("use_apn")) {
				assertNotNull(key, find(wnd, key));
				++count;
			}
		}
		assertTrue(count > 90);
		ListView list = (ListView) wnd.findViewById(android.R.id.list);
		assertTrue(list.getAdapter().getCount() > 5);
	}

	@Test
	public void aChangedDelayIsStoredAndReadByTheEngine() {
		PrefWnd wnd = open(null);
		blListPreference delay = (blListPreference) find(wnd, "delay_to_disable_data");
		assertEquals(30, PrefWnd.getDelayToDisableData(wnd));
		// dispatchChangeListener asks the listener first, and only on true is the value stored
		// with setValue, as the list dialog would do.
		assertTrue(blListPreference.dispatchChangeListener(delay, "60"));
		delay.setValue("60");
		assertEquals("60", PreferenceManager.getDefaultSharedPreferences(wnd).getString("delay_to_disable_data", null));
		// The stored string "60" is read back as the integer 60, which the summary words as 1
		// minute.
		assertEquals(60, PrefWnd.getDelayToDisableData(wnd));
		assertEquals("Data goes off 1 minute after the screen goes off", delay.getSummary());
	}

	@Test
	public void eachListenerOpensItsScreen() {
		PrefWnd wnd = open(null);
		Object[][] screens = {
				{ "white_app", WhiteAppWnd.class }, { "black_app", BlackAppWnd.class },
				{ "log_onoff", HistoryOnOffWnd.class }, { "app_log", HistoryWnd.class },
				{ "noti_edit_action_btns", EditActionBtnsWnd.class }, { "about", AboutWnd.class },
				{ "noti_icon_theme", PickBatteryIconThemeWnd.class },
				{ "screen_filter", ScreenFilterWnd.class }, { "screen_filter_day", ScreenFilterWnd.class },
				{ "screen_filter_night", ScreenFilterWnd.class } };
		for (Object[] s : screens) {
			Preference pref = find(wnd, (String) s[0]);
			// Each click listener must report the click as handled and start one activity;
			// getNextStartedActivity takes the starts one at a time, so each entry checks only its
			// own screen.
			assertTrue((String) s[0], pref.getOnPreferenceClickListener().onPreferenceClick(pref));
			Intent next = shadowOf(wnd).getNextStartedActivity();
			assertEquals((String) s[0], ((Class<?>) s[1]).getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void aPageExtraShowsThatPageOnly() {
		// Page 3 limits the window to the day mode screen: its own entries are found, and
		// night_mode, which lies outside it, is not.
		Intent intent = new Intent().putExtra(PrefWnd.SSP_FILE_SUFFIX, 3);
		PrefWnd wnd = open(intent);
		assertEquals("day_mode_screen", wnd.getPrefHelper().getPreferenceScreen().getKey());
		assertEquals("Day mode", wnd.getTitle().toString());
		assertNotNull(find(wnd, "switch_interval"));
		assertNull(find(wnd, "night_mode"));
	}

	@Test
	public void nightModeIsOfferedAsProInTheFreeBuild() {
		PrefWnd wnd = open(null);
		Preference night = find(wnd, "night_mode");
		// The listener refuses the change and shows a dialog, so night mode stays off.
		assertFalse(night.getOnPreferenceChangeListener().onPreferenceChange(night, true));
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(PrefWnd.isNightMode(wnd));
	}

	@Test
	public void theFilterSwitchTurnsTheFilterOn() {
		PrefWnd wnd = open(null);
		blSwitchPreference pref = (blSwitchPreference) find(wnd, "screen_filter");
		// getView binds the row, so its switch widget can be clicked the way a user would.
		View row = pref.getView(null, (ListView) wnd.findViewById(android.R.id.list));
		CompoundButton sw = (CompoundButton) row.findViewById(R.id.switch_widget);
		sw.performClick();
		assertTrue(pref.isChecked());
		assertTrue(ScreenFilterPrefs.isEnabled(wnd, 1));

		// a change that the listener refuses puts the switch back
		pref.setOnPreferenceChangeListener((p, v) -> false);
		sw.performClick();
		assertTrue(sw.isChecked());
		assertTrue(pref.isChecked());
	}

	@Test
	public void theSliderDialogStoresTheLevel() {
		PrefWnd wnd = open(null);
		ProgressPref pref = (ProgressPref) find(wnd, "low_battery_level");
		pref.showDialog(null);
		// The slider is offset by 5, so progress 25 is saved as level 30 when the positive button
		// is pressed; idling then runs what the dialog posted.
		Dialog dlg = pref.getDialog();
		((SeekBar) dlg.findViewById(R.id.seekbar)).setProgress(30 - 5);
		((android.support.v7.app.AlertDialog) dlg).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(30, PrefWnd.getLowBatteryLevel(wnd));
		assertEquals("Alert when the battery falls to 30%", pref.getSummary());
	}

	@Test
	public void languageAndThemeChoicesAreKept() {
		PrefWnd wnd = open(null);
		Preference lang = find(wnd, "sel_lang");
		lang.getOnPreferenceClickListener().onPreferenceClick(lang);
		// Item 1 of the language list is stored as en.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(wnd);
		assertEquals("en", prefs.getString("sel_lang", null));

		blListPreference theme = (blListPreference) find(wnd, "app_theme");
		assertTrue(blListPreference.dispatchChangeListener(theme, "1"));
		theme.setValue("1");
		assertEquals(1, PrefWnd.getAppTheme(wnd));
		// Changing the theme starts StatusWnd, which is read here from the started activities.
		assertEquals(StatusWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theNightTimeDialogSavesOneTimeForEachDay() {
		PrefWnd wnd = open(null);
		Preference time = find(wnd, "night_mode_time");
		time.getOnPreferenceClickListener().onPreferenceClick(time);
		// Pressing OK without touching the pickers saves the times the dialog opened with.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		long[] sched = PrefWnd.getNightModeSchedule(wnd);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(wnd);
		// Each of the seven days gets a stored start time, and the schedule array holds two values
		// per day, index 2*i+1 being the second value of day i.
		for (int i = 0; i < 7; ++i) {
			assertEquals(82800000L, prefs.getLong("night_mode_start_" + i, -1));
			assertEquals(25200000L, sched[2 * i + 1]);
		}
		// The summary is the text that PrefWnd builds from the saved schedule.
		assertEquals(PrefWnd.getNightModeTimeDescPref(wnd), time.getSummary());
	}
}
