/*
 * Puts the title of the newly picked screen on or off sound into the preference's summary, and
 * returns true so the new value is stored.
 */
package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.ScreenOffSoundPrefWnd;

/**
 * Shows the title of the sound picked for the screen on or off.
 */
final class SoundPrefChangeListener implements Preference.OnPreferenceChangeListener {
	final ScreenOffSoundSettings owner;

	SoundPrefChangeListener(ScreenOffSoundSettings owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Context ctx = owner.getActivity();
		Ringtone tone = RingtoneManager.getRingtone(ctx, ScreenOffSoundPrefWnd.parseUri((String) newValue,
				"content://settings/system/notification_sound"));
		// getRingtone can return null for a URI it cannot resolve; the summary is then cleared
		// rather than throwing.
		preference.setSummary(tone != null ? tone.getTitle(ctx) : "");
		return true;
	}
}
