/*
 * Contract for view animation backends. Timing settings (duration, start delay, interpolator and
 * completion listener) are keyed by the View alone, while setting values, animating to a target,
 * cancelling and clearing also take the ViewAnimation they act on.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

public interface ViewAnimatorImpl  {
    long getDuration(View view);

    void setAnimatedValue(ViewAnimation viewAnimation, View view, float f);

    void setAnimator(ViewAnimation viewAnimation, View view, ViewCallback viewCallback);

    void setDuration(View view, long j);

    void setInterpolator(View view, Interpolator interpolator);

    void setListener(View view, CompletionListener completionListener);

    void setStartDelay(View view, long j);

    void setValue(ViewAnimation viewAnimation, View view, float f);

    void cancelAnimation(ViewAnimation viewAnimation, View view);

    void animateTo(ViewAnimation viewAnimation, View view, float f);

    void clearAnimation(ViewAnimation viewAnimation, View view);
}
