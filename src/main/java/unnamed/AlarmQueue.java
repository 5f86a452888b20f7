package unnamed;

import java.util.ArrayList;

/**
 * Pending level alarms in ascending order of their threshold (the elements' compareTo); alarms with
 * the same threshold keep the order they were added in.
 */
public final class AlarmQueue<E> extends ArrayList<E> {

    @Override
    @SuppressWarnings("unchecked")
    public boolean add(E element) {
        int i = size();
        while (i > 0 && ((Comparable<Object>) get(i - 1)).compareTo(element) > 0) {
            i--;
        }
        super.add(i, element);
        return true;
    }
}
