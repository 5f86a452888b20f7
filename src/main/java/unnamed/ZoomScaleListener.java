/*
 * Pinch-zoom listener for a TimelineView. When a pinch begins it records the time at the centre of
 * the window and the current hourWidth. Each scale step sets hourWidth to that start width times
 * the detector's factor, clamped between 6 and 300 dp in pixels, then moves the window so the
 * recorded time stays centred.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import java.lang.ref.WeakReference;

final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float minScale, maxScale;
    /** center of the window when the pinch began */
    private long startOffset;
    private float startScale;
    /**
     * The weak reference does not keep the view alive, and get can then return null, hence the
     * null checks in each callback.
     */
    private WeakReference targetRef;

    /**
     * The byte argument is ignored, and the call just forwards to the private constructor.
     */
    ZoomScaleListener(TimelineView target, byte unused) {
        this(target);
    }
    
    private ZoomScaleListener(TimelineView target) {
        this.targetRef = new WeakReference(target);
        this.minScale = CrashReportingInitializer.dpToPx(6.0F);
        this.maxScale = CrashReportingInitializer.dpToPx(300.0F);
    }
    
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        TimelineView target = (TimelineView) targetRef.get();
        if (target != null) {
            // The window start plus half its duration, in the same units as windowStart.
            startOffset = target.windowStart + target.getWindowDuration() / 2;
            startScale = target.hourWidth;
        }
        return super.onScaleBegin(detector);
    }
    
    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
    }
    
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        TimelineView target = (TimelineView) targetRef.get();
        if (target != null) {
            final float nextScale = startScale * scaleFactor;
            // For example, at density 1 a start width of 100 and a factor of 4 give 400, which is
            // clamped to 300.
            target.hourWidth = Math.min(maxScale, Math.max(minScale, nextScale));
            // keep the window centered on the point where the pinch began
            target.setWindowStart(startOffset - (target.getWindowDuration() / 2));
        }
        // The superclass returns false, so the detector does not mark the event handled and keeps
        // measuring the factor from the span at the start of the pinch. The factor therefore stays
        // relative to startScale.
        return super.onScale(detector);
    }
}
