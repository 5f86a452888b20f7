/*
 * Orders ListItem objects by their name field, ignoring letter case, so "apple" sorts before
 * "Banana"; a null name throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

final class CaseInsensitiveNameComparator implements Comparator {
    final ListAdapterState owner;

    CaseInsensitiveNameComparator(ListAdapterState _owner) {
        owner = _owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        ListItem item1 = (ListItem) lhs;
        ListItem item2 = (ListItem) rhs;
        return item1.name.compareToIgnoreCase(item2.name);
    }
}
