/*
 * On each click, builds one Locale and display name for every code in sel_lang_codes and marks the
 * persisted code as selected. Everything is then handed to the settings' language chooser.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.Locale;

/**
 * Offers the system language and each language the app is translated into
 * (R.array.sel_lang_codes); the choice is kept by the app's LocaleManager.
 */
final class LanguageClickListener implements Preference.OnPreferenceClickListener {
	final PrefPageController owner;
	final AppContext app;

	LanguageClickListener(PrefPageController owner, AppContext app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String[] codes = app.getResources().getStringArray(R.array.sel_lang_codes);
		String[] names = new String[codes.length];
		Locale[] locales = new Locale[codes.length];
		String current = app.settings.readPersistedLanguage(app);
		int selected = 0;
		for (int i = 0; i < codes.length; ++i) {
			// The empty code stands for following the system locale, labelled with the
			// default-language string.
			if (codes[i].length() == 0) {
				locales[i] = LocaleManager.getSystemLocale();
				names[i] = app.getString(R.string.bl_pref_sel_language_default);
			} else {
				// A five-character code such as "pt_BR" becomes language "pt" and country "BR",
				// skipping the separator at index 2; any other length is taken whole as the
				// language.
				locales[i] = codes[i].length() == 5
						? new Locale(codes[i].substring(0, 2), codes[i].substring(3))
						: new Locale(codes[i]);
				names[i] = LocaleManager.getDisplayName(locales[i]);
			}
			// If no code matches the persisted one, selection stays at 0, the first entry.
			if (codes[i].equals(current)) {
				selected = i;
			}
		}
		app.settings.showLanguageChooser(owner.getActivity(), preference.getTitle().toString(),
				names, selected, locales, codes);
		return true;
	}
}
