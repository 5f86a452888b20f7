/*
 * Preference page for the sounds played when the screen turns on or off. setupPrefs shows each
 * custom sound's ringtone title as its summary. Each custom-sound preference is enabled only while
 * its matching default option is off. While the page is registered, onSharedPreferenceChanged
 * marks the page dirty and keeps that enabled state in step. When a default option is switched on,
 * it also plays that default sound as a preview. applyChanges then turns pending changes into one
 * backup request and one broadcast to this app's own package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;
import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.ScreenOffSoundPrefWnd;

public final class ScreenOffSoundSettings extends PrefPage
  implements SharedPreferences.OnSharedPreferenceChangeListener
{
  private Preference.OnPreferenceChangeListener changeListener = new SoundPrefChangeListener(this);
  /**
   * Set on any non-empty key change and cleared by applyChanges, so many edits lead to a single
   * backup and broadcast.
   */
  private boolean changed;

  public ScreenOffSoundSettings(ScreenOffSoundPrefWnd paramScreenOffSoundPrefWnd)
  {
    super(paramScreenOffSoundPrefWnd);
  }

  public static SharedPreferences getSharedPrefs(Context paramContext)
  {
    return PreferenceManager.getDefaultSharedPreferences(paramContext);
  }

  private String getRingtoneTitle(Uri paramUri)
  {
    // Returns an empty title when there is no URI or the ringtone cannot be resolved, so the
    // summary shows blank text instead of failing.
    if (paramUri != null)
    {
      Activity localActivity = getActivity();
      Ringtone localRingtone = RingtoneManager.getRingtone(localActivity, paramUri);
      if (localRingtone != null)
        return localRingtone.getTitle(localActivity);
    }
    return "";
  }

  public final void applyChanges()
  {
    Context localContext = getActivity();
    // Does nothing unless a change was recorded since the last call, so calling it twice sends at
    // most one broadcast.
    if (this.changed)
    {
      MyBackupAgent.requestBackup(localContext);
      this.changed = false;
      Intent localIntent = new Intent("com.lorsaza.gphone.aDataOnOff.pref.UpdatedAction");
      // Setting the package limits delivery of the broadcast to receivers in this app.
      localIntent.setPackage(localContext.getPackageName());
      localContext.sendBroadcast(localIntent);
    }
  }

  public final void onCreate()
  {
    loadPrefXml(R.xml.settings_screen_off_sound, null);
  }

  public final void onSharedPreferenceChanged(SharedPreferences paramSharedPreferences, String paramString)
  {
    // Empty keys are skipped. Any other key, including keys other than the two handled below,
    // still marks the page changed.
    if (!TextUtils.isEmpty(paramString))
    {
      Activity localActivity = getActivity();
      PreferenceManager localPreferenceManager = getPreferenceManager();
      this.changed = true;
      if (paramString.equals("screen_on_default"))
      {
        boolean bool3 = ScreenOffSoundPrefWnd.isScreenOnDefault(localActivity);
        // The result is used without a null check, so the loaded XML must define this key.
        Preference localPreference2 = localPreferenceManager.findPreference("screen_on_user_sound");
        boolean bool5 = false;
        if (!bool3)
          bool5 = true;
        localPreference2.setEnabled(bool5);
        if (bool3)
          SoundPlayer.playUnlockSound();
      }
      else if (paramString.equals("screen_off_default"))
      {
        boolean bool1 = ScreenOffSoundPrefWnd.isScreenOffDefault(localActivity);
        Preference localPreference1 = localPreferenceManager.findPreference("screen_off_user_sound");
        boolean bool2 = false;
        if (!bool1)
          bool2 = true;
        localPreference1.setEnabled(bool2);
        if (bool1)
          SoundPlayer.playLockSound();
      }
    }
  }

  public final void setupPrefs()
  {
    Activity localActivity = getActivity();
    PreferenceManager localPreferenceManager = getPreferenceManager();
    // Needs the preference XML that onCreate loads, because findPreference must find these keys.
    Preference localPreference1 = localPreferenceManager.findPreference("screen_on_user_sound");
    localPreference1.setSummary(getRingtoneTitle(ScreenOffSoundPrefWnd.getScreenOnUserSoundUri(localActivity)));
    boolean bool1 = ScreenOffSoundPrefWnd.isScreenOnDefault(localActivity);
    boolean bool2 = false;
    if (!bool1)
      bool2 = true;
    localPreference1.setEnabled(bool2);
    // Both custom-sound preferences share one change listener instance.
    localPreference1.setOnPreferenceChangeListener(this.changeListener);
    Preference localPreference2 = localPreferenceManager.findPreference("screen_off_user_sound");
    localPreference2.setSummary(getRingtoneTitle(ScreenOffSoundPrefWnd.getScreenOffSoundUri(localActivity)));
    boolean bool3 = ScreenOffSoundPrefWnd.isScreenOffDefault(localActivity);
    boolean bool4 = false;
    if (!bool3)
      bool4 = true;
    localPreference2.setEnabled(bool4);
    localPreference2.setOnPreferenceChangeListener(this.changeListener);
    ((ScreenOffSoundPrefWnd)getActivity()).showAd("/Ad/Settings/ScreenOffSound");
  }

  /**
   * Must be paired with unregisterListener on the same default preferences, or this page stays
   * registered.
   */
  public final void registerListener()
  {
    PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
  }

  public final void unregisterListener()
  {
    PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
  }
}
