/*
 * Abstract node bound to a non-null Target that owns one root DataRegistry, created for this node
 * and marked dirty. Subclasses reach the registry through root or getRoot, and snapshot hands out
 * a copy of it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNode {
    public final Target target;
    private final List pending;
    protected final DataRegistry root;

    protected BaseNode(Target target, TimeSource2 timeSource) {
        Preconditions.checkNotNull(target);
        this.target = target;
        pending = new ArrayList();
        DataRegistry registry = new DataRegistry(this, timeSource);
        registry.dirty = true;
        root = registry;
    }

    /**
     * Returns the registry's own listeners list rather than a copy, so callers see live contents.
     */
    public final List getItems() {
        return root.listeners;
    }

    protected final void flushPending() {
        for (Object o : pending) {
        }
    }

    public DataRegistry snapshot() {
        DataRegistry copy = root.copy();
        // The copy is taken before flushPending runs.
        flushPending();
        return copy;
    }

    protected void onNodeAttached(DataRegistry registry) {
    }

    public final DataRegistry getRoot() {
        return root;
    }
}
