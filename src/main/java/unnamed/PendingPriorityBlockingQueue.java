/*
 * Priority blocking queue that holds back elements until they report ready. Each retrieval (take,
 * timed poll, poll, peek) goes through takeItem, which pulls from the priority queue and moves any
 * element whose isReady is false into a separate FIFO pending list; promoteReady later re-offers
 * ready pending elements. Size, contains, remove, removeAll, clear, drainTo and toArray cover both
 * stores under one lock, so parked elements still count as queued. Retrieved elements must be
 * PendingItem instances, since takeItem casts to that type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class PendingPriorityBlockingQueue extends PriorityBlockingQueue {
    /**
     * Guards the pending list and every operation that reads or changes both stores together; the
     * priority queue's own internal locking is separate from it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Not-ready elements in the order they were taken; it is unbounded and only touched while
     * holding lock.
     */
    final Queue pending = new LinkedList();

    @Override
    public final Object peek() {
        return this.peekItem();
    }

    @Override
    public final Object poll() {
        return this.pollItem();
    }

    @Override
    public final Object poll(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Mode 3: the timeout applies to each priority-queue poll, so skipping not-ready elements
        // can make the total wait longer than the timeout.
        return this.takeItem(3, timeout, timeUnit);
    }

    @Override
    public final Object take() throws InterruptedException {
        // Mode 0 blocks until an element arrives; not-ready elements are parked and the wait
        // resumes.
        return this.takeItem(0, (Long)null, null);
    }

    /**
     * Mode 1 calls peek, which cannot be interrupted, so the InterruptedException mapped to null
     * here never arises.
     */
    private PendingItem peekItem() {
        try {
            return this.takeItem(1, null, null);
        }
        catch (InterruptedException interruptedException) {
            return null;
        }
    }

    private PendingItem pollItem() {
        try {
            return this.takeItem(2, null, null);
        }
        catch (InterruptedException interruptedException) {
            return null;
        }
    }

    @Override
    public final int size() {
        this.lock.lock();
        try {
            int pendingSize = this.pending.size();
            return pendingSize + super.size();
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        this.lock.lock();
        try {
            // The empty array only fixes the result's component type; the caller's array is never
            // filled, and a new array is always returned with priority elements first, then
            // pending ones.
            Object[] empty = (Object[])Array.newInstance(array.getClass().getComponentType(), 0);
            array = PendingPriorityBlockingQueue.concatArrays(super.toArray(empty), this.pending.toArray(empty));
            return array;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final Object[] toArray() {
        this.lock.lock();
        try {
            Object[] array = PendingPriorityBlockingQueue.concatArrays(super.toArray(), this.pending.toArray());
            return array;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection collection) {
        this.lock.lock();
        try {
            // The count covers everything moved: the priority-queue elements plus all pending
            // ones, which are added after them in FIFO order.
            int count = super.drainTo(collection) + this.pending.size();
            while (!this.pending.isEmpty()) {
                collection.add(this.pending.poll());
            }
            return count;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection collection, int maxElements) {
        this.lock.lock();
        try {
            int count = super.drainTo(collection, maxElements);
            // Pending elements only fill what the priority drain left under maxElements; e.g. a
            // max of 5 with 3 drained adds at most 2 pending elements.
            while (!this.pending.isEmpty() && count < maxElements) {
                collection.add(this.pending.poll());
                ++count;
            }
            return count;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean contains(Object object) {
        this.lock.lock();
        try {
            if (!super.contains(object) && !this.pending.contains(object)) {
                return false;
            }
            return true;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void clear() {
        this.lock.lock();
        try {
            this.pending.clear();
            super.clear();
            return;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean remove(Object object) {
        this.lock.lock();
        try {
            // The priority queue is tried first and the pending list only if that fails, so one
            // matching element is removed per call.
            if (!super.remove(object) && !this.pending.remove(object)) {
                return false;
            }
            return true;
        }
        finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        this.lock.lock();
        try {
            boolean removedFromQueue = super.removeAll(collection);
            boolean removedFromPending = this.pending.removeAll(collection);
            return removedFromQueue | removedFromPending;
        }
        finally {
            this.lock.unlock();
        }
    }

    private boolean addPending(int mode, PendingItem item) {
        this.lock.lock();
        try {
            // Peek leaves the element in the priority queue, so mode 1 removes it here before
            // parking it; the other modes have already removed it.
            if (mode == 1) {
                super.remove(item);
            }
            boolean result = this.pending.offer(item);
            return result;
        }
        finally {
            this.lock.unlock();
        }
    }

    // Items that are not ready yet are parked in the pending queue until promoteReady() moves them back.
    private PendingItem takeItem(int mode, Long timeout, TimeUnit timeUnit) throws InterruptedException {
        PendingItem item;
        // Mode picks the retrieval: 0 take, 1 peek, 2 poll, 3 timed poll, anything else null. The
        // loop ends on null or a ready element; e.g. peeking with head A not ready and B ready
        // parks A and returns B, which stays queued.
        while ((item = (PendingItem)(mode == 0 ? (Object)((PendingItem)super.take()) : (mode == 1 ? (Object)((PendingItem)super.peek()) : (mode == 2 ? (Object)((PendingItem)super.poll()) : (mode == 3 ? (Object)((PendingItem)super.poll(timeout.longValue(), timeUnit)) : null))))) != null && !item.isReady()) {
            this.addPending(mode, item);
        }
        return item;
    }

    /**
     * Parked elements become retrievable by take, poll or peek only after this method re-offers
     * them; elements still not ready stay in the pending list.
     */
    public final void promoteReady() {
        this.lock.lock();
        try {
            Iterator iterator = this.pending.iterator();
            while (iterator.hasNext()) {
                PendingItem item = (PendingItem)iterator.next();
                if (item.isReady()) {
                    super.offer(item);
                    iterator.remove();
                }
            }
            return;
        }
        finally {
            this.lock.unlock();
        }
    }

    /**
     * The result takes the first array's runtime component type; e.g. lengths 2 and 3 give a
     * length-5 array with the second array's elements at indexes 2 to 4.
     */
    private static Object[] concatArrays(Object[] first, Object[] second) {
        int firstLength = first.length;
        int secondLength = second.length;
        Object[] result = (Object[])Array.newInstance(first.getClass().getComponentType(), firstLength + secondLength);
        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);
        return result;
    }
}
