package unnamed;

import android.view.View;

import java.util.List;

/**
 * Mutable state carried while filling a layout. The fields are reused between passes.
 */
public final class LayoutState2 {

    public boolean enabled = true;

    public int extraLayoutSpace;

    /**
     * Current position on the adapter to get the next item.
     */
    public int position;

    /**
     * Defines the direction in which the data adapter is traversed.
     */
    public int direction;

    public int scrollOffset;

    /**
     * If non-null, only views in this list will be picked.
     */
    public List scrapViews = null;

    public int state = 0;

    public boolean preLayout = false;

    public boolean hasAnchor;
	public int anchorPosition;
    public int maxScroll;
	public int lastPosition;

    /**
     * @return Whether we should layout views or not.
     */
    public final boolean isValidPosition(LayoutState layout) {
        return position >= 0 && position < layout.getItemCount();
    }

    /**
     * Gets the view for the next element that we should layout.
     * Also updates current item index to the next item, based on layout direction.
     */
    public final View nextView(Recycler recycler) {
        // With scrapViews set, only views in that list are returned. A null result means no scrap
        // view holds position; the recycler is not asked.
        if (scrapViews != null) {
            final int size = scrapViews.size();
            for (int i = 0; i < size; i++) {
                final View view = ((ViewHolder2) scrapViews.get(i)).itemView;
                final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) view.getLayoutParams();
                if (!lp.viewHolder.isRemoved() && position == lp.viewHolder.getPosition()) {
                    // Jumps position to the next scrap view ahead, skipping gaps. When none
                    // remains, position becomes -1 and isValidPosition fails.
                    assignNextPosition(view);
                    return view;
                }
            }
            return null;
        }
        // Without a scrap list, position moves by direction after every fetch.
        final View view = recycler.getViewForPosition(position);
        position += direction;
        return view;
    }

    /**
     * Sets position to that of the closest scrap view ahead in the layout direction,
     * or to -1 if there is none.
     */
    public final void assignNextPosition(View layout) {
        final int size = scrapViews.size();
        View closestView = null;
        int closestDistance = Integer.MAX_VALUE;
        int closestNextPosition;
        for (int i = 0; i < size; i++) {
            final View view = ((ViewHolder2) scrapViews.get(i)).itemView;
            final CoordinatorLayoutParams lp = (CoordinatorLayoutParams) view.getLayoutParams();
            if (view == layout || lp.viewHolder.isRemoved()) {
                continue;
            }
            // Distance ahead in the layout direction. For example, position 5 with direction -1
            // and a holder at 3 gives 2. A negative distance lies behind and is skipped.
            closestNextPosition = (lp.viewHolder.getPosition() - position) * direction;
            if (closestNextPosition < 0){
                continue;
            }
            if (closestNextPosition < closestDistance) {
                closestDistance = closestNextPosition;
                closestView = view;
                // A distance of 0 cannot be beaten, so the search stops.
                if (closestNextPosition == 0){
                    break;
                }
            }
        }
        if (closestView == null) {
            position = -1;
        } else {
            position = ((CoordinatorLayoutParams) closestView.getLayoutParams()).viewHolder
                    .getPosition();
        }
    }
}
