/*
 * Reports whether the analytics service class can be found through the given non-null context,
 * checking once and caching the answer in a static field for later calls.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsAvailability
{
  private static Boolean cachedResult;

  public static boolean isAnalyticsServiceAvailable(Context paramContext)
  {
    Preconditions.checkNotNull(paramContext);
    if (cachedResult != null)
      return cachedResult.booleanValue();
    boolean bool = ClassChecker.isClassPresent(paramContext, "com.google.android.gms.analytics.AnalyticsService");
    cachedResult = Boolean.valueOf(bool);
    return bool;
  }
}
