package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder
{
    public final Bitmap bitmap;
    public final List swatches;
    public final List targets;
    public final List filters;

    public int quality;
    public int maxPixels;
    public Rect region;
    public int colorLimit;

    /**
     * Construct a new @PaletteBuilder instance with the provided {@link Bitmap}.
     */
    public PaletteBuilder(Bitmap bitmap)
    {
        filters = new ArrayList();
        quality = 16;
        // 25600 pixels equals 160 x 160.
        maxPixels = 25600;
        colorLimit = -1;
        targets = new ArrayList();
        
        // Throws for a null or recycled bitmap. The list fields are set up before the check.
        if (bitmap == null || bitmap.isRecycled())
        {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        
        targets.add(ColorPalette.defaultFactory);
        this.bitmap = bitmap;
        this.swatches = null;
        filters.add(GradientPalette.NORMAL);
        filters.add(GradientPalette.PRESSED);
        filters.add(GradientPalette.FOCUSED);
        filters.add(GradientPalette.DISABLED);
        filters.add(GradientPalette.CHECKED);
        filters.add(GradientPalette.CHECKED_DISABLED);
    }

    public final int[] getCroppedPixels(Bitmap source)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // Copies the region row by row. Example: width 100, left 10, top 5 puts row i at offset (5
        // + i) * 100 + 10. The region must lie inside the bitmap or arraycopy throws.
        if (region != null)
        {
            int w = region.width();
            int h = region.height();
            int[] pixels2 = new int[w * h];
            for (int i = 0; i < h; ++i)
            {
                System.arraycopy(pixels, (region.top + i) * width + region.left, pixels2, i * w, w);
            }
            return pixels2;
        }

        return pixels;
    }
}
