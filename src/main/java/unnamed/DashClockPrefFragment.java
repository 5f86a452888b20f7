/*
 * Preference screen for the DashClock settings, built from settings_dash_clock. getOrAdd returns
 * the fragment already in R.id.container or adds a new one. onCreate wires change and click
 * listeners to the icon theme, share, more apps and about preferences when each exists. The icon
 * theme summary comes from describeIconTheme, which iconThemeSummary exposes to other classes
 * holding a fragment.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.dc.DashClockIconThemePref;
import com.lorsaza.gphone.aDataOnOff.dc.DashClockPrefWnd;

public final class DashClockPrefFragment extends PrefScreenFragment {
	/**
	 * Static route to the private describeIconTheme for callers outside this class.
	 */
	static String iconThemeSummary(DashClockPrefFragment fragment,
			String theme) {
		return fragment.describeIconTheme(theme);
	}

	public static SharedPreferences getPrefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static DashClockPrefFragment getOrAdd(DashClockPrefWnd activity) {
		FragmentManager dh = activity.getSupportFragmentManager();
		DashClockPrefFragment fragment = (DashClockPrefFragment) dh
				.findFragmentById(R.id.container);
		// Null only when no fragment sits in the container yet, so recreation does not add a
		// duplicate; commit runs later, so a new fragment is not attached when returned.
		if (fragment == null) {
			fragment = new DashClockPrefFragment();
			dh.beginTransaction().add(R.id.container, fragment).commit();
		}

		return fragment;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findPreference lookups below, which need the loaded screen.
		showPreferenceScreen(R.xml.settings_dash_clock, null);

		FragmentActivity activity = getActivity();
		{
			// Each key is checked for null, so a preference missing from the XML just gets no
			// listener.
			Preference prefTheme = findPreference("dc_icon_theme");
			if (prefTheme != null) {
				prefTheme.setSummary(describeIconTheme(DashClockPrefWnd
						.getIconTheme(activity)));
				prefTheme.setOnPreferenceChangeListener(new ThemeChangeListener(
						this));
			}
		}

		{
			Preference prefShare = findPreference("share");
			if (prefShare != null) {
				prefShare.setOnPreferenceClickListener(new ShareClickListener(
						this));
			}
		}
		{
			Preference prefMoreApps = findPreference("more_apps");
			if (prefMoreApps != null) {
				prefMoreApps.setOnPreferenceClickListener(new PrefClickListener5(
						this));
			}
		}
		{
			Preference prefAbout = findPreference("about");
			if (prefAbout != null) {
				prefAbout
						.setOnPreferenceClickListener(new AboutClickListener(
								this));
			}
		}
	}

	/**
	 * Index 2 selects the number summary; every other index, including whatever indexOf gives for
	 * an unknown theme, selects the rect summary.
	 */
	private String describeIconTheme(String clockFace) {
		return getString(DashClockIconThemePref.indexOf(clockFace) == 2 ? R.string.dashclock_pref_icon_theme_number
				: R.string.dashclock_pref_icon_theme_rect);
	}
}
