/*
 * Forwards each click to BatteryUsageWnd.showSummary, passing the window given at construction and
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;

public final class BatteryUsageClickListener implements View.OnClickListener {

    final BatteryUsageWnd window;

    public BatteryUsageClickListener(BatteryUsageWnd window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        BatteryUsageWnd.showSummary(this.window, v);
    }

}
