/*
 * Runnable-style proxy whose run hands the stored animator wrapper to the dispatcher's
 * onAnimatorReady and does nothing else.
 */
package unnamed;

final class ForwardingRunnable implements ListenerProxy {
    final AnimatorWrapper wrapper;
    final TextInputListener  dispatcher;

    ForwardingRunnable(AnimatorWrapper animatorWrapper, TextInputListener dispatcher) {
        wrapper = animatorWrapper;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        dispatcher.onAnimatorReady(wrapper);
    }
}
