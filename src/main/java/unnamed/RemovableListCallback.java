package unnamed;

final class RemovableListCallback implements ItemRemovalCallback {
    final EditActionBtnsFragment fragment;

    RemovableListCallback(EditActionBtnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canRemove() {
        return this.fragment.editState.pendingCount <= 0 && this.fragment.adapter.getCount() > 1;
    }

    @Override
    public final void onRemove(int[] positions) {
        if(positions.length > 0) {
            int[] toRemove = positions;
            int count = positions.length;

            for(int i = 0; i < count; ++i) {
                int position = toRemove[i];
                // Always keep at least one entry in the list.
                if(this.fragment.adapter.getCount() > 1) {
                    ActionBtnAdapter adapter = this.fragment.adapter;
                    if(position >= 0 && position < adapter.getCount()) {
                        ActionBtnItem item = adapter.itemAt(position);
                        adapter.store.remove(item.key);
                        adapter.items.remove(position);
                    }
                }
            }

            this.fragment.adapter.notifyDataSetChanged();
            EditActionBtnsFragment.onButtonsRemoved(this.fragment);
            this.fragment.getEditHost().refresh();
        }

    }
}
