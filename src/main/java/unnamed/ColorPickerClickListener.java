/*
 * Click handler for the screen filter window's color button: in the free build without a license
 * it shows a locked-feature dialog, and otherwise it opens the color picker preset to the window's
 * current color.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

public final class ColorPickerClickListener implements View.OnClickListener {
    final ScreenFilterWnd wnd;

    public ColorPickerClickListener(ScreenFilterWnd wnd) {
        this.wnd = wnd;
    }

    @Override
    public final void onClick(View v) {
        // Ignores the click once the window is destroyed, so no dialog is shown on a dead
        // activity.
        if (BaseActivity.isDestroyedCompat(wnd))
            return;

        if (AppConfig.getInstance().free
                && !AppConfig.getInstance().licensed) {
            FragmentManager dialogHost = wnd.getSupportFragmentManager();
            LockedFeatureDialog d = new LockedFeatureDialog();
            d.show(dialogHost, LockedFeatureDialog.class.getSimpleName());
        } else {
            ColorPickerDialogFragment.show(wnd, "color_picker", wnd.color, false);
        }
    }
}
