/*
 * List view that lets a FastScrollHelper, built with this view, step into down events. When fast
 * scrolling is enabled and the helper can reach the scroller and take its track drawable state,
 * the default ListView handling runs through the TouchCallback methods and its result is kept on
 * the helper. The drawable state is then put back. Any other event goes straight to the standard
 * ListView handling.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public final class FastScrollListView extends ListView implements TouchCallback {
    private FastScrollHelper fastScroller = new FastScrollHelper(this);

    public FastScrollListView(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        FastScrollHelper helper = this.fastScroller;

        Object scroller;
        Object trackDrawable;
        boolean consumed;
        if (helper.listView.isFastScrollEnabled() && null != FastScrollHelper.scrollerField
                && ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (scroller = helper.getFastScroller()) != null
                && (trackDrawable = helper.consumeTrackDrawableState(scroller)) != null) {
            // The down event passes through the default intercept logic while the track drawable
            // state is off the scroller; setTrackDrawable restores it afterwards, so this order
            // must be kept.
            helper.isScrolling = ((TouchCallback) helper.listView).onTouchDown(ev);
            helper.setTrackDrawable(scroller, trackDrawable);
            consumed = true;
        } else {
            consumed = false;
        }
        // For a consumed down event the result stored on the helper is returned instead of making
        // a second intercept call.
        return consumed ? this.fastScroller.isScrolling : super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        FastScrollHelper helper = this.fastScroller;

        Object scroller;
        Object trackDrawable;
        boolean consumed;
        if (helper.listView.isFastScrollEnabled() && null != FastScrollHelper.scrollerField
                && ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (scroller = helper.getFastScroller()) != null
                && (trackDrawable = helper.consumeTrackDrawableState(scroller)) != null) {
            helper.isThumbVisible = ((TouchCallback) helper.listView).onTouchMove(ev);
            helper.setTrackDrawable(scroller, trackDrawable);
            consumed = true;
        } else {
            consumed = false;
        }
        boolean handled;
        if (consumed)
            handled = this.fastScroller.isThumbVisible;
        else {
            handled = false;
            try {
                handled = super.onTouchEvent(ev);
            } catch (Exception e) {
                // a failing touch event is reported as unhandled
            }
        }

        return handled;
    }

    @Override
    public final boolean onTouchDown(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Despite its name this runs for down events reached from onTouchEvent, giving them the plain
     * ListView touch handling.
     */
    @Override
    public final boolean onTouchMove(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            // a failing touch event is reported as unhandled
        }
        return ret;
    }
}
