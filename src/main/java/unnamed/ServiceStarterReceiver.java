package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;

public final class ServiceStarterReceiver extends BaseReceiver {

    /**
     * Forwards every broadcast, with its extras, to DontKillMeSrvc.handleAction using code 40.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        DontKillMeSrvc.handleAction(context, 40, intent.getExtras(), null);
    }
}
