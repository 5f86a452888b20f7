/*
 * Handles messages sent to the tunnel service. A what of 0 stores the sender's replyTo messenger
 * under the package name in its bundle, a what of 3 passes the Intent carried in obj to the
 * service, and any other code goes to the default Handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sonyericsson.extras.liveware.extension.util.TunnelService;

@SuppressLint("HandlerLeak")
public final class TunnelMessageHandler extends Handler {

	final TunnelService service;

	private TunnelMessageHandler(TunnelService service) {
		super();
		this.service = service;
	}

	public TunnelMessageHandler(TunnelService service, byte ignored) {
		this(service);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
		        	Bundle b = msg.getData();
				// The class loader is set before any read so that bundled values resolve against
				// the service's classes.
				b.setClassLoader(service.getClassLoader());
		        	String pkgName = b.getString("aha_package_name");
		        	TunnelService.getClientMessengers(service).put(pkgName, msg.replyTo);
				break;
			case 3:
				final Intent intent = (Intent) msg.obj;
				service.deliverIntent(intent);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}
}
