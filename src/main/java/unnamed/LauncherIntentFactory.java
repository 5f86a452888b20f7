/*
 * Builds an intent that launches the given component the way the home launcher does.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

class LauncherIntentFactory implements ComponentIntentFactory {

  @Override
  public Intent createLaunchIntent(ComponentName cn) {
    // ACTION_MAIN together with CATEGORY_LAUNCHER targets the component's launcher entry point.
    Intent i = new Intent(Intent.ACTION_MAIN);
    i.setComponent(cn);
    i.addCategory(Intent.CATEGORY_LAUNCHER);
    return i;
  }
}
