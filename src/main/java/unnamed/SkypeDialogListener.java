package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.aDataOnOff.wnd.MainWnd;

/**
 * OK of a one-time note of the older start screen: its steps go on at the last step.
 */
public final class SkypeDialogListener implements DialogInterface.OnClickListener {
    final MainWnd wnd;

    public SkypeDialogListener(MainWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainWnd.setStartMode(wnd, 5);
    }
}
