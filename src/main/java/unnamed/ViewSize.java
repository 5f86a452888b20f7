package unnamed;

public final class ViewSize {
  public int height;
  public int width;
  public float scale;

  /**
   * Fields start at zero until assigned.
   */
  private ViewSize() {
  }

  // The byte argument is unused; it only makes this constructor distinct.
  public ViewSize(byte ignored) {
    this();
  }
}
