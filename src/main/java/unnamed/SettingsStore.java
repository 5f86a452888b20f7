/*
 * Extends SettingsBase and exposes DEFAULT_STORE, a shared AcceptAll instance typed as Filter2.
 */
package unnamed;

public interface SettingsStore extends SettingsBase {
    public static final Filter2 DEFAULT_STORE = new AcceptAll();
}
