/*
 * Stores key/value pairs in two parallel arrays: hashes holds each key's hash code in ascending
 * order, and array holds that key at slot 2i and its value at 2i+1, with count giving how many
 * pairs are live. Lookups binary-search the hashes and then scan the run of equal hashes for a
 * matching key. put and removeAt shift pairs to keep that order, and grow or shrink by allocating
 * new arrays, drawing capacity 4 and 8 arrays from static free lists that freeArrays fills.
 * Instance methods are unsynchronized; only the free lists are guarded by a lock.
 */
package unnamed;

import java.util.Map;

public class ArrayMap
{
  /**
   * Free lists of recycled arrays for capacities 8 and 4, at most 10 each, read and written only
   * under android.support.v4.util.ArrayMap.class.
   */
  static Object[] largeCache;

  static int largeCacheSize = 0;

  static Object[] smallCache;

  static int smallCacheSize = 0;

  int[] hashes;

  Object[] array;

  int count = 0;

  /**
   * Returns the index of the pair whose key equals paramObject with hash paramInt, or a negative
   * value whose complement is where put inserts it. Several keys can share a hash, so a
   * binary-search hit only lands somewhere in a run of equal hashes, and the run is scanned both
   * ways. Example: hashes [3,5,5,5,9] and an absent key of hash 5: the forward scan stops at end
   * 4, so ~4 is returned and the new pair goes after the run.
   */
  private int indexOfHashed(Object paramObject, int paramInt)
  {
    int size = this.count;
    // An empty map yields -1, which put reads as insertion point 0.
    if (size == 0)
      return -1;
    int index = ArrayHelpers.binarySearchInts(this.hashes, size, paramInt);
    // A negative search result passes straight back as the encoded insertion point; testing the
    // found slot first avoids the scan when there is no collision.
    if ((index < 0) || (paramObject.equals(this.array[(index << 1)])))
      return index;
    // search the run of equal hashes on both sides of the found slot
    int end;
    for (end = index + 1; (end < size) && (this.hashes[end] == paramInt); end++)
    {
      if (paramObject.equals(this.array[(end << 1)]))
        return end;
    }
    for (int i = index - 1; (i >= 0) && (this.hashes[i] == paramInt); i--)
    {
      if (paramObject.equals(this.array[(i << 1)]))
        return i;
    }
    // not found: encoded insertion point after the run
    return ~end;
  }

  /**
   * Same search as indexOfHashed for the null key, which is stored with hash 0 and matched by ==
   * null because it has no equals; non-null keys whose hash is 0 sit in the same run and are
   * skipped.
   */
  private int indexOfNull()
  {
    int size = this.count;
    if (size == 0)
      return -1;
    int index = ArrayHelpers.binarySearchInts(this.hashes, size, 0);
    if ((index < 0) || (this.array[(index << 1)] == null))
      return index;
    int end;
    for (end = index + 1; (end < size) && (this.hashes[end] == 0); end++)
    {
      if (this.array[(end << 1)] == null)
        return end;
    }
    for (int i = index - 1; (i >= 0) && (this.hashes[i] == 0); i--)
    {
      if (this.array[(i << 1)] == null)
        return i;
    }
    return ~end;
  }

  /**
   * Replaces both fields with arrays of capacity paramInt without copying anything, so callers
   * must keep the old arrays and copy the live pairs themselves. The lock is the class object of
   * android.support.v4.util.ArrayMap, so pool access is serialized with any other code locking
   * that same class object.
   */
  final void allocArrays(int paramInt)
  {
    // reuse cached arrays for the two common sizes
    if (paramInt == 8)
    {
      synchronized (android.support.v4.util.ArrayMap.class)
      {
        if (largeCache != null)
        {
          // Pops the head of the free list: slot 0 links to the next cached array and slot 1 holds
          // its hashes array, and both slots are nulled before the array is handed out.
          Object[] arrayOfObject = largeCache;
          this.array = arrayOfObject;
          largeCache = (Object[])arrayOfObject[0];
          this.hashes = ((int[])arrayOfObject[1]);
          arrayOfObject[1] = null;
          arrayOfObject[0] = null;
          largeCacheSize--;
          return;
        }
      }
    }
    else if (paramInt == 4)
    {
      synchronized (android.support.v4.util.ArrayMap.class)
      {
        if (smallCache != null)
        {
          Object[] arrayOfObject = smallCache;
          this.array = arrayOfObject;
          smallCache = (Object[])arrayOfObject[0];
          this.hashes = ((int[])arrayOfObject[1]);
          arrayOfObject[1] = null;
          arrayOfObject[0] = null;
          smallCacheSize--;
          return;
        }
      }
    }
    // Any other capacity, or an empty free list, falls through to plain allocation, with array
    // twice as long as hashes.
    this.hashes = new int[paramInt];
    this.array = new Object[paramInt << 1];
  }

