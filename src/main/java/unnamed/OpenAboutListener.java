/*
 * Click listener that starts the AboutWnd activity from a LicWnd with the integer extra "sp" set
 * to 5; the LicWnd is both the Intent's context and the activity that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

public final class OpenAboutListener implements View.OnClickListener {

    final LicWnd wnd;

    public OpenAboutListener(LicWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(wnd, AboutWnd.class);
        intent.putExtra("sp", 5);
        wnd.startActivity(intent);
    }
}
