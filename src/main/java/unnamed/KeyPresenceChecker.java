/*
 * View configuration policy that answers false for every configuration.
 */
package unnamed;

import android.view.ViewConfiguration;

class KeyPresenceChecker extends ViewConfigPolicy {
  @Override
  public boolean isSupported(ViewConfiguration configuration) {
    return false;
  }
}
