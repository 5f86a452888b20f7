/*
 * Acts as both sender and handler of explicit in-app broadcasts. The static senders target this
 * class. RequestAction carries "rs", "rsl" or "rbam" and leads to DontKillMeSrvc start/stop,
 * phone-state register/unregister, or refresh. ShowScreenFilterAction carries a color and shows,
 * recolors or removes an overlay window kept in the static OverlayWindowHolder.instance, whose
 * presence marks the filter as shown. When the filter state changes, it updates the notification
 * and broadcasts ActionScrFilterStatChanged within the package. It then refreshes the service.
 */
package com.lorsaza.gphone.aDataOnOff.bgsrvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import unnamed.AppContext;
import unnamed.CrashReportingInitializer;
import unnamed.DeviceInfo2;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.OverlayWindowHolder;
import unnamed.OverlayView;
import unnamed.SignalLog;

public class DontKillMeRecv extends BroadcastReceiver {

	/**
	 * showColor is an ARGB color, and an alpha below 5 removes the filter. For example, 0x00000000
	 * hides it, while 0x80000000 shows a half-transparent black filter.
	 */
	public static void sendShowScreenFilter(final Context context, final int showColor) {
		final Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.srvc.ShowScreenFilterAction");
		intent.putExtra("show", showColor);
		intent.setClass(context, DontKillMeRecv.class);
		context.sendBroadcast(intent);
	}

	public static void startService(final Context context) {
		sendServiceRequest(context, true);
	}

	public static void stopService(final Context context) {
		sendServiceRequest(context, false);
	}

	private static void sendServiceRequest(final Context context, boolean start) {
		Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.srvc.RequestAction");
		intent.setClass(context, DontKillMeRecv.class);
		// onReceive maps 1 to start and 0 to stop.
		intent.putExtra("rs", start ? 1 : 0);
		context.sendBroadcast(intent);
	}
	
	public static void sendBackgroundAppRequest(final Context context, boolean start) {
		Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.srvc.RequestAction");
		intent.setClass(context, DontKillMeRecv.class);
		// onReceive handles this extra by calling DontKillMeSrvc.refresh.
		intent.putExtra("rbam", start);
		context.sendBroadcast(intent);
	}
	
	public static void startSignalLog(final Context context) {
		sendSignalLogRequest(context, true);
	}

	public static void stopSignalLog(final Context context) {
		sendSignalLogRequest(context, false);
	}
	
