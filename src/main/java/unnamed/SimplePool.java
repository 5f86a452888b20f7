/*
 * Fixed-capacity last-in, first-out pool: accepts stores an object if there is room and getValue
 * returns the most recently stored one. With capacity 2, accepting a and b returns true, c returns
 * false, and getValue then returns b.
 */
package unnamed;

public final class SimplePool implements Selectable {
    private final Object[] items;
    private int size;

    public SimplePool(int size) {
        // A capacity of 0 or less is rejected.
        if (size <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[size];
    }

    @Override
    public final Object getValue() {
        // An empty pool returns null.
        if (this.size <= 0) {
            return null;
        }
        int i = this.size - 1;
        Object next = this.items[i];
        // The slot is cleared so the pool stops referencing the object it hands out.
        this.items[i] = null;
        this.size--;
        return next;
    }

    @Override
    public final boolean accepts(Object element) {
        boolean contains = false;
        int i = 0;
        // Linear scan by identity, not equals; putting the same object in twice throws.
        while (i < this.size) {
            if (this.items[i] == element) {
                contains = true;
                break;
            }
            i++;
        }
        if (contains) {
            throw new IllegalStateException("Already in the pool!");
        }
        // A full pool returns false and keeps nothing, leaving the object with the caller.
        if (this.size >= this.items.length) {
            return false;
        }
        this.items[this.size] = element;
        this.size++;
        return true;
    }
}
