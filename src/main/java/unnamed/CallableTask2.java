/*
 * Abstract Callable that carries an argument array; the byte constructor argument is unused.
 */
package unnamed;

import java.util.concurrent.Callable;

abstract class CallableTask2 implements Callable {
    Object[] args;

    private CallableTask2() {
    }

    CallableTask2(byte marker) {
        this();
    }
}
