// Stand-in for the Sony SmartExtension library: the pixel size of a host's display.
package unnamed;

public final class DisplaySize {
    public final int width;
    public final int height;

    public DisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
