/*
 * Bound service that relays intents between client messengers and a target service declared in the
 * same package. On bind it scans the package's services for a class that is a TunnelTargetService,
 * binds to it through TunnelServiceConnection, and always returns its own Messenger, handled by
 * TunnelMessageHandler. deliverIntent hands an intent to the target only when bound is set and a
 * target is known; otherwise it queues it until deliverPendingIntents runs. routeIntent sends an
 * intent to the client messenger stored under the intent's package name. Static accessors give
 * other code access to the target field and the client map.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import unnamed.IntentRouter;
import unnamed.TunnelMessageHandler;
import unnamed.TunnelServiceConnection;
import unnamed.TunnelTargetService;

public class TunnelService extends Service implements IntentRouter {
	/**
	 * Read by deliverIntent and deliverPendingIntents to decide between delivering and queueing,
	 * and by onUnbind to decide whether the target connection must be released.
	 */
	public boolean bound = false;
	/**
	 * Intents waiting for delivery; filled by deliverIntent(Intent), drained by deliverPendingIntents().
	 */
	private final LinkedList pendingIntents = new LinkedList();
	private TunnelTargetService target;
	private final Messenger messenger = new Messenger(new TunnelMessageHandler(this, (byte) 0));
	/**
	 * Messengers keyed by package name; routeIntent(Intent) uses it to route an intent back to its package.
	 */
	private final LinkedHashMap clientMessengers = new LinkedHashMap();
	
	private final ServiceConnection connection = new TunnelServiceConnection(this);

	public static TunnelTargetService setTarget(TunnelService service, TunnelTargetService remote) {
		service.target = remote;
		return remote;
	}

	public static LinkedHashMap getClientMessengers(TunnelService service) {
		return service.clientMessengers;
	}

	/**
	 * Sends message code 2 with no payload; a null messenger makes this a no-op inside send.
	 */
	public static void sendEmptyMessage(Messenger msgr) {
		send(msgr, 2, null);
	}

	public static TunnelTargetService getTarget(TunnelService service) {
		return service.target;
	}
	
	@Override public IBinder onBind(Intent intent) {
		Intent startIntent = new Intent();
		// Null when no declared service qualifies or the package lookup failed; in that case the
		// handler is told through message code 1.
		ComponentName name = findTargetService(this);
		
		if (name != null) {
			startIntent.setComponent(name);
			bindService(startIntent, connection, Context.BIND_AUTO_CREATE);
		} else {
			notifyNoTarget();
		}
		// The service's own binder is returned whether or not a target was found, so clients can
		// still connect and be told of the missing target.
		return messenger.getBinder();
	}

	private void notifyNoTarget() {
		// No extension service could be found; tell the own handler.
		final Message outMsg = Message.obtain(null, 1);

		try {
			// The message goes to this service's own handler; a RemoteException is swallowed and
			// nothing else is done.
			messenger.send(outMsg);
		} catch (RemoteException ignored) {
		}
	}
	
	@Override public boolean onUnbind(Intent intent) {
		if (bound) {
			unbindService(connection);
		}
		// After this, routeIntent finds no messenger for any package, so routed intents are
		// dropped until clients register again.
		clientMessengers.clear();
		return super.onUnbind(intent);
	}

	public final void deliverPendingIntents() {
		// Drains in first-in, first-out order and stops as soon as bound turns false.
		while (!pendingIntents.isEmpty() && bound) {
			deliverIntent((Intent)pendingIntents.poll());
		}
	}

	public final void deliverIntent(Intent intent) {
		if (bound && target != null) {
			target.deliverIntent(intent);
		} else {
			// Appended at the tail, so queued intents keep their arrival order when drained.
			pendingIntents.offer(intent);
		}
	}

	private ComponentName findTargetService(Context context) {
		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);

			for (ServiceInfo info : pi.services) {
				// Names starting with a dot are relative to the package and are prefixed before
				// the class is loaded; the first declared service that matches wins.
				String clsStr = info.name.startsWith(".") ? info.packageName + info.name : info.name;
				if (TunnelTargetService.class.isAssignableFrom(Class.forName(clsStr))) {
					return new ComponentName(context.getPackageName(), info.name);
				}
			}
		} catch (ClassNotFoundException ex) {
			notifyNoTarget();
		} catch (PackageManager.NameNotFoundException e) {
			notifyNoTarget();
		}

		return null;
	}

	@Override
	public final void routeIntent(Intent intent) {
		String packageName = intent.getPackage();
		// Message code 3 carries the intent itself; a package with no stored messenger, including
		// a null package, sends nothing.
		send((Messenger) clientMessengers.get(packageName), 3, intent);
	}

	private static void send(Messenger msgr, int what, Object obj) {
		if (msgr != null) {
			// arg1 and arg2 are always 0 here; delivery failures are ignored.
			Message msg = Message.obtain(null, what, 0, 0, obj);
			try {
				msgr.send(msg);
			} catch (RemoteException ignored) {
			}
		}
	}
}