  /**
   * Pushes a retired pair of arrays onto the free list chosen by the hashes length, unless that
   * list already holds 10; arrays of other capacities are just dropped. Only slots 2 through
   * 2*paramInt-1 are cleared, so callers must pass the live pair count of the arrays being freed.
   */
  static void freeArrays(int[] paramArrayOfInt, Object[] paramArrayOfObject, int paramInt)
  {
    // cached arrays are chained through slot 0, with their hash array kept in slot 1
    if (paramArrayOfInt.length == 8)
    {
      synchronized (android.support.v4.util.ArrayMap.class)
      {
        if (largeCacheSize < 10)
        {
          paramArrayOfObject[0] = largeCache;
          paramArrayOfObject[1] = paramArrayOfInt;
          for (int i = (paramInt << 1) - 1; i >= 2; i--)
            paramArrayOfObject[i] = null;
          largeCache = paramArrayOfObject;
          largeCacheSize++;
        }
      }
    }
    else if (paramArrayOfInt.length == 4)
    {
      synchronized (android.support.v4.util.ArrayMap.class)
      {
        if (smallCacheSize < 10)
        {
          paramArrayOfObject[0] = smallCache;
          paramArrayOfObject[1] = paramArrayOfInt;
          for (int i = (paramInt << 1) - 1; i >= 2; i--)
            paramArrayOfObject[i] = null;
          smallCache = paramArrayOfObject;
          smallCacheSize++;
        }
      }
    }
  }

  public ArrayMap()
  {
    this.hashes = ArrayHelpers.EMPTY_INTS;
    this.array = ArrayHelpers.EMPTY_OBJECTS;
    this.count = 0;
  }

  /**
   * A capacity of 4 or 8 may reuse pooled arrays; 0 shares the empty arrays, so nothing is
   * allocated until the first put.
   */
  public ArrayMap(int paramInt)
  {
    if (paramInt == 0)
    {
      this.hashes = ArrayHelpers.EMPTY_INTS;
      this.array = ArrayHelpers.EMPTY_OBJECTS;
    }
    else
    {
      allocArrays(paramInt);
    }
    this.count = 0;
  }

  /**
   * An already empty map is left untouched, which keeps the shared empty arrays out of freeArrays.
   */
  public void clear()
  {
    if (this.count != 0)
    {
      freeArrays(this.hashes, this.array, this.count);
      this.hashes = ArrayHelpers.EMPTY_INTS;
      this.array = ArrayHelpers.EMPTY_OBJECTS;
      this.count = 0;
    }
  }

  public boolean containsKey(Object paramObject)
  {
    return indexOf(paramObject) >= 0;
  }

  public final int indexOf(Object paramObject)
  {
    if (paramObject == null)
      return indexOfNull();
    return indexOfHashed(paramObject, paramObject.hashCode());
  }

  /**
   * Linear scan over the value slots, the odd indexes, returning the pair index of the first
   * match, for example slot 5 gives pair 2; a null argument matches only a null value.
   */
  final int indexOfValue(Object paramObject)
  {
    int i = 1;
    int end = 2 * this.count;
    Object[] arrayOfObject = this.array;
    if (paramObject == null)
    {
      for (; i < end; i += 2)
      {
        if (arrayOfObject[i] == null)
          return i >> 1;
      }
    }
    else
    {
      for (; i < end; i += 2)
      {
        if (paramObject.equals(arrayOfObject[i]))
          return i >> 1;
      }
    }
    return -1;
  }

  public boolean containsValue(Object paramObject)
  {
    return indexOfValue(paramObject) >= 0;
  }

  public Object get(Object paramObject)
  {
    int i = indexOf(paramObject);
    if (i >= 0)
      return this.array[(1 + (i << 1))];
    return null;
  }

