/*
 * Callbacks implementation that ignores every event, message and lifecycle call, and reports
 * itself disabled because isEnabled returns false.
 */
package unnamed;

final class NoOpCallbacks implements Callbacks {
    @Override
    public final void onEvent(Event event) {
    }

    @Override
    public final void onMessage(CallbackRequest callbackRequest, String message) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
