/*
 * Adapts a platform ActionProvider to the BaseActionWrapper type. Creating the action view, the
 * default action and the sub-menu check go straight to the wrapped provider. Sub-menu preparation
 * first converts the incoming SubMenu through the shared MenuWrapper.
 */
package unnamed;

import android.content.Context;
import android.view.ActionProvider;
import android.view.SubMenu;
import android.view.View;

class ActionProviderWrapper extends BaseActionWrapper {

    final ActionProvider provider;
    final MenuWrapper menuWrapper;

    public ActionProviderWrapper(MenuWrapper menuWrapper, Context context, ActionProvider provider) {
        super(context);

        this.menuWrapper = menuWrapper;
        this.provider = provider;
    }

    @Override
    public final View onCreateActionView() {
        return provider.onCreateActionView();
    }

    @Override
    public final boolean onPerformDefaultAction() {
        return provider.onPerformDefaultAction();
    }

    @Override
    public final boolean hasSubMenu() {
        return provider.hasSubMenu();
    }

    @Override
    public final void onPrepareSubMenu(SubMenu subMenu) {
        // The provider is given menuWrapper's form of the sub-menu, never the raw SubMenu it was
        // called with.
        SubMenu wrapper = menuWrapper.wrapSubMenu(subMenu);
        provider.onPrepareSubMenu(wrapper);
    }
}
