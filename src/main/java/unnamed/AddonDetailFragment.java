/*
 * Built through newInstance, which keeps the package name in the arguments bundle so a recreated
 * fragment still knows it; once the activity exists, the adapter is built for that package and the
 * list is shown. A tap on an enabled entry saves its flattened component name as the notification
 * icon theme and rebinds the rows.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

/**
 * One add-on package's page: its battery icon themes (AddonListAdapter); a tap makes the theme the
 * notification icon theme.
 */
public final class AddonDetailFragment extends BaseListFragment {
	private static final String ARG_PACKAGE = "pkg";
	private AddonListAdapter adapter;

	public static AddonDetailFragment newInstance(String packageName) {
		final AddonDetailFragment f = new AddonDetailFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_PACKAGE, packageName);
		f.setArguments(args);
		return f;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new AddonListAdapter(getActivity(), getArguments().getString(ARG_PACKAGE));
		setListAdapter(adapter);
		setListShown(true, true);
	}

	@Override
	public final void onItemClick(int position) {
		final ConnectionState info = adapter.getAddon(position);
		// Taps on a null or disabled entry are ignored.
		if (info != null && !info.disabled) {
			final ComponentName cn = info.componentName;
			PrefWnd.setNotiIconTheme(getActivity(), cn.flattenToString());
			adapter.notifyDataSetChanged();
		}
	}
}
