/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package unnamed;

public final class ApiException extends Exception {

  public ApiException(String message) {
    super(message);
  }

  public ApiException(String message, Throwable cause) {
    super(message, cause);
  }

}
