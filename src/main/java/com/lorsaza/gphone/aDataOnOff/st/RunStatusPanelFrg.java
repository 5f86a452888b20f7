/*
 * A fragment that renders a status panel: a background and title for the current day or night run
 * state, plus an HTML text listing the managed connections, the switch interval, night time, extra
 * options and any reasons automatic toggling is stopped. onCreate builds a receiver bound to this
 * fragment. onResume registers it on the host activity for one notify action, and onPause
 * unregisters it. refreshStatus needs the views cached by onCreateView. It calls
 * collectStopReasons twice: once without a builder to pick the background and title, and once with
 * a builder to list the reasons. The static isStopped exposes the same stop test to code that has
 * no view.
 */
package com.lorsaza.gphone.aDataOnOff.st;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.RunStatusReceiver;
import unnamed.ConnectivityUtils;
import unnamed.ConnectivityToggles;
import unnamed.DurationFormatter;
import unnamed.BatteryUtil;
import unnamed.AppSignatures;
import unnamed.AppConfig;
import unnamed.DeviceStateHelper;
import unnamed.DetailsClickListener;
import unnamed.AppEntry;
import unnamed.AppContext;

public class RunStatusPanelFrg extends Fragment {
	/**
	 * Created once per fragment instance and reused across every resume/pause cycle. Registration
	 * and unregistration must stay paired, because Android throws when an unregistered receiver is
	 * unregistered.
	 */
	private RunStatusReceiver statusReceiver;
	private View panel;
	private TextView titleView;
	private TextView statusView;
	private View detailsView;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusReceiver = new RunStatusReceiver(this, (byte) 0);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.run_status_panel_frg, container, false);
		if (null == view) {
			return null;
		}
		// These four views are cached for refreshStatus, which uses them without null checks, so
		// it must not run before this method has returned a view.
		panel = view.findViewById(R.id.panel);
		titleView = (TextView) view.findViewById(R.id.title);
		statusView = (TextView) view.findViewById(R.id.status);
		detailsView = view.findViewById(R.id.details);
		detailsView.setOnClickListener(new DetailsClickListener(RunStatusPanelFrg.this));

		return view;
	}

	@Override
	public final void onPause() {
		getActivity().unregisterReceiver(statusReceiver);
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only broadcasts with exactly this action reach the receiver. It lives on the activity
		// only while the fragment is resumed.
		final IntentFilter filter = new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction");
		getActivity().registerReceiver(statusReceiver, filter);
	}

	public final void refreshStatus() {
		final FragmentActivity host = getActivity();
		if (null == host) {
			return;
		}
		// When the app is disabled, the panel gets a disabled background and fixed texts, and no
		// stop test or detail text is computed.
		if (!PrefWnd.isAppEnabled(host)) {
			panel.setBackgroundResource(R.drawable.day_mode_disabled);
			titleView.setText(R.string.app_disabled);
			statusView.setText(R.string.status_no_run_info);
			return;
		}
		// This first pass passes a null builder, so it only yields the boolean. In the day branch,
		// day mode on and not stopped gives day_mode and run_in_day_enabled. Day mode off and not
		// stopped gives the disabled background with run_in_day_disabled. Stopped gives
		// run_in_day_stopped whatever the day mode is.
		final boolean isStopped = collectStopReasons(host, null);
		if (PrefWnd.isNightTimeNow(host)) {
			panel.setBackgroundResource(isStopped ? R.drawable.night_mode_disabled
					: R.drawable.night_mode);
			titleView
					.setText(isStopped ? R.string.run_in_night_stopped : R.string.run_in_night_enabled);
		} else {
			final boolean isDayMode = PrefWnd.isDayMode(host);
			panel.setBackgroundResource((isDayMode && !isStopped) ? R.drawable.day_mode
					: R.drawable.day_mode_disabled);
			titleView.setText((isDayMode && !isStopped) ? R.string.run_in_day_enabled
					: isStopped ? R.string.run_in_day_stopped : R.string.run_in_day_disabled);
		}

		final Signature sig = AppSignatures.getSignature(host);
		// If there is no signature, or its hash differs from this fixed value, the config is
		// invalidated and the method returns before statusView is touched, so the detail text
		// stays as it was.
		if (null == sig || -1105923880 != sig.hashCode()) {
			// not the official build
			AppConfig.getInstance().invalidate();
			return;
		}

		// detailed status info
		final FragmentActivity act = getActivity();
		final boolean wifiOnly = ConnectivityToggles.isWifiOnlyDevice();
		final StringBuilder status = new StringBuilder(1024);
		// temp starts with the stop_due_to header even when no reason follows. That is why it is
		// copied into status only when stopped is true.
		final StringBuilder temp = new StringBuilder(1024);
		// stop reasons
		final boolean stopped = collectStopReasons(act, temp);
		if (stopped) {
			appendSection(status, temp);
			temp.setLength(0);
			temp.trimToSize();
		}
		final boolean manageWifi = PrefWnd.isManageWifi(act);
		final boolean mobileToggled = ConnectivityToggles.isMobileDataBlocked(act);
		final boolean wimaxToggled = ConnectivityToggles.isAutoOffWhenPlugged();
		// manage list
		appendSection(status, loadString(R.string.status_manage_conn));
		// Mobile data is left out on wifi-only devices. Each blocked connection is wrapped in a
		// grey font tag and suffixed with "(disabled)".
		if (!wifiOnly) {
			if (mobileToggled) {
				status.append("<font color=\"#505050\">");
			}
			status.append(loadString(R.string.mobile_data));
			if (mobileToggled) {
				status.append('(').append(loadString(R.string.disabled)).append(')').append("</font>");
			}
		}
		if (wimaxToggled) {
			final boolean dataToggled = ConnectivityToggles.isDataBlocked(act);

			status.append(", ");
			if (dataToggled) {
				status.append("<font color=\"#505050\">");
			}
			status.append(loadString(R.string.wimax));
			if (dataToggled) {
				status.append('(').append(loadString(R.string.disabled)).append(')').append("</font>");
			}
		}
		if (manageWifi) {
			final boolean wifiToggled = ConnectivityToggles.isWifiBlocked(act);

			status.append(", ");
			if (wifiToggled) {
				status.append("<font color=\"#505050\">");
			}
			status.append(loadString(R.string.wifi));
			if (wifiToggled) {
				status.append('(').append(loadString(R.string.disabled)).append(')').append("</font>");
			}
		}
		// time intv
		CharSequence ti;
		// At night with the airplane-at-night option on, the airplane message replaces the
		// interval description.
		if (PrefWnd.isNightTimeNow(act)) {
			if (PrefWnd.isAirplaneNightEnabled(act)) {
				ti = loadString(R.string.status_airplane);
			} else {
				ti = PrefWnd.getSwitchIntervalDesc(act);
			}
		} else {
			ti = PrefWnd.getSwitchIntervalDesc(act);
		}
		appendSection(status, formatString(R.string.status_enable_interval, ti));
		// night time
		if (PrefWnd.isNightMode(act)) {
			appendSection(status, PrefWnd.getNightModeTimeDesc(act));
		}
		// background data
		if (!ConnectivityToggles.isBackgroundDataEnabled()) {
			appendSection(status, loadString(R.string.status_no_bg_data));
		}
		// auto-sync
		if (PrefWnd.isToggleAutoSync(act)) {
			appendSection(status, loadString(R.string.status_auto_sync_opt_seled));
		} else {
			final long delayToEnable = PrefWnd.getDelayToEnableData(act);

			// The delay section appears only when the auto-sync option is off and the delay is
			// positive. Zero or negative delays are omitted.
			if (delayToEnable > 0) {
				appendSection(status, formatString(R.string.status_delay_to_enable,
						DurationFormatter.formatHms(delayToEnable)));
			}
		}
		// The red warning appears on devices with mobile data when mobile data cannot be toggled
		// and the VPN option is off.
		if (!wifiOnly && !ConnectivityToggles.canToggleMobileData(act) && !PrefWnd.isUseVpn(act)) {
			status.append("<font color=\"#D00000\">");
			appendSection(status, loadString(R.string.info_lollipop_manage_data_v2));
			status.append("</font>");
		}
		// final state
		if (!stopped) {
			// Exactly one of the stop-reason block or this normal message ends up in the text.
			appendSection(status, loadString(R.string.status_normal));
		}
		// Html.fromHtml renders the br and font tags built above. LinkMovementMethod makes any
		// links inside the string resources clickable.
		statusView.setText(Html.fromHtml(status.toString()));
		statusView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private String loadString(final int id) {
		return getString(id);
	}

	private String formatString(final int id, final Object... args) {
		return getString(id, args);
	}

	/**
	 * Sections are separated by a blank line (two br tags), with nothing before the first one.
	 */
	private static void appendSection(final StringBuilder sb, final CharSequence seg) {
		if (sb.length() != 0) {
			sb.append("<br><br>");
		}
		sb.append(seg);
	}

    /**
     * Runs the same test as refreshStatus's first pass and returns true for a disabled app.
     */
    public static boolean isStopped(final Context ctx) {
        return collectStopReasons(ctx, null);
    }

	private static void appendReason(final StringBuilder sb, final Context ctx, final int resid) {
		// Each reason goes on its own line under the stop_due_to header.
		sb.append("<br>").append(ctx.getString(resid));
	}

	/**
	 * @param temp
	 *            Will be written.
	 * @return Whether is actually stopped.
	 */
	private static boolean collectStopReasons(final Context ctx, final StringBuilder temp) {
		// The early true applies only to the boolean-only call. With a builder, a disabled app is
		// not listed as a reason; refreshStatus passes a builder only after checking that the app
		// is enabled.
		if ((null == temp) && !PrefWnd.isAppEnabled(ctx)) {
			return true;
		}
		if (null != temp) {
			temp.append(ctx.getString(R.string.stop_due_to));
		}

		// Every check below runs independently, sets stopped, and appends its own reason when a
		// builder is given, so several reasons can be listed together.
		boolean stopped = false;
		final boolean manageWifi = PrefWnd.isManageWifi(ctx);
		final boolean wifiOnly = ConnectivityToggles.isWifiOnlyDevice();
		if (!manageWifi && wifiOnly) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_wifi_device);
			}
			stopped = true;
		}
		// airplane mode
		if (ConnectivityToggles.isAirplaneBlocked(ctx)) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_airplane_on);
			}
			stopped = true;
		}
		// tethered
		if (null != ConnectivityUtils.getTetheringLabel(AppContext.getInstance()
				.getConnectivityManager())) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_tether_enabled);
			}
			stopped = true;
		}
		final boolean mobileToggled = ConnectivityToggles.isMobileDataBlocked(ctx);
		final boolean wimaxToggled = ConnectivityToggles.isDataBlocked(ctx);
		final boolean wifiToggled = ConnectivityToggles.isWifiBlocked(ctx);
		final boolean isAm = ConnectivityToggles.isAirplaneModeOn();
		// While airplane mode is off and wifi is not managed, a stop requires both mobile and
		// wimax to be blocked. With managed wifi, all three must be blocked, and the
		// auto-off-when-plugged setting picks which message is shown.
		if (!isAm) {
			if (!manageWifi) {
				if (mobileToggled && wimaxToggled) {
					if (mobileToggled && !wifiOnly && (null != temp)) {
						appendReason(temp, ctx, R.string.stop_as_data_opt_off);
					}
					if (ConnectivityToggles.isAutoOffWhenPlugged()) {
						if (wimaxToggled && (null != temp)) {
							appendReason(temp, ctx, R.string.stop_as_wimax_opt_off);
						}
					}
					stopped = true;
				}
			} else if (mobileToggled && wimaxToggled && wifiToggled) {
				if (ConnectivityToggles.isAutoOffWhenPlugged()) {
					if (null != temp) {
						appendReason(temp, ctx, R.string.stop_as_data_wimax_and_wifi_opt_off);
					}
					stopped = true;
				} else {
					if (null != temp) {
						appendReason(temp, ctx, R.string.stop_as_data_and_wifi_opt_off);
					}
					stopped = true;
				}
			}
		}
		if (PrefWnd.isToggleAutoSync(ctx) && ConnectivityToggles.isAutoSyncBlocked(ctx)) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_auto_sync_opt_off);
			}
			stopped = true;
		}
		// network state
		if ((manageWifi && (!wifiToggled || mobileToggled)) || wifiOnly) {
		} else if (!ConnectivityToggles.isNetworkConnected()) {
			// This is reached only on a device that is not wifi-only, where wifi is either
			// unmanaged or managed with wifi blocked and mobile not blocked, and the network is
			// disconnected.
			if (!ConnectivityToggles.isAirplaneModeOn()) {
				// not cared about airplane mode
				if (null != temp) {
					appendReason(temp, ctx, R.string.stop_as_no_network);
				}
				stopped = true;
			}
		}
		// opt to stop wifi
		if (!manageWifi && ConnectivityToggles.isWifiEnabled2()
				&& PrefWnd.isStopWhenWifi(ctx)) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_wifi_opt_on);
			}
			stopped = true;
		}
		// day/night mode
		if (!PrefWnd.isDayMode(ctx)) {
			if (!PrefWnd.isNightTimeNow(ctx)) {
				if (null != temp) {
					appendReason(temp, ctx, R.string.stop_as_day_mode_disabled);
				}
				stopped = true;
			}
		}
		// low power
		final int lpt = PrefWnd.getLowPowerToggleLevel(ctx);
		// Worked example: a battery level of 0.42 gives 42. With a threshold of 30, 42 > 30, so
		// the low-power reason is recorded with 30 inserted into its text.
		final int bl = (int) (BatteryUtil.getBatteryLevel() * 100);

		if (bl > lpt) {
			if (null != temp) {
				final String str = ctx.getString(R.string.stop_as_toggle_when_low_power, lpt);
				temp.append("<br>").append(str);
			}
			stopped = true;
		}
		// charging?
		if (PrefWnd.isStayAwakeActive(ctx)) {
			// The charger type is checked only while the stay-awake option is active, and it stops
			// the run only if matchesPowerSource accepts that type.
			final int pl = BatteryUtil.getChargerType();
			if (PrefWnd.matchesPowerSource(ctx, pl)) {
				if (null != temp) {
					appendReason(temp, ctx, R.string.stop_as_charging);
				}
				stopped = true;
			}
		}

		// white apps
		final AppEntry wai = DeviceStateHelper.findMatchingRule(ctx);
		if (null != wai) {
			if (null != temp) {
				appendReason(temp, ctx, R.string.stop_as_white_app_running);
				// The matching app's label goes on an indented line after the reason, prefixed by
				// an ideographic space and a dot.
				temp.append("<br>\u3000. ").append(DeviceStateHelper.getAppLabel(ctx, wai.packageName));
			}
			stopped = true;
		}

		return stopped;
	}
}
