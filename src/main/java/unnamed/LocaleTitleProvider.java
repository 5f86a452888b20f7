/*
 * Adapts LocaleTitles.getTitle to LocaleNamer, turning a Locale into its title.
 */
package unnamed;

import java.util.Locale;

final class LocaleTitleProvider implements LocaleNamer {
    @Override
    public final String format(Locale locale) {
        return LocaleTitles.getTitle(locale);
    }
}
