package unnamed;

/**
 * Thrown for an invalid content type.
 */
public final class InvalidContentTypeException extends HttpRequestException {

  /**
   * The content type.
   */
  public final String contentType;

  /**
   * @param contentType The content type.
   * @param requestSpec The {@link RequestSpec} of the request.
   */
  public InvalidContentTypeException(String contentType, RequestSpec requestSpec) {
    // The message carries the rejected value, e.g. "Invalid content type: text/html"; the raw
    // value is also kept in a field.
    super("Invalid content type: " + contentType, requestSpec);
    this.contentType = contentType;
  }
}
