package unnamed;

/**
 * A Mapper that ignores its input and always returns null.
 */
class NullCallback implements Mapper {
  NullCallback() {
  }

  @Override
  public Object map(AccessibilityNodeProviderHolder accessibilityNodeProviderHolder) {
    return null;
  }
}
