/*
 * Returns the int layout-direction constant that TextUtils gives for a locale.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

final class LayoutDirectionHelper extends RtlChecker {

    @Override
    public final int isRtl(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }

}
