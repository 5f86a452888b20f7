package unnamed;

import java.util.Map;

/**
 * Gives MapKeySetView access to a ListenerList, so the set's iterator can walk and remove its
 * entries. The set is not a map, so toMap is not supported.
 */
final class SetCollectionHelper extends AbstractCollectionBase {
    private final ListenerList set;

    SetCollectionHelper(ListenerList set) {
        this.set = set;
    }

    @Override
    protected int size() {
        return set.size;
    }

    @Override
    protected void setSize(int index) {
        set.removeAt(index);
    }

    @Override
    protected int indexOf(Object object) {
        return set.indexOf(object);
    }

    @Override
    protected Object get(int index) {
        return set.values[index];
    }

    @Override
    protected void clear() {
        set.clear();
    }

    @Override
    protected Map toMap() {
        throw new UnsupportedOperationException("not a map");
    }
}
