package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;

/**
 * Registered by DontKillMeSrvc for screen on/off and battery changes, which Android delivers
 * only to receivers registered at run time. Each one becomes the service's action code.
 */
public final class ScreenStateRecv extends BroadcastReceiver {
	final DontKillMeSrvc srvc;

	public ScreenStateRecv(DontKillMeSrvc srvc) {
		this.srvc = srvc;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null || intent.getAction() == null)
			return;
		Integer code = (Integer) DontKillMeSrvc.getActionMap().get(intent.getAction());
		if (code != null)
			DontKillMeSrvc.handleAction(context, code, intent.getExtras(), intent.getData());
	}
}
