/*
 * A growable, array-backed FIFO queue that rejects null elements. head indexes the first element
 * and tail the next free slot, and both wrap by masking with length - 1. The array length stays a
 * power of two (16, then doubled), and slots outside head..tail hold null. That lets a null read
 * at head mean empty, and lets scans stop at the first null. Front removal goes through poll and
 * remove; removal by value or through the iterator goes through deleteAt, which shifts whichever
 * side of the gap is shorter.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CircularDeque<E> extends AbstractCollection<E>
        implements SimpleQueue<E>, Serializable, Cloneable {

    /**
     * The power-of-two length is what makes & (length - 1) act as a wrap-around modulo.
     */
    transient Object[] elements;
    /**
     * Equals tail exactly when the deque is empty.
     */
    transient int head;
    /**
     * The slot at tail is always null between calls, because addLast grows the array the moment it
     * fills.
     */
    transient int tail;

    public CircularDeque() {
        elements = new Object[16];
    }

    @Override
    public Iterator<E> iterator() {
        return new DequeIterator(this, (byte)0);
    }

    @Override
    public Object clone() {
        // The result has its own copy of the backing array, so adds and removes on either deque do
        // not affect the other.
        return copyDeque();
    }

    // Lets the iterator remove the element at the given slot
    static boolean access$200(CircularDeque deque, int i) {
        // Returns true when the elements after i moved back one slot, so the element that followed
        // i now sits at i. Returns false when the front moved instead.
        return deque.deleteAt(i);
    }

    /**
     * Copies the elements in queue order from index 0, using two copies when the range wraps. For
     * example, with length 16, head 14 and tail 2, slots 14–15 are copied and then 0–1. An empty
     * deque copies nothing, and objArr must hold at least size() slots.
     */
    private Object[] copyElements(Object[] objArr) {
        if (head < tail) {
            System.arraycopy(elements, head, objArr, 0, size());
        } else if (head > tail) {
            int i = elements.length - head;
            System.arraycopy(elements, head, objArr, 0, i);
            System.arraycopy(elements, 0, objArr, i, tail);
        }
        return objArr;
    }

    @SuppressWarnings("unchecked")
    public final void addLast(E e) {
        // Nulls are rejected because a null slot is how emptiness and the end of a scan are
        // detected.
        if (e == null) {
            throw new NullPointerException();
        }
        elements[tail] = e;
        // Growth happens as soon as the last free slot is used, so head == tail never occurs while
        // elements are present.
        if ( (tail = (tail + 1) & (elements.length - 1)) == head) {
            assert head == tail;
            // Unrolls the old order to start at index 0. For a full array of 16 with head 5, slots
            // 5–15 go to 0–10 and slots 0–4 go to 11–15, and tail becomes 16.
            int headPortionLen = elements.length - head;
            int newCapacity = elements.length << 1;
            // Doubling a capacity of 2^30 or more overflows int to a negative value.
            if (newCapacity < 0) {
                throw new IllegalStateException("Sorry, deque too big");
            }
            Object[] a = new Object[newCapacity];
            System.arraycopy(elements, head, a, 0, headPortionLen);
            System.arraycopy(elements, 0, a, headPortionLen, head);
            elements = (E[])a;
            head = 0;
            tail = elements.length / 2;
        }
    }

    private E pollFirstOrNull() {
        int h = head;
        E result = (E)elements[h];
        if (result == null) {
            return null;
        }
        // Clearing the slot keeps the rule that slots outside head..tail are null, which peek,
        // contains and the next poll rely on.
        elements[h] = null;     // Must null out slot
        head = (h + 1) & (elements.length - 1);
        return result;
    }

    public final E pollLast() {
        // The mask turns tail 0 into length - 1. A null there means the deque is empty.
        int t = (tail - 1) & (elements.length - 1);
        E result = (E)elements[t];
        if (result == null) {
            return null;
        }
        elements[t] = null;
        tail = t;
        return result;
    }

    @Override
    public boolean add(E obj) {
        addLast((E)obj);
        return true;
    }

    @Override
    public boolean offer(E obj) {
        addLast((E)obj);
        return true;
    }

    @Override
    public E remove() {
        // Same as poll, except that an empty deque throws NoSuchElementException instead of
        // returning null.
        E result = pollFirstOrNull();
        if (result == null) {
            throw new NoSuchElementException();
        }
        return result;
    }

    @Override
    public E poll() {
        return pollFirstOrNull();
    }

    @Override
    public E element() {
        E result = (E)elements[head];
        if (result == null) {
            throw new NoSuchElementException();
        }
        return result;
    }

    @Override
    public E peek() {
        return (E)elements[head];
    }

    /**
     * Closes the gap at slot j by shifting the shorter side one place. For example, with length
     * 16, head 2, tail 10 and j 4, front is 2 and back is 6. Slots 2–3 then move to 3–4, slot 2 is
     * cleared and head becomes 3.
     */
    private boolean deleteAt(int j) {
        assert (elements[tail] == null);
        assert head == tail ? elements[head] == null : (elements[head] != null && elements[(tail - 1) & (elements.length - 1)] != null);
        assert elements[(head - 1) & (elements.length - 1)] == null;
        Object[] es = elements;
        int mask = es.length - 1;
        int h = head;
        int t = tail;
        int front = (j - h) & mask;
        int back = (t - j) & mask;

        // front outside the live range means j is no longer an element, and this is reported as a
        // concurrent modification.
        if (front >= (t - h & mask)) {
            throw new ConcurrentModificationException();
        }

        if (front < back) {
            if (h <= j) {
                System.arraycopy(es, h, es, h + 1, front);
            }
            else {
                // This is the wrapped front case. For example, with head 14 and j 1, slot 0 moves
                // to 1, slot 15 moves to 0 and slot 14 moves to 15.
                System.arraycopy(es, 0, es, 1, j);
                es[0] = es[mask];
                System.arraycopy(es, h, es, h + 1, mask - h);
            }
            es[h] = null;
            head = (h + 1) & mask;
            return false;
        }
        else {
            if (j < t) {
                System.arraycopy(es, j + 1, es, j, back);
                tail = t - 1;
            }
            else {
                // This is the wrapped back case, mirroring the front: it shifts j+1..mask down,
                // carries slot 0 into mask, then shifts the rest of the wrapped part down.
                System.arraycopy(es, j + 1, es, j, mask - j);
                es[mask] = es[0];
                System.arraycopy(es, 1, es, 0, t);
                tail = (t - 1) & mask;
            }
            return true;
        }
    }

    @Override
    public int size() {
        // The masked difference handles wrap-around. Head 14 and tail 2 in an array of 16 gives (2
        // - 14) & 15 = 4.
        return (tail - head) & (elements.length - 1);
    }

    @Override
    public boolean isEmpty() {
        return head == tail;
    }

    @Override
    public boolean contains(Object obj) {
        // A null argument returns false, since nulls are never stored. The scan from head stops at
        // the first null slot, which is tail.
        if (obj != null) {
            int mask = elements.length - 1;
            int i = head;
            E x;
            while ( (x = (E)elements[i]) != null) {
                if (obj.equals(x)) {
                    return true;
                }
                i = (i + 1) & mask;
            }
        }
        return false;
    }

    @Override
    public boolean remove(Object obj) {
        if (obj != null) {
            int mask = elements.length - 1;
            int i = head;
            E x;
            while ( (x = (E)elements[i]) != null) {
                if (obj.equals(x)) {
                    // Only the first match from the head is removed.
                    deleteAt(i);
                    return true;
                }
                i = (i + 1) & mask;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        // Nulls only the live slots, not the whole array, then resets both indices to 0. The grown
        // array length is kept.
        int h = head;
        int t = tail;
        if (h != t) { // clear all cells
            tail = 0;
            head = 0;
            int i = h;
            int mask = elements.length - 1;
            do {
                elements[i] = null;
                i = (i + 1) & mask;
            } while (i != t);
        }
    }

    @Override
    public Object[] toArray() {
        return copyElements(new Object[size()]);
    }

    @Override
    public <T> T[] toArray(T[] objArr) {
        T[] newObjArr;
        int size = size();
        // A new array of the argument's component type is made only when the argument is too
        // short. Otherwise the slot just past the last element is set to null.
        if (objArr.length < size) {
            newObjArr = (T[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else {
            newObjArr = objArr;
        }
        copyElements(newObjArr);
        if (newObjArr.length > size) {
            newObjArr[size] = null;
        }
        return newObjArr;
    }

    private CircularDeque copyDeque() {
        try {
            // super.clone copies fields shallowly, so elements is replaced below. head and tail
            // carry over unchanged, and element objects are shared, not copied.
            CircularDeque copy = (CircularDeque) super.clone();
            Object[] original = elements;
            int newLength = elements.length;
            if (original == null) {
                throw new NullPointerException();
            }
            if (newLength < 0) {
                throw new NegativeArraySizeException();
            }
            int originalLength = original.length;
            if (newLength < 0) {
                throw new IllegalArgumentException();
            }
            if (originalLength < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int copyLength = Math.min(newLength, originalLength);
            Object[] elemCopy = (Object[]) Array.newInstance(original.getClass().getComponentType(), newLength);
            System.arraycopy(original, 0, elemCopy, 0, copyLength);
            copy.elements = elemCopy;
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to throw here.
            throw new AssertionError();
        }
    }

}
