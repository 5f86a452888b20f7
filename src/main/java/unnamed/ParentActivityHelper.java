package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Helper for accessing features in {@link Activity}.
 */
public final class ParentActivityHelper {
  private static NavigationImpl implementation;

  static {
    // The implementation is chosen once, at class load. SDK 16 and up uses UpNavigationCompat;
    // older versions use NavigationCompatBase.
    if (Build.VERSION.SDK_INT >= 16) {
      implementation = new UpNavigationCompat();
    } else {
      implementation = new NavigationCompatBase();
    }
  }

  /**
   * Determine if a navigation action to be performed on sourceActivity, launching
   * targetIntent, must be fulfilled by creating a new task.
   */
  public static boolean shouldUpRecreateTask(Activity sourceActivity, Intent targetIntent) {
    return implementation.shouldRecreateTask(sourceActivity, targetIntent);
  }

  /**
   * Navigate from sourceActivity to the activity specified by upIntent.
   */
  public static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
    implementation.navigateUp(sourceActivity, upIntent);
  }

  /**
   * Obtain an intent that will launch the parent activity of sourceActivity.
   */
  public static Intent getParentActivityIntent(Activity sourceActivity) {
    return implementation.getUpIntent(sourceActivity);
  }

  /**
   * Obtain an intent that will launch the parent activity of the given component, as read from
   * its {@link PackageManager#getActivityInfo(android.content.ComponentName, int)} meta-data,
   * or null if it has none.
   */
  public static Intent getParentActivityIntent(Context context, ComponentName componentName)
      throws PackageManager.NameNotFoundException {
    Intent intentResult = null;

    // Null when the component declares no parent; the method then returns null.
    String parentActivity = getParentActivityName(context, componentName);
    if (parentActivity != null) {
      // The parent is resolved within the same package as componentName.
      ComponentName target = new ComponentName(componentName.getPackageName(),
          parentActivity);

      // A parent that has no parent of its own is built through IntentFactory.createIntent. Any
      // other parent gets a plain intent for its component.
      if (getParentActivityName(context, target) == null) {
        intentResult = IntentFactory.createIntent(target);
      } else {
		intentResult = new Intent().setComponent(target);
      }
    }
    return intentResult;
  }

  /**
   * @return the parent activity name
   */
  public static String getParentActivityName(Activity activity) {
    try {
      ComponentName component = activity.getComponentName();
      return getParentActivityName(activity, component);
    } catch (PackageManager.NameNotFoundException e) {
      // NameNotFoundException for the activity's own component is rethrown unchecked, so callers
      // need no catch.
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * @return the parent activity name
   */
  public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
    PackageManager pm = context.getPackageManager();
    // GET_META_DATA makes the returned ActivityInfo carry its metaData. This throws
    // NameNotFoundException for an unknown component.
    ActivityInfo activityInfo = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
    return implementation.getParentActivityName(context, activityInfo);
  }

};
