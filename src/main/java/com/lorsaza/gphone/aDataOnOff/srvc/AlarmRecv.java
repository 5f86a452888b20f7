/*
 * Runs a self-rescheduling cycle that switches mobile data, WiMAX, Wi-Fi, VPN or auto-sync on and
 * off through alarms that broadcast back to this receiver. The static schedule methods arm alarms
 * whose actions land in onReceive. The open action turns connections on. The close action samples
 * traffic counters and arms a data-activity check 10 s later, which either disconnects or re-arms
 * the close alarm. Night-mode and network-refresh alarms re-arm themselves in the same way. All
 * paths share one static wake lock, one static log builder and the persisted "wait_for_mobile"
 * flag, and most schedulers first clear pending alarms so only one step of the cycle is queued at
 * a time.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.AppContext;
import unnamed.BatteryUtil;
import unnamed.CallMonitor;
import unnamed.ConnectivityToggles;
import unnamed.ConnectivityUtils;
import unnamed.AppEntry;
import unnamed.AppRules;
import unnamed.DeviceStateHelper;
import unnamed.AlarmHelper;
import unnamed.Logger;
import unnamed.NetStats;
import unnamed.NotificationHelper;
import unnamed.ToggleState;
import unnamed.PrefUtil;
import unnamed.SignalStrengthHelper;
import unnamed.UiRefresher;
import unnamed.VpnHelper;

public class AlarmRecv extends BroadcastReceiver {
	/**
	 * Sent by broadcastStatus at every refresh phase, not only the last one; its "status" extra is
	 * "begin", "signal_down" or "end".
	 */
	public static final String ACTION_REFRESH_NETWORK_FINISHED = AlarmRecv.class.getName()
			+ ".RefreshNetworkFinishedAction";
	private static final String WAKE_LOCK_TAG = AlarmRecv.class.getName() + ".Static";
	private static final String EXTRA_BUNDLE = AlarmRecv.class.getName() + ".be";
	/**
	 * Created lazily by getWakeLock and acquired and released only in setWaitForMobile; null means
	 * this class holds no lock.
	 */
	private static PowerManager.WakeLock sWakeLock = null;
	/**
	 * One scratch buffer shared by every logging step; each user clears it with setLength(0)
	 * before appending.
	 */
	private static StringBuilder sLogBuilder = new StringBuilder(64);

	/**
	 * Cancelling before setting leaves at most one pending start alarm, because the PendingIntent
	 * is identified by its action. The log shows wall-clock time only for readability; the alarm
	 * itself uses elapsed realtime.
	 */
	static void scheduleStartSService(Context ctx, long delayMs) {
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		Intent intent = new Intent(ctx, AlarmRecv.class);
		intent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.StartSServiceAction");
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmHelper.cancelAlarm(alarm, pi);
		AlarmHelper.setAlarm(alarm, AlarmManager.ELAPSED_REALTIME_WAKEUP, delayMs, pi, 4);
		Logger.log(ctx, "sched to start s-service(W)", System.currentTimeMillis() + delayMs);
	}

	public static void resetAlarms(Context ctx) {
		cancelAlarms(ctx);
	}

	/**
	 * Always cancels the pending night alarm first, so remove=true simply clears it. Otherwise,
	 * when the app is enabled, it sets an exact RTC wakeup alarm either now (from_now) or at the
	 * next boundary from PrefWnd; a next-alarm value of Long.MIN_VALUE schedules nothing.
	 */
	public static void scheduleNightMode(Context ctx, boolean remove, boolean from_now) {
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		PendingIntent next_pi = null;

		try {
			Intent intent = new Intent(ctx, AlarmRecv.class);
			intent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.NightModeStartStopAction");
			next_pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmHelper.cancelAlarm(alarm, next_pi);
			Logger.log(ctx, "cancel night mode scher");
		} catch (Exception ex) {
			Logger.log(ctx, "cancel night mode scher", ex);
		}

		long sched_time = from_now ? System.currentTimeMillis() : PrefWnd.getNightModeNextAlarm(ctx);

		if (!remove && Long.MIN_VALUE < sched_time && PrefWnd.isAppEnabled(ctx)) {
			// The 300 ms offset makes the handler's isNightTimeNow check run just past the
			// boundary rather than exactly on it.
			if (!from_now)
				sched_time += 300; /* 0.3 seconds later */

			/* wake up device */
			if (null != next_pi) {
				AlarmHelper.setExactAlarm(alarm, AlarmManager.RTC_WAKEUP, sched_time, next_pi);
				Logger.log(ctx, "sched for night mode(W)", sched_time);
			}
		}
	}

	/**
	 * A wakeup alarm is used when the wake-lock preference is on or the delay is under 20 minutes.
	 * For example, the 90000 ms retry wakes the device, while a 30-minute delay uses a non-waking
	 * elapsed alarm unless wake lock is enabled.
	 */
	static void scheduleConnect(Context ctx, long delay_millis, Bundle b) {
		if (!PrefWnd.isAppEnabled(ctx))
			return;

		boolean wake;

		if (PrefWnd.isWakeLockEnabled(ctx))
			wake = true;
		else if (delay_millis < 1200000 /* 20min */)
			wake = true;
		else
			wake = false;

		// A zero delay, such as the immediate reconnect while charging, is not logged.
		if (delay_millis > 0) {
			sLogBuilder.setLength(0);
			sLogBuilder.append("sched to conn in ").append(delay_millis / 1000).append("s");
			if (wake)
				sLogBuilder.append("(W)");
			Logger.log(ctx, sLogBuilder.toString());
		}

		// cancelAlarms also clears the wait flag and can release the wake lock, so a caller that
		// wants to wait for a connection must call setWaitForMobile(true) after this method, not
		// before.
		cancelAlarms(ctx);
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		PendingIntent pi = createDataIntent(ctx, true, b);

		if (wake)
			AlarmHelper.setAlarm(alarm, AlarmManager.ELAPSED_REALTIME_WAKEUP, delay_millis, pi, 1);
		else
			AlarmHelper.setElapsedAlarm(alarm, delay_millis, pi);
	}

	/**
	 * Does nothing unless it is night time or day mode is on. A zero delay becomes 100 ms; a
	 * negative delay still cancels all pending open, close and activity alarms but arms none, so
	 * callers can use it purely to cancel.
	 */
	static void scheduleDisconnect(Context ctx, long delay_millis, Bundle b, boolean force_wake) {
		if (!PrefWnd.isAppEnabled(ctx))
			return;

		if (!PrefWnd.isNightTimeNow(ctx) && !PrefWnd.isDayMode(ctx))
			return;

		if (0 == delay_millis)
			delay_millis = 100;

		if (delay_millis > 0) {
			sLogBuilder.setLength(0);
			sLogBuilder.append("sched to disconn in ").append(delay_millis / 1000).append("s");
			if (force_wake)
				sLogBuilder.append("(W)");
			Logger.log(ctx, sLogBuilder.toString());
		}

		cancelAlarms(ctx);
		if (delay_millis < 0)
			return;

		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		PendingIntent pi = createDataIntent(ctx, false, b);

		if (force_wake)
			AlarmHelper.setAlarm(alarm, AlarmManager.ELAPSED_REALTIME_WAKEUP, delay_millis, pi, 2);
		else
			AlarmHelper.setElapsedAlarm(alarm, delay_millis, pi);
	}

	/**
	 * The request code is always 0 and extras do not take part in PendingIntent matching, so each
	 * of the two actions has exactly one PendingIntent. FLAG_UPDATE_CURRENT replaces its bundle on
	 * every call.
	 */
	private static PendingIntent createDataIntent(Context ctx, boolean open, Bundle b) {
		Intent intent = new Intent(ctx, AlarmRecv.class);
		intent.setAction(open ? "com.lorsaza.gphone.aDataOnOff.srvc.OpenDataAction"
				: "com.lorsaza.gphone.aDataOnOff.srvc.CloseDataAction");
		if (null != b)
			intent.putExtra(EXTRA_BUNDLE, b);

		return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Dispatches on the action string. Each action either performs a toggle or arms the next alarm
	 * of its own chain.
	 */
	@Override public void onReceive(final Context ctx, final Intent intent) {
		if (null == ctx || null == ctx.getResources() || null == intent)
			return;

		final String action = intent.getAction();
		if (null == action)
			return;

		if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.OpenDataAction")) {
			NotificationHelper.showEnableDataNotification(ctx, false, 0);

			if (isDataManageable(ctx)) {
				boolean is_changed = false;

				// In auto-sync mode only auto-sync is switched on. Otherwise VPN mode stops the
				// VPN, or else Wi-Fi, WiMAX and mobile data are each enabled unless the user
				// blocked them. is_changed gates the extra auto-sync step below.
				if (PrefWnd.isToggleAutoSync(ctx)) {
					sLogBuilder.setLength(0);
					ConnectivityToggles.setAutoSync(true, true);
					float batLevel = BatteryUtil.getBatteryLevel();
					sLogBuilder.append(String.format("auto-sync enabled, %.1f%%", batLevel * 100f));
					appendSignalStrength(sLogBuilder);
					Logger.log(ctx, sLogBuilder.toString());
				} else {
					if (PrefWnd.isUseVpn(ctx)) {
						VpnHelper.disableVpn(ctx);
						sLogBuilder.setLength(0);
						sLogBuilder.append("vpn stopped");
						appendSignalStrength(sLogBuilder);
						Logger.log(ctx, sLogBuilder.toString());
						is_changed = true;
					} else {
						if (PrefWnd.isManageWifi(ctx) && !ConnectivityToggles.isWifiBlocked(ctx)) {
							sLogBuilder.setLength(0);
							boolean ret = ConnectivityToggles.setWifiEnabled2(true, true);
							sLogBuilder.append("wifi enabled");
							if (!ret)
								sLogBuilder.append(", failure");
							appendSignalStrength(sLogBuilder);
							Logger.log(ctx, sLogBuilder.toString());
							is_changed = true;
						}
						if (ConnectivityToggles.isAutoOffWhenPlugged()
							&& !ConnectivityToggles.isDataBlocked(ctx)) {
							sLogBuilder.setLength(0);
							boolean ret = ConnectivityToggles.setPowerProfile(true);
							sLogBuilder.append("wimax enabled");
							if (!ret)
								sLogBuilder.append(", failure");
							Logger.log(ctx, sLogBuilder.toString());
							is_changed = true;
						}
						if (!ConnectivityToggles.isMobileDataBlocked(ctx)) {
							sLogBuilder.setLength(0);
							boolean ret = ConnectivityToggles.setMobileData(true, true);
							sLogBuilder.append("data enabled");
							if (!ret)
								sLogBuilder.append(", failure");
							appendSignalStrength(sLogBuilder);
							Logger.log(ctx, sLogBuilder.toString());
							is_changed = true;
						}
					}

					if (is_changed && PrefWnd.isAlsoToggleAutoSync(ctx)
						&& !ConnectivityToggles.isAutoSyncBlocked(ctx)) {
						sLogBuilder.setLength(0);
						ConnectivityToggles.setAutoSync(true, true);
						float batLevel = BatteryUtil.getBatteryLevel();
						sLogBuilder.append(String.format("auto-sync enabled, %.1f%%", batLevel * 100f));
						appendSignalStrength(sLogBuilder);
						Logger.log(ctx, sLogBuilder.toString());
					}
				}

				// Retries run only with the screen off. A first call without a bundle starts at rc
				// 0 and arms a connect in 90 s with rc 1. The rc-1 call arms rc 2, and the rc-2
				// call aborts, giving at most two retries. Without the wake-lock preference, any
				// rc above 0 becomes -1 and aborts at once.
				if (!DeviceStateHelper.isScreenOn()) {
					if (!ConnectivityToggles.isNetworkConnected() && !PrefWnd.isUseVpn(ctx)) {
						int retry_count = 0;

						if (null != intent) {
							/* do we come from a scheduled event? */
							Bundle b = intent.getBundleExtra(EXTRA_BUNDLE);
							if (null != b)
								retry_count = b.getInt("rc", 0);
						}

						/* we got no wake lock, so never retry */
						if (retry_count > 0 && !PrefWnd.isWakeLockEnabled(ctx))
							retry_count = -1;

						if (retry_count >= 0 && retry_count < 2) {
							if (retry_count > 0) {
								sLogBuilder.setLength(0);
								sLogBuilder.append("wait for conn, retry:").append(retry_count);
								Logger.log(ctx, sLogBuilder.toString());
							}

							++retry_count;
							Bundle b = new Bundle();
							b.putInt("rc", retry_count);
							scheduleConnect(ctx, 90000 /* 1.5min */, b);
							// Must follow scheduleConnect, because its cancelAlarms call resets
							// the flag. The flag lets resumeWaitingConnection schedule the
							// disconnect once a connection appears.
							setWaitForMobile(ctx, true);
						} else {
							Logger.log(ctx, retry_count >= 0 ? "no conn after tries, abort!"
								: "no conn, no wake lock, abort!");

							// A refresh that starts arms the next connect through
							// scheduleDefaultDisconnect; otherwise a disconnect is queued in 100
							// ms with wakeup.
							if (PrefWnd.isAutoRefreshNetwork(ctx) && refreshNetwork(ctx))
								scheduleDefaultDisconnect(ctx);
							else
								scheduleDisconnect(ctx, 0, null, true);
						}
					} else {
						// Reached when connected, or in VPN mode even without a connection. Data
						// stays up for getMinuteMillis before the close alarm fires.
						scheduleDisconnect(ctx, PrefWnd.getMinuteMillis(), null, true);
					}
				}
			}
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.CloseDataAction")) {
			if (!isDataManageable(ctx))
				; /* do nothing */
			else {
				// The result is 1 when nothing blocks a disconnect, so only that value reaches
				// default. -1 covers tethering, or a battery or rule blocker while the screen is
				// on; no alarm is re-armed then.
				switch (getDisconnectBlocker(ctx, true)) {
				case -1:
					break;
				case -2: /* battery above level */
					scheduleDisconnect(ctx, 3600000 /* 1h */, null, false);
					break;
				case -3: /* a rule is running */
					scheduleDisconnect(ctx, 3600000 /* 1h */, null, false);
					break;
				default:
					if (PrefWnd.isStayAwakeActive(ctx)
						&& PrefWnd.matchesPowerSource(ctx, BatteryUtil.getChargerType())) {
						// Because && binds tighter than ||, each pair reads as "this connection is
						// off and the app was the one to turn it off". An active VPN also counts.
						// Any match reconnects immediately.
						if (VpnHelper.isVpnActive()
							|| !ConnectivityToggles.isMobileDataEnabledSafely()
								&& ToggleState.isDataByApp(ctx)
							|| !ConnectivityToggles.isAutoOffNever()
								&& ToggleState.isWimaxByApp(ctx)
							|| !ConnectivityToggles.isWifiEnabled2() && ToggleState.isWifiByApp(ctx)) {
							Logger.log(ctx, "charging, conn right away");
							scheduleConnect(ctx, 0, null);
						} else
							Logger.log(ctx, "charging, don't disconn");
					} else {
						// A locked rule set or auto-sync mode disables at once without measuring
						// traffic.
						if (AppRules.getInstance(ctx).isLocked()) {
							disableConnections(ctx);
						} else if (PrefWnd.isToggleAutoSync(ctx)) {
							disableConnections(ctx);
						} else {
							cancelDataActivityAlarm(ctx);

							long tx_bytes, rx_bytes;
							// This counter choice must match the one in the data-activity handler
							// so that both samples come from the same kind of counter.
							if ((PrefWnd.isManageWifi(ctx) && ConnectivityToggles.isWifiEnabled2())
								|| (ConnectivityToggles.isAutoOffWhenPlugged() && ConnectivityToggles.isAutoOffNever())) {
								tx_bytes = NetStats.getTotalTxBytes(ctx);
								rx_bytes = NetStats.getTotalRxBytes(ctx);
							} else {
								tx_bytes = NetStats.getMobileTxBytes();
								rx_bytes = NetStats.getMobileRxBytes();
							}

							long curr_tm = SystemClock.elapsedRealtime();
							// start_time is carried through each re-armed close alarm, so the
							// 3-minute limit counts from the first close attempt and not from the
							// latest one.
							long start_time = curr_tm;
							if (null != intent) {
								Bundle b = intent.getBundleExtra(EXTRA_BUNDLE);
								if (null != b)
									start_time = b.getLong("start_time", curr_tm);
							}

							Intent act_intent = new Intent(ctx, AlarmRecv.class);
							act_intent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.DataActivityAction");
							act_intent.putExtra("tx", tx_bytes);
							act_intent.putExtra("rx", rx_bytes);
							act_intent.putExtra("tm", curr_tm);
							act_intent.putExtra("start_time", start_time);
							PendingIntent act_pi = PendingIntent.getBroadcast(ctx, 0, act_intent,
									PendingIntent.FLAG_UPDATE_CURRENT);

							// The check fires 10000 ms after this sample; the activity handler
							// divides the byte difference by that interval.
							AlarmHelper.setAlarm(AppContext.getInstance().getAlarmManager(),
									AlarmManager.ELAPSED_REALTIME_WAKEUP, 10000, act_pi, 3);
						}
					}
					break;
				}
			}
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.DataActivityAction")) {
			// With the screen on nothing happens here and no alarm is re-armed, so the close chain
			// stops until something else schedules it.
			if (!DeviceStateHelper.isScreenOn()) {
				final long curr_tm = SystemClock.elapsedRealtime();
				final long tx_bytes = intent.getLongExtra("tx", 0);
				final long rx_bytes = intent.getLongExtra("rx", 0);
				final long tm = intent.getLongExtra("tm", -1);
				final long start_time = intent.getLongExtra("start_time", -1);
				long curr_tx_bytes, curr_rx_bytes;

				if ((PrefWnd.isManageWifi(ctx) && ConnectivityToggles.isWifiEnabled2())
					|| (ConnectivityToggles.isAutoOffWhenPlugged() && ConnectivityToggles.isAutoOffNever())) {
					curr_tx_bytes = NetStats.getTotalTxBytes(ctx);
					curr_rx_bytes = NetStats.getTotalRxBytes(ctx);
				} else {
					curr_tx_bytes = NetStats.getMobileTxBytes();
					curr_rx_bytes = NetStats.getMobileRxBytes();
				}

				boolean monitor_data = false;
				float bps = 0;
				boolean no_bytes = false;
				// Extras defaulting to -1 mark a malformed intent (no_bytes). Unchanged counters
				// leave monitor_data false, which disconnects below.
				if (tm >= 0 && start_time >= 0) {
					if (tx_bytes == curr_tx_bytes && rx_bytes == curr_rx_bytes) {
					} else {
						monitor_data = true;
						long total_bytes = 0;

						/* a counter that went backwards counts from zero */
						if (curr_tx_bytes < tx_bytes)
							total_bytes += curr_tx_bytes;
						else
							total_bytes += curr_tx_bytes - tx_bytes;

						if (curr_rx_bytes < rx_bytes)
							total_bytes += curr_rx_bytes;
						else
							total_bytes += curr_rx_bytes - rx_bytes;

						/* bits per second */
						bps = total_bytes * 8L / ((curr_tm - tm) / 1000.0F);
					}
				} else
					no_bytes = true;

				boolean need_force = false;
				boolean ref_start = true;
				if (monitor_data) {
					sLogBuilder.setLength(0);
					sLogBuilder.append("has data traffic, ").append(String.format("%.1fbps", bps));
					float batLevel = BatteryUtil.getBatteryLevel();
					sLogBuilder.append(String.format(", %.1f%%", batLevel * 100f));
					Logger.log(ctx, sLogBuilder.toString());

					// Traffic at or below the threshold forces a disconnect. Otherwise, once 3
					// minutes have passed since start_time, it either forces a disconnect or
					// switches to a long, non-waking delay.
					if (bps <= PrefWnd.getLowTrafficThreshold(ctx)) {
						need_force = true;
						Logger.log(ctx, "force disconn, low traffic");
					} else if (curr_tm - start_time >= 180000 /* 3min */) {
						if (PrefWnd.isForceCloseLongData(ctx)) {
							need_force = true;
							Logger.log(ctx, "force disconn, run out of time");
						} else {
							Logger.log(ctx, "delay close data, run out of time");
							ref_start = false;
						}
					}

					if (!need_force) {
						Bundle b = new Bundle();
						b.putLong("start_time", start_time);
						long next_tm;
						// While still within the window, it re-checks after 30 s with wakeup.
						// After the window, the switch interval is clamped to 15 min to 1 h: 5 min
						// becomes 15 min, 2 h becomes 1 h, and a negative value becomes 1 h.
						if (ref_start) {
							next_tm = 30000 /* 30secs */;
						} else {
							next_tm = PrefWnd.getSwitchAlarmMillis(ctx);
							if (next_tm < 0 || next_tm > 3600000)
								next_tm = 3600000; /* 1h */
							if (next_tm < 900000)
								next_tm = 900000; /* 15min */
						}
						scheduleDisconnect(ctx, next_tm, b, ref_start);
					}
				} else if (no_bytes) {
					Logger.log(ctx, "error, no data traffic begin data");
				}

				// Covers no traffic, a forced disconnect and malformed extras, since no_bytes
				// leaves monitor_data false.
				if (!monitor_data || need_force) {
					disableConnections(ctx);
				}
			}
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.NightModeStartStopAction")) {
			// Entering night with airplane night mode on enables airplane mode unless a call is
			// active or the screen is on. Leaving night turns airplane mode off only if
			// ToggleState says the app turned it on.
			boolean on = PrefWnd.isNightTimeNow(ctx);

			Logger.log(ctx, on ? "night mode start" : "night mode stop");

			boolean is_af_mode = PrefWnd.isAirplaneNightEnabled(ctx);

			if (on) {
				if (is_af_mode) {
					if (CallMonitor.isInCall())
						Logger.log(ctx, "in call, not enable airplane");
					else if (DeviceStateHelper.isScreenOn())
						Logger.log(ctx, "screen is on, not enable airplane");
					else {
						Logger.log(ctx, "airplane on");
						ConnectivityToggles.setAirplaneMode(true, true);
					}
				}
			} else {
				if (ConnectivityToggles.isAirplaneModeOn() && ToggleState.isAirplaneByApp(ctx)) {
					Logger.log(ctx, "airplane off");
					ConnectivityToggles.setAirplaneMode(false, true);
				}
			}

			if (on && is_af_mode)
				MainRecv.refreshDataState(ctx);
			if (!is_af_mode && !DeviceStateHelper.isScreenOn())
				MainRecv.notifyScreenState(ctx, PrefWnd.getSwitchAlarmMillis(ctx) >= 0);

			UiRefresher.refreshUi(ctx);
			// Re-arms the next boundary, so the night-mode chain keeps itself going.
			scheduleNightMode(ctx, false, false);
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.StartSServiceAction")) {
			if (PrefWnd.isAppEnabled(ctx) || PrefWnd.isShowStatusWhenDisabled(ctx))
				DontKillMeRecv.startService(ctx);
			else
				Logger.log(ctx, "app disabled, don't start s-service");
		} else if (action.equals("com.lorsaza.gphone.aDataOnOff.srvc.RefreshNetworkAction")) {
			// Refresh runs in two phases. Phase one (status true) starts after refreshNetwork
			// enables airplane mode: while the network still reports connected and less than 30000
			// ms have passed, it re-arms. Otherwise it disables airplane mode and starts phase two
			// with a fresh start time. A missing bundle gives start_time 0, a huge tm, and
			// therefore goes straight to airplane off.
			Bundle b = intent.getExtras();
			if (b == null ? true : b.getBoolean("status", true)) {
				/* turn off phase, wait 30secs */
				long curr_tm = System.currentTimeMillis();
				long start_time = b == null ? 0 : b.getLong("start_time", 0);
				long tm = curr_tm - start_time;
				if (ConnectivityToggles.isNetworkConnected() && tm >= 0 && tm < 30000 /* 30secs */) {
					scheduleRefreshNetwork(ctx, start_time, true);
				} else {
					/* turn airplane mode off now */
					broadcastStatus(ctx, "signal_down");
					ConnectivityToggles.setAirplaneMode(false, true);
					scheduleRefreshNetwork(ctx, System.currentTimeMillis(), false);
				}
			} else {
				/* turn on phase, wait 75secs */
				long curr_tm = System.currentTimeMillis();
				long start_time = b == null ? 0 : b.getLong("start_time", 0);
				long tm = curr_tm - start_time;
				// Phase two ends once connected, after 75000 ms, or when tm is negative because
				// the wall clock moved back.
				if (ConnectivityToggles.isNetworkConnected() || tm < 0 || tm >= 75000 /* 75secs */) {
					Logger.log(ctx, "re-net end");
					broadcastStatus(ctx, "end");
				} else {
					scheduleRefreshNetwork(ctx, start_time, false);
				}
			}
		}
	}

	/**
	 * Returns true only when the app is enabled, airplane mode is off, the Wi-Fi conditions allow
	 * it, at least one managed connection is not blocked, and auto-sync mode does not have
	 * auto-sync blocked. Each refusal is logged with its reason.
	 */
	static boolean isDataManageable(Context ctx) {
		boolean ret = false;

		if (!PrefWnd.isAppEnabled(ctx)) {
			Logger.log(ctx, "app disabled, do nothing");
		} else if (ConnectivityToggles.isAirplaneModeOn()) {
			Logger.log(ctx, "airplane on, do nothing");
		} else {
			boolean manage_wifi = PrefWnd.isManageWifi(ctx);
			if (!manage_wifi) {
				if (ConnectivityToggles.isWifiOnlyDevice()) {
					/* wifi only device, never change the data state */
					Logger.log(ctx, "wifi-only device, do nothing");
					return false;
				} else if (PrefWnd.isStopWhenWifi(ctx) && ConnectivityToggles.isWifiEnabled2()) {
					/* wifi enabled, don't change the data state */
					Logger.log(ctx, "wifi opt on, do nothing");
					return false;
				}
			}

			boolean data_blocked = ConnectivityToggles.isMobileDataBlocked(ctx);
			boolean wimax_blocked = ConnectivityToggles.isDataBlocked(ctx);
			boolean wifi_blocked = ConnectivityToggles.isWifiBlocked(ctx);
			if ((manage_wifi
				? (data_blocked && wimax_blocked && wifi_blocked)
				: (data_blocked && wimax_blocked))) {
				/* all managed connections opted off */
				Logger.log(ctx, manage_wifi ? "data/wimax & wifi opt off, do nothing"
					: "data/wimax opt off, do nothing");
			} else if (PrefWnd.isToggleAutoSync(ctx) && ConnectivityToggles.isAutoSyncBlocked(ctx)) {
				/* auto-sync opted off */
				Logger.log(ctx, "auto-sync opt off, do nothing");
			} else
				ret = true;
		}

		return ret;
	}

	/**
	 * Passes false, so the battery check is skipped; tethering or a matching rule still makes it
	 * false and still logs.
	 */
	public static boolean isIdle(Context ctx) {
		return 1 == getDisconnectBlocker(ctx, false);
	}

	/**
	 * The battery level is truncated to an integer: threshold 30 with level 0.456 gives 45 > 30,
	 * so the result is -2, or -1 with the screen on. Tethering always gives -1, a matching rule
	 * gives -3 (or -1 with the screen on), and anything else gives 1.
	 */
	private static int getDisconnectBlocker(Context ctx, boolean log_if_need) {
		int ret = -1;

		if (log_if_need) {
			int bat_level = PrefWnd.getLowPowerToggleLevel(ctx);
			int curr_bat_level = (int) (BatteryUtil.getBatteryLevel() * 100);
			if (curr_bat_level > bat_level) {
				sLogBuilder.setLength(0);
				sLogBuilder.append(curr_bat_level).append("%>").append(bat_level)
					.append("%, don't disconn");
				Logger.log(ctx, sLogBuilder.toString());
				if (DeviceStateHelper.isScreenOn())
					return ret;
				return -2;
			}
		}

		String label = ConnectivityUtils.getTetheringLabel(AppContext.getInstance()
				.getConnectivityManager());
		if (null != label) {
			Logger.log(ctx, label + " tethering, don't disconn");
		} else {
			AppEntry rule = DeviceStateHelper.findMatchingRule(ctx);
			if (null != rule) {
				sLogBuilder.setLength(0);
				sLogBuilder.append('[');
				rule.describe(sLogBuilder).append("] running, don't disconn");
				Logger.log(ctx, sLogBuilder.toString());

				if (DeviceStateHelper.isScreenOn())
					return ret;
				return -3;
			}

			return 1;
		}

		return ret;
	}

	/**
	 * Matches the pending activity alarm by action alone, so the extras it was armed with do not
	 * matter.
	 */
	private static void cancelDataActivityAlarm(Context ctx) {
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		Intent intent = new Intent(ctx, AlarmRecv.class);
		intent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.DataActivityAction");
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmHelper.cancelAlarm(alarm, pi);
	}

	/**
	 * Re-checks the blocker even when the caller already did, and acts only when the rule set is
	 * locked or the screen is off. Disabling runs data, WiMAX, then Wi-Fi, the reverse of the
	 * enabling order.
	 */
	private static void disableConnections(Context ctx) {
		int er_ret = getDisconnectBlocker(ctx, true);
		if (1 != er_ret)
			return;

		boolean is_locked = AppRules.getInstance(ctx).isLocked();
		boolean is_changed = false;

		if (is_locked || !DeviceStateHelper.isScreenOn()) {
			if (PrefWnd.isToggleAutoSync(ctx)) {
				sLogBuilder.setLength(0);
				ConnectivityToggles.setAutoSync(false, true);
				float batLevel = BatteryUtil.getBatteryLevel();
				sLogBuilder.append(String.format("auto-sync disabled, %.1f%%", batLevel * 100f));
				Logger.log(ctx, sLogBuilder.toString());
			} else {
				if (PrefWnd.isUseVpn(ctx)) {
					VpnHelper.startVpn(ctx);
					sLogBuilder.setLength(0);
					sLogBuilder.append("vpn started");
					appendSignalStrength(sLogBuilder);
					Logger.log(ctx, sLogBuilder.toString());
					is_changed = true;
				} else {
					if (!ConnectivityToggles.isMobileDataBlocked(ctx)) {
						sLogBuilder.setLength(0);
						boolean ret = ConnectivityToggles.setMobileData(false, true);
						sLogBuilder.append("data disabled");
						if (!ret)
							sLogBuilder.append(", failure");
						Logger.log(ctx, sLogBuilder.toString());
						is_changed = true;
					}
					if (ConnectivityToggles.isAutoOffWhenPlugged()
						&& !ConnectivityToggles.isDataBlocked(ctx)) {
						sLogBuilder.setLength(0);
						boolean ret = ConnectivityToggles.setPowerProfile(false);
						sLogBuilder.append("wimax disabled");
						if (!ret)
							sLogBuilder.append(", failure");
						Logger.log(ctx, sLogBuilder.toString());
						is_changed = true;
					}
					if (PrefWnd.isManageWifi(ctx) && !ConnectivityToggles.isWifiBlocked(ctx)) {
						sLogBuilder.setLength(0);
						boolean ret = ConnectivityToggles.setWifiEnabled2(false, true);
						sLogBuilder.append("wifi disabled");
						if (!ret)
							sLogBuilder.append(", failure");
						Logger.log(ctx, sLogBuilder.toString());
						is_changed = true;
					}
				}

				if (is_changed && PrefWnd.isAlsoToggleAutoSync(ctx)
					&& !ConnectivityToggles.isAutoSyncBlocked(ctx)) {
					sLogBuilder.setLength(0);
					ConnectivityToggles.setAutoSync(false, true);
					float batLevel = BatteryUtil.getBatteryLevel();
					sLogBuilder.append(String.format("auto-sync disabled, %.1f%%", batLevel * 100f));
					Logger.log(ctx, sLogBuilder.toString());
				}

				// When locked, no reconnect is scheduled; the notification gets a time 12 hours
				// ahead instead.
				if (is_locked) {
					NotificationHelper.showEnableDataNotification(ctx, true,
							System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR * 12);
				}
			}

			if (!is_locked)
				scheduleDefaultDisconnect(ctx);
		}
	}

	/**
	 * Despite its name, this arms the next connect after the switch interval. A value of zero or
	 * less arms nothing, which stops the cycle.
	 */
	private static void scheduleDefaultDisconnect(Context ctx) {
		long next_alarm = PrefWnd.getSwitchAlarmMillis(ctx);

		if (next_alarm > 0)
			scheduleConnect(ctx, next_alarm, null);
	}

	/**
	 * Clears only the open, close and data-activity alarms plus the wait flag. Night-mode, refresh
	 * and service-start alarms are left alone.
	 */
	private static void cancelAlarms(Context ctx) {
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();

		PendingIntent on_pi = createDataIntent(ctx, true, null);
		AlarmHelper.cancelAlarm(alarm, on_pi);

		PendingIntent off_pi = createDataIntent(ctx, false, null);
		AlarmHelper.cancelAlarm(alarm, off_pi);

		cancelDataActivityAlarm(ctx);

		setWaitForMobile(ctx, false);
	}

	/**
	 * Acts only when connected (any network if Wi-Fi is managed, otherwise Wi-Fi or mobile) and
	 * the persisted wait flag is set. It then arms a screen-off disconnect after getMinuteMillis
	 * and clears the flag.
	 */
	static void resumeWaitingConnection(Context ctx) {
		if (!(PrefWnd.isManageWifi(ctx) ? ConnectivityToggles.isNetworkConnected() : ConnectivityToggles
			.isWifiOrMobileConnected())) {
		} else
			if (ctx.getSharedPreferences("alarm_recv", Context.MODE_PRIVATE)
				.getBoolean("wait_for_mobile", false)) {
				/* device is waiting for connection and is connected */

				if (!DeviceStateHelper.isScreenOn())
					scheduleDisconnect(ctx, PrefWnd.getMinuteMillis(), null, true);
				setWaitForMobile(ctx, false);
			}
	}

	/**
	 * The flag lives in the "alarm_recv" preferences so it outlives this receiver instance. The
	 * wake lock is touched only while the wake-lock preference is on; acquisition happens only
	 * when none is held and times out after 15000 ms.
	 */
	@SuppressLint("CommitPrefEdits") private static void setWaitForMobile(Context ctx,
			boolean wait_for_mobile) {
		SharedPreferences pref = ctx.getSharedPreferences("alarm_recv", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("wait_for_mobile", wait_for_mobile);
		PrefUtil.commitEditor(editor);

		if (PrefWnd.isWakeLockEnabled(ctx)) {
			if (wait_for_mobile) {
				if (null == sWakeLock)
					try {
						getWakeLock().acquire(15000 /* 15secs */);

						Logger.log(ctx, "cpu locked");
					} catch (Exception ex) {
						Logger.log(ctx, "cpu locked, failed");
					}
			} else {
				if (null != sWakeLock) {
					try {
						PowerManager.WakeLock wl = getWakeLock();
						// The timed acquire may already have expired, so release happens only if
						// the lock is still held; sWakeLock is nulled either way.
						if (wl.isHeld()) {
							wl.release();
							Logger.log(ctx, "cpu released");
						}
					} catch (Exception ex) {
						Logger.log(ctx, "cpu released, failed", ex);
					}
					sWakeLock = null;
				}
			}
		}
	}

	/**
	 * Not reference-counted, so a single release undoes any number of acquires.
	 */
	private static PowerManager.WakeLock getWakeLock() {
		if (null == sWakeLock) {
			PowerManager pm = AppContext.getInstance().getPowerManager();
			sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
			sWakeLock.setReferenceCounted(false);
		}
		return sWakeLock;
	}

	/**
	 * Appends the two values as ", level:dBm", e.g. {3, -95} gives ", 3:-95dBm"; a null result
	 * appends nothing.
	 */
	static void appendSignalStrength(StringBuilder sb) {
		int[] ret = SignalStrengthHelper.getSignalLevelAndDbm();
		if (null != ret)
			sb.append(", ").append(ret[0]).append(":").append(ret[1]).append("dBm");
	}

	/**
	 * Returns false, starting nothing, when airplane mode is already on or a call is active.
	 * Otherwise it broadcasts "begin", enables airplane mode and arms phase one; the caller uses
	 * the result to decide how to reschedule.
	 */
	public static boolean refreshNetwork(Context ctx) {
		if (ConnectivityToggles.isAirplaneModeOn())
			return false;

		if (CallMonitor.isInCall()) {
			Logger.log(ctx, "in call, dont refresh network");
			return false;
		}

		Logger.log(ctx, "re-net begin");
		broadcastStatus(ctx, "begin");

		ConnectivityToggles.setAirplaneMode(true, true);

		scheduleRefreshNetwork(ctx, System.currentTimeMillis(), true);

		return true;
	}

	/**
	 * Cancels then re-arms, so only one refresh alarm is pending. start_time and the phase flag
	 * travel in the extras, which replace any earlier ones.
	 */
	private static void scheduleRefreshNetwork(Context ctx, long start_time, boolean turn_off) {
		AlarmManager alarm = AppContext.getInstance().getAlarmManager();
		Intent intent = new Intent(ctx, AlarmRecv.class);
		intent.setAction("com.lorsaza.gphone.aDataOnOff.srvc.RefreshNetworkAction");
		intent.putExtra("start_time", start_time);
		intent.putExtra("status", turn_off);
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmHelper.cancelAlarm(alarm, pi);
		AlarmHelper.setAlarm(alarm, AlarmManager.RTC_WAKEUP, 15000, pi, 5);
	}

	private static void broadcastStatus(Context ctx, String status) {
		Intent intent = new Intent(ACTION_REFRESH_NETWORK_FINISHED);
		intent.putExtra("status", status);
		// setPackage limits delivery to receivers inside this app.
		intent.setPackage(ctx.getPackageName());
		ctx.getApplicationContext().sendBroadcast(intent);
	}
}
