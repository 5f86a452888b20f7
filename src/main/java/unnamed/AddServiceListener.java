package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MenuItem;

import com.lorsaza.gphone.aDataOnOff.wa.RunServiceWnd;

/**
 * Menu item "Add <service>" of RunServiceWnd: returns that one service, as picking it from the
 * list does, whether it runs now or not.
 */
public final class AddServiceListener implements MenuItem.OnMenuItemClickListener {
	final RunServiceWnd activity;
	final ComponentName service;

	public AddServiceListener(RunServiceWnd activity, ComponentName service) {
		this.activity = activity;
		this.service = service;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = new Intent();
		intent.putExtra(RunServiceWnd.EXTRA_PACKAGES, new String[]{service.getPackageName()});
		intent.putExtra(RunServiceWnd.EXTRA_SERVICES, new String[]{service.getClassName()});
		intent.putExtra(RunServiceWnd.EXTRA_FOREGROUND, new boolean[]{false});
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		return true;
	}
}
