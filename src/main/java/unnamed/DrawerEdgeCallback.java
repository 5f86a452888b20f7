/*
 * Drag callback that moves one edge drawer of a DrawerLayout under a drag helper. It picks which
 * drawer an edge swipe captures, clamps its motion to a horizontal track and turns each new
 * position into an open fraction. On release it snaps the drawer open or shut, and once the state
 * drops to 0 it reports open and close events. The dragHelper field must be assigned before the
 * state, release and edge handlers run, since they dereference it.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

public final class DrawerEdgeCallback extends DragHelperCallback {
    final int edgeGravity;
    public DragHelper dragHelper;
    final DrawerLayout drawerLayout;
    /**
     * A single shared runnable lets cancelPeek remove exactly what onPeekDelayed posted.
     */
    private final Runnable peekRunnable = new DrawerPeekRunnable(this);

    public DrawerEdgeCallback(DrawerLayout drawerLayout, int gravity) {
        super();
        this.drawerLayout = drawerLayout;
        edgeGravity = gravity;
    }

    public final void cancelPeek() {
        drawerLayout.removeCallbacks(peekRunnable);
    }

    @Override
    public final boolean isDraggable(View child, int id) {
        if (!(DrawerLayout.瓕(child) && drawerLayout.鷛(child, edgeGravity) && drawerLayout.鷛(child) == 0)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onStateChanged(int state) {
        DrawerLayout drawerLayout = this.drawerLayout;
        View child = dragHelper.capturedView;

        // Merges both helpers' states: 1 beats 2, and 2 beats 0. For example, states 2 and 0 give
        // 2.
        int i = drawerLayout.瓛.dragState;
        int i2 = drawerLayout.瓕.dragState;
        if (i == 1 || i2 == 1) {
            i = 1;
        } else if (i != 2 && i2 != 2) {
            i = 0;
        } else {
            i = 2;
        }
        // Bookkeeping runs only when the new state is 0 and a view is captured. Bit 1 of openState
        // keeps repeat callbacks from notifying twice.
        if (child != null && state == 0) {
            DrawerParams layoutParams = (DrawerParams) child.getLayoutParams();
            if (layoutParams.onScreen == 0.0f) {
                layoutParams = (DrawerParams) child.getLayoutParams();
                if ((layoutParams.openState & 1) == 1) {
                    layoutParams.openState = 0;
                    if (drawerLayout.囆 != null) {
                        // Listeners are notified from last to first.
                        for (int i3 = drawerLayout.囆.size() - 1; i3 >= 0; i3--) {
                            ((DrawerStateListener) drawerLayout.囆.get(i3)).onDrawerClosed(child);
                        }
                    }
                    drawerLayout.鷛(child, false);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            // 32 is the accessibility window-state-changed event type.
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (layoutParams.onScreen == 1.0f) {
                DrawerParams layoutParams2 = (DrawerParams) child.getLayoutParams();
                if ((layoutParams2.openState & 1) == 0) {
                    layoutParams2.openState = 1;
                    if (drawerLayout.囆 != null) {
                        for (int i4 = drawerLayout.囆.size() - 1; i4 >= 0; i4--) {
                            ((DrawerStateListener) drawerLayout.囆.get(i4)).onDrawerOpened(child);
                        }
                    }
                    drawerLayout.鷛(child, true);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                    child.requestFocus();
                }
            }
        }
        // The merged state is stored only when it differs from the stored one.
        if (i != drawerLayout.靇) {
            drawerLayout.靇 = i;
            if (drawerLayout.囆 != null) {
                for (int i5 = drawerLayout.囆.size() - 1; i5 >= 0; i5--) {
                    drawerLayout.囆.get(i5);
                }
            }
        }
    }

    @Override
    public final void onPositionChanged(View view, int left) {
        float offset;
        final float width = view.getWidth();
        if (drawerLayout.鷛(view, 3)) {
            // Fraction shown: for a 300 px left drawer, left -150 gives 0.5. For the right edge in
            // a 1080 px layout, left 930 gives (1080-930)/300 = 0.5.
            offset = (width + left) / width;
        } else {
            offset = (drawerLayout.getWidth() - left) / width;
        }
        drawerLayout.鷛(view, offset);
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so a drawer at fraction 0 stops being
        // shown.
        view.setVisibility((offset == 0.0f) ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void onCaptured(View view, int activePointerId) {
        ((DrawerParams) view.getLayoutParams()).isPeeking = false;
        // Grabbing one drawer closes the drawer on the other edge.
        closeOppositeDrawer();
    }

    // Gravity 3 is left, 5 is right.
    final void closeOppositeDrawer() {
        View oppositeDrawer;
        if (edgeGravity == 3) {
            oppositeDrawer = drawerLayout.鷛(5);
        } else {
            oppositeDrawer = drawerLayout.鷛(3);
        }
        if (oppositeDrawer != null) {
            drawerLayout.黰(oppositeDrawer);
        }
    }

    @Override
    public final void onReleased(View view, float xVelocity, float yVelocity) {
        final float offset = DrawerLayout.齰(view);
        final int width = view.getWidth();
        int left = 0;
        if (drawerLayout.鷛(view, 3)) {
            // Any rightward fling opens a left drawer. With exactly zero velocity it opens only
            // past halfway; otherwise it settles at -width.
            if (xVelocity > 0.0f || (xVelocity == 0.0f && offset > 0.5f)) {
                left = 0;
            } else {
                left = -width;
            }
        } else {
            final int layoutWidth = drawerLayout.getWidth();
            left = layoutWidth;
            // Mirror case: a leftward fling, or more than half shown at zero velocity, settles
            // open at layoutWidth - width. Otherwise the drawer rests off screen at layoutWidth.
            if (xVelocity < 0.0f || (xVelocity == 0.0f && offset > 0.5f)) {
                left = layoutWidth - width;
            }
        }
        dragHelper.settleCapturedViewAt(left, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final void onPeekDelayed() {
        // The peek fires 160 ms later unless cancelPeek removes it first.
        drawerLayout.postDelayed(peekRunnable, 160L);
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        View target;
        // Bit 0x1 selects the gravity-3 drawer and any other edge the gravity-5 one. Capture
        // happens only if that drawer exists and the check on it returns 0.
        if ((edgeFlags & 0x1) == 0x1) {
            target = drawerLayout.鷛(3);
        } else {
            target = drawerLayout.鷛(5);
        }
        if (target == null || drawerLayout.鷛(target) != 0) {
            return;
        }
        dragHelper.captureChildView(target, pointerId);
    }

    @Override
    public final int getDragRange(View view) {
        if (DrawerLayout.瓕(view)) {
            return view.getWidth();
        }
        return 0;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        if (drawerLayout.鷛(view, 3)) {
            // Keeps a left drawer between -width and 0. For example, with width 300, left 50
            // becomes 0 and -400 becomes -300.
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        final int width = drawerLayout.getWidth();
        // For the right edge the range is layoutWidth - width to layoutWidth.
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top pins the drawer vertically.
        return view.getTop();
    }
}
