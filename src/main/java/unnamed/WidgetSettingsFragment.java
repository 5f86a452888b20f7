/*
 * Fills a settings object for a widget. Loading first saves the current settings to the host's
 * store, then overwrites name and label with any non-null values from the widget preferences.
 */
package unnamed;

public final class WidgetSettingsFragment extends SettingsFragmentBase {

	WidgetSettingsFragment(SettingsHost context) {
		super(context);
	}

	@Override
	protected final void onLoadData() {
		// The save happens before the overlay below, so the store gets the values as they were
		// before preferences applied.
		host.getRepository().getStore().save(settings);

		WidgetPrefs prefs = host.getWidgetPrefs();

		String name = prefs.getName();
		if (name != null) {
			settings.name = name;
		}

		String label = prefs.getLabel();
		if (label != null) {
			settings.label = label;
		}
	}

	public final UserSettings getSettings() {
		// The same settings instance is returned on every call, after the base class load has run.
		super.load();
		return settings;
	}

	private final UserSettings settings = new UserSettings();
}
