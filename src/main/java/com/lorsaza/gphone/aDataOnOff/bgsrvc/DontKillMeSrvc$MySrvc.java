/*
 * Briefly enters the foreground with a bare notification under DontKillMeSrvc's notification id,
 * then stops itself right after creation.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import android.app.Notification;

import unnamed.ForegroundSrvc;

public class DontKillMeSrvc$MySrvc extends ForegroundSrvc {
	@Override
	public void onCreate() {
		try {
			if (notification == null) {
				notificationId = 5428539;
				notification = new Notification();
				startForegroundCompat(notificationId, notification);
			}
		} catch (Throwable e) {
		}
		super.onCreate();
		stopSelf();
	}
}
