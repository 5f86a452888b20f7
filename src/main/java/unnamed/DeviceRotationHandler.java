/*
 * Turns message 100 on this Handler into a broadcast of a fixed rotation action, holding the
 * Context only through a WeakReference so the handler does not keep it from being collected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Broadcasts the device-rotated action when it receives message 100.
 *
 */
final class DeviceRotationHandler extends Handler {
	private WeakReference contextRef;
	
	DeviceRotationHandler(Context ctx) {
		contextRef = new WeakReference(ctx);
	}

	@Override
	public final void handleMessage(Message msg) {
		if (null == contextRef) {
			return;
		}
		Context ctx = (Context) contextRef.get();
		if ((null == ctx) || (msg.what != 100)) {
			return;
		}
		
		try {
			Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.ActionDeviceRotated");
			// setPackage limits delivery to receivers in the same app.
			intent.setPackage(ctx.getPackageName());
			ctx.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}
}
