/*
 * A Set view over the keys held by an AbstractCollectionBase. Reads delegate to the backing
 * collection's index lookup, size and array methods, and adding elements is not supported.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An adapter that exposes the keys in a Map as a Set
 */
final class MapKeySetView implements Set {

    final AbstractCollectionBase map;

    MapKeySetView(AbstractCollectionBase map) {
        this.map = map;
    }

    /**
     * Adding keys through the view always throws UnsupportedOperationException.
     */
    @Override
    public boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clearing the view clears the backing collection.
        map.clear();
    }

    @Override
    public boolean contains(Object object) {
        // A key counts as present when indexOf finds it at index 0 or higher.
        return (map.indexOf(object) >= 0);
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Stops at the first key the map does not contain. An empty collection gives true.
        boolean result = true;

        Map ref = map.toMap();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!ref.containsKey(it.next())) {
                result = false;
                break;
            }
        }

        return result;
    }

    @Override
    public boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(map);
    }

    @Override
    public boolean remove(Object object) {
        int index = map.indexOf(object);
        if (index >= 0) {
            map.setSize(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        Map ref = map.toMap();
        int oldSize = ref.size();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ref.remove(it.next());
        }
        // Returns true when the map's size changed after removing each given key.
        return oldSize != ref.size();
    }

    @Override
    public boolean retainAll(Collection collection) {
        Map ref = map.toMap();
        int oldSize = ref.size();
        // Walks the map's key set and drops each key that is not in the given collection. The size
        // comparison reports whether anything was removed.
        Iterator it = ref.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != ref.size();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Object[] toArray() {
        return map.toArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        return map.toArray(array);
    }

    @Override
    public boolean equals(Object object) {
        // Equality is decided by the shared set comparison in AbstractCollectionBase.
        return AbstractCollectionBase.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, with null counted as 0, as the Set contract asks. For the
        // elements "a" and null the hash is "a".hashCode().
        int hash = 0;
        for (int i = map.size() - 1; i >= 0; i--) {
            Object obj = map.get(i);
            hash += (obj == null ? 0 : obj.hashCode());
        }
        return hash;
    }
}
