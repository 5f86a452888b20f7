/*
 * Adapts ListAdapterState's chosen buttons to list rows. It keeps the list that getItems returned
 * at construction, and a later getItems call on the state builds a new list that this adapter does
 * not see until items is reassigned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.nab.EditActionBtnsWnd;

import java.util.ArrayList;

/**
 * The chosen notification buttons in their order, one row each: grip, icon, name and, for a
 * button that switches at once, the toggle mark.
 */
final class ListModel extends BaseAdapter {
	final LayoutInflater inflater;
	final ListAdapterState state;
	ArrayList<ListItem> items;

	ListModel(EditActionBtnsWnd wnd, ListAdapterState state) {
		inflater = LayoutInflater.from(wnd);
		this.state = state;
		items = state.getItems();
	}

	final ListItem itemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the button's action id, so it stays with the button when rows move instead
		// of following the position.
		return itemAt(position).actionId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A recycled row is used as it is; every field below is set again, so nothing from its
			// former button stays visible.
			view = inflater.inflate(R.layout.edit_action_btn_list_item, parent, false);
		}
		ListItem item = itemAt(position);
		((TextView) ViewFinder.findView(view, R.id.title)).setText(item.name);
		((ImageView) ViewFinder.findView(view, R.id.icon)).setImageResource(
				ActionIcons.getIconRes(view.getContext(), item.actionId));
		ViewFinder.findView(view, R.id.toggle).setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
		return view;
	}
}
