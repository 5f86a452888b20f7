/*
 * Empty ListenerBase implementation: it declares and overrides nothing.
 */
package unnamed;

final class NullCallback2 implements ListenerBase {
}
