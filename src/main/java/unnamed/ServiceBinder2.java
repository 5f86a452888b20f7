/*
 * Binder that keeps a reference to the BoundService it was created for.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder2 extends Binder {
    final BoundService service;

    public ServiceBinder2(BoundService boundService) {
        this.service = boundService;
    }
}