	private static void sendSignalLogRequest(final Context context, boolean start) {
		Logger.log(context, "log signal strength: " + (start ? "start" : "stop"));
		Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.srvc.RequestAction");
		intent.setClass(context, DontKillMeRecv.class);
		intent.putExtra("rsl", start ? 1 : 0);
		context.sendBroadcast(intent);
		// The signal log is updated right away in the caller. Start records the current signal,
		// and stop adds a -1 entry.
		SignalLog signalLog = AppContext.getInstance().getSignalLog();
		if (start) {
			signalLog.recordCurrentSignal();
		} else {
			signalLog.addSignal(-1, false);
		}
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing context or resources, a null intent or an empty action ends the call without
		// doing anything.
		if (context == null || context.getResources() == null)
			return;
		if (intent == null)
			return;
		final String action = intent.getAction();
		if (TextUtils.isEmpty(action))
			return;
		if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.RequestAction")) {
			// Only the first present extra, checked in the order rs, rsl, rbam, is handled. Any
			// value other than 0 or 1 does nothing.
			if (intent.hasExtra("rs")) {
				final int startCode = intent.getIntExtra("rs", -1);
				if (startCode == 1) {
					DontKillMeSrvc.start(context);
				} else if (startCode == 0) {
					DontKillMeSrvc.stop(context);
				}
			} else if (intent.hasExtra("rsl")) {
				final int startCode = intent.getIntExtra("rsl", -1);
				if (startCode == 1) {
					DontKillMeSrvc.registerPhoneState();
				} else if (startCode == 0) {
					DontKillMeSrvc.unregisterPhoneState();
				}
			} else if (intent.hasExtra("rbam")) {
				DontKillMeSrvc.refresh(context);
			}
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.ShowScreenFilterAction")) {
			// With the default of 0 the alpha is 0, so a request without the extra removes the
			// filter.
			final int showColor = intent.getIntExtra("show", 0);
			final Context appContext = context.getApplicationContext();
			boolean needNotify = false;
			if (Color.alpha(showColor) < 5) {
				// nearly transparent: remove the filter
				if (isScreenFilterShown()) {
					if (OverlayWindowHolder.instance != null) {
						final OverlayWindowHolder holder = OverlayWindowHolder.instance;
						if (holder.overlayView != null) {
							try {
								holder.windowManager.removeView(holder.overlayView);
							} catch (Exception ex) {}
						}
						holder.state = 0;
						OverlayWindowHolder.instance = null;
					}
					needNotify = true;
					NotificationHelper.showScreenFilterNotification(appContext, false);
				} else {
					// An already hidden filter sends no notification or broadcast, but the refresh
					// at the end still runs.
					needNotify = false;
				}
			} else {
				boolean bAdd = true;
				// A request that repeats the color already shown skips this block, so it sends no
				// notification or broadcast.
				if (!isScreenFilterShown() || (showColor != (OverlayWindowHolder.instance == null ? 0 : OverlayWindowHolder.instance.state))) {
					// state has been changed
					if (appContext != null) {
						OverlayWindowHolder holder;
						if (OverlayWindowHolder.instance == null) {
							holder = new OverlayWindowHolder();
							final Context windowContext = appContext.getApplicationContext();
							holder.windowManager = (WindowManager) windowContext.getSystemService(Context.WINDOW_SERVICE);
							if (DeviceInfo2.getSdkInt() >= 19) {
								// on API 19+ the overlay is made larger than the screen
								Point screenSz = new Point();
								CrashReportingInitializer.getRealScreenSize(windowContext, screenSz);
								// For example, a 1080x1920 screen gives 1920, and the overlay is
								// 2880x2880 pixels. FLAG_LAYOUT_NO_LIMITS lets it extend past the
								// screen edges.
								int nMinSize = Math.max(screenSz.x, screenSz.y);
								holder.layoutParams = new WindowManager.LayoutParams(
										nMinSize * 3 / 2, nMinSize * 3 / 2,
										0, 0,
										WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
										| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
										| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
										PixelFormat.RGBA_8888);
							} else {
								holder.layoutParams = new WindowManager.LayoutParams(
										-1, -1, // match parent
										WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
										WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
										| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
										| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
										PixelFormat.RGBA_8888);
							}
							try {
								holder.overlayView = new OverlayView(windowContext);
							} catch (Exception ex) {
								// If the view cannot be built, the holder keeps a null view. The
								// color is still recorded, but nothing is added to the window
								// manager.
								holder.overlayView = null;
							}
						} else {
							holder = OverlayWindowHolder.instance;
						}
						if (holder.overlayView != null) {
							holder.overlayView.setBackgroundColor(showColor);
						}
						// The stored color is what the next request is compared against when
						// deciding whether anything changed.
						holder.state = showColor;
						// addView is attempted only when the holder is not attached. If it fails,
						// the holder is dropped and the filter is not reported as shown.
						if (bAdd && !holder.isAttached()) {
							bAdd = !holder.isAttached();
							if (bAdd && holder.overlayView != null) {
								try {
									holder.windowManager.addView(
											holder.overlayView,
											holder.layoutParams);
								} catch (Exception ex) {
									// On failure it returns early, after clearing state and
									// refreshing the service, so no notification or change
									// broadcast is sent.
									holder.state = 0;
									OverlayWindowHolder.instance = null;
									DontKillMeSrvc.refresh(appContext);
									return;
								}
							}
						}
					}
					needNotify = true;
					NotificationHelper.showScreenFilterNotification(appContext, true);
				}
			}
			if (needNotify) {
				final Intent changeIntent = new Intent("com.lorsaza.gphone.aDataOnOff.ActionScrFilterStatChanged");
				// setPackage limits delivery to receivers in this app.
				changeIntent.setPackage(appContext.getPackageName());
				appContext.sendBroadcast(changeIntent);
			}
			DontKillMeSrvc.refresh(appContext);
		}
	}

	public static boolean isScreenFilterShown() {
		// The static holder is the only marker of the shown state, and it is shared across the
		// whole process.
		return OverlayWindowHolder.instance != null;
	}
}
