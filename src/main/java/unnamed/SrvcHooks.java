package unnamed;

import android.app.Service;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * What DontKillMeSrvc's start and end bring along: the signal strength listener of the system
 * service log lives in the service's process, so a restarted service registers it again.
 */
public final class SrvcHooks {
	private SrvcHooks() {
	}

	public static void onCreate(Service srvc) {
		if (PrefWnd.isAppEnabled(srvc) && PrefWnd.isSystemServiceLogEnabled(srvc)) {
			DontKillMeRecv.startSignalLog(srvc);
		}
	}

	/**
	 * With stopListening the signal listener goes too; the log itself keeps its records.
	 */
	public static void onDestroy(Service srvc, boolean stopListening) {
		if (stopListening && PrefWnd.isSystemServiceLogEnabled(srvc)) {
			DontKillMeRecv.stopSignalLog(srvc);
		}
	}
}
