package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * One-time note at start about internet calls (Skype) while data is off.
 */
final class SkypeDescDialog {
    /** True when the note shows; the start then waits for its OK. */
    static boolean showIfNeeded(BaseStartActivity activity) {
        return AppDialogs.showNote(activity, R.string.info_skype_app_installed);
    }
}
