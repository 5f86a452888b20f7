package unnamed;

import android.view.View;

import com.lorsaza.gphone.aDataOnOff.st.BigBatteryInfoFrg;

/**
 * A tap on the battery summary shows the detailed battery tip.
 */
public final class BatteryInfoClickListener implements View.OnClickListener {
    final BigBatteryInfoFrg frg;

    public BatteryInfoClickListener(BigBatteryInfoFrg frg) {
        this.frg = frg;
    }

    @Override
    public final void onClick(View v) {
        BigBatteryInfoFrg.showBatteryTip(frg);
    }
}
