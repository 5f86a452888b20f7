package unnamed;

import java.util.Comparator;

/**
 * Orders colour boxes by volume, largest first, so the largest box is split next.
 */
final class VolumeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return ((ColorBox) rhs).getVolume() - ((ColorBox) lhs).getVolume();
    }
}
