package unnamed;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;

import java.util.List;
import java.util.Map;

public final class Palette {
    static final ColorFilter2 defaultFactory = new DefaultColorFilter();
    public final List swatches;
    public final List targets;
    public final Map cache;
    public final SparseBooleanArray selectedTargets;
    public final Swatch dominantSwatch;

    public static PaletteBuilder fromBitmap(Bitmap bitmap) {
        return new PaletteBuilder(bitmap);
    }

    public Palette(List swatches, List targets) {
        this.swatches = swatches;
        this.targets = targets;
        this.selectedTargets = new SparseBooleanArray();
        this.cache = new LruMap();
        this.dominantSwatch = this.findDominantSwatch();
    }

    private Swatch findDominantSwatch() {
        int max = Integer.MIN_VALUE;
        Swatch swatch = null;
        int i = 0;

        for(int count = this.swatches.size(); i < count; ++i) {
            Swatch candidate = (Swatch) this.swatches.get(i);
            if(candidate.齰 > max) {
                max = candidate.齰;
                swatch = candidate;
            }
        }

        return swatch;
    }
}
