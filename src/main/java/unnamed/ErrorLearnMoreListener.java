package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

/**
 * "Learn more" under a billing error of LicWnd: opens the store app's page, where the store that
 * in-app billing needs can be installed, updated or enabled.
 */
public final class ErrorLearnMoreListener implements View.OnClickListener {
	final LicWnd wnd;

	public ErrorLearnMoreListener(LicWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onClick(View view) {
		try {
			wnd.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + BaseInAppBilling.SERVICE_PACKAGE)));
		} catch (Exception e) {
			Toast.makeText(wnd, R.string.bl_no_app_found, Toast.LENGTH_SHORT).show();
		}
	}
}
