/*
 * Runs the main window's startup sequence and ties it to license checking. onCreate logs which
 * notification or extension opened the window, refreshes the 2x1 widgets and restores the saved
 * step, and the first onResume then starts runStep. runStep moves through numbered steps:
 * first-run about page, what's-new page, license check, then an upgrade, Skype or stream-radio
 * dialog, and finally a delayed handler message. A step that shows a page or dialog stops the
 * chain, and later steps re-enter it through setStartMode. The license observer and LicSrvc
 * created in step 3 are registered across onStart/onStop and released in onDestroy.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.widget.WidgetProvider2x1;
import com.lorsaza.gphone.iab.LicSrvc;

import unnamed.AboutClosedRunnable;
import unnamed.Analytics;
import unnamed.LicObserver;
import unnamed.LicResponseHandler;
import unnamed.MainWndHandler;
import unnamed.AppConfig;
import unnamed.SkypeDialogListener;
import unnamed.StreamRadioDialogListener;
import unnamed.UpgradeNegativeListener;
import unnamed.UpgradePositiveListener;
import unnamed.ActivityChecks;

public class MainWnd extends ActivityChecks {
	public static final String EXTRA_START_MODE = MainWnd.class.getName() + ".sw";
	public static final String EXTRA_SOURCE = MainWnd.class.getName() + ".src";
	private static final String STATE_STEP = MainWnd.class.getName() + ".step";
	/**
	 * Receives the delayed messages 100 and 101 and the runnable posted after the about page
	 * closes.
	 */
	private Handler handler;
	private LicObserver licChecker;
	private LicSrvc licSrvc;
	/**
	 * step holds the step that is currently pending, so onSaveInstanceState can persist it and a
	 * recreated window resumes there instead of at 1.
	 */
	private int startMode, step;
	/**
	 * Makes runStep run only on the first onResume of each instance, not every time the window
	 * returns to the foreground.
	 */
	private boolean firstResume;

	private static final String TAG = MainWnd.class.getSimpleName();

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_wnd);

		findViewById(R.id.msg).requestFocus();

		handler = new MainWndHandler(this);

		Intent intent = getIntent();
		if (null != intent) {
			startMode = intent.getIntExtra(EXTRA_START_MODE, 0);

			// only send the tracking event when starting for the first time
			if (null == savedInstanceState) {
				switch (intent.getIntExtra(EXTRA_SOURCE, 0)) {
				case 1:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/Battery", 0L);
					break;
				case 2:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/ScreenFilter", 0L);
					break;
				case 3:
					Analytics.getInstance().sendEvent(this, "func", "press", "Noty/AppStop", 0L);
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
				case 7:
					Analytics.getInstance().sendEvent(this, "func", "press", "DashClock/Battery", 0L);
					break;
				}
			}
		}

		// Runs on every creation, including recreations, independent of the start mode.
		WidgetProvider2x1.requestUpdateAll(this);

		step = 1;
		if (null != savedInstanceState) {
			step = savedInstanceState.getInt(STATE_STEP, step);
		}

		firstResume = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (firstResume) {
			firstResume = false;
			runStep(step);
		}
	}

	@Override
	protected void onDestroy() {
		if (null != licChecker) {
			licChecker.release();
		}

		if (null != licSrvc) {
			licSrvc.unbindAndStop();
		}

		// Runs on each destroy, so an invalid signature or a debuggable build queues message 101
		// three seconds later on this handler.
		if (!isSignatureValid()) {
			handler.sendEmptyMessageDelayed(101, 3000);
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (null != licChecker) {
			// Re-registers on every start because onStop unregisters; in the first start
			// licChecker is still null and checkLicense registers it itself.
			LicResponseHandler.register(licChecker);
		}
	}

	@Override
	protected void onStop() {
		if (null != licChecker) {
			LicResponseHandler.unregister();
		}

		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used by both about-page launches, so closing either one
		// schedules the continuation 600 ms later.
		if (requestCode == 100) {
			handler.postDelayed(new AboutClosedRunnable(this), 600);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(STATE_STEP, step);
	}

	// compares the hash of the first signing certificate; debuggable builds never pass
	private boolean isSignatureValid() {
		int flag = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
		if (0 != flag) {
			return false;
		}

		PackageInfo appInfo;
		try {
			appInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		Signature[] sigs = appInfo.signatures;
		if ((null == sigs) || (sigs.length <= 0)) {
			return false;
		}
		// Only the first signature is compared; any other signers are ignored.
		return sigs[0].hashCode() == -1105923880;
	}

	private void runStep(int s) {
		// In debuggable builds the whole sequence is skipped, and step keeps its previous value.
		int flag = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
		if (0 != flag) {
			return;
		}

		step = s;
		switch (step) {
		// Any unlisted value, such as 0 or 6, ends the sequence in the same way as step 5.
		default:
			scheduleNext();
			break;
		case 1:
			if (showFirstRunAbout() == false) {
				runStep(2);
			}
			break;
		case 2:
			if (showAboutPage() == false) {
				runStep(3);
			}
			break;
		case 3:
			if (checkLicense() == false) {
				runStep(4);
			}
			break;
		case 4:
			// The use counter is advanced here on each pass through step 4, whether or not a
			// dialog follows.
			if (isAboutDue()) {
				showUpgradeDialog(this);
			} else if (!showSkypeDialog(this) && !showStreamRadioDialog(this)) {
				runStep(5);
			}
			break;
		case 5:
			scheduleNext();
			break;
		}
	}

	private boolean isAboutDue() {
		boolean result;

		if (AppConfig.getInstance().licensed) {
			PrefWnd.incrementAppUseCount(this);
			result = false;
		} else {
			int cnt = PrefWnd.getAppUseCount(this);
			PrefWnd.incrementAppUseCount(this);
			// cnt is read before incrementing, so the dialog appears when the stored count is 14,
			// 29, 44 and so on, once every 15 unlicensed uses.
			result = (14 == (cnt % 15));
		}

		return result;
	}

	private void showUpgradeDialog(Context c) {
		if (AppConfig.getInstance().licensed) {
			runStep(5);
		} else {
			if (isDestroyedCompat(this)) {
				return;
			}
			// id is 0 or 1 and decides which button carries the yes label: with 0 the positive
			// button reads yes, with 1 the negative button does. Each listener receives id so it
			// can tell which answer was chosen.
			int id = (int) (Math.random() * 2);
			new AlertDialog.Builder(c).setTitle(R.string.lic_menu_buy_pro)
					.setMessage(R.string.lic_upgrade_pro_dlg_msg).setCancelable(false)
					.setPositiveButton((0 == id) ? R.string.bl_yes : R.string.bl_no, new UpgradePositiveListener(this, id))
					.setNegativeButton((0 != id) ? R.string.bl_yes : R.string.bl_no, new UpgradeNegativeListener(this, id)).show();
		}
	}

	private boolean showSkypeDialog(Context c) {
		boolean result = false;
		if (!PrefWnd.isSkypeDescShown(c)) {
			// A finishing window shows nothing and reports false, so runStep falls through to the
			// next dialog or step.
			if (isDestroyedCompat(this)) {
				return false;
			}
			result = true;
			new AlertDialog.Builder(c).setTitle(R.string.app_name).setMessage(R.string.info_skype_app_installed)
					.setPositiveButton(android.R.string.ok, new SkypeDialogListener(this)).show();
		}
		return result;
	}

	private boolean showStreamRadioDialog(Context c) {
		boolean result = false;
		if (!PrefWnd.isStreamDescShown(c)) {
			if (isDestroyedCompat(this)) {
				return false;
			}
			result = true;
			new AlertDialog.Builder(c).setTitle(R.string.app_name)
					.setMessage(R.string.info_stream_radio_app_installed)
					.setPositiveButton(android.R.string.ok, new StreamRadioDialogListener(this)).show();
		}
		return result;
	}

	private boolean checkLicense() {
		if (!AppConfig.getInstance().licensed) {
			// The main service is started for unlicensed users even when no check is due.
			LicWnd.startMainService(this);
		}
		boolean b;
		if ((LicWnd.needLicCheck(this))) {
			b = true;
		} else {
			b = false;
		}
		if (b) {
			LicWnd.onLicCheckStarted(this);
			// The observer posts to the window's handler. Registering it right away matters
			// because onStart for this instance has already run.
			licChecker = new LicObserver(this, handler);
			licSrvc = new LicSrvc();
			licSrvc.initWithContext(this);
			LicResponseHandler.register(licChecker);
			licChecker.setLicSrvc(licSrvc);
		}
		return b;
	}

	private void scheduleNext() {
		handler.sendEmptyMessageDelayed(100, 100);
	}

	private boolean showAboutPage() {
		boolean ret = true;
		if (PrefWnd.shouldShowWhatsNew(this)) {
			Intent it = new Intent(this, AboutWnd.class);
			it.putExtra("sp", 1);
			startActivityForResult(it, 100);
		} else {
			ret = false;
		}
		return ret;
	}

	private boolean showFirstRunAbout() {
		boolean result;
		// A count of 0 marks the first launch. Incrementing here keeps the page from showing again
		// and keeps isAboutDue from counting this launch as use 0.
		if (PrefWnd.getAppUseCount(this) == 0) {
			PrefWnd.incrementAppUseCount(this);
			result = true;
			Intent it = new Intent(this, AboutWnd.class);
			it.putExtra("sp", 4);
			startActivityForResult(it, 100);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Static accessors let the handler and listener classes read state and resume the sequence
	 * without making the fields or runStep public.
	 */
	public static int getStartMode(MainWnd wnd) {
		return wnd.startMode;
	}

	public static void setStartMode(MainWnd wnd, int s) {
		wnd.runStep(s);
	}

	public static LicSrvc getLicSrvc(MainWnd wnd) {
		return wnd.licSrvc;
	}
}
