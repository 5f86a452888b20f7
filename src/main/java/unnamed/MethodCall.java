/*
 * Pairs a BackgroundTask2 with the arguments meant for it; the varargs array is stored as passed,
 * without copying.
 */
package unnamed;

final class MethodCall {

    final BackgroundTask2 method;
    final Object[]          args;

    MethodCall(BackgroundTask2 method, Object... args) {
        this.method = method;
        this.args = args;
    }
}
