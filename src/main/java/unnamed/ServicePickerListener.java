/*
 * Handles a tap in a dialog that lists running services. Row 0 hands the whole list back through
 * RunServiceWnd.returnBackgroundServices. Any other row picks services entry which - 1, so list
 * entries sit one position below the dialog rows.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.wa.RunServiceWnd;

import java.util.ArrayList;

public final class ServicePickerListener implements DialogInterface.OnClickListener {
  final ArrayList services;
  final RunServiceWnd activity;

  public ServicePickerListener(RunServiceWnd activity, ArrayList services) {
    this.activity = activity;
    this.services = services;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    if (which == 0) {
      RunServiceWnd.returnBackgroundServices(activity, services);
    } else {
      // Returns the chosen service's package and class as one-element arrays, marked as not
      // foreground, as the activity's OK result, then finishes the activity.
      ComponentName svc = ((RunningServiceEntry) services.get(which - 1)).runningInfo.service;
      Intent intent = new Intent();
      intent.putExtra(RunServiceWnd.EXTRA_PACKAGES, new String[]{svc.getPackageName()});
      intent.putExtra(RunServiceWnd.EXTRA_SERVICES, new String[]{svc.getClassName()});
      intent.putExtra(RunServiceWnd.EXTRA_FOREGROUND, new boolean[]{false});
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
