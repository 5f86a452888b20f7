/*
 * Chooses a velocity implementation once at class load, one for SDK 11 and above and another for
 * older levels, and forwards per-pointer X and Y velocity queries to it.
 */
package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public final class VelocityTrackerCompat
{
  static VelocityComputer impl;

  static
  {
    if (Build.VERSION.SDK_INT >= 11)
    {
      impl = new HoneycombVelocityTracker();
    }
    else
    {
      impl = new LegacyVelocityTracker();
    }
  }

  public static float getXVelocity(VelocityTracker ev, int pointerId)
  {
    return impl.getXVelocity(ev, pointerId);
  }

  public static float getYVelocity(VelocityTracker ev, int pointerId)
  {
    return impl.getYVelocity(ev, pointerId);
  }
}
