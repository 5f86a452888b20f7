/*
 * Lets a fragment's list remove items only while no drag is pending and more than one item
 * remains. Removal drops each item's id from the adapter state, then refreshes the list, saves and
 * applies the change, and invalidates the options menu.
 */
package unnamed;

final class RemovableListCallback implements ItemRemovalCallback {
    final EditActionBtnsFragment fragment;

    RemovableListCallback(EditActionBtnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canRemove() {
        return this.fragment.dragController.pendingCount <= 0 && this.fragment.adapter.getCount() > 1;
    }

    @Override
    public final void onRemove(int[] positions) {
        // An empty array changes nothing and skips saving.
        if(positions.length > 0) {
            int[] toRemove = positions;
            int count = positions.length;

            for(int i = 0; i < count; ++i) {
                int position = toRemove[i];
                // Always keep at least one entry in the list.
                if(this.fragment.adapter.getCount() > 1) {
                    ListModel adapter = this.fragment.adapter;
                    // Positions apply in order to the shrinking list: removing [0, 1] from A, B, C
                    // removes A and then C, leaving B. Out-of-range positions are skipped.
                    if(position >= 0 && position < adapter.getCount()) {
                        ListItem item = adapter.itemAt(position);
                        adapter.state.removeId(item.id);
                        adapter.items.remove(position);
                    }
                }
            }

            this.fragment.adapter.notifyDataSetChanged();
            EditActionBtnsFragment.saveAndApply(this.fragment);
            this.fragment.getActivity().supportInvalidateOptionsMenu();
        }

    }
}
