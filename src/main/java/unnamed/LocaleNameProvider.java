/*
 * Implements LocaleNamer by passing the locale to LocaleFormatter.format.
 */
package unnamed;

import java.util.Locale;

final class LocaleNameProvider implements LocaleNamer {
    @Override
    public final String format(Locale locale) {
        return LocaleFormatter.format(locale);
    }
}
