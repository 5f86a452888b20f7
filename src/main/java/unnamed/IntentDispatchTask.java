/*
 * When run, asks the owner to process the first intent and then dispatch the second, in that
 * order, on whichever thread runs the task.
 */
package unnamed;

import android.content.Intent;

final class IntentDispatchTask implements Runnable {
    final IntentDispatcher owner;
    final Intent intent;
    final Intent secondIntent;

    IntentDispatchTask(IntentDispatcher owner, Intent intent, Intent secondIntent) {
        super();
        this.owner = owner;
        this.intent = intent;
        this.secondIntent = secondIntent;
    }

    @Override
    public final void run() {
        this.owner.processIntent(this.intent);
        owner.dispatchIntent(secondIntent);
    }
}
