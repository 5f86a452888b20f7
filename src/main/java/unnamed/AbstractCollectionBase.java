/*
 * Supplies array conversion and set equality for an index-addressed collection whose subclasses
 * provide size, element lookup by position and clearing. Both toArray forms copy elements by
 * calling get for each index from zero up to size, so a subclass's get must accept every index in
 * that range.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;

abstract class AbstractCollectionBase {
    MapKeySetView delegate;

    protected abstract int size();
    protected abstract void setSize(int n);
    protected abstract int indexOf(Object object);
    protected abstract Object get(int n);
    protected abstract void clear();
    protected abstract Map toMap();

    public final Object[] toArray() {
        int count = this.size();
        Object[] array = new Object[count];
        int i = 0;
        while (i < count) {
            array[i] = this.get(i);
            ++i;
        }
        return array;
    }

    public final Object[] toArray(Object[] array) {
        int count = this.size();
        // A passed array shorter than size is replaced by a new one of the same component type;
        // e.g. a length-2 array with size 5 yields a new length-5 array.
        if (array.length < count) {
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
        }
        int i = 0;
        while (i < count) {
            array[i] = this.get(i);
            ++i;
        }
        // When the caller's array is longer than needed, the slot just after the last copied
        // element is set to null to mark where the elements end.
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    public static boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set otherSet = (Set)object;
        // Equal size plus containsAll decides equality; a NullPointerException or
        // ClassCastException raised during the comparison is treated as not equal.
        try {
            if (set.size() != otherSet.size()) {
                return false;
            }
            boolean result = set.containsAll(otherSet);
            return result;
        }
        catch (NullPointerException nullPointerException) {
            return false;
        }
        catch (ClassCastException classCastException) {
            return false;
        }
    }
}
