/*
 * Plain list row data; sortIndex and iconResId start at -1.
 */
package unnamed;

public final class ListEntry {
    public int sortIndex = -1;
    public String packageName;
    public String title;
    public String summary;
    public int iconResId = -1;
}
