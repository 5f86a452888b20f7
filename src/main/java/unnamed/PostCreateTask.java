package unnamed;

import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc$MySrvc;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

/**
 * Runs a few seconds after DontKillMeSrvc went foreground with its "waiting" notification, once
 * the status notification can take over: the service's own icon is hidden. Before Android 4.3 a
 * helper service that goes foreground under the same id and stops takes the icon with it; later
 * releases get an empty notification under that id.
 */
public final class PostCreateTask implements Runnable {
	private final DontKillMeSrvc srvc;

	public PostCreateTask(DontKillMeSrvc srvc) {
		this.srvc = srvc;
	}

	@Override
	public void run() {
		if (DeviceInfo2.getSdkInt() < 18) {
			srvc.startService(new Intent(srvc, DontKillMeSrvc$MySrvc.class));
		} else {
			NotificationHelper.hideServiceIcon(srvc);
		}
		MainRecv.updateConnection(srvc, true);
	}
}
