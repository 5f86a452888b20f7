package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

/**
 * "Yes" of the buy-PRO dialog: opens the status screen on its purchase page, as the "free2pro"
 * dialog of EditActionBtnsWnd does.
 */
public final class BuyProClickListener implements DialogInterface.OnClickListener {
	final Context context;

	public BuyProClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, StatusWnd.class);
		intent.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
		context.startActivity(intent);
	}
}
