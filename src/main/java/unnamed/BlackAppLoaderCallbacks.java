package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.ArrayList;

/**
 * Loads the installed apps for BlackAppListFragment and hands the list to it; the fragment's
 * state flag in the arguments asks it to scroll to the first ticked app.
 */
final class BlackAppLoaderCallbacks implements LoaderManager.LoaderCallbacks<ArrayList<String>> {
	final BlackAppListFragment fragment;
	private boolean scroll;

	BlackAppLoaderCallbacks(BlackAppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Loader<ArrayList<String>> onCreateLoader(int id, Bundle args) {
		scroll = args != null && args.getBoolean(BlackAppListFragment.stateKey);
		return new AppListLoader(fragment.getActivity(), args);
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<String>> loader, ArrayList<String> apps) {
		BlackAppListFragment.onAppsLoaded(fragment, apps, scroll);
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<String>> loader) {
	}
}
