/*
 * Opens a URI supplied by the about-window helper in whichever app handles ACTION_VIEW. If
 * starting that activity fails, it shows a dialog with the bl_no_app_found string instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.base.wnd.blAboutWndHelper;

public final class AboutLinkClickListener implements View.OnClickListener {

    public AboutLinkClickListener(AboutWnd window, blAboutWndHelper aboutWndHlpr) {
        this.wnd = window;
        this.aboutWndHlpr = aboutWndHlpr;
    }

    @Override
    public final void onClick(View view) {
        // A null URI makes the click do nothing, with no dialog.
        Uri uri = aboutWndHlpr.getTranslateUri(wnd);
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                wnd.startActivity(intent);
            } catch (Exception e) {
                // The catch takes any exception, not only ActivityNotFoundException, so every
                // launch failure ends in this same dialog.
                ConfirmDialogFragment.show(wnd, null,
                        wnd.getString(R.string.bl_no_app_found));
            }
        }
    }

    final AboutWnd wnd;
    final blAboutWndHelper aboutWndHlpr;

}
