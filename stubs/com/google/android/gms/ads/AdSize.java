// Stand-in for Play services' ad size (the ads SDK is not rebuilt): width and height in dp, where
// FULL_WIDTH takes the width of the parent. Only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    /**
     * A banner as wide as the screen and 50 dp high.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
