/*
 * Holds colour swatches and, for each target, the swatch chosen by generate(). The constructor
 * finds the dominant swatch once, and its population scales the population term of every score.
 * generate() uses usedColors as scratch state and clears it at the end; getSwatchForTarget returns
 * null for every target until generate() has run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.util.SparseBooleanArray;

import java.util.List;
import java.util.Map;

public final class Palette {
    static final ColorFilter2 defaultFactory = new DefaultColorFilter();
    public final List swatches;
    public final List targets;
    public final Map selectedSwatches;
    /**
     * Colours, keyed by rgb, that enabled targets have already claimed during one generate() call.
     */
    public final SparseBooleanArray usedColors;
    public final Swatch dominantSwatch;

    public static PaletteBuilder fromBitmap(Bitmap bitmap) {
        return new PaletteBuilder(bitmap);
    }

    public Palette(List swatches, List targets) {
        this.swatches = swatches;
        this.targets = targets;
        this.usedColors = new SparseBooleanArray();
        this.selectedSwatches = new ArrayMap();
        this.dominantSwatch = this.findDominantSwatch();
    }

    /**
     * The swatch picked for a target by generate(), or null.
     */
    public final Swatch getSwatchForTarget(GradientPalette target) {
        return (Swatch) selectedSwatches.get(target);
    }

    /**
     * Picks for each target the unclaimed swatch within its saturation (offsets) and lightness
     * (stops) ranges that scores best; an exclusive (enabled) target claims its colour.
     */
    final void generate() {
        // Population counts relative to the dominant swatch; with no swatches it falls back to 1
        // so the division stays defined.
        final int maxPopulation = dominantSwatch != null ? dominantSwatch.population : 1;
        for (int t = 0; t < targets.size(); t++) {
            final GradientPalette target = (GradientPalette) targets.get(t);
            Swatch best = null;
            float bestScore = 0f;
            for (int s = 0; s < swatches.size(); s++) {
                final Swatch swatch = (Swatch) swatches.get(s);
                final float[] hsl = swatch.getHsl();
                // Index 1 of the HSL array is saturation and 2 is lightness; each must lie within
                // index 0 to index 2 of the target's ranges.
                if (hsl[1] < target.offsets[0] || hsl[1] > target.offsets[2] || hsl[2] < target.stops[0]
                        || hsl[2] > target.stops[2] || usedColors.get(swatch.rgb)) {
                    continue;
                }
                // Weights 0.24, 0.52 and 0.24, saturation 0.6 against 0.5, lightness 0.4 against
                // 0.5, and population 50 of 100 give 0.216 + 0.468 + 0.12 = 0.804.
                final float score = target.weights[0] * (1f - Math.abs(hsl[1] - target.offsets[1]))
                        + target.weights[1] * (1f - Math.abs(hsl[2] - target.stops[1]))
                        + target.weights[2] * ((float) swatch.population / maxPopulation);
                // Ties keep the earlier swatch, and the first eligible swatch is taken even if its
                // score is 0 or less.
                if (best == null || score > bestScore) {
                    best = swatch;
                    bestScore = score;
                }
            }
            // Only enabled targets claim their colour, so later targets skip it; others leave it
            // free to share.
            if (best != null && target.enabled) {
                usedColors.append(best.rgb, true);
            }
            selectedSwatches.put(target, best);
        }
        // Clearing lets the next call start with no claimed colours.
        usedColors.clear();
    }

    /**
     * Returns the swatch with the largest population, the first on ties, or null for an empty
     * list.
     */
    private Swatch findDominantSwatch() {
        int max = Integer.MIN_VALUE;
        Swatch swatch = null;
        int i = 0;

        for(int count = this.swatches.size(); i < count; ++i) {
            Swatch candidate = (Swatch) this.swatches.get(i);
            if(candidate.population > max) {
                max = candidate.population;
                swatch = candidate;
            }
        }

        return swatch;
    }
}
