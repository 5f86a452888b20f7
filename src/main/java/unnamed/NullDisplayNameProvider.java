/*
 * LocaleNamer that yields null for every locale, whatever is passed in.
 */
package unnamed;

import java.util.Locale;

final class NullDisplayNameProvider implements LocaleNamer {
    @Override
    public final String format(final Locale locale) {
        return null;
    }
}
