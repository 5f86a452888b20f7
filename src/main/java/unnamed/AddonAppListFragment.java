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
		super.onActivityCreated(savedInstanceState);

		final ListView list = getListView();
		super.bindListView(list);

		// Created before the header so its count is available for the summary text.
		adapter = new AddonAdapter(getActivityContext());

		// The summary header is added only when the add-on manager is available.
		if (AddOnManager.isAvailable()) {
			final Context context = list.getContext();
			final PackageManager pm = context.getPackageManager();
			final LayoutInflater inflater = LayoutInflater.from(context);
			final View customHeader = inflater.inflate(R.layout.addon_app_list_item, list, false);
			try {
				final ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
				final Drawable icon = pm.getApplicationIcon(ai);

				final ImageView iconView = (ImageView) ViewFinder.find(customHeader, R.id.icon);
				iconView.setImageDrawable(icon);

				final TextView titleView = (TextView) ViewFinder.find(customHeader, R.id.title);
				titleView.setText(AppContext.get().appName);

				final TextView summaryView = (TextView) ViewFinder.find(customHeader, R.id.summary);
				summaryView.setText(adapter.getCount() + " " + context.getString(R.string.addon_icon_theme));

				ImageView setting = (ImageView) ViewFinder.find(customHeader, R.id.setting);
				setting.setVisibility(View.GONE);

				// Not selectable (false). It is added before setListAdapter, which older Android
				// requires for header views.
				list.addHeaderView(customHeader, null, false);
			} catch (PackageManager.NameNotFoundException e) {
				// impossible
			}
		}

		setListAdapter(adapter);
		super.setListShown(true, true);
	}

	@Override
	public final void onListItemClick(int position) {
		final ListView list = getListView();
		final int headerCount = list.getHeaderViewsCount();

		// Click positions include header rows. Subtracting gives the adapter index, and
		// out-of-range positions are ignored.
		position -= headerCount;

		if (position >= 0 && position < adapter.getCount()) {
			super.selectPackage(TextUtil.nameOf(adapter.items[position]));
		}
	}
}
