/*
 * Holds one timestamped snapshot of stats data: columns, header, rows, footer and items.
 */
package unnamed;

public final class StatsBundle {
  public long timestamp;

  public StatsColumn[] columns;
  public StatsHeader header;
  public StatsRow[] rows;
  public StatsFooter footer;

  public StatsItem[] items;
}