  public final Object keyAt(int paramInt)
  {
    return this.array[(paramInt << 1)];
  }

  public final Object valueAt(int paramInt)
  {
    return this.array[(1 + (paramInt << 1))];
  }

  /**
   * Swaps the value of the pair at position paramInt and returns the old one; the key and its hash
   * are unchanged, so the sort order holds.
   */
  public final Object setValueAt(int paramInt, Object paramObject)
  {
    int i = 1 + (paramInt << 1);
    Object localObject = this.array[i];
    this.array[i] = paramObject;
    return localObject;
  }

  public boolean isEmpty()
  {
    int i = this.count;
    boolean bool = false;
    if (i <= 0)
      bool = true;
    return bool;
  }

  /**
   * An existing key gets its value overwritten in place and the old value returned; otherwise the
   * pair is inserted at the position encoded by the failed search, keeping hashes sorted, and null
   * is returned.
   */
  public Object put(Object paramObject1, Object paramObject2)
  {
    int newSize = 8;
    int index;
    int hash;
    if (paramObject1 == null)
    {
      index = indexOfNull();
      hash = 0;
    }
    else
    {
      hash = paramObject1.hashCode();
      index = indexOfHashed(paramObject1, hash);
    }
    if (index >= 0)
    {
      int k = 1 + (index << 1);
      Object localObject = this.array[k];
      this.array[k] = paramObject2;
      return localObject;
    }
    int insertAt = ~index;
    // When full, capacity grows by half at 8 or more pairs, to 8 from 4 to 7 pairs, and to 4 below
    // that, so small maps use pooled sizes. Example: count 0 gives 4, count 4 gives 8, count 8
    // gives 12.
    if (this.count >= this.hashes.length)
    {
      if (this.count >= 8)
        newSize = this.count + (this.count >> 1);
      else if (this.count < 4)
        newSize = 4;
      // allocArrays overwrites the fields, so the old arrays are held in locals, copied into the
      // new ones, then offered to the pools.
      int[] arrayOfInt = this.hashes;
      Object[] arrayOfObject = this.array;
      allocArrays(newSize);
      if (this.hashes.length > 0)
      {
        System.arraycopy(arrayOfInt, 0, this.hashes, 0, arrayOfInt.length);
        System.arraycopy(arrayOfObject, 0, this.array, 0, arrayOfObject.length);
      }
      freeArrays(arrayOfInt, arrayOfObject, this.count);
    }
    // Opens a gap by shifting hashes right one place and the interleaved pairs two slots; count -
    // insertAt << 1 parses as (count - insertAt) << 1.
    if (insertAt < this.count)
    {
      System.arraycopy(this.hashes, insertAt, this.hashes, insertAt + 1, this.count - insertAt);
      System.arraycopy(this.array, insertAt << 1, this.array, insertAt + 1 << 1, this.count - insertAt << 1);
    }
    this.hashes[insertAt] = hash;
    this.array[(insertAt << 1)] = paramObject1;
    this.array[(1 + (insertAt << 1))] = paramObject2;
    this.count++;
    return null;
  }

  public Object remove(Object paramObject)
  {
    int i = indexOf(paramObject);
    if (i >= 0)
      return removeAt(i);
    return null;
  }

