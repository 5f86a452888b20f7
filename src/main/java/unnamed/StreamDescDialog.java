package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * One-time note at start about streaming radio apps while data is off.
 */
final class StreamDescDialog {
    /** True when the note shows; the start then waits for its OK. */
    static boolean showIfNeeded(BaseStartActivity activity) {
        return AppDialogs.showNote(activity, R.string.info_stream_radio_app_installed);
    }
}
