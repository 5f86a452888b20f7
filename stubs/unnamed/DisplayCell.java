// Stand-in for the Sony SmartExtension library: one widget cell of a host display (DisplayCellLoader).
package unnamed;

public final class DisplayCell {
    public final long id;
    public final int width;
    public final int height;
    public final int maxWidth;
    public final int maxHeight;
    public final int displayMode;
    public final String type;

    public DisplayCell(long id, int width, int height, int maxWidth, int maxHeight, int displayMode, String type) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.displayMode = displayMode;
        this.type = type;
    }
}
