/*
 * Keeps an app-chosen locale applied to the application's resources. Building a manager makes it
 * the shared instance, applies any persisted language and registers a configuration listener with
 * the application. Language codes are "ll" or "ll_CC". applyLanguage splits them, compares them
 * with the context's current locale and, only when they differ, pushes a copied configuration
 * through updateResources, which also records the locale. Subclasses supply storage of the
 * language and the change callback. setLocale persists first and then notifies only on a real
 * change.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleManager {

	public Locale locale = null;

	/**
	 * Last manager constructed; reapply works through it, and both places hold the class lock.
	 */
	static LocaleManager instance;

	public LocaleManager(Context context){
		synchronized(LocaleManager.class){
			instance = this;
			String language = readPersistedLanguage(context);
			if(!TextUtils.isEmpty(language)){
				applyLanguage(context, language);
			}
			// Each construction registers one more listener with the application.
			BaseApplication.getInstance().addListener(new ConfigChangeListener(this));
		}
	}

	public static Locale getLocale(Context context){
		return context.getResources().getConfiguration().locale;
	}

	/**
	 * Filled lazily as parallel arrays: names[i] is the display name for locale code codes[i].
	 * They stay null while no application instance exists.
	 */
	private static String[] codes;
	private static String[] names;

	public static String getDisplayName(Locale locale) {
		// special locale name
		if (codes == null) {
			BaseApplication app = BaseApplication.getInstance();
			if (app != null) {
				codes = app.getResources().getStringArray(LocaleResourceIds.special_locale_codes);
				names = app.getResources().getStringArray(LocaleResourceIds.special_locale_names);
			}
		}
		String name = null;
		if (codes != null) {
			// Matches on the toLocaleCode form, e.g. Locale("pt","BR") gives "pt_BR". Without a
			// match the locale's own display name is used, with its first letter upper-cased in
			// that locale.
			String lang = LocaleManager.toLocaleCode(locale);
			int i;
			for (i = 0; i < codes.length; i++) {
				if (codes[i].equals(lang)) {
					name = names[i];
					break;
				}
			}
		}
		// default locale name
		if (name == null) {
			name = locale.getDisplayName(locale);
			if (name != null && name.length() != 0) {
				name = name.substring(0, 1).toUpperCase(locale)
						+ (name.length() > 1 ? name.substring(1) : "");
			}
		}
		return name;
	}

	/**
	 * Joins the language and the country with "_" when a country is set, e.g. "en_US", and
	 * otherwise returns the language alone, e.g. "en".
	 */
	public static String toLocaleCode(Locale locale) {
		String country = locale.getLanguage();
		String region = locale.getCountry();
		if (!TextUtils.isEmpty(region)) {
			country += "_" + region;
		}
		return country;
	}

	public static Locale getSystemLocale(){
		return Resources.getSystem().getConfiguration().locale;
	}

	/**
	 * Does nothing before any manager exists or when no language is persisted.
	 */
	public static void reapply(Context context){
		synchronized(LocaleManager.class){
			if (instance != null) {
				String language = instance.readPersistedLanguage(context);
				if (!TextUtils.isEmpty(language)) {
					instance.applyLanguage(context, language);
				}
			}
		}
	}

	// Applies the chosen locale again when the context's locale no longer matches it.
	void restoreLocale(Context context) {
		// Nothing happens before a locale has been applied; codes are compared, so en_US and en
		// count as different.
		Locale chosen = locale;
		if (chosen != null) {
			Locale current = getLocale(context);
			if (!toLocaleCode(chosen).equals(toLocaleCode(current))) {
				updateResources(context, new Configuration(context.getResources().getConfiguration()), chosen);
			}
		}
	}

	/**
	 * Returns true only when the resources were switched. A 5-character code such as "pt_BR"
	 * splits into "pt" and "BR" without checking the separator, other lengths besides 2 return
	 * false, and an empty code falls back to the system locale's language and country.
	 */
	private boolean applyLanguage(Context context, String language){
		Locale current = getLocale(context);

		String requestedLanguage = language;
		String requestedCountry = "";

		if(TextUtils.isEmpty(requestedLanguage)){
			Locale locale = getSystemLocale();
			requestedLanguage = locale.getLanguage();
			requestedCountry = locale.getCountry();
		}else {
			final int length = language.length();
			if(length == 5){
				requestedLanguage = language.substring(0, 2);
				requestedCountry = language.substring(3, 5);
			}else if(length == 2){
				//NO-OP
			}else{
				return false;
			}
			// Also refuses when the context's current locale has no language.
			if (TextUtils.isEmpty(requestedLanguage) || TextUtils.isEmpty(current.getLanguage())) {
				return false;
			}
		}

		// Country is compared exactly, so a request for "en" while en_US is current is still a
		// change, to plain "en".
		if(current.getLanguage().equals(requestedLanguage) &&
				current.getCountry().equals(requestedCountry)) {
			return false;
		}else{
			final Locale requestedLocale;
			if(TextUtils.isEmpty(requestedCountry)){
				requestedLocale = new Locale(requestedLanguage);
			}else {
				requestedLocale = new Locale(requestedLanguage, requestedCountry);
			}

			final Configuration config = context.getResources().getConfiguration();
			// Works on a copy so the configuration object held by the context is not edited in
			// place.
			final Configuration updatedConfig = new Configuration(config);

			updateResources(context, updatedConfig, requestedLocale);
			return true;
		}
	}

	/**
	 * Updates the application context's resources, not those of the passed context. Records the
	 * locale even when there is no application context or no resources.
	 */
	private void updateResources(Context context, Configuration config, Locale locale) {
		Configuration updatedConfig = withLocale(config, locale);
		Context updatedContext = context.getApplicationContext();
		if(updatedContext != null){
			Resources res = updatedContext.getResources();
			if(res != null){
				res.updateConfiguration(updatedConfig, res.getDisplayMetrics());
			}
		}
		this.locale = locale;
	}

	/**
	 * Mutates and returns config. On API 24 and up it also sets the process-wide default
	 * LocaleList to this one locale. API 17 to 23 use setLocale, and older levels write the public
	 * locale field.
	 */
	static Configuration withLocale(Configuration config, Locale locale){
		if (Build.VERSION.SDK_INT >= 24) {
			LocaleList localeList = new LocaleList(locale);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);

			return config;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			config.setLocale(locale);
		}else {
			config.locale = locale;
		}
		return config;
	}

	public abstract String readPersistedLanguage(Context context);
	public abstract void persistLanguage(Context context, String language);
	public abstract void onLanguageChanged(Context context);

	public void showLanguageChooser(Context context, String title, String[] names, int selected, Locale[] locales, String[] languages){
		new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(names, selected, new LocaleClickListener(this, context, locales, languages) ).show();
	}

	/**
	 * Persists before applying, so the choice is stored even when nothing changes. The subclass
	 * and the application are told only when applyLanguage returned true.
	 */
	public final void setLocale(Context context, Locale locale, String language){
		persistLanguage(context, language);
		if(applyLanguage(context, language)){
			onLanguageChanged(context);
			BaseApplication.getInstance().onLocaleChanged(locale);
		}
	}

	public static Context unwrap(Context context){
		// Returns the context from LocaleContextWrapper.wrap, or the given context when that is
		// null.
		Context unwrapped = LocaleContextWrapper.wrap(context);
		if(unwrapped != null){
			return unwrapped;
		}
		return context;
	}
}
