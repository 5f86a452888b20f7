package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the elements of an AbstractCollectionBase by index; remove drops the last one returned.
 */
final class KeyIterator implements Iterator {
    private final AbstractCollectionBase map;
    /**
     * Bound fixed from the collection's size at construction and lowered only by this iterator's
     * own remove.
     */
    private int size;
    private int index;
    /**
     * Allows one remove per next; a second remove without an intervening next throws
     * IllegalStateException.
     */
    private boolean canRemove;

    KeyIterator(AbstractCollectionBase map) {
        this.map = map;
        this.size = map.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final Object result = map.get(index);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Steps back onto the element just returned, then sets the collection's size to that
        // index.
        index--;
        size--;
        canRemove = false;
        map.setSize(index);
    }
}
