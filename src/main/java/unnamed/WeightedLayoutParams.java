/*
 * Margin layout params that add a layout weight read from XML, plus a paint and visible and
 * expanded flags for the owning layout to use.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Margin layout params that also carry a layout weight, a paint and display flags.
 */
public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * The paint starts null and both flags start false, the Java defaults, until a layout sets
     * them.
     */
    public Paint paint;
    public boolean visible;
    
    public boolean expanded;
    
    public float weight = 0;
        
    private static final int[] WEIGHT_ATTRS = {
        android.R.attr.layout_weight
    };

    public WeightedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, WEIGHT_ATTRS);

        // Index 0 is layout_weight, the only entry in WEIGHT_ATTRS, and it defaults to 0 when the
        // attribute is absent.
        weight = a.getFloat(0, 0);

        a.recycle();
    }

    public WeightedLayoutParams() {
        // With no arguments the view fills its parent in both dimensions.
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
