/*
 * Holds shared state: a synchronized set that drops entries once they are otherwise unreachable, a
 * handler built with this registry, a pending slot that starts null, and a DependencySource.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ReferenceRegistry {
    static final Reference[] EMPTY = new Reference[0];
    final Set trackedSet = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    private final ReferenceHandler handler = new ReferenceHandlerImpl(this);
    PendingReferences pending = null;
    private final Map cache = null;
    private final DependencySource dependencies;

    public ReferenceRegistry(DependencySource dependencies) {
        this.dependencies = dependencies;
    }
}
