/*
 * Unchecked exception with only the default constructor, carrying no message.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
}
