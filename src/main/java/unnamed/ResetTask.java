/*
 * Callable that calls getRoot on the owner's node, discards the result and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ResetTask implements Callable {
    final NodeOwner owner;

    @Override
    public final Object call() {
        owner.node.getRoot();
        return null;
    }

    ResetTask(NodeOwner owner) {
        this.owner = owner;
    }
}
