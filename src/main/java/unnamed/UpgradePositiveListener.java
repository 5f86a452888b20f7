package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;

/**
 * The positive button of the older start screen's upgrade offer; it carries Yes when id is 0.
 */
public final class UpgradePositiveListener implements DialogInterface.OnClickListener {
    final MainWnd wnd;
    final int id;

    public UpgradePositiveListener(MainWnd wnd, int id) {
        this.wnd = wnd;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        answer(wnd, id == 0);
    }

    /**
     * Yes opens the status window on its PRO page; No lets the steps go on.
     */
    static void answer(MainWnd wnd, boolean yes) {
        if (yes) {
            final Intent i = new Intent(wnd, StatusWnd.class);
            i.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
            wnd.startActivity(i);
            wnd.finish();
        } else {
            MainWnd.setStartMode(wnd, 5);
        }
    }
}
