package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A list whose rows are picked by key: each row's R.id.check shows whether its key is picked, and
 * the picked keys outlive a recreated screen through save and restore.
 */
public abstract class SelectableListAdapter extends BaseAdapter {
	private static final String KEY_SELECTED = SelectableListAdapter.class.getName() + ".sel";

	final HashSet<String> selectedKeys = new HashSet<String>();

	public boolean isSelected(String key) {
		return selectedKeys.contains(key);
	}

	public void setSelected(String key, boolean selected) {
		if (selected) {
			selectedKeys.add(key);
		} else {
			selectedKeys.remove(key);
		}
	}

	protected void bindSelection(View row, String key) {
		View check = row.findViewById(R.id.check);
		if (check instanceof Checkable) {
			((Checkable) check).setChecked(isSelected(key));
		}
	}

	public void saveSelection(Bundle bundle) {
		bundle.putStringArrayList(KEY_SELECTED, new ArrayList<String>(selectedKeys));
	}

	public void restoreSelection(Bundle bundle) {
		ArrayList<String> keys = bundle.getStringArrayList(KEY_SELECTED);
		if (keys != null) {
			selectedKeys.clear();
			selectedKeys.addAll(keys);
		}
	}
}
