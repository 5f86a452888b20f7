/*
 * Runs the app's start screen. onCreate records which notification or widget opened it, refreshes
 * the widgets, registers for policy events and checks Google Play services, then defers a numbered
 * start-up sequence until onResumeFragments. runStep walks steps 1 to 6: first-run about screen,
 * what's-new, license check, one-time dialogs and upgrade offer, then final scheduling. It stops
 * wherever a screen or dialog must be answered, and the step reached is saved across recreation.
 * On debuggable builds runStep does nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProvider2x1;
import com.lorsaza.gphone.aDataOnOff.widget41.WidgetQuickButtonsProvider;
import com.lorsaza.gphone.aDataOnOff.widget41.battery.WidgetBatteryProvider;
import com.lorsaza.gphone.aDataOnOff.wnd.AboutWnd;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

public abstract class BaseStartActivity extends ActivityChecks implements PolicyListener {

	public static final String EXTRA_SWITCH = BaseStartActivity.class.getName() + ".sw";
	public static final String EXTRA_SOURCE = BaseStartActivity.class.getName() + ".src";
	/**
	 * Value of EXTRA_SWITCH from the launching intent, 0 when absent; it is read on every create,
	 * including recreation.
	 */
	int launchSource;

	private static final String EXTRA_STEP = BaseStartActivity.class.getName() + ".step";

	private BillingFragment licenseManager;
	private Handler handler;
	/**
	 * Set in onCreate only when the Play services check passes, and consumed once in
	 * onResumeFragments.
	 */
	private boolean startPending;
	/**
	 * Step to resume from; it is saved under EXTRA_STEP and restored in onCreate.
	 */
	private int step;

	@Override
	public final String getScreenPath() {
		return null;
	}

	@Override
	public final AdLifecycle createDelegate() {
		return null;
	}

	@SuppressLint("HandlerLeak")
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wnd);

		licenseManager = BillingFragment.getInstance(this);

		findViewById(R.id.msg).requestFocus();
		handler = new StatusHandler(this);

		final Intent intent = getIntent();
		if (intent != null) {
			launchSource = intent.getIntExtra(EXTRA_SWITCH, 0);
			// Analytics are sent only on a fresh create, so a recreated activity does not count
			// the same press twice; source values outside 1 to 9 send nothing.
			if (savedInstanceState == null) {
				final int src = intent.getIntExtra(EXTRA_SOURCE, 0);
				switch (src) {
				case 8:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/HighTemperature", 0L);
					break;
				case 9:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/LowTemperature", 0L);
					break;
				case 3:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/AppStop", 0L);
					break;
				case 1:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/Battery", 0L);
					break;
				case 4:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/FullBattery", 0L);
					break;
				case 5:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/LowBattery", 0L);
					break;
				case 6:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/NewVersion", 0L);
					break;
				case 2:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/ScreenFilter", 0L);
					break;
				case 7:
					Analytics.getInstance().sendEvent(this, "func", "press", "DashClock/Battery", 0L);
					break;
				}
			}
		}
		WidgetProvider2x1.requestUpdateAll(this);
		WidgetQuickButtonsProvider.sendUpdateBroadcast(this);
		WidgetBatteryProvider.sendUpdateBroadcast(this);
		// Installer info goes out only while the use count is still 0, which is before step 1
		// increments it on the first launch.
		if ((savedInstanceState == null) && (PrefWnd.getAppUseCount(this) == 0)) {
			Analytics.getInstance().sendInstallerInfo(this);
		}

		// register policy change listener
		PolicyManager.getInstance().register(this, this);

		final boolean lic = AppConfig.getInstance().free, gsm;
		if (PlayServicesUtil.isAvailable(this)) {
			gsm = true;
		} else {
			final int code = PlayServicesUtil.getAvailabilityCode(this);
			Logger.log(this, "gms error:" + (code != 0 ? ApiAvailabilityUtil.getInstance().getErrorString(code) : null));
			// only an outdated Play services version (code 2) is tolerated, and only in a build that is not free
			gsm = !lic && (PlayServicesUtil.getAvailabilityCode(this) == 2);
		}
		// When Play services fail the check, startPending stays false, no step ever runs and only
		// the error dialog is shown.
		if (gsm) {
			step = 1;
			// A recreated activity resumes at its saved step; for example, one that stopped at
			// step 3 reruns the license check instead of starting over at step 1.
			if (savedInstanceState != null) {
				step = savedInstanceState.getInt(EXTRA_STEP, step);
			}
			startPending = true;
		} else {
			ErrorDialogFragment.show(this);
		}
	}

	@Override
	public final void onPolicyChecked() {
		// A finished policy check skips any remaining steps and jumps straight to step 6.
		runStep(6);
	}

	@Override
	public final void onPolicyChanged(boolean ok) {
		if (!BaseActivity.isDestroyedCompat(this)) {
			AppDialogs.showPolicyNotice(this);
		}
	}

	@Override
	protected void onDestroy() {
		PolicyManager.getInstance().unregister((PolicyListener) this);
		if (!isSignatureValid()) {
			handler.sendEmptyMessageDelayed(101, 3000);
		}
		super.onDestroy();
	}

	@Override
	protected final void onResumeFragments() {
		super.onResumeFragments();
		// Steps run at most once per onCreate, and only after fragments have resumed, because
		// steps start activities and show dialogs.
		if (startPending) {
			startPending = false;
			runStep(step);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			// Request 100 comes from the about screen started in steps 1 and 2; resultCode and
			// data are ignored, and NextStepRunnable is posted after 600 ms.
			handler.postDelayed(new NextStepRunnable(this), 600);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(EXTRA_STEP, step);
	}

	/**
	 * Returns false on debuggable builds, when the package lookup fails or when there are no
	 * signatures; otherwise it compares the first signature's hashCode with a fixed value.
	 */
	private boolean isSignatureValid() {
		boolean valid = false;
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
			try {
				final Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
				if ((sigs != null) && (sigs.length > 0)) {
					valid = (sigs[0].hashCode() == -1105923880);
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		return valid;
	}

	/**
	 * Each case either sets the local step and continues, or breaks from the switch, after which
	 * the trailing break leaves the loop. The field keeps the step reached so it can be resumed.
	 * Example: on a later launch of a non-free build with no what's-new, the steps run 1, 2, 3, 4,
	 * 6.
	 */
	final void runStep(int step) {
		// advance through the start-up steps until one of them has to wait
		while ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
			this.step = step;
			switch (step) {
			case 1:
				// A use count of 0 marks the first launch; the count is raised before the about
				// screen opens, so returning to step 1 moves on instead of showing it again.
				if (PrefWnd.getAppUseCount(this) == 0) {
					PrefWnd.incrementAppUseCount(this);
					Intent intent = new Intent(this, AboutWnd.class);
					intent.putExtra("sp", 4);
					startActivityForResult(intent, 100);
					break;
				}
				step = 2;
				continue;
			case 2:
				if (PrefWnd.shouldShowWhatsNew(this)) {
					final Intent intent = new Intent(this, AboutWnd.class);
					intent.putExtra("sp", 1);
					startActivityForResult(intent, 100);
					break;
				}
				step = 3;
				continue;
			case 3: {
				boolean checking = false;
				AppConfig cfg = AppConfig.getInstance();
				// When cfg.free is false, no check starts and the sequence goes on to step 4.
				if (cfg.free) {
					if (!cfg.licensed) {
						LicWnd.startMainService(this);
					}
					AppContext identity = AppContext.getInstance();
					String deviceId = identity.deviceId;
					String userId = identity.accountName;
					SharedPreferences prefs = getSharedPreferences("_lic_opts", 0);
					long lastCheck = prefs.getLong("dut", Long.MIN_VALUE);
					// check again when there is no recent result or it was stored for another identity
					boolean stale = lastCheck == Long.MIN_VALUE
							|| Math.abs(lastCheck - System.currentTimeMillis()) >= 259200000L
							|| !HashUtils.encode(userId, deviceId).equals(prefs.getString("dabdt", ""));
					// 259200000 ms is 72 hours, and the absolute difference also triggers a check
					// for a stored time 80 hours in the future, not only one 80 hours in the past.
					if (stale) {
						BillingFragment manager = licenseManager;
						// Without a host no check can start, so checking stays false and the
						// sequence moves on to step 4 instead of waiting.
						if (manager.host != null) {
							// The previous billing task is disposed before the new one replaces
							// it, so only one setup is pending.
							if (manager.pendingTask != null) {
								manager.pendingTask.dispose();
							}
							manager.pendingTask = new InAppBilling(manager.host);
							InAppBilling checker = manager.pendingTask;
							LicenseCheckCallback callback = new LicenseCheckCallback(manager);
							checker.startSetup(new RetryingCallback(checker, callback));
							checking = true;
						}
					}
				}
				// Once a check has started, the sequence stops here with step 3 recorded.
				if (!checking) {
					step = 4;
					continue;
				}
				break;
			}
			case 4: {
				// Every pass through step 4 raises the count, so the modulo test below sees the
				// new value.
				PrefWnd.incrementAppUseCount(this);
				AppConfig cfg = AppConfig.getInstance();
				// Only counts ending in 9 lead to the upgrade offer; for example, 19 or 29 goes to
				// step 5, while 20 goes on to the dialogs.
				if (cfg.free && !cfg.licensed && 9 == PrefWnd.getAppUseCount((Context) this) % 10) {
					step = 5;
					continue;
				}
				// Each clause is true when its dialog is not needed or was not shown.
				// Short-circuiting means at most one dialog opens per pass, and the sequence stops
				// at step 4 while that dialog is up; if none shows, it moves on to step 6.
				if ((!ConnectivityToggles.canToggleMobileData(this) && !ConnectivityToggles.isWifiOnlyDevice()
						&& !BaseActivity.isDestroyedCompat(this) && DeviceInfo2.getSdkInt() >= 21
						&& !PrefWnd.isLollipopDataDescShown(this) ? !LollipopDataDialog.showIfNeeded(this) : true)
						&& (PrefWnd.isSkypeDescShown(this) || BaseActivity.isDestroyedCompat(this) || !SkypeDescDialog.showIfNeeded(this))
						&& (PrefWnd.isStreamDescShown(this) || BaseActivity.isDestroyedCompat(this) || !StreamDescDialog.showIfNeeded(this))) {
					step = 6;
					continue;
				}
				break;
			}
			case 5:
				// The flags are read again because step 5 can also be restored from saved state. A
				// destroyed activity shows no offer, but the sequence still stops here.
				if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed) {
					if (!BaseActivity.isDestroyedCompat(this)) {
						AppDialogs.showUpgradeOffer(this);
					}
					break;
				}
				step = 6;
				continue;
			// Any unknown step value falls into case 6 and ends with scheduleRetry.
			default:
			case 6:
				scheduleRetry();
				break;
			}
			break;
		}
	}

	/**
	 * Sends message 100 to StatusHandler after 100 ms; what it does is decided in that handler.
	 */
	private void scheduleRetry() {
		handler.sendEmptyMessageDelayed(100, 100);
	}

	protected static void noop() {
	}
}
