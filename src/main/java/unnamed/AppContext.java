package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

import java.util.Arrays;
import java.util.Random;

/**
 * The app's Application: the build's subclass fills the name, version and main window in onInit;
 * this class holds the cached system services and the app's single instances (histories, alarms,
 * signal log, upside-down detector).
 */
public abstract class AppContext extends BaseApplication {

	/** Built-in battery icon themes ("wnum" is the default of the icon theme setting). */
	private static final String[] ICON_THEMES = {"wnum"};

	private static final Random random = new Random();
	/** Index into ICON_THEMES, or -1 when an add-on theme or no icon is chosen. */
	private static int iconThemeId;

	public String appName;
	public int majorVersion;
	public int minorVersion;
	public int versionCode;
	public String versionName;
	public String buildDate;
	public String buildTime;
	public String cachedLog;
	public Object dshImpl;
	/** The start window: notifications, widgets and extensions open the app through it. */
	public Class<?> mainWndClass;
	/** The language chosen in the settings; its locale is null for the system language. */
	public LocaleManager settings;
	/** Licence identity: the Google account ("" if none can be read) and the device id. */
	public String accountName;
	public String deviceId;
	/** Set by a trial build only. */
	public long firstRunTime;
	public String trialDescFormat;
	public KeyguardManager keyguardManager;
	public Object subscriptionService;

	private NotificationManager notificationManager;
	private AlarmManager alarmManager;
	private TelephonyManager telephonyManager;
	private ConnectivityManager connectivityManager;
	private PowerManager powerManager;
	private WifiManager wifiManager;
	private AudioManager audioManager;

	private OnOffHistory onOffHistory;
	private BatteryHistory batteryHistory;
	private SignalLog signalLog;
	private TemperatureAlarmManager temperatureAlarm;
	private BatteryAlarmScheduler batteryAlarmScheduler;
	private UpsideDownDetector upsideDownDetector;
	private SyncHelper syncHelper;

	public static AppContext get() {
		return (AppContext) instance;
	}

	public static AppContext getInstance() {
		return (AppContext) instance;
	}

	public static AppContext getContext() {
		return (AppContext) instance;
	}

	/** Fills the build's name, version and window fields. */
	protected abstract void onInit(Context ctx);

	@Override
	public void onCreate() {
		// Created before the base reapplies the saved language.
		settings = new LanguageSettings(this);
		super.onCreate();
		onInit(this);
		FileLogger.setDebugMode(PrefWnd.isAppLogEnabled(this));
		setIconThemeId(TextUtil.toIconThemeId(PrefWnd.getNotiIconTheme(this)));
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = "";
		}
		accountName = "";
		try {
			final Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
			if (accounts.length > 0) {
				accountName = accounts[0].name;
			}
		} catch (Exception e) {
			// no permission to read the accounts
		}
		DontKillMeSrvc.handleAction(this, MainRecv.NOTIFY_BG_PROCESS_CREATED, null, null);
	}

	public static Random getRandom() {
		return random;
	}

	public static String[] getSupportedNames() {
		return ICON_THEMES.clone();
	}

	public static void setIconThemeId(int id) {
		iconThemeId = id;
	}

	/**
	 * The notification icon: one entry used for every level, or {0} when no built-in theme is
	 * chosen (an add-on draws it, or no icon is shown).
	 */
	public static int[] getIconLevels() {
		if (iconThemeId >= 0 && iconThemeId < ICON_THEMES.length) {
			return new int[] {R.drawable.bempty};
		}
		return new int[] {0};
	}

	/** The battery image for each percent, 0 to 100. */
	public static int[] getIconResources() {
		final int[] res = new int[101];
		Arrays.fill(res, R.drawable.bempty);
		return res;
	}

	public final NotificationManager getNotificationManager() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	public final AlarmManager getAlarmManager() {
		if (alarmManager == null) {
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		}
		return alarmManager;
	}

	public final TelephonyManager getTelephonyManager() {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		}
		return telephonyManager;
	}

	public final ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

	public final PowerManager getPowerManager() {
		if (powerManager == null) {
			powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		}
		return powerManager;
	}

	public final WifiManager getWifiManager() {
		if (wifiManager == null) {
			wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		}
		return wifiManager;
	}

	public final AudioManager getAudioManager() {
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		}
		return audioManager;
	}

	public final synchronized OnOffHistory getOnOffHistory() {
		if (onOffHistory == null) {
			onOffHistory = new OnOffHistory(this);
		}
		return onOffHistory;
	}

	public final synchronized BatteryHistory getBatteryHistory() {
		if (batteryHistory == null) {
			batteryHistory = new BatteryHistory(this);
		}
		return batteryHistory;
	}

	public final synchronized SignalLog getSignalLog() {
		if (signalLog == null) {
			signalLog = new SignalLog(this);
		}
		return signalLog;
	}

	public final synchronized TemperatureAlarmManager getTemperatureAlarm() {
		if (temperatureAlarm == null) {
			temperatureAlarm = new TemperatureAlarmManager();
		}
		return temperatureAlarm;
	}

	public final synchronized BatteryAlarmScheduler getBatteryAlarmScheduler() {
		if (batteryAlarmScheduler == null) {
			batteryAlarmScheduler = new BatteryAlarmScheduler();
		}
		return batteryAlarmScheduler;
	}

	public final synchronized UpsideDownDetector getUpsideDownDetector() {
		if (upsideDownDetector == null) {
			upsideDownDetector = new UpsideDownDetector();
		}
		return upsideDownDetector;
	}

	public final synchronized SyncHelper getSyncHelper() {
		if (syncHelper == null) {
			syncHelper = new SyncHelper();
		}
		return syncHelper;
	}

	/** The system's mobile network settings, or null when no screen handles them. */
	public final Intent getPowerIntent() {
		return resolved(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
	}

	/** The system's data usage screen (API 14 on), or null when there is none. */
	public final Intent getPowerIntentNight() {
		final Intent intent;
		if (Build.VERSION.SDK_INT >= 28) {
			intent = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
		} else {
			intent = new Intent().setComponent(new ComponentName("com.android.settings",
					"com.android.settings.Settings$DataUsageSummaryActivity"));
		}
		return resolved(intent);
	}

	private Intent resolved(Intent intent) {
		return getPackageManager().resolveActivity(intent, 0) != null ? intent : null;
	}

	/** Keeps the chosen language in the default preferences under the "sel_lang" setting. */
	static final class LanguageSettings extends LocaleManager {

		LanguageSettings(Context context) {
			super(context);
		}

		@Override
		public String readPersistedLanguage(Context context) {
			return PreferenceManager.getDefaultSharedPreferences(context).getString("sel_lang", "");
		}

		@Override
		public void persistLanguage(Context context, String language) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("sel_lang", language).apply();
		}

		@Override
		public void onLanguageChanged(Context context) {
			// the duration unit words are cached in the old language
			DurationFormatter.clearCache();
		}
	}
}
