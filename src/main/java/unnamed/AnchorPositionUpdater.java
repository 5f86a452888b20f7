/*
 * Runnable that prepares the showcase, then moves its circle center onto the anchor view according
 * to a Gravity value and redraws.
 */
package unnamed;

import android.view.View;

/*package*/ final class AnchorPositionUpdater implements Runnable {
    final ShowcaseView owner;
    final View anchor;
    final int gravity;

    AnchorPositionUpdater(ShowcaseView showcaseView, View view, int g) {
        owner = showcaseView;
        anchor = view;
        gravity = g;
    }

    @Override
    public final void run() {
        ShowcaseView.setupShowcase(owner);

        int left;
        int top;
        // containerType 1 uses coordinates relative to the anchor's parent; any other value uses
        // window coordinates.
        if (owner.config.containerType == 1) {
            left = anchor.getLeft();
            top = anchor.getTop();
        } else {
            int[] coordinates = new int[2];
            anchor.getLocationInWindow(coordinates);
            left = coordinates[0];
            top = coordinates[1];
        }
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();

        // Horizontal alignment
        if ((gravity & 7) == 1) {
            // 7 and 0x70 are Gravity's horizontal and vertical masks. For example, LEFT|TOP (3|48)
            // with radius 20 and an anchor at (100, 50) puts the center at (120, 70). An axis with
            // no matching value keeps its previous center.
            owner.centerX = (left + right) / 2.0F;
        } else if ((gravity & 7) == 3) {
            owner.centerX = left + owner.radius;
        } else if ((gravity & 7) == 5) {
            owner.centerX = right - owner.radius;
        }
        // Vertical alignment
        if ((gravity & 0x70) == 16) {
            owner.centerY = (top + bottom) / 2.0F;
        } else if ((gravity & 0x70) == 48) {
            owner.centerY = top + owner.radius;
        } else if ((gravity & 0x70) == 80) {
            owner.centerY = bottom - owner.radius;
        }

        owner.invalidate();
    }
}
