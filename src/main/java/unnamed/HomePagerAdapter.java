/*
 * Pager adapter for the home screen. When add-ons are available it shows the app list first, then
 * one detail page per add-on, then an add-on page; otherwise it shows only the app list.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class HomePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList addons;
    private boolean showExtraPages;

    public HomePagerAdapter(FragmentManager dialogHost, ArrayList addons) {
        super(dialogHost);
        this.showExtraPages = AddOnManager.isAvailable();
        // Copying the list keeps the page count fixed even if the caller's list changes later.
        this.addons = new ArrayList(addons);
    }

    @Override
    public int getCount() {
        return this.showExtraPages ? (this.addons.size() + 2) : 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (!this.showExtraPages) {
            return AddonAppListFragment.newInstance();
        } else if (position == 0) {
            return AddonAppListFragment.newInstance();
        } else if (position == (this.getCount() - 1)) {
            return AddonFragment.newInstance();
        } else {
            // Middle pages map to add-ons shifted by one. With 3 add-ons the count is 5, positions
            // 1 to 3 use entries 0 to 2, and position 4 is the add-on page.
            int index = position - 1;
            return AddonDetailFragment.newInstance((String) this.addons.get(index));
        }
    }
}
