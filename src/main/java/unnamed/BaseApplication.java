/*
 * Application base that tracks usage sessions and passes lifecycle events to registered listeners.
 * onCreate reapplies the locale, reads the enabled flag, installs crash handling and starts a
 * state worker. When the app is enabled on API 14+, it also restores session stats from the
 * "_base_sess" preferences and registers an activity lifecycle tracker. updateSessionTime
 * accumulates session time from resumeTimestamp, endSession folds it into a running average, and
 * saveSession persists it. Listener dispatch works on an array taken under the object's lock, and
 * the static instance points at the most recently constructed application.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.os.UserManager;

import java.util.Locale;

public abstract class BaseApplication extends Application {

  public static BaseApplication instance;

  public static BaseApplication getInstance() {
    return instance;
  }

  public int sessionCount;
  public long averageSessionLength;
  public long sessionTime;
  public long totalTime;

  private boolean enabled;

  private long lastSaveTime;
  /**
   * Elapsed-realtime stamp of the last accounting point; zero means no interval is being timed.
   */
  long resumeTimestamp;
  private Integer orientation;
  private Locale locale;
  private ListenerList listeners;
  protected boolean ready;

  public BaseApplication() {
    instance = this;
    ready = false;
  }

  @Override
  public void onCreate() {
    if (instance == null) {
      instance = this;
    }

    super.onCreate();

    // When getResources() returns null the process kills itself and exits, so none of the setup
    // below runs.
    if (getResources() == null) {
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    } else {
      LocaleManager.reapply(this);
      enabled = EnabledState.readEnabled(this);

      CrashHandlerInstaller.install();

      if (Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 23) {
        // Any failure, including a missing method on a given release, is swallowed so startup
        // continues.
        try {
          // load UserManager early through its hidden static getter
          UserManager.class.getDeclaredMethod("get", Context.class).invoke(null, this);
        } catch (NoSuchMethodException thrown) {
        } catch (Throwable thrown) {
        }
      }

      CrashReportingInitializer.init(this);

      final AppStateTracker stateTracker = AppStateTracker.getInstance();
      // The null test is repeated under stateTracker.lock, so only a caller that still sees null
      // inside the lock creates and starts a StateWorkerThread.
      if (stateTracker.instance == null) {
        // start the worker thread once
        synchronized (stateTracker.lock) {
          if (stateTracker.instance == null) {
            stateTracker.worker = new StateWorkerThread(stateTracker, this);
            stateTracker.worker.start();
          }
        }
      }

      if (isApiLevel14OrHigher() && enabled) {
        final SharedPreferences stats = getSharedPreferences("_base_sess", 0);
        sessionCount = stats.getInt("sess_c", 0);
        averageSessionLength = stats.getLong("sess_at", 0L);
        sessionTime = stats.getLong("sess_ct", 0L);
        lastSaveTime = stats.getLong("time", 0L);

        // 1800000 ms is 30 minutes. Example: the last save was 40 minutes ago with 300000 ms
        // recorded, so endSession folds those 300000 ms into the average and zeroes sessionTime,
        // and saveSession writes the result.
        if (sessionTime != 0L && System.currentTimeMillis() - lastSaveTime >= 1800000L) {
          // new session
          endSession();
          saveSession();
        }

        final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker(this);
        registerActivityLifecycleCallbacks(lifecycleTracker);
      }

      // react to time zone changes
      final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
      // Registered whether or not the app is enabled.
      final TimezoneChangeReceiver timezoneReceiver = new TimezoneChangeReceiver(this);
      registerReceiver(timezoneReceiver, intentFilter);

      if (enabled) {
        enableAnalyticsComponents();
      }
    }
  }

  @Override
  public void attachBaseContext(Context ctx) {
    super.attachBaseContext(ctx);
    MultiProcessPrefsProvider.initAuthority(this);
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Resets the two measurement components to their manifest default state and leaves any already
   * at default untouched. DONT_KILL_APP keeps the process running, and a failure on one component
   * does not stop the other.
   */
  private void enableAnalyticsComponents() {
    final String pkg = getPackageName();
    final PackageManager pm = getPackageManager();
    for (final String cls : new String[] {
      "com.google.android.gms.measurement.AppMeasurementReceiver",
      "com.google.android.gms.measurement.AppMeasurementService"
    }) {
      try {
        if (pm.getComponentEnabledSetting(new ComponentName(pkg, cls)) != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
          pm.setComponentEnabledSetting(new ComponentName(pkg, cls), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
      } catch (Throwable thrown) {
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Listeners hear about every configuration change before the locale and orientation checks
    // run.
    final AppLifecycleListener[] localListeners = getListeners();
    if (localListeners != null) {
      for (final AppLifecycleListener localListener : localListeners) {
        localListener.onConfigurationChanged();
      }
    }

    // Fires on the first call while no locale is cached, when the new config has no locale, or
    // when its locale differs. A null newConfig fires only while nothing is cached, and then
    // passes the still-null locale.
    if (locale == null || newConfig != null && (newConfig.locale == null || !locale.equals(newConfig.locale))) {
      if (newConfig != null) {
        locale = newConfig.locale;
      }
      onLocaleChanged(locale);
    }

    // The cached Integer is unboxed here, so values are compared, not references; a null newConfig
    // always takes this branch.
    if (orientation == null || newConfig == null || orientation != newConfig.orientation) {
      if (newConfig != null) {
        orientation = newConfig.orientation;
      }
      onOrientationChanged(orientation.intValue());
    }
  }

  public void onLocaleChanged(Locale newLocale) {
    getListeners();
  }

  public void onOrientationChanged(int newOrientation) {
    getListeners();
  }

  public void onPreferenceChanged(String key) {
    // Clears CalendarHolder's static start and end on every preference change, whatever the key.
    CalendarHolder.start = null;
    CalendarHolder.end = null;

    getListeners();
  }

  @SuppressLint("InlinedApi")
  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Only below API 14 does this reach the listener array; on newer levels onTrimMemory does.
    if (Build.VERSION.SDK_INT < 14) {
      getListeners();
    }
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    getListeners();
  }

  public static boolean isApiLevel14OrHigher() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  }

  /**
   * Adds the elapsed-realtime time since resumeTimestamp to both sessionTime and totalTime, then
   * restarts the interval from now. A zero stamp means nothing is being timed, and a negative
   * difference is ignored. Example: a stamp of 10000 and a clock of 13000 add 3000 ms to each
   * total.
   */
  public final long updateSessionTime() {
    if (resumeTimestamp != 0) {
      final long time = SystemClock.elapsedRealtime() - resumeTimestamp;
      if (time >= 0) {
        sessionTime += time;
        totalTime += time;
        resumeTimestamp = SystemClock.elapsedRealtime();
      }
    }
    return sessionTime;
  }

  public final long getTotalTime() {
    updateSessionTime();
    return totalTime;
  }

  void endSession() {
    // Running average weighted by at most 10 earlier sessions. Example: 3 sessions averaging 60000
    // ms plus a new 120000 ms session give (3*60000+120000)/4 = 75000. From the tenth session on,
    // the new session always counts for 1/11.
    final int clamp = Math.min(sessionCount, 10);
    averageSessionLength = (clamp * averageSessionLength + sessionTime) / (1 + clamp);
    sessionCount++;
    if (sessionCount == Integer.MAX_VALUE) {
      // keep the counter from overflowing
      sessionCount = Integer.MAX_VALUE - 10;
    }
    // Runs before the counters reset, so an override still sees this session's sessionTime and
    // totalTime.
    onSessionEnd();
    sessionTime = 0L;
    totalTime = 0L;
    System.gc();
  }

  public void onSessionEnd() {
    getListeners();
  }

  /** Called when the first activity of a session is created. */
  public void onAppStart() {
    getListeners();
  }

  @SuppressLint("CommitPrefEdits")
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  void saveSession() {
    final SharedPreferences stats = getSharedPreferences("_base_sess", 0);
    final SharedPreferences.Editor editor = stats.edit();
    editor.putInt("sess_c", sessionCount);
    editor.putLong("sess_at", averageSessionLength);
    editor.putLong("sess_ct", sessionTime);
    // Wall-clock time, unlike the elapsed-realtime session counters, because onCreate compares it
    // with currentTimeMillis across process restarts.
    lastSaveTime = System.currentTimeMillis();
    editor.putLong("time", lastSaveTime);
    Editors.apply(editor);
  }

  public final boolean isReady() {
    return ready;
  }

  final void notifyUncaught(Thread thread, Throwable throwable) {
    // UncaughtCrashHandler calls this for each crash it suppresses; nothing happens when no
    // listener is registered.
    final AppLifecycleListener[] localListeners = getListeners();
    if (localListeners != null) {
      for (final AppLifecycleListener localListener : localListeners) {
        localListener.onUncaughtException(thread, throwable);
      }
    }
  }

  /**
   * Synchronized on this object, like getListeners; the list is created on the first add.
   */
  public final synchronized void addListener(AppLifecycleListener appLifecycleListener) {
    if (listeners == null) {
      listeners = new ListenerList();
    }
    listeners.add(appLifecycleListener);
  }

  @SuppressWarnings("unchecked")
  final synchronized AppLifecycleListener[] getListeners() {
    // Returns null rather than an empty array when nothing is registered, so every caller must
    // test for null.
    if (listeners != null && listeners.size() != 0) {
      return (AppLifecycleListener[]) listeners.toArray(new AppLifecycleListener[listeners.size()]);
    }
    return null;
  }
}
