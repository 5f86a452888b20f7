/*
 * Decides right-to-left rendering for a locale from its script when LocaleNames returns one;
 * otherwise it uses the directionality of the first character of the locale's name in its own
 * language.
 */
package unnamed;

import java.util.Locale;

class RtlChecker {

    /**
     * Checks if the locale passed in should be rendered right-to-left.
     *
     * @return 1 for RTL, otherwise 0
     */
    public int isRtl(Locale locale) {
        // A null locale and the default locale return 0 without looking at the script.
        if ((locale == null) || locale.equals(LocaleConstants.DEFAULT_LOCALE)) {
            return 0;
        }

        String script = LocaleNames.getScript(locale);
        if (script == null) {
            // charAt(0) needs a non-empty display name; an empty one throws
            // StringIndexOutOfBoundsException.
            switch (Character.getDirectionality(locale.getDisplayName(locale).charAt(0))) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 1;

                default:
                    return 0;
            }
        }

        // Only these two script constants count as right-to-left, and the comparison ignores case.
        if (script.equalsIgnoreCase(LocaleConstants.RTL_SCRIPT_A)
                || script.equalsIgnoreCase(LocaleConstants.RTL_SCRIPT_B)) {
            return 1;
        }
        return 0;
    }
}
