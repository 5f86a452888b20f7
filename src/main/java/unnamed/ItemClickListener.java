package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a check item's text opens what the item is about.
 */
final class ItemClickListener implements View.OnClickListener {
    final CheckItemFragment frg;

    ItemClickListener(CheckItemFragment frg) {
        this.frg = frg;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = frg.getActivity();
        if (activity instanceof AdviseItemListener) {
            ((AdviseItemListener) activity).onItemClicked(frg.itemId);
        }
    }
}