  /**
   * Removes the pair at position paramInt and returns its value; removing the only pair frees the
   * arrays and goes back to the shared empty arrays.
   */
  public final Object removeAt(int paramInt)
  {
    Object localObject = this.array[(1 + (paramInt << 1))];
    if (this.count <= 1)
    {
      freeArrays(this.hashes, this.array, this.count);
      this.hashes = ArrayHelpers.EMPTY_INTS;
      this.array = ArrayHelpers.EMPTY_OBJECTS;
      this.count = 0;
    }
    else if ((this.hashes.length > 8) && (this.count < this.hashes.length / 3))
    {
      // shrink the backing arrays when they are mostly empty
      int newSize = this.count > 8 ? this.count + (this.count >> 1) : 8;
      int[] arrayOfInt = this.hashes;
      Object[] arrayOfObject = this.array;
      allocArrays(newSize);
      // Decrementing first makes count - paramInt the number of pairs after the removed one; pairs
      // before it are copied unchanged and pairs after it move down one, so the removed pair never
      // reaches the new arrays.
      this.count--;
      if (paramInt > 0)
      {
        System.arraycopy(arrayOfInt, 0, this.hashes, 0, paramInt);
        System.arraycopy(arrayOfObject, 0, this.array, 0, paramInt << 1);
      }
      if (paramInt < this.count)
      {
        System.arraycopy(arrayOfInt, paramInt + 1, this.hashes, paramInt, this.count - paramInt);
        System.arraycopy(arrayOfObject, paramInt + 1 << 1, this.array, paramInt << 1, this.count - paramInt << 1);
      }
    }
    else
    {
      this.count--;
      if (paramInt < this.count)
      {
        System.arraycopy(this.hashes, paramInt + 1, this.hashes, paramInt, this.count - paramInt);
        System.arraycopy(this.array, paramInt + 1 << 1, this.array, paramInt << 1, this.count - paramInt << 1);
      }
      // Nulls the vacated last pair so the arrays stop referencing that key and value.
      this.array[(this.count << 1)] = null;
      this.array[(1 + (this.count << 1))] = null;
    }
    return localObject;
  }

  public int size()
  {
    return this.count;
  }

  /**
   * Compares against another ArrayMap or any Map by size, then by looking up each own key; a null
   * value must meet a present key mapped to null, not just a missing key. A NullPointerException
   * or ClassCastException during the comparison, such as from a map that rejects null or that key
   * type, counts as not equal.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if ((paramObject instanceof ArrayMap))
    {
      ArrayMap localArrayMap = (ArrayMap)paramObject;
      if (size() != localArrayMap.size())
        return false;
      try
      {
        for (int i = 0; i < this.count; i++)
        {
          Object key = keyAt(i);
          Object value = valueAt(i);
          Object otherValue = localArrayMap.get(key);
          if (value == null)
          {
            if ((otherValue != null) || (!localArrayMap.containsKey(key)))
              return false;
          }
          else if (!value.equals(otherValue))
          {
            return false;
          }
        }
      }
      catch (NullPointerException | ClassCastException localException)
      {
        return false;
      }
      return true;
    }
    if ((paramObject instanceof Map))
    {
      Map localMap = (Map)paramObject;
      if (size() != localMap.size())
        return false;
      try
      {
        for (int i = 0; i < this.count; i++)
        {
          Object key = keyAt(i);
          Object value = valueAt(i);
          Object otherValue = localMap.get(key);
          if (value == null)
          {
            if ((otherValue != null) || (!localMap.containsKey(key)))
              return false;
          }
          else if (!value.equals(otherValue))
          {
            return false;
          }
        }
      }
      catch (NullPointerException | ClassCastException localException)
      {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Sums, over all pairs, the stored key hash XOR the value's hash, with 0 for a null value; this
   * is the entry-hash sum the java.util.Map contract specifies, and the null key's stored hash is
   * already 0.
   */
  @Override
  public int hashCode()
  {
    int[] arrayOfInt = this.hashes;
    Object[] arrayOfObject = this.array;
    int size = this.count;
    int valueSlot = 1;
    int index = 0;
    int result = 0;
    while (index < size)
    {
      Object localObject = arrayOfObject[valueSlot];
      int hash = arrayOfInt[index];
      result += (localObject == null ? 0 : localObject.hashCode()) ^ hash;
      index++;
      valueSlot += 2;
    }
    return result;
  }

  /**
   * A key or value that is this map itself prints as (this Map), so a map holding itself does not
   * recurse forever; the builder is pre-sized at 28 characters per pair.
   */
  @Override
  public String toString()
  {
    if (isEmpty())
      return "{}";
    StringBuilder localStringBuilder = new StringBuilder(28 * this.count);
    localStringBuilder.append('{');
    for (int i = 0; i < this.count; i++)
    {
      if (i > 0)
        localStringBuilder.append(", ");
      Object localObject1 = keyAt(i);
      if (localObject1 != this)
        localStringBuilder.append(localObject1);
      else
        localStringBuilder.append("(this Map)");
      localStringBuilder.append('=');
      Object localObject2 = valueAt(i);
      if (localObject2 != this)
        localStringBuilder.append(localObject2);
      else
        localStringBuilder.append("(this Map)");
    }
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
