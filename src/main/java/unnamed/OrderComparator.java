package unnamed;

import java.util.Comparator;

/**
 * Orders {@link MotionSample}s by ascending {@link MotionSample#count}.
 */
public final class OrderComparator implements Comparator<MotionSample> {
    @Override
    public final int compare(MotionSample lhs, MotionSample rhs) {
        // Both samples must be non-null.
        return lhs.count - rhs.count;
    }
}
