/*
 * Adapts a ValueSource to Callable, returning its getValue() result on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ValueCallable implements Callable<Object> {
    final ValueSource source;

    @Override
    public final Object call() {
        return source.getValue();
    }

    ValueCallable(ValueSource valueSource) {
        source = valueSource;
    }
}
