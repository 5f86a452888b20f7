/*
 * Broadcast receiver that passes the package name from each intent's data to
 * AddOnManager.queuePackageCheck.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Queues each added, removed, replaced or changed package for AddOnManager's check.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
	final AddOnManager manager;

	PackageChangeReceiver(AddOnManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final Uri data = intent.getData();
		// Package broadcasts carry a package: URI whose scheme-specific part is the name; intents
		// lacking one are skipped.
		if (data != null && data.getSchemeSpecificPart() != null) {
			AddOnManager.queuePackageCheck(manager, data.getSchemeSpecificPart());
		}
	}
}
