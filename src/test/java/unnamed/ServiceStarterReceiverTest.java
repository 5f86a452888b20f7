/*
 * Sends the app a package-replaced broadcast and checks that the resulting notify broadcast
 * carries 40 in its "nt" extra.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceStarterReceiverTest {

	@Test
	public void appUpdateIsReportedAsCode40() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
		// Robolectric delivers broadcasts on the main looper, so it must be idled before the sent
		// intents are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent notify = null;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction".equals(i.getAction()))
				notify = i;
		}
		assertEquals(40, notify.getIntExtra("nt", 0));
	}
}
