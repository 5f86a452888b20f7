/*
 * Checks the screen on/off sound settings window. With default preferences the window finishes at
 * once. Once screen_off_snd is true it stays open and reports the bundled raw unlock and lock
 * tones. Unchecking screen_on_default enables the user sound picker and switches the screen-on
 * sound to a settings content URI.
 */
package com.lorsaza.gphone.aDataOnOff.pref;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffSoundPrefWndTest {

	@Test
	public void closesAtOnceWhileTheSoundsAreOff() {
		assertTrue(Robolectric.buildActivity(ScreenOffSoundPrefWnd.class).setup().get().isFinishing());
	}

	@Test
	public void playsTheOwnTonesUntilASoundIsPicked() {
		// commit writes synchronously, so the value is stored before the activity built on the
		// next line reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("screen_off_snd", true).commit();
		ScreenOffSoundPrefWnd wnd = Robolectric.buildActivity(ScreenOffSoundPrefWnd.class).setup().get();
		assertTrue(ScreenOffSoundPrefWnd.getScreenOnSoundOrDefault(wnd).toString().endsWith("/raw/unlock"));
		assertTrue(ScreenOffSoundPrefWnd.getScreenOffSoundOrDefault(wnd).toString().endsWith("/raw/lock"));
		PreferenceManager mgr = wnd.getPrefHelper().getPreferenceManager();
		Preference picker = mgr.findPreference("screen_on_user_sound");
		assertFalse(picker.isEnabled());

		((CheckBoxPreference) mgr.findPreference("screen_on_default")).setChecked(false);
		assertTrue(picker.isEnabled());
		assertTrue(ScreenOffSoundPrefWnd.getScreenOnSoundOrDefault(wnd).toString().startsWith("content://settings"));
	}
}
