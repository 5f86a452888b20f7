/*
 * Animates the panel's vertical offset from its value at start to targetOffsetY, placing the
 * layout at panelHeight minus that offset.
 */
package unnamed;

final class SlideAnimator extends TimedAnimator {
    private float endValue;
    SlidingPanel panel;
    private float startValue;

    @Override
    public final void onStart() {
        this.startValue = panel.offsetY;
        this.endValue = panel.targetOffsetY;
    }

    protected SlideAnimator() {
        super(null);
    }

    @Override
    public final void onUpdate(float fraction) {
        // Outside dragState 4 the frame is skipped and stopped is set. Example: moving from 100 to
        // 0 at fraction 0.25 gives an offset of 75.
        if(this.panel.dragState == 4) {
            this.panel.offsetY = (int)((1f - fraction) * this.startValue + this.endValue * fraction);
            this.panel.layoutParams.y = this.panel.panelHeight - this.panel.offsetY;
            this.panel.updateLayout();
            return;
        }

        this.stopped = true;
    }
}
