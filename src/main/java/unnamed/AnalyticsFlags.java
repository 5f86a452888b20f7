/*
 * Reads analytics configuration values and decides whether the running process is the app's main
 * process. The process answer is computed once under a lock and cached in a volatile field. The
 * static getters read FlagDefinitions entries directly. getIdSet parses a comma-separated flag
 * into integer ids and keeps that set until the flag's string changes.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsFlags {
  private final GaServiceContext appContext;
  private volatile Boolean mainProcessCache;
  private Set cachedIds;
  private String cachedIdsSource;

  protected AnalyticsFlags(GaServiceContext appContext) {
    Preconditions.checkNotNull(appContext);
    this.appContext = appContext;
  }

  public final boolean isMainProcess() {
    // Double-checked locking: the volatile read skips the lock once the value is set, and the
    // second check inside the lock keeps two threads from both computing it.
    if (mainProcessCache == null) {
      synchronized (this) {
        if (mainProcessCache == null) {
          ApplicationInfo data = this.appContext.context.getApplicationInfo();
          String process = ProcessInfo.getProcessName();
          if (data != null) {
            String processName = data.processName;
            // Compares the manifest process name with the current one; for example "a.b" against
            // "a.b:x" gives false.
            mainProcessCache = processName != null && processName.equals(process);
          }
          if ((mainProcessCache == null || !mainProcessCache) && "com.google.android.gms.analytics".equals(process)) {
            mainProcessCache = true;
          }

          // Reached only when getApplicationInfo returned null and the analytics-process override
          // did not apply; the result then defaults to true.
          if (mainProcessCache == null) {
            mainProcessCache = true;
            this.appContext.logger().warn("My process not in the list of running processes");
          }
        }
      }
    }
    return mainProcessCache;
  }

  /**
   * Each static getter casts its definition's value, so that value must hold the boxed type the
   * getter returns.
   */
  public static boolean getBooleanFlag() {
    return (Boolean) FlagDefinitions.booleanFlag.value;
  }

  public static int getIntFlag() {
    return (Integer) FlagDefinitions.intFlag.value;
  }

  public static long getLongFlag() {
    return (Long) FlagDefinitions.longFlag.value;
  }

  public static long getDispatchInterval() {
    return (Long) FlagDefinitions.dispatchInterval.value;
  }

  public static int getMaxHits() {
    return (Integer) FlagDefinitions.maxHits.value;
  }

  public static int getMaxRetries() {
    return (Integer) FlagDefinitions.maxRetries.value;
  }

  public static String getStringFlagA() {
    return (String) FlagDefinitions.stringFlagA.value;
  }

  public static String getStringFlagB() {
    return (String) FlagDefinitions.stringFlagB.value;
  }

  public static String getStringFlagC() {
    return (String) FlagDefinitions.stringFlagC.value;
  }

  public final Set getIdSet() {
    String raw = (String) FlagDefinitions.idSetFlag.value;
    if (this.cachedIds == null || this.cachedIdsSource == null || !this.cachedIdsSource.equals(raw)) {
      String[] ids = TextUtils.split(raw, ",");
      Set newIds = new HashSet();
      String[] lenIds = ids;
      int i = ids.length;

      for (int j = 0; j < i; ++j) {
        String id = lenIds[j];
        try {
          // Entries are not trimmed: "3,x, 7" yields {3}, because "x" and " 7" both throw and are
          // skipped.
          newIds.add(Integer.parseInt(id));
        } catch (NumberFormatException e) {
        }
      }
      this.cachedIdsSource = raw;
      this.cachedIds = newIds;
    }
    return this.cachedIds;
  }

  public static long getLongFlagB() {
    return (Long) FlagDefinitions.longFlagB.value;
  }
}
