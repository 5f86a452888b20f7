package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * One-time note at start: from Android 5.0 the app can't switch mobile data by itself.
 */
final class LollipopDataDialog {
    /** True when the note shows; the start then waits for its OK. */
    static boolean showIfNeeded(BaseStartActivity activity) {
        return AppDialogs.showNote(activity, R.string.info_lollipop_manage_data_v2);
    }
}
