/*
 * Casts the object to EdgeEffect, applies the pull distance and returns true in every case.
 */
package unnamed;

import android.widget.EdgeEffect;

final class EdgeEffectHelper {

    public static boolean pullEdge(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect)edgeEffect).onPull(deltaDistance);
        return true;
    }
}
