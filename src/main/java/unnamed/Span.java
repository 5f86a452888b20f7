/*
 * Immutable holder of an enabled flag plus start, end and step integers.
 */
package unnamed;

public final class Span {

  public final boolean enabled;
  public final int start;
  public final int end;
  public final int step;

  public Span(final boolean enabled, final int start, final int end, final int step) {
    this.enabled = enabled;
    this.start = start;
    this.end = end;
    this.step = step;
  }
}
