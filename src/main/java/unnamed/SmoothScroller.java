package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Drives a smooth scroll toward targetPosition, where -1 means no target. It is bound to a
 * RecyclerView and LayoutManager while running and unbound by stop().
 */
public abstract class SmoothScroller {
    public int targetPosition = -1;
    boolean pendingInitialRun;
    boolean running;
    public LayoutManager layoutManager;
    RecyclerView recyclerView;
    View targetView;
    final Action recyclingAction = new Action();

    // One scroll step: stops when the scroller is no longer valid, handles a found target,
    // then asks for the next seek step and schedules another frame if a jump was requested.
    static void access$000(SmoothScroller scroller, int dx, int dy) {
        RecyclerView view = scroller.recyclerView;
        // Once stop() has run, running is false, so the later steps that use view are skipped.
        if (!scroller.running || scroller.targetPosition == -1 || view == null) {
            scroller.stop();
        }
        scroller.pendingInitialRun = false;
        if (scroller.targetView != null) {
            // The remembered view counts only if it still sits at targetPosition; otherwise it is
            // dropped and seeking goes on.
            if (RecyclerView.瓕(scroller.targetView) == scroller.targetPosition) {
                View found = scroller.targetView;
                ScrollState state = view.ఔ;
                scroller.onTargetFound(found, scroller.recyclingAction);
                scroller.recyclingAction.apply(view);
                scroller.stop();
            } else {
                scroller.targetView = null;
            }
        }
        if (scroller.running) {
            ScrollState state = view.ఔ;
            scroller.onSeekTargetStep(dx, dy, scroller.recyclingAction);
            // Read before apply(), so the frame decision uses what onSeekTargetStep set.
            boolean hasJump = scroller.recyclingAction.jumpPosition >= 0;
            scroller.recyclingAction.apply(view);
            if (hasJump) {
                if (scroller.running) {
                    scroller.pendingInitialRun = true;
                    view.鷲.scheduleNextFrame();
                } else {
                    scroller.stop();
                }
            }
        }
    }
    
    /**
     * Does nothing unless running, so repeated calls are harmless.
     */
    protected final void stop() {
        if (running) {
            onStop();
            // Uses recyclerView, so it must run before that field is cleared below.
            recyclerView.ఔ.targetPosition = -1;
            targetView = null;
            targetPosition = -1;
            pendingInitialRun = false;
            running = false;
            // The layout manager is told while its reference is still held; both links are dropped
            // afterwards.
            LayoutManager.access$000(layoutManager, this);
            layoutManager = null;
            recyclerView = null;
        }
    }

    protected abstract void onStop();

    protected abstract void onSeekTargetStep(int dx, int dy, Action action);

    protected abstract void onTargetFound(View targetView, Action action);
}
