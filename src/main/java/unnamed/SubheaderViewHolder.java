/*
 * View holder whose view is inflated from design_navigation_item_subheader using parent for layout
 * parameters but without attaching to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class SubheaderViewHolder extends BaseViewHolder {
    public SubheaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(LayoutIds.design_navigation_item_subheader, parent, false));
    }
}
