/*
 * Builds the status notification with Wi-Fi on and the action buttons enabled. It then inflates
 * the expanded layout to check its title and the first button's label and colour. Clicking that
 * button must broadcast NOTY_BTN_PRESS_ACTION2 with button id 1, and the broadcast turns Wi-Fi
 * off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	/**
	 * Collects every TextView with id label, depth first in child order, so index 0 is the first
	 * button in the layout.
	 */
	private static void labels(View v, ArrayList<TextView> out) {
		if (v instanceof TextView && v.getId() == R.id.label)
			out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				labels(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void statusShowsAndItsButtonsSendNotyBtnPressAction() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
		// The cached feature flag is reset to null so ConnectivityToggles reads the Wi-Fi feature
		// just set.
		ReflectionHelpers.setStaticField(ConnectivityToggles.class, "hasWifiFeature", null);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		PrefWnd.setNotiActionBtnsEnabled(app, true);

		NotificationHelper.refreshStatusNotification(app);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 5428548 is the id that the status notification is posted under.
		Notification status = shadowOf(nm).getNotification(5428548);
		assertNotNull(status);
		// Applying the big RemoteViews inflates a real view tree that can be searched and clicked.
		View big = status.bigContentView.apply(app, null);
		assertFalse(((TextView) big.findViewById(R.id.title)).getText().toString().isEmpty());
		ArrayList<TextView> buttons = new ArrayList<TextView>();
		labels(big, buttons);
		assertEquals("Wi-Fi", buttons.get(0).getText().toString());
		// The on colour follows from Wi-Fi being enabled above.
		assertEquals(app.getResources().getColor(R.color.noty_btn_on), buttons.get(0).getCurrentTextColor());

		// The click fires the button's broadcast; idling delivers it to the receiver.
		buttons.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		boolean sent = false;
		for (android.content.Intent i : shadowOf(app).getBroadcastIntents())
			sent |= MainRecv.NOTY_BTN_PRESS_ACTION2.equals(i.getAction()) && i.getIntExtra("nbid", 0) == 1;
		assertTrue(sent);
		// Handling the press toggled Wi-Fi from on to off.
		assertFalse(wifi.isWifiEnabled());
	}
}
