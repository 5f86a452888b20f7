/*
 * Reads and writes screen-filter settings in the "screen_filter" shared preferences file, with
 * separate enabled, color and alpha values per mode. Every getter and setter maps mode 2 to the
 * _day keys, mode 3 to the _night keys and any other mode to the unsuffixed keys. Each setter
 * writes one value, commits it through PrefUtil and then requests a backup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorsaza.gphone.aDataOnOff.MyBackupAgent;

@SuppressLint("CommitPrefEdits")
public final class ScreenFilterPrefs
{
	/**
	 * Has no mode variants and defaults to true when nothing is stored.
	 */
	public static final boolean isNotyIconEnabled(final Context cxt)
	{
		return cxt.getSharedPreferences("screen_filter", 0).getBoolean("sf_noty_icon", true);
	}

	/**
	 * Every mode's enabled flag defaults to false when nothing is stored.
	 */
	public static final boolean isEnabled(final Context cxt, final int mode)
	{
		final SharedPreferences sp = cxt.getSharedPreferences("screen_filter", 0);
		switch (mode)
		{
		case 2:
			return sp.getBoolean("sf_enabled_day", false);
		case 3:
			return sp.getBoolean("sf_enabled_night", false);
		default:
			return sp.getBoolean("sf_enabled", false);
		}
	}

	public static final void setEnabled(final Context cxt, final int mode, final boolean en)
	{
		final Editor editor = cxt.getSharedPreferences("screen_filter", 0).edit();
		switch (mode)
		{
		case 2:
			editor.putBoolean("sf_enabled_day", en);
			break;
		case 3:
			editor.putBoolean("sf_enabled_night", en);
			break;
		default:
			editor.putBoolean("sf_enabled", en);
			break;
		}
		PrefUtil.commitEditor(editor);
		MyBackupAgent.requestBackup(cxt);
	}

	public static final int getColor(final Context cxt, final int mode)
	{
		final SharedPreferences sp = cxt.getSharedPreferences("screen_filter", 0);
		switch (mode)
		{
		case 2:
			// The alpha byte is forced opaque: a stored 0x00336699 comes back as 0xff336699, so
			// the color's own alpha byte never reaches callers.
			return sp.getInt("sf_color_day", 0xff000000) | 0xff000000;
		case 3:
			return sp.getInt("sf_color_night", 0xff000000) | 0xff000000;
		default:
			return sp.getInt("sf_color", 0xff000000) | 0xff000000;
		}
	}

	/**
	 * Stores the color exactly as given, alpha byte included; getColor forces that byte to opaque
	 * on read.
	 */
	public static final void setColor(final Context cxt, final int mode, final int color)
	{
		final Editor editor = cxt.getSharedPreferences("screen_filter", 0).edit();
		switch (mode)
		{
		case 2:
			editor.putInt("sf_color_day", color);
			break;
		case 3:
			editor.putInt("sf_color_night", color);
			break;
		default:
			editor.putInt("sf_color", color);
			break;
		}
		PrefUtil.commitEditor(editor);
		MyBackupAgent.requestBackup(cxt);
	}

	public static final float getAlpha(final Context cxt, final int mode)
	{
		// Defaults differ per mode: 0.85 for day and the plain key, 0.7 for night.
		final SharedPreferences sp = cxt.getSharedPreferences("screen_filter", 0);
		switch (mode)
		{
		case 2:
			return sp.getFloat("sf_alpha_day", 0.85f);
		case 3:
			return sp.getFloat("sf_alpha_night", 0.7f);
		default:
			return sp.getFloat("sf_alpha", 0.85f);
		}
	}

	public static final void setAlpha(final Context cxt, final int mode, final float alpha)
	{
		final Editor editor = cxt.getSharedPreferences("screen_filter", 0).edit();
		switch (mode)
		{
		case 2:
			editor.putFloat("sf_alpha_day", alpha);
			break;
		case 3:
			editor.putFloat("sf_alpha_night", alpha);
			break;
		default:
			editor.putFloat("sf_alpha", alpha);
			break;
		}
		PrefUtil.commitEditor(editor);
		MyBackupAgent.requestBackup(cxt);
	}
}
