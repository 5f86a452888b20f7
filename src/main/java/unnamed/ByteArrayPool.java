/*
 * Pools fixed-size byte buffers wrapped in ScrollState objects. getState reuses the most recently
 * returned buffer or allocates one, setState takes it back and wakes threads blocked in
 * setPriority, and setCount trims spare buffers to what a byte count needs. getPriority reports
 * outstanding bytes; every method but getCount locks the pool.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayPool implements ScrollStateHolder
{
    public ByteArrayPool(final int bufferSize)
    {
        this(bufferSize, (byte)0);
    }

    private ByteArrayPool(final int bufferSize, final byte paddingSize)
    {
        Assertions.checkArgument(bufferSize > 0);
        Assertions.checkArgument(true);
        this.bufferSize = bufferSize;
        freeCount = 0;
        freeBuffers = new ScrollState[100];
        initialData = null;
    }

    @Override
    public synchronized ScrollState getState()
    {
        final ScrollState result;
        ++allocatedCount;
        if(freeCount > 0)
        {
            result = freeBuffers[--freeCount];
            freeBuffers[freeCount] = null;
        }
        else
            result = new ScrollState(new byte[bufferSize]);
        return result;
    }

    @Override
    public synchronized void setState(final ScrollState scrollState)
    {
        Assertions.checkArgument(scrollState.lastItem == initialData ||
                scrollState.lastItem.length == bufferSize);

        --allocatedCount;
        // The free array doubles when full, for example from 100 to 200 slots.
        if(freeCount == freeBuffers.length)
            freeBuffers = Arrays.copyOf(freeBuffers, freeBuffers.length * 2);
        freeBuffers[freeCount++] = scrollState;
        // Wakes setPriority waiters, since outstanding bytes just dropped.
        notifyAll();
    }

    @Override
    public synchronized void setCount(final int count)
    {
        // For example, count 10000 with bufferSize 4096 needs 3 buffers; with 1 outstanding, at
        // most 2 stay free and the rest are dropped.
        final int targetAllocatedCount = MathUtil.ceilDivide(count, bufferSize);
        int targetFreeCount = Math.max(0, targetAllocatedCount - allocatedCount);

        if (targetFreeCount < freeCount)
        {
            if (initialData != null)
            {
                int lowIndex = 0;
                int highIndex = freeCount - 1;
                while (lowIndex <= highIndex)
                {
                    final ScrollState lowState = freeBuffers[lowIndex];
                    if (lowState.lastItem == initialData)
                    {
                        lowIndex++;
                        continue;
                    }

                    final ScrollState highState = freeBuffers[lowIndex];
                    if (highState.lastItem != initialData)
                    {
                        highIndex--;
                        continue;
                    }

                    freeBuffers[lowIndex] = highState;
                    freeBuffers[highIndex] = lowState;
                    highIndex--;
                    lowIndex++;
                }
                targetFreeCount = Math.max(targetFreeCount, lowIndex);
                if (targetFreeCount >= freeCount)
                    return;
            }

            // Nulls the dropped slots so those buffers can be garbage-collected.
            Arrays.fill(freeBuffers, targetFreeCount, freeCount, null);
            freeCount = targetFreeCount;
        }
    }

    @Override
    public synchronized int getPriority()
    {
        return allocatedCount * bufferSize;
    }

    @Override
    public synchronized void setPriority(final int priority)
            throws InterruptedException
    {
        // Blocks until outstanding bytes fall to priority; 3 buffers of 4096 give 12288, so a
        // limit of 8192 waits for one return.
        while(getPriority() > priority)
            wait();
    }

    @Override
    public int getCount()
    {
        return bufferSize;
    }

    private final int bufferSize;
    /**
     * Counts buffers handed out and not yet returned.
     */
    private int allocatedCount;
    private int freeCount;
    private ScrollState[] freeBuffers;
    private final byte[] initialData;
}
