/*
 * Declares one method that turns a Locale into a String.
 */
package unnamed;

import java.util.Locale;

interface LocaleNamer {
    String format(Locale locale);
}
