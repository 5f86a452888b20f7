/*
 * Binds the built-in icon theme names, fixed when the adapter is made; rows are recycled, and each
 * bind resets the image, the name and the radio check, which compares the row's name with the
 * saved notification icon theme.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * Lists the app's built-in battery icon themes (AppContext.getSupportedNames()); the row of the
 * chosen notification icon theme is checked.
 */
final class AddonAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	final String[] items;

	AddonAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		// getSupportedNames hands back a clone, so this array belongs to the adapter alone.
		items = AppContext.getSupportedNames();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is given; otherwise the old row is rebound below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addon_battery_icon_list_item, parent, false);
		}
		final RadioButton check = (RadioButton) ViewFinder.findView(convertView, R.id.check);
		final ImageView icon = (ImageView) ViewFinder.findView(convertView, R.id.icon);
		final TextView label = (TextView) ViewFinder.findView(convertView, R.id.title);
		// The theme's battery image at half charge stands for the theme.
		icon.setImageResource(AppContext.getIconResources()[50]);
		label.setText(items[position]);
		// The setting is read on each bind, so calling notifyDataSetChanged after a change moves
		// the check.
		check.setChecked(items[position].equals(PrefWnd.getNotiIconTheme(inflater.getContext())));
		return convertView;
	}
}
