package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;

/**
 * The negative button of the older start screen's upgrade offer; it carries Yes when id is not 0.
 */
public final class UpgradeNegativeListener implements DialogInterface.OnClickListener {
    final MainWnd wnd;
    final int id;

    public UpgradeNegativeListener(MainWnd wnd, int id) {
        this.wnd = wnd;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpgradePositiveListener.answer(wnd, id != 0);
    }
}
