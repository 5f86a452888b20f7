/*
 * Plain mutable holder that groups a callback, a source and a value, with no behavior of its own.
 */
package unnamed;

final class StateHolder {
    StateCallback callback;
    StateSource source;
    Object value;
}
