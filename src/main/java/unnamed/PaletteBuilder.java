/*
 * Collects settings for palette extraction from one bitmap and runs it. generate scales the bitmap
 * down and reads its pixels, optionally only a region. It quantizes them through the filters into
 * swatches and hands those, with the targets, to a Palette. Defaults are 16 colors, a 25600-pixel
 * area, one default filter and six state targets.
 */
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

    public int maxColors;
    /**
     * resizeArea takes precedence; resizeMaxDimension is used only when resizeArea is zero or
     * less.
     */
    public int resizeArea;
    public Rect region;
    public int resizeMaxDimension;

    /**
     * Construct a new @PaletteBuilder instance with the provided {@link Bitmap}.
     */
    public PaletteBuilder(Bitmap bitmap)
    {
        filters = new ArrayList();
        maxColors = 16;
        resizeArea = 25600;
        resizeMaxDimension = -1;
        targets = new ArrayList();
        
        // A null or recycled bitmap is rejected before it is stored.
        if (bitmap == null || bitmap.isRecycled())
        {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        
        filters.add(Palette.defaultFactory);
        this.bitmap = bitmap;
        // swatches is always null here; generate builds its swatches from the bitmap instead.
        this.swatches = null;
        targets.add(GradientPalette.NORMAL);
        targets.add(GradientPalette.PRESSED);
        targets.add(GradientPalette.FOCUSED);
        targets.add(GradientPalette.DISABLED);
        targets.add(GradientPalette.CHECKED);
        targets.add(GradientPalette.CHECKED_DISABLED);
    }

    /**
     * Quantizes the bitmap, scaled down to resizeArea pixels (or resizeMaxDimension on its longer
     * side) when it is larger, into at most maxColors swatches and picks one for each target.
     */
    public final Palette generate()
    {
        double scale = -1.0;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (resizeArea > 0 && width * height > resizeArea)
        {
            // The scale keeps the aspect ratio while bringing the area to about resizeArea. For
            // example, 320x320 (102400 pixels) gives scale 0.5 and a 160x160 copy.
            scale = Math.sqrt((double) resizeArea / (width * height));
        }
        else if (resizeArea <= 0 && resizeMaxDimension > 0 && Math.max(width, height) > resizeMaxDimension)
        {
            scale = (double) resizeMaxDimension / Math.max(width, height);
        }
        final Bitmap scaled = scale <= 0.0 ? bitmap
                : Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(width * scale), (int) Math.ceil(height * scale), false);
        // Pixels are read from the scaled copy before it is recycled. An empty filter list passes
        // null.
        final ColorCutQuantizer quantizer = new ColorCutQuantizer(getPixels(scaled), maxColors,
                filters.isEmpty() ? null : (ColorFilter2[]) filters.toArray(new ColorFilter2[filters.size()]));
        // Only a copy made here is recycled, never the caller's bitmap.
        if (scaled != bitmap)
        {
            scaled.recycle();
        }
        final Palette palette = new Palette(quantizer.swatches, targets);
        palette.generate();
        return palette;
    }

    public final int[] getPixels(Bitmap source)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        if (region != null)
        {
            // region is in original bitmap coordinates, so it is scaled by the resize ratio,
            // rounded outward and clamped to the scaled size. For example, at scale 0.5 the region
            // 10,10-31,31 becomes 5,5-16,16, an 11x11 block.
            double s = width / (double) bitmap.getWidth();
            int left = (int) Math.floor(region.left * s);
            int top = (int) Math.floor(region.top * s);
            int w = Math.min((int) Math.ceil(region.right * s), width) - left;
            int h = Math.min((int) Math.ceil(region.bottom * s), height) - top;
            int[] pixels2 = new int[w * h];
            for (int i = 0; i < h; ++i)
            {
                System.arraycopy(pixels, (top + i) * width + left, pixels2, i * w, w);
            }
            return pixels2;
        }

        return pixels;
    }
}
