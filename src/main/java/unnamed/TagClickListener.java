/*
 * Click listener tied to a QuickActionPopup. Its handler reads the clicked view's tag and returns.
 */
package unnamed;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final QuickActionPopup owner;

    TagClickListener(QuickActionPopup popup) {
        this.owner = popup;
    }

    @Override
    public final void onClick(View v) {
        v.getTag();
    }
}
