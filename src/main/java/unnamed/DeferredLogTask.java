/*
 * Captures the arguments of one event-logging call so that it can run later as a Runnable; run
 * passes them unchanged to the renderer's logEvent.
 */
package unnamed;

import android.os.Bundle;

final class DeferredLogTask implements Runnable {
    final Renderer owner;
    final boolean firstParty;
    final String origin;
    final boolean isRealtime;
    final boolean isSecure;
    final String name;
    final String previousValue;
    final long timestampMillis;
    final Bundle params;

    DeferredLogTask(Renderer renderer, String source, String name, long time, Bundle extras, boolean fromFramework, boolean secure) {
        this.owner = renderer;
        this.origin = source;
        this.name = name;
        this.timestampMillis = time;
        this.params = extras;
        // firstParty is fixed at true and previousValue at null. The constructor's fromFramework
        // flag becomes isRealtime, and source becomes origin.
        this.firstParty = true;
        this.isRealtime = fromFramework;
        this.isSecure = secure;
        this.previousValue = null;
    }

    @Override
    public final void run() {
        this.owner.logEvent(this.origin, this.name, this.timestampMillis, this.params, this.firstParty, this.isRealtime, this.isSecure, this.previousValue);
    }
}
