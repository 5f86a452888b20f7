/*
 * Forwards menu callbacks to the presenter's own MenuCallback field 黰 when one is set, after
 * presenter-side steps.
 */
package unnamed;

import android.support.v7.widget.ActionMenuPresenter;

public final class MenuPresenterCallback implements MenuCallback {
    final ActionMenuPresenter presenter;

    public MenuPresenterCallback(ActionMenuPresenter actionMenuPresenter) {
        this.presenter = actionMenuPresenter;
    }

    @Override
    public final void setEnabled(ecp menu, boolean closeAll) {
        // For a cos menu, 齰(false) is called on what 鸏() returns before forwarding.
        if (menu instanceof cos) {
            menu.鸏().齰(false);
        }
        MenuCallback callback = this.presenter.黰;
        if (callback != null) {
            callback.setEnabled(menu, closeAll);
        }
    }

    @Override
    public final boolean isEnabled(ecp menu) {
        if (menu == null) {
            return false;
        }
        // A non-null menu must be a cos or this cast throws ClassCastException; its item id is
        // stored in ゴ before asking the delegate, and without a delegate the answer is false.
        this.presenter.ゴ = ((cos) menu).getItem().getItemId();
        MenuCallback callback = this.presenter.黰;
        boolean isEnabled = callback != null ? callback.isEnabled(menu) : false;
        return isEnabled;
    }
}
