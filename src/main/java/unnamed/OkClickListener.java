package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.nab.AddActionBtnsWnd;

/**
 * OK of the add screen: the picked buttons join the end of the list in the order shown, the list
 * is saved and the screen closes with RESULT_OK. The free build without a licence keeps at most
 * 8 buttons (as EditActionBtnsWnd does) and offers PRO instead ("free2pro").
 */
public final class OkClickListener implements View.OnClickListener {
	static final int FREE_MAX_BTNS = 8;
	final AddActionBtnsWnd wnd;

	public OkClickListener(AddActionBtnsWnd wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void onClick(View v) {
		AddActionBtnsFragment fragment = AddActionBtnsWnd.getActionHelper(wnd);
		ActionListAdapter picks = AddActionBtnsFragment.getAdapter(fragment);
		ListAdapterState state = wnd.adapter;
		if (AppConfig.getInstance().free && !AppConfig.getInstance().licensed
				&& state.orderedIds.size() + picks.selectedKeys.size() > FREE_MAX_BTNS) {
			DialogHelper.show(fragment, "free2pro", wnd.getString(R.string.lic_menu_buy_pro),
					wnd.getString(R.string.quick_setting_num_allowed), wnd.getString(R.string.bl_yes),
					wnd.getString(R.string.bl_no));
			return;
		}
		for (int i = 0; i < picks.getCount(); ++i) {
			String id = picks.getAction(i).id;
			if (picks.isSelected(id)) {
				state.orderedIds.add(id);
			}
		}
		state.save();
		wnd.setResult(Activity.RESULT_OK);
		wnd.finish();
	}
}
