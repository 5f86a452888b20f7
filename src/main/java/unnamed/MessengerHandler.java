/*
 * Runs on the given Looper and handles messages whose payload is an Intent. It stores any
 * messenger passed in the "google.messenger" extra on the registrar, as either a MessengerCompat
 * or a plain Messenger. It then hands every such Intent to the registrar's onResponse.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.google.android.gms.iid.MessengerCompat;

final class MessengerHandler extends Handler {
	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage != null && paramMessage.obj instanceof Intent) {
			Intent localIntent = (Intent) paramMessage.obj;
			// The MessengerCompat class loader is set before reading extras so that parcelable
			// type can be unparcelled.
			localIntent.setExtrasClassLoader(MessengerCompat.class
					.getClassLoader());
			if ((localIntent.hasExtra("google.messenger"))) {
				Parcelable localParcelable = localIntent
						.getParcelableExtra("google.messenger");
				if ((localParcelable instanceof MessengerCompat)) {
					registrar.messengerCompat = ((MessengerCompat) localParcelable);
				}
				if ((localParcelable instanceof Messenger)) {
					registrar.messenger = ((Messenger) localParcelable);
				}
			}
			// Called whether or not a messenger extra was present.
			registrar.onResponse((Intent) paramMessage.obj);
		}
	}

	MessengerHandler(MessengerRegistrar paramRegistrar, Looper paramLooper) {
		super(paramLooper);
		registrar = paramRegistrar;
	}

	final MessengerRegistrar registrar;
}
