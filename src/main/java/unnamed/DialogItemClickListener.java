package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forwards each item click in a multi-choice dialog list. It copies the list's new checked state
 * into the parameters' checkedItems when that array exists, then reports the position and state to
 * multiChoiceListener.
 */
final class DialogItemClickListener implements AdapterView.OnItemClickListener {
	DialogItemClickListener(DialogParams paramParams, ListView paramListView,
			DialogController paramController) {
		bld = paramParams;
		dlgList = paramListView;
		dlg = paramController;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		if (bld.checkedItems != null) {
			bld.checkedItems[paramInt] = dlgList.isItemChecked(paramInt);
		}
		// multiChoiceListener is called without a null check, so it must be set whenever this
		// listener is attached.
		bld.multiChoiceListener.onClick(dlg.dialogInterface, paramInt,
				dlgList.isItemChecked(paramInt));
	}

	final DialogParams bld;
	final ListView dlgList;
	final DialogController dlg;
}
