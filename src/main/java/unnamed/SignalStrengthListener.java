/*
 * Broadcasts signal-strength changes as a sticky intent carrying the level and dBm. A broadcast is
 * sent only when the level differs from the last one sent.
 */
package unnamed;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {
    /**
     * Starts at 0, so a first callback that reports level 0 sends nothing.
     */
    public int mLastLevel;

    private SignalStrengthListener() {
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public SignalStrengthListener(byte b) {
        this();
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength arg0) {
        final AppContext ac = AppContext.getInstance();
        final SignalStrengthHelper ssh = new SignalStrengthHelper(arg0);
        final int level = ssh.getLevel();
        if (level != mLastLevel) {
            final int dbm = ssh.getDbm();
            mLastLevel = level;
            final Intent intent =
                    new Intent("com.lorsaza.gphone.aDataOnOff.srvc.SignalStrengthChangedAction");
            intent.putExtra("level", level);
            intent.putExtra("dbm", dbm);
            // Because the broadcast is sticky, a receiver that registers later still gets the most
            // recent level and dBm.
            ac.sendStickyBroadcast(intent);
        }
    }
}
