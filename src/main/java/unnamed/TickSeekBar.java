/*
 * SeekBar that draws a tick-mark drawable, held by a TickDrawer, at every step from 0 to max
 * across the padded track, centered vertically. It also passes drawable-state changes and state
 * jumps on to the tick drawable so that it tracks the bar's pressed, focused and similar states.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class TickSeekBar extends SeekBar {

    private TickDrawer tickHelper = new TickDrawer(this);

    public TickSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResAttr.seekBarStyle);
    }

    private TickSeekBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        tickHelper.init(attributeSet, defStyle);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Kept at 1 as the fallback half-height when the drawable reports a negative intrinsic
        // height.
        int halfHeight = 1;
        super.onDraw(canvas);
        TickDrawer helper = tickHelper;
        if (helper.tickMark != null) {
            int max = helper.view.getMax();
            // No ticks are drawn when max is 0 or 1.
            if (max > 1) {
                int tickWidth = helper.tickMark.getIntrinsicWidth();
                int tickHeight = helper.tickMark.getIntrinsicHeight();
                int halfWidth;
                if (tickWidth >= 0) {
                    halfWidth = tickWidth / 2;
                } else {
                    // A negative intrinsic width means the drawable has no set size, so a 2-pixel
                    // width is used.
                    halfWidth = 1;
                }
                if (tickHeight >= 0) {
                    halfHeight = tickHeight / 2;
                }
                // The bounds are centered on the origin, so each translate below puts a tick's
                // center on its step position.
                helper.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Spacing between ticks across the usable track width
                float spacing = (float) (helper.view.getWidth() - helper.view.getPaddingLeft()
                        - helper.view.getPaddingRight()) / max;
                // Saving and restoring keeps the per-tick translates from affecting any drawing
                // after this method.
                int saveCount = canvas.save();
                canvas.translate(helper.view.getPaddingLeft(), helper.view.getHeight() / 2);
                // max + 1 ticks are drawn; for example, width 300, padding 20 on each side and max
                // 4 give a spacing of 65 and ticks at 0, 65, 130, 195 and 260 past the left
                // padding.
                for (int i = 0; i <= max; i++) {
                    helper.tickMark.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    protected final void drawableStateChanged() {
        super.drawableStateChanged();
        TickDrawer helper = tickHelper;
        Drawable tickMark = helper.tickMark;
        // setState returns true only if the drawable changed, so a redraw is requested only when
        // needed.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.view.getDrawableState())) {
            helper.view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        TickDrawer helper = tickHelper;
        if (helper.tickMark != null) {
            helper.tickMark.jumpToCurrentState();
        }
    }
}
