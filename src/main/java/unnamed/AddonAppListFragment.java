/*
 * Fills a list with the adapter's items and, when AddOnManager reports add-ons available, puts a
 * header row above them. The header shows this app's own icon, its name and the item count, and it
 * cannot be clicked. A tapped row is mapped back to an adapter index and its name is saved as the
 * notification icon theme. The header, when present, must be counted out before the index is used.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * App list fragment supporting addon application.
 * 
 */
public final class AddonAppListFragment extends BaseListFragment {

	private AddonAdapter adapter;

	public static AddonAppListFragment newInstance() {
		return new AddonAppListFragment();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// The list view only exists once the base class has finished its own setup, so this call
		// must come first.
		super.onActivityCreated(savedInstanceState);

		final ListView list = getListView();

		// The adapter is created before the header because the header's summary text needs its
		// item count.
		adapter = new AddonAdapter(getActivity());

		if (AddOnManager.isAvailable()) {
			final Context context = list.getContext();
			final PackageManager pm = context.getPackageManager();
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View customHeader = inflater.inflate(R.layout.addon_app_list_item, list, false);
			try {
				final ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
				final Drawable icon = pm.getApplicationIcon(ai);

				final ImageView iconView = (ImageView) ViewFinder.findView(customHeader, R.id.icon);
				iconView.setImageDrawable(icon);

				final TextView titleView = (TextView) ViewFinder.findView(customHeader, R.id.title);
				titleView.setText(AppContext.get().appName);

				final TextView summaryView = (TextView) ViewFinder.findView(customHeader, R.id.summary);
				summaryView.setText(adapter.getCount() + " " + context.getString(R.string.addon_icon_theme));

				ImageView setting = (ImageView) ViewFinder.findView(customHeader, R.id.setting);
				// The header row reuses the item layout, so the per-item settings button is hidden
				// here.
				setting.setVisibility(View.GONE);

				// The header is added before setListAdapter below; older ListView versions reject
				// addHeaderView after an adapter is set. Passing false makes the header row
				// unselectable.
				list.addHeaderView(customHeader, null, false);
			} catch (PackageManager.NameNotFoundException e) {
				// impossible
			}
		}

		setListAdapter(adapter);
		super.setListShown(true, true);
	}

	@Override
	public final void onItemClick(int position) {
		final ListView list = getListView();
		final int headerCount = list.getHeaderViewsCount();

		// List positions count header rows too. With the header present, tapping the first theme
		// gives position 1, which maps to item 0. A tap on the header itself gives -1 and is
		// ignored by the range check below.
		position -= headerCount;

		if (position >= 0 && position < adapter.getCount()) {
			selectPackage(TextUtil.nameOf(adapter.items[position]));
		}
	}

	/**
	 * Makes the named built-in theme the battery icon theme and shows the new choice.
	 */
	private void selectPackage(String name) {
		PrefWnd.setNotiIconTheme(getActivity(), name);
		// Redraws the rows so the selected theme shows at once.
		adapter.notifyDataSetChanged();
	}
}
