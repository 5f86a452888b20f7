/*
 * Callback pair: one event that takes no arguments and one that receives an Activity.
 */
package unnamed;

import android.app.Activity;

interface ActivityHook {
  void onEvent();

  void onActivityEvent(Activity activity);
}
