/*
 * Receiver that passes each received intent's extras to DontKillMeSrvc.handleAction with action
 * code 40 and a null last argument. The static setEnabled switches the receiver component on or
 * off through the package manager without killing the app.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;

public final class ServiceStarterReceiver extends BaseReceiver {

    /**
     * Turns the receiver component on or off, as PrefWnd does with DontKillMeSysRecv.
     */
    public static void setEnabled(Context context, boolean enable) {
        // Any exception is logged through Logger and swallowed, so callers cannot tell whether the
        // change took effect.
        try {
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, ServiceStarterReceiver.class),
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Logger.log(context, "ServiceStarterReceiver.setEnabled", e);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DontKillMeSrvc.handleAction(context, 40, intent.getExtras(), null);
    }
}
