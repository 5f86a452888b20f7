/*
 * Opens the battery usage screen through the fragment's current activity when the battery view is
 * tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;
import com.lorsaza.gphone.aDataOnOff.st.BigBatteryInfoFrg;

/**
 * A tap on the battery opens its charge history (battery usage).
 */
public final class BatteryBodyClickListener implements View.OnClickListener {
    final BigBatteryInfoFrg frg;

    public BatteryBodyClickListener(BigBatteryInfoFrg frg) {
        this.frg = frg;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = frg.getActivity();
        // The fragment may be detached when the tap arrives; getActivity is then null and the tap
        // does nothing.
        if (activity != null) {
            BatteryUsageWnd.start(activity);
        }
    }
}
