package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The Close button of a page: closes its window.
 */
public final class CloseClickListener implements View.OnClickListener {
    final Activity wnd;

    public CloseClickListener(Activity wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        wnd.finish();
    }
}
