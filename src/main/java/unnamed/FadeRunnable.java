/*
 * Runnable that posts a task taken from an UnderlinePageIndicator back onto that indicator.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class FadeRunnable implements Runnable {
    
    final UnderlinePageIndicator indicator;

    public FadeRunnable(UnderlinePageIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        // The post happens only when this static check on the indicator returns true.
        if (UnderlinePageIndicator.鷛(this.indicator)) {
            this.indicator.post(UnderlinePageIndicator.齰(this.indicator));
        }
    }
}
