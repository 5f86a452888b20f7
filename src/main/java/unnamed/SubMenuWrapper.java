package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Forwards SubMenu calls to the wrapped SubMenuImpl. Setters return this wrapper rather than the
 * wrapped menu, so chained calls stay on the wrapper.
 */
final class SubMenuWrapper
        extends MenuWrapper
        implements SubMenu {

    SubMenuWrapper(Context context, SubMenuImpl subMenu) {
        super(context, subMenu);
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        ((SubMenuImpl) wrapped).setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        ((SubMenuImpl) wrapped).setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        ((SubMenuImpl) wrapped).setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        ((SubMenuImpl) wrapped).setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        ((SubMenuImpl) wrapped).setHeaderView(view);
        return this;
    }

    @Override
    public final void clearHeader() {
        ((SubMenuImpl) wrapped).clearHeader();
    }

    @Override
    public final SubMenu setIcon(int icon) {
        ((SubMenuImpl) wrapped).setIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        ((SubMenuImpl) wrapped).setIcon(icon);
        return this;
    }

    @Override
    public final MenuItem getItem() {
        // The header item is wrapped before return, so callers never see the raw implementation
        // item.
        return wrapMenuItem(((SubMenuImpl) wrapped).getItem());
    }
}
