/*
 * When a preference is clicked, opens an ActionDialog over the host's activity, with a callback
 * bound to this listener.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

final class PreferenceClickListener2 implements Preference.OnPreferenceClickListener {
  final PrefPageController host;

  PreferenceClickListener2(PrefPageController host) {
    this.host = host;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    Activity activity = this.host.getActivity();
    boolean unavailable = BaseActivity.isDestroyedCompat(activity);
    // If BaseActivity.isDestroyedCompat reports true, no dialog is shown and false reports the
    // click as unhandled.
    if (unavailable) {
      return false;
    }
    ActionDialogCallback callback = new ActionDialogCallback(this);
    ActionDialog dialog = new ActionDialog(activity, callback);
    dialog.show();
    return true;
  }
}
