package unnamed;

import android.content.Context;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * The dragged button floats as a copy of its row on the list's selection colour.
 */
final class ListFloatManager implements FloatManager {
	final EditActionBtnsFragment fragment;
	final Context context;

	ListFloatManager(EditActionBtnsFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final View onCreateFloatView(int position) {
		View row = fragment.adapter.getView(position, null, fragment.listView);
		row.setBackgroundColor(context.getResources().getColor(R.color.nab_float_bg));
		return row;
	}

	@Override
	public final void onDestroyFloatView(View floatView) {
	}
}
