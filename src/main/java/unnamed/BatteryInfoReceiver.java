/*
 * Broadcast receiver that turns each received intent into an action code with
 * DontKillMeSrvc.getActionCode; codes 20 through 23 make the wrapped fragment redraw its battery
 * view, and every other code is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.st.BigBatteryInfoFrg;

public final class BatteryInfoReceiver extends BroadcastReceiver {

    final BigBatteryInfoFrg frg;

    private BatteryInfoReceiver(BigBatteryInfoFrg frag) {
        frg = frag;
    }

    /**
     * The byte parameter is ignored; this public constructor only forwards the fragment to the
     * private one.
     */
    public BatteryInfoReceiver(BigBatteryInfoFrg frag, byte unused) {
        this(frag);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (DontKillMeSrvc.getActionCode(intent)) {
            case 20:
            case 21:
            case 22:
            case 23:
                this.frg.updateBatteryView();
                break;
        }
    }
}
