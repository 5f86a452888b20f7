package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.wnd.LicWnd;

/**
 * The purchase log of LicWnd: the purchases that PurchaseStore holds, newest first, each with its
 * order id, product, purchase time and the time it was last stored.
 */
public final class PurchaseLogDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final StringBuilder sb = new StringBuilder();
		final PurchaseStore store = new PurchaseStore(getActivity());
		final Cursor c = store.queryPurchases(null);
		if (c != null) {
			while (c.moveToNext()) {
				if (sb.length() > 0) {
					sb.append("\n\n");
				}
				sb.append(getString(R.string.lic_purchase_log_entry, c.getString(0),
						LicWnd.getProductName(c.getString(1)),
						LicWnd.formatDateTime(getActivity(), c.getLong(4)),
						LicWnd.formatDateTime(getActivity(), c.getLong(6))));
			}
			c.close();
		}
		store.dbHelper.close();
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.lic_menu_purchase_log)
				.setMessage(sb.length() > 0 ? sb.toString() : getString(R.string.lic_purchase_log_empty))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
