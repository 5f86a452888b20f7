package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.bu.BatteryUsageWnd;

public final class LegendClickListener implements View.OnClickListener {

    final BatteryUsageWnd window;

    public LegendClickListener(BatteryUsageWnd window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the click to BatteryUsageWnd.showLegend with the window and the clicked view.
        BatteryUsageWnd.showLegend(this.window, v);
    }
}
