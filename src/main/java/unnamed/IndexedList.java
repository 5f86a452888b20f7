/*
 * Pairs an int index with an untyped list so both can be passed or returned together.
 */
package unnamed;

import java.util.ArrayList;

final class IndexedList {

    int index;

    ArrayList items;

    IndexedList(int index, ArrayList items) {
        this.index = index;
        this.items = items;
    }
}
