package unnamed;

/**
 * A {@link DecodeException} thrown when none of the available extractors could read the stream.
 */
public final class NoExtractorException extends DecodeException {

  public NoExtractorException(Extractor[] extractors) {
    // The message lists every extractor that was tried, joined by StringUtil.
    super("None of the available extractors (" + StringUtil.join(extractors) + ") could read the stream.");
  }

}
