package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Strings of the rate prompt and of CustomTabsLauncher's error.
 */
final class BabStrings {
    static final int bab_rate_title = R.string.bab_rate_title;
    static final int bl_error = R.string.bl_error;
    static final int bl_no_app_found = R.string.bl_no_app_found;
}
