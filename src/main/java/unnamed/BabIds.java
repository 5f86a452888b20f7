package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * View ids of the rate prompt (layout bab_rate_us).
 */
final class BabIds {
    static final int bab_rate_us_stub = R.id.bab_rate_us_stub;
    static final int bab_rate_panel = R.id.bab_rate_panel;
    static final int bab_rate_title = R.id.bab_rate_title;
    static final int bab_rate_yes = R.id.bab_rate_yes;
}
