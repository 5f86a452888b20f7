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

/**
 * Holds intents until the target service is ready, then delivers them to the target in arrival
 * order.
 */
public class TunnelService extends Service implements IntentRouter {
	/**
	 * While this is false, incoming intents stay queued and the target is not unbound.
	 */
	public boolean 鷛 = false;
	/**
	 * Intents waiting for delivery; filled by 齰(Intent), drained by 鷛().
	 */
	private final LinkedList 瓛 = new LinkedList();
	private TunnelTargetService 齰;
	private final Messenger 瓕 = new Messenger(new TunnelMessageHandler(this, (byte) 0));
	/**
	 * Messengers keyed by package name; 鷛(Intent) uses it to route an intent back to its package.
	 */
	private final LinkedHashMap 靇 = new LinkedHashMap();
	
	private final ServiceConnection 黰 = new TunnelServiceConnection(this);

	public static TunnelTargetService 鷛(TunnelService service, TunnelTargetService remote) {
		service.齰 = remote;
		return remote;
	}

	public static LinkedHashMap 鷛(TunnelService service) {
		return service.靇;
	}

	/**
	 * Sends message 2 with no payload; a null messenger is ignored.
	 */
	public static void 鷛(Messenger msgr) {
		鷛(msgr, 2, null);
	}

	public static TunnelTargetService 齰(TunnelService service) {
		return service.齰;
	}
	
	/**
	 * The caller always gets this service's own messenger, whether or not a target was found.
	 */
	@Override public IBinder onBind(Intent intent) {
		Intent startIntent = new Intent();
		ComponentName name = 鷛((Context) this);
		
		if (name != null) {
			startIntent.setComponent(name);
			bindService(startIntent, 黰, Context.BIND_AUTO_CREATE);
		} else {
			// No target in this package: message 1 goes to the own handler instead.
			齰();
		}
		return 瓕.getBinder();
	}

	private void 齰() {
		// No extension service could be found; tell the own handler.
		final Message outMsg = Message.obtain(null, 1);

		try {
			瓕.send(outMsg);
		} catch (RemoteException ignored) {
		}
	}
	
	@Override public boolean onUnbind(Intent intent) {
		if (鷛) {
			unbindService(黰);
		}
		// Forgets every registered messenger, so after rebinding packages must register again.
		靇.clear();
		return super.onUnbind(intent);
	}

	/**
	 * Stops as soon as the flag drops, leaving the rest of the queue for a later call.
	 */
	public final void 鷛() {
		while (!瓛.isEmpty() && 鷛) {
			齰((Intent)瓛.poll());
		}
	}

	/**
	 * Queued when the flag is false or no target is bound yet.
	 */
	public final void 齰(Intent intent) {
		if (鷛 && 齰 != null) {
			齰.deliverIntent(intent);
		} else {
			瓛.offer(intent);
		}
	}

	/**
	 * Returns the first service declared in this package whose class is a TunnelTargetService, or
	 * null.
	 */
	private ComponentName 鷛(Context context) {
		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);

			for (ServiceInfo info : pi.services) {
				// A name starting with "." is relative to the package and needs the package prefix
				// before Class.forName.
				String clsStr = info.name.startsWith(".") ? info.packageName + info.name : info.name;
				if (TunnelTargetService.class.isAssignableFrom(Class.forName(clsStr))) {
					// The component keeps the name as declared; the package name resolves any
					// leading dot.
					return new ComponentName(context.getPackageName(), info.name);
				}
			}
		} catch (ClassNotFoundException ex) {
			// A declared class that cannot be loaded ends the scan and reports that no target
			// exists.
			齰();
		} catch (PackageManager.NameNotFoundException e) {
			齰();
		}

		return null;
	}

	/**
	 * An intent whose package has no registered messenger is dropped without notice.
	 */
	@Override
	public final void 鷛(Intent intent) {
		String packageName = intent.getPackage();
		鷛((Messenger) 靇.get(packageName), 3, intent);
	}

	/**
	 * Failed sends are swallowed; the message is lost, not retried.
	 */
	private static void 鷛(Messenger msgr, int what, Object obj) {
		if (msgr != null) {
			Message msg = Message.obtain(null, what, 0, 0, obj);
			try {
				msgr.send(msg);
			} catch (RemoteException ignored) {
			}
		}
	}
}
