/*
 * Implements a Set as two parallel arrays: hashes keeps element hash codes sorted ascending,
 * values keeps each element at the same index, and size counts the used slots. Lookups
 * binary-search the hash, then scan the run of equal hashes calling equals; null is stored with
 * hash 0 and matched by identity. add and removeAt shift both arrays to keep them sorted and
 * resize them as needed. Backing arrays of length 4 or 8 are recycled through a static cache that
 * every instance shares under a lock on the class object.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ListenerList<T> implements Collection<T>, Set<T> {

	/** The hash values of the entries in this set. */
	int[] hashes;

	/** The actual values in this set. */
	Object[] values;

	/** The number of entries in this set. */
	int size;

	/**
	 * Creates an empty set.
	 */
	public ListenerList() {
		// Starts on the shared empty arrays, so an unused set allocates nothing; the first add
		// grows it to length 4.
		this.hashes = ArrayHelpers.EMPTY_INTS;
		this.values = ArrayHelpers.EMPTY_OBJECTS;
		this.size = 0;
	}

	/**
	 * Returns the index of key, or a negative value that add turns into an insertion slot with ~.
	 * Several elements can share one hash, so a hash hit alone is not a match.
	 */
	private int indexOfHashed(Object key, int hash) {
		int index, N = this.size;
		if (N == 0)
			return -1;
		index = ArrayHelpers.binarySearchInts(this.hashes, N, hash);
		if (index < 0)
			return index;
		if (key.equals(this.values[index]))
			return index;
		// Search for a matching key after the index
		int end;
		// The binary search can land anywhere inside a run of equal hashes, so the run is scanned
		// forward and then backward.
		for (end = index + 1; end < N && this.hashes[end] == hash; end++) {
			if (key.equals(this.values[end]))
				return end;
		}
		// Search for a matching key before the index
		for (index--; index >= 0 && this.hashes[index] == hash; index--) {
			if (key.equals(this.values[index]))
				return index;
		}
		// Not found, so the key belongs after the run. Example: hashes {3, 5, 5, 9} and an unequal
		// key with hash 5 leave end at 3, which returns ~3 = -4, and add then inserts at index 3.
		return ~end;
	}

	/**
	 * Searches the array for the null value.
	 * 
	 * @return The index, or a negative number if not found.
	 */
	private int indexOfNull() {
		// Same scheme as indexOfHashed, using hash 0, the hash add gives null; non-null elements
		// whose hashCode is 0 share that run, so each slot is tested for null.
		int index, N = this.size;
		if (N == 0)
			return -1;
		index = ArrayHelpers.binarySearchInts(this.hashes, N, 0);
		if (index < 0)
			return index;
		if (this.values[index] == null)
			return index;
		// Search for a null value after the index
		int end;
		for (end = index + 1; end < N && this.hashes[end] == 0; end++) {
			if (this.values[end] == null)
				return end;
		}
		// Search for a null value before the index
		for (index--; index >= 0 && this.hashes[index] == 0; index--) {
			if (this.values[index] == null)
				return index;
		}
		return ~end;
	}

	/**
	 * Free lists for arrays of length 8 and 4: each cached values array holds the next cached
	 * array in slot 0 and its paired hashes array in slot 1, and the counts cap each list at 10.
	 */
	static int cacheSize8;

	static Object[] cache8;

	static Object[] cache4;

	static int cacheSize4;

	/**
	 * Allocate new backing arrays of the given length.
	 * 
	 * @param size
	 *            The desired length of the arrays.
	 */
	private void allocArrays(int size) {
		// Only lengths 4 and 8 can come from the cache; any other length, or an empty cache, falls
		// through to fresh arrays.
		if (size == 8) {
			synchronized (ListenerList.class) {
				if (cache8 != null) {
					Object[] array = cache8;
					this.values = array;
					cache8 = (Object[]) array[0];
					this.hashes = (int[]) array[1];
					// The link slots are cleared so the reused values array does not start with
					// cache entries in it.
					array[1] = null;
					array[0] = null;
					cacheSize8--;
					return;
				}
			}
		} else if (size == 4) {
			synchronized (ListenerList.class) {
				if (cache4 != null) {
					Object[] array = cache4;
					this.values = array;
					cache4 = (Object[]) array[0];
					this.hashes = (int[]) array[1];
					array[1] = null;
					array[0] = null;
					cacheSize4--;
					return;
				}
			}
		}
		this.hashes = new int[size];
		this.values = new Object[size];
	}

	/**
	 * Keeps arrays of length 4 or 8 in a small cache for later reuse.
	 */
	private static void freeArrays(final int[] hashes, final Object[] values, final int size) {
		// The choice is made by hashes.length, so the empty arrays and arrays of any other length
		// are never cached.
		if (hashes.length == 8) {
			synchronized (ListenerList.class) {
				if (cacheSize8 < 10) {
					values[0] = cache8;
					values[1] = hashes;
					// Element slots from size-1 down to 2 are cleared; slots 0 and 1 were just
					// overwritten by the link. Example: size 4 clears slots 3 and 2.
					for (int i = size - 1; i >= 2; i--) {
						values[i] = null;
					}
					cache8 = values;
					cacheSize8++;
				}
			}
		} else if (hashes.length == 4) {
			synchronized (ListenerList.class) {
				if (cacheSize4 < 10) {
					values[0] = cache4;
					values[1] = hashes;
					for (int i = size - 1; i >= 2; i--) {
						values[i] = null;
					}
					cache4 = values;
					cacheSize4++;
				}
			}
		}
	}

	@Override
	public void clear() {
		final int oldSize = this.size;
		if (oldSize != 0) {
			// The arrays go to the cache and the fields then switch to the empty arrays, so this
			// set stops referencing them.
			freeArrays(this.hashes, this.values, oldSize);
			this.hashes = ArrayHelpers.EMPTY_INTS;
			this.values = ArrayHelpers.EMPTY_OBJECTS;
			this.size = 0;
		}
	}

	@Override
	public boolean contains(Object key) {
		return indexOf(key) >= 0;
	}

	/**
	 * Returns the index of a given key in the set, or a negative number if
	 * there is no value for that key.
	 */
	public int indexOf(Object key) {
		if (key == null)
			return indexOfNull();
		return indexOfHashed(key, key.hashCode());
	}

	@Override
	public boolean isEmpty() {
		return this.size <= 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean add(Object key) {
		int index, hash;
		if (key == null) {
			index = indexOfNull();
			hash = 0;
		} else {
			hash = key.hashCode();
			index = indexOfHashed(key, hash);
		}
		if (index >= 0) {
			return false;
		} else {
			// index was negative here, so ~index is the slot that keeps hashes sorted.
			index = ~index;
			if (this.size >= this.hashes.length) {
				int size;
				// Growth goes to 4 below 4 elements, to 8 from 4, and by half again from 8 upward.
				// Example: full at 8 grows to 12, then to 18.
				if (this.size >= (8)) {
					size = (this.size + (this.size >> 1));
				} else if (this.size >= (4)) {
					size = 8;
				} else {
					size = 4;
				}
				int[] otherHashes = this.hashes;
				Object[] otherValues = this.values;
				allocArrays(size);
				// Elements are copied before the old arrays go to the cache, because freeArrays
				// overwrites their first two slots.
				if (this.hashes.length > 0) {
					System.arraycopy(otherHashes, 0, this.hashes, 0, otherHashes.length);
					System.arraycopy(otherValues, 0, this.values, 0, otherValues.length);
				}
				freeArrays(otherHashes, otherValues, this.size);

			}
			// The tail shifts right by one to open the slot. Example: size 3 and index 1 move
			// slots 1 and 2 into 2 and 3.
			if (index < this.size) {
				System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
				System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
			}
			this.hashes[index] = hash;
			this.values[index] = (T) key;
			this.size++;
			return true;
		}
	}

	@Override
	public boolean remove(Object key) {
		int index = indexOf(key);
		if (index >= 0) {
			removeAt(index);
			return true;
		}
		return false;
	}

	/**
	 * Removes the value from the given index.
	 * 
	 * @param index
	 *            The index from which to remove.
	 */
	@SuppressWarnings("unchecked")
	public T removeAt(int index) {
		final Object oldValue = this.values[index];
		// Removing the only element returns the arrays to the cache and falls back to the empty
		// arrays.
		if (this.size <= 1) {
			// Now empty
			freeArrays(this.hashes, this.values, this.size);
			this.hashes = ArrayHelpers.EMPTY_INTS;
			this.values = ArrayHelpers.EMPTY_OBJECTS;
			this.size = 0;
		} else if ((this.hashes.length > 8) && (this.size < this.hashes.length / 3)) {
			// Shrink to a smaller array.
			final int size = (this.size > 8) ? this.size + (this.size >> 1) : 8;
			final int[] oldHashes = this.hashes;
			final Object[] oldValues = this.values;
			// Shrinks when capacity is above 8 and less than a third is used; the new length is
			// 1.5 times the count before removal, or 8 when that count is at most 8. Example:
			// capacity 18 holding 5 elements becomes 8.
			allocArrays(size);
			// Decremented first so the copies below use the count after removal.
			this.size--;
			if (index > 0) {
				System.arraycopy(oldHashes, 0, this.hashes, 0, index);
				System.arraycopy(oldValues, 0, this.values, 0, index);
			}
			if (index < this.size) {
				System.arraycopy(oldHashes, index + 1, this.hashes, index, this.size - index);
				System.arraycopy(oldValues, index + 1, this.values, index, this.size - index);
			}
		} else {
			// Simply shift the remaining values
			this.size--;
			if (index < this.size) {
				System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
				System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
			}
			// The last slot now holds a leftover reference, which is nulled.
			this.values[this.size] = null;
		}
		return (T) oldValue;
	}

	@Override
	public int size() {
		return this.size;
	}

	@Override
	public Object[] toArray() {
		final Object[] values = new Object[this.size];
		System.arraycopy(this.values, 0, values, 0, this.size);
		return values;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <X> X[] toArray(X[] array) {
		final Object[] arr;
		if (array.length < this.size) {
			// A too-small array is replaced by a new one of the same component type and exact
			// size, made by reflection.
			arr = (Object[]) Array.newInstance(array.getClass().getComponentType(), this.size);
		} else {
			arr = array;
		}
		System.arraycopy(this.values, 0, arr, 0, this.size);
		if (arr.length > this.size) {
			// When the array has spare room, the slot after the last element is set to null, as
			// Collection.toArray specifies.
			arr[this.size] = null;
		}
		return (X[]) arr;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Set)) {
			return false;
		}

		final Set<?> set = (Set<?>) other;
		if (size() != set.size()) {
			return false;
		}

		// contains on another Set can throw for null or for a foreign type; such a set is reported
		// as unequal.
		try {
			for (int i = 0; i < this.size; i++) {
				if (!set.contains(this.values[i])) {
					return false;
				}
			}
		} catch (NullPointerException ignored) {
			return false;
		} catch (ClassCastException ignored) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Sums the element hash codes, as the Set contract defines it; a null element adds its
		// stored hash 0.
		final int[] hashes = this.hashes;
		int result = 0;
		for (int i = 0, size = this.size; i < size; i++) {
			result += hashes[i];
		}
		return result;
	}

	@Override
	public String toString() {
		if (isEmpty()) {
			return "{}";
		} else {
			StringBuilder buffer = new StringBuilder(this.size * 14);
			buffer.append('{');
			for (int i = 0; i < this.size; i++) {
				if (i > 0) {
					buffer.append(", ");
				}
				final Object value = this.values[i];
				// A set holding itself prints a placeholder instead of recursing without end.
				if (value != this) {
					buffer.append(value);
				} else {
					buffer.append("(this Set)");
				}
			}
			buffer.append('}');
			return buffer.toString();
		}
	}

	AbstractCollectionBase collections;

	@Override
	public Iterator<T> iterator() {
		// Iteration helpers are built on first use and reused for later iterators.
		if (this.collections == null) {
			this.collections = new SetCollectionHelper(this);
		}
		AbstractCollectionBase collections = this.collections;
		if (collections.delegate == null) {
			collections.delegate = new MapKeySetView(collections);
		}
		return collections.delegate.iterator();
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		for (Object obj : collection) {
			if (!contains(obj)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		boolean changed = false;
		// Grows once to the combined size so the adds below do not reallocate repeatedly;
		// duplicates can leave the final size smaller than this.
		int size = this.size + collection.size();
		if (this.hashes.length < size) {
			final int[] oldHashes = this.hashes;
			final Object[] oldValues = this.values;
			allocArrays(size);
			if (this.size > 0) {
				System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
				System.arraycopy(oldValues, 0, this.values, 0, this.size);
			}
			freeArrays(oldHashes, oldValues, this.size);
		}

		for (T obj : collection) {
			changed |= add(obj);
		}
		return changed;
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		boolean changed = false;
		for (Object obj : collection) {
			changed |= remove(obj);
		}
		return changed;
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		// Walks from the end so the left shift in removeAt never moves an unvisited element past
		// the index.
		int index = this.size - 1;
		boolean changed = false;
		while (index >= 0) {
			if (!collection.contains(this.values[index])) {
				removeAt(index);
				changed = true;
			}
			index--;
		}
		return changed;
	}
}
