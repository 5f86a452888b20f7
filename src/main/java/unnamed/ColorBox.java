package unnamed;

import java.util.Arrays;

/**
 * A box of the quantizer's colour space: the colours colorIndices[lowerIndex..upperIndex] and the
 * range of their red, green and blue components (5 bits each).
 */
final class ColorBox {
    /**
     * Channel codes for ColorCutQuantizer.rotateColorChannels.
     */
    private static final int RED = -3;
    private static final int GREEN = -2;
    private static final int BLUE = -1;

    final ColorCutQuantizer quantizer;
    final int lowerIndex;
    int upperIndex;
    private int population;
    private int minRed, maxRed, minGreen, maxGreen, minBlue, maxBlue;

    ColorBox(ColorCutQuantizer quantizer, int lowerIndex, int upperIndex) {
        this.quantizer = quantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBox();
    }

    final int getVolume() {
        return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
    }

    final boolean canSplit() {
        return upperIndex - lowerIndex + 1 > 1;
    }

    /**
     * Shrinks the ranges to the colours in the box and sums their pixel counts.
     */
    final void fitBox() {
        final int[] colors = quantizer.colorIndices;
        final int[] hist = quantizer.histogram;
        minRed = minGreen = minBlue = Integer.MAX_VALUE;
        maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
        population = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            final int color = colors[i];
            population += hist[color];
            final int r = ColorCutQuantizer.extractRed(color);
            final int g = ColorCutQuantizer.extractGreen(color);
            final int b = ColorCutQuantizer.extractBlue(color);
            minRed = Math.min(minRed, r);
            maxRed = Math.max(maxRed, r);
            minGreen = Math.min(minGreen, g);
            maxGreen = Math.max(maxGreen, g);
            minBlue = Math.min(minBlue, b);
            maxBlue = Math.max(maxBlue, b);
        }
    }

    /**
     * Sorts the box's colours along its longest side and returns the last index of the lower half,
     * the point where half of the box's pixels lie below.
     */
    final int findCutIndex() {
        final int red = maxRed - minRed;
        final int green = maxGreen - minGreen;
        final int blue = maxBlue - minBlue;
        final int channel = red >= green && red >= blue ? RED : (green >= red && green >= blue ? GREEN : BLUE);
        final int[] colors = quantizer.colorIndices;
        ColorCutQuantizer.rotateColorChannels(colors, channel, lowerIndex, upperIndex);
        Arrays.sort(colors, lowerIndex, upperIndex + 1);
        // The same swap again brings the channels back to red, green, blue.
        ColorCutQuantizer.rotateColorChannels(colors, channel, lowerIndex, upperIndex);
        final int half = population / 2;
        int count = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            count += quantizer.histogram[colors[i]];
            if (count >= half) {
                return Math.min(upperIndex - 1, i);
            }
        }
        return lowerIndex;
    }

    /**
     * The pixel-weighted mean colour of the box.
     */
    final Swatch getAverageSwatch() {
        final int[] colors = quantizer.colorIndices;
        final int[] hist = quantizer.histogram;
        long r = 0, g = 0, b = 0;
        int total = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            final int color = colors[i];
            final int n = hist[color];
            total += n;
            r += (long) n * ColorCutQuantizer.extractRed(color);
            g += (long) n * ColorCutQuantizer.extractGreen(color);
            b += (long) n * ColorCutQuantizer.extractBlue(color);
        }
        return new Swatch(ColorCutQuantizer.expandToRgb(Math.round((float) r / total), Math.round((float) g / total),
                Math.round((float) b / total)), total);
    }
}
