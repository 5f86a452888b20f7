/*
 * Adapts a Menu to a list of drawer rows. Items whose id is Menu.NONE are treated as category
 * headers: they use a separate layout, show only a title and are never enabled. Other items show a
 * title, an icon dimmed when disabled, and a check indicator when checkable, with the icon tinted
 * by the host's cachedId when that is set. host supplies the tint, while activity supplies the
 * inflater and the flatCategories flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.widget.blTintImageView;

final class MenuItemAdapter extends BaseAdapter {
    final DrawerActivity host;
    private Menu menu;
    private LayoutInflater inflater;
    /**
     * Read once from the activity at construction; it only changes category styling below API 14.
     */
    private boolean flatCategories;

    MenuItemAdapter(DrawerActivity host, DrawerActivity activity, Menu menu) {
        this.host = host;
        this.menu = menu;
        this.inflater = activity.getLayoutInflater();
        flatCategories = activity.m_bCurFrgUseBigView;
    }

    @Override
    public int getCount() {
        return menu.size();
    }

    /**
     * Out-of-range positions give null, so isEnabled and isCategory both answer false for them.
     */
    public MenuItem getMenuItem(int position) {
        if ((position < 0) || (position >= getCount()))
            return null;

        return menu.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Some rows cannot be clicked, so the list has to ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        final MenuItem item = getMenuItem(position);
        return (item != null) && item.isVisible() && item.isEnabled()
                && !isCategory(position);
    }

    private boolean isCategory(int position) {
        final MenuItem item = getMenuItem(position);
        // Menu.NONE is 0, so any item added without an id becomes a category.
        return (item != null) && (item.getItemId() == Menu.NONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isCategory = isCategory(position);

        // Both layouts come back through one recycling pool; only the item layout has the
        // indicator view, so its presence tells which layout convertView is, and a mismatch is
        // dropped to force a fresh inflate.
        if (convertView != null) {
            if (convertView.findViewById(R.id.apdw_menurowindicator) != null) {
                // It is normal menu view, use category view if necessary.
                if (isCategory)
                    convertView = null;
            } else {
                // It is category view, use normal menu view if necessary.
                if (!isCategory)
                    convertView = null;
            }
        }

        final View view = (convertView != null) ? convertView
                : inflater.inflate(
                        isCategory ? R.layout.apdw_menu_category_item
                                : R.layout.apdw_menu_item, parent, false);
        final MenuItem item = getMenuItem(position);
        final TextView textView = (TextView) ViewFinder.findView(view,
                R.id.apdw_menurowtitle);

        if (isCategory) {
            // Below API 14 with flatCategories, the title's background drawable is replaced by a
            // faint translucent black fill.
            if (Build.VERSION.SDK_INT < 14) {
                textView.setText(item.getTitle());
                if (flatCategories) {
                    textView.setBackgroundDrawable(null);
                    textView.setBackgroundColor(0x20000000);
                }
            } else {
                textView.setText(item.getTitle());
            }
            // A hidden category collapses to nothing by removing its padding and hiding the title.
            if (!item.isVisible()) {
                view.setPadding(0, 0, 0, 0);
                textView.setVisibility(View.GONE);
            }
        } else {
            final ImageView indicator = (ImageView) ViewFinder.findView(view,
                    R.id.apdw_menurowindicator);
            final blTintImageView iconView = (blTintImageView) ViewFinder
                    .findView(view, R.id.apdw_menurowicon);
            // A non-null cachedId on the host is applied to the icon as a single-colour tint.
            if (host.cachedId != null) {
                iconView.tintList = ColorStateList.valueOf(host.cachedId);
                iconView.applyTint();
            }

            final boolean enabled = isEnabled(position);

            // A tinting indicator dims to alpha 48 when unchecked, while a plain ImageView swaps
            // between on and off drawables; non-checkable rows keep the indicator's space but hide
            // it.
            if (item.isCheckable()) {
                if (indicator instanceof blTintImageView) {
                    indicator.setAlpha(item.isChecked() ? 255 : 48);
                } else {
                    indicator.setImageResource(item.isChecked() ? R.drawable.apdw_active_menuitem_on
                            : R.drawable.apdw_active_menuitem_off);
                }
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }

            final Drawable drawable = item.getIcon();
            // Items without an icon show the default icon resource.
            if (drawable == null) {
                iconView.setImageResource(R.drawable.apdw_defaultmenuitem_icon_dark);
            } else {
                iconView.setImageDrawable(drawable);
            }

            // Disabled icons are dimmed to alpha 80. From API 16 this sets the image
            // alpha.
            final int alpha = enabled ? 255 : 80;
            if (Build.VERSION.SDK_INT >= 16) {
                iconView.setImageAlpha(alpha);
            } else {
                iconView.setAlpha(alpha);
            }

            textView.setText(item.getTitle());
            textView.setEnabled(enabled);
            // A hidden item collapses all three views; when visible, the indicator keeps the state
            // set above, so only the icon and title are made visible again.
            if (!item.isVisible()) {
                indicator.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
