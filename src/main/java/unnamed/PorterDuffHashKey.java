/*
 * LruCache of six entries, plus the hash used to combine a value's hash code with a PorterDuff
 * mode.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.support.v4.util.LruCache;

final class PorterDuffHashKey extends LruCache {

    public PorterDuffHashKey() {
        super(6);
    }

    static int combineHash(int aHashCode, PorterDuff.Mode aMode) {
        // E.g. a hash code of 1 gives 31 * 32 = 992 plus the mode's hash code; int overflow simply
        // wraps.
        return 31 * (31 + aHashCode) + aMode.hashCode();
    }
}
