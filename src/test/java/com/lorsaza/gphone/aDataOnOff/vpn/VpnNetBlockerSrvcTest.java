/*
 * Runs the VPN blocking service under Robolectric with a start intent and then a stop intent. It
 * checks the shared VpnState flag and the broadcasts the service sends. The builder shadow,
 * registered through @Config, stands in for the device VPN so that establishing the tunnel
 * succeeds. vpnBroadcasts keeps only the broadcasts whose action contains "VpnNetBlocker" and
 * trims each one to its last dotted segment, so a test can compare the sent actions, in order, as
 * one short string.
 */
package com.lorsaza.gphone.aDataOnOff.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import unnamed.VpnState;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VpnNetBlockerSrvcTest.DeviceVpnBuilder.class)
public class VpnNetBlockerSrvcTest {

	/**
	 * The device's VPN: Robolectric has none (its VpnService.Builder parses addresses with a call
	 * only Android's libcore has), so the builder here takes the settings and hands out a pipe as
	 * the tunnel.
	 */
	@Implements(VpnService.Builder.class)
	public static class DeviceVpnBuilder {
		/**
		 * The builder being shadowed; returning it from each stub keeps the service's chained
		 * builder calls working.
		 */
		@RealObject
		VpnService.Builder real;

		@Implementation
		protected VpnService.Builder addAddress(String address, int prefixLength) {
			return real;
		}

		@Implementation
		protected VpnService.Builder addRoute(String address, int prefixLength) {
			return real;
		}

		@Implementation
		protected ParcelFileDescriptor establish() throws IOException {
			// createPipe gives a read and a write end; handing out the read end gives establish a
			// non-null descriptor to act as the tunnel.
			return ParcelFileDescriptor.createPipe()[0];
		}
	}

	private ArrayList<String> vpnBroadcasts(Application app) {
		ArrayList<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			// The null check skips broadcasts without an action; an action ending in
			// ".ActionStart" is kept as "ActionStart".
			if (i.getAction() != null && i.getAction().contains("VpnNetBlocker"))
				actions.add(i.getAction().substring(i.getAction().lastIndexOf('.') + 1));
		}
		return actions;
	}

	@Test
	public void startsAndStopsOnItsActions() {
		Application app = RuntimeEnvironment.getApplication();
		// startCommand(0, 1) means no flags and start id 1; the stop command that follows uses
		// start id 2.
		Intent start = new Intent(app, VpnNetBlockerSrvc.class).putExtra(VpnState.EXTRA_START, true);
		ServiceController<VpnNetBlockerSrvc> srvc = Robolectric.buildService(VpnNetBlockerSrvc.class, start).create()
				.startCommand(0, 1);
		assertTrue(VpnState.isVpnActive());
		assertEquals("[ActionStart]", vpnBroadcasts(app).toString());

		srvc.withIntent(new Intent(app, VpnNetBlockerSrvc.class).putExtra(VpnState.EXTRA_START, false)).startCommand(0, 2);
		// The stop intent alone must make the service call stopSelf; destroy then runs onDestroy,
		// and the flag and the stop broadcast are only checked after it.
		assertTrue(shadowOf(srvc.get()).isStoppedBySelf());
		srvc.destroy();
		assertFalse(VpnState.isVpnActive());
		assertEquals("[ActionStart, ActionStop]", vpnBroadcasts(app).toString());
	}
}
