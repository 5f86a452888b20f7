package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * The "free2pro" dialog of a PRO-only feature (the colour picker): Yes opens the PRO page.
 */
public final class LockedFeatureDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.lic_menu_buy_pro)
				.setMessage(R.string.lic_pro_feature)
				.setPositiveButton(R.string.bl_yes, new BuyProClickListener(getActivity()))
				.setNegativeButton(R.string.bl_no, null)
				.create();
	}
}
