/*
 * Growable ring buffer of media samples held in parallel arrays that share readIndex, writeIndex
 * and count. append writes at the tail and grows the arrays when full; peekSample copies the head;
 * removeHead and discardUntil drop from the head. headSequence counts the samples ever removed, so
 * sequence numbers stay absolute.
 */
package unnamed;

public final class SampleQueue {

    /**
     * Sequence number of the head sample; getEndSequence adds count to it.
     */
    public int headSequence;
    public int count;
    int readIndex;
    public int writeIndex;
    public int capacity;
    public long[] timestamps;
    private long[] receiveTimes;
    private int[] flags;
    public int[] sizes;
    private byte[][] buffers;

    public SampleQueue() {
        capacity = 1000;
        timestamps = new long[capacity];
        receiveTimes = new long[capacity];
        flags = new int[capacity];
        sizes = new int[capacity];
        buffers = new byte[capacity][];
    }

    public final int getEndSequence() {
        return headSequence + count;
    }

    public final synchronized boolean peekSample(SampleInfo buffer, TimedPayload output) {
        boolean hasSample;
        if (count == 0) {
            hasSample = false;
        } else {
            buffer.timeUs = receiveTimes[readIndex];
            buffer.size = sizes[readIndex];
            buffer.flags = flags[readIndex];
            output.timestamp = timestamps[readIndex];
            output.payload = buffers[readIndex];
            hasSample = true;
        }
        return hasSample;
    }

    public final synchronized long removeHead() {
        // Callers must ensure count is above zero; nothing here checks it.
        count--;
        int previousReadIndex = readIndex++;
        headSequence++;
        if (readIndex == capacity) {
            readIndex = 0;
        }
        long nextTimestamp;
        if (count > 0) {
            nextTimestamp = timestamps[readIndex];
        } else {
            // When the queue becomes empty, the end of the removed sample (its timestamp plus its
            // size value) is returned instead.
            nextTimestamp = sizes[previousReadIndex] + timestamps[previousReadIndex];
        }
        return nextTimestamp;
    }

    public final synchronized long discardUntil(long targetTimeUs) {
        long discardResult = -1L;
        // Only a target between the first and last received times is handled; otherwise nothing is
        // dropped and -1 is returned.
        if (count != 0 && targetTimeUs >= receiveTimes[readIndex]) {
            // Index of the most recently appended sample, with wrap-around.
            int lastIndex = (writeIndex == 0 ? capacity : writeIndex) - 1;
            if (targetTimeUs <= receiveTimes[lastIndex]) {
                // Find the last key frame at or before the target time.
                int i = 0;
                int sampleIndex = readIndex;
                int keyFrameIndex = -1;
                // The scan stops at writeIndex, which equals readIndex only when the queue is
                // empty, because append grows the arrays before they fill. Example: receive times
                // 0, 10, 20, 30 with bit 1 set at 0 and 20 and a target of 25 give keyFrameIndex
                // 2, so two samples are dropped.
                while (sampleIndex != writeIndex && receiveTimes[sampleIndex] <= targetTimeUs) {
                    if ((flags[sampleIndex] & 1) != 0) {
                        keyFrameIndex = i;
                    }
                    sampleIndex = (sampleIndex + 1) % capacity;
                    i++;
                }
                if (keyFrameIndex != -1) {
                    count -= keyFrameIndex;
                    readIndex = (readIndex + keyFrameIndex) % capacity;
                    headSequence += keyFrameIndex;
                    discardResult = timestamps[readIndex];
                }
            }
        }
        return discardResult;
    }

    public final synchronized void append(long timestamp, int bufferFlags, long sampleTimestamp, int firstNaluIndex, byte[] naluPayload) {
        receiveTimes[writeIndex] = timestamp;
        timestamps[writeIndex] = sampleTimestamp;
        this.sizes[writeIndex] = firstNaluIndex;
        flags[writeIndex] = bufferFlags;
        buffers[writeIndex] = naluPayload;
        count++;
        // Growth happens as soon as the last free slot is used, so a full ring never leaves
        // writeIndex equal to readIndex.
        if (count == capacity) {
            final int newCapacity = capacity + 1000;
            long[] timestampsArray = new long[newCapacity];
            long[] receiveTimesArray = new long[newCapacity];
            int[] flagsArray = new int[newCapacity];
            int[] sizesArray = new int[newCapacity];
            byte[][] payloadArray = new byte[newCapacity][];
            // Unwraps the ring in order. With capacity 1000 and readIndex 300, slots 300 to 999 go
            // to 0 to 699 and slots 0 to 299 go to 700 to 999; writeIndex then becomes 1000 and
            // capacity 2000.
            int offset = capacity - readIndex;
            System.arraycopy(timestamps, readIndex, timestampsArray, 0, offset);
            System.arraycopy(receiveTimes, readIndex, receiveTimesArray, 0, offset);
            System.arraycopy(flags, readIndex, flagsArray, 0, offset);
            System.arraycopy(this.sizes, readIndex, sizesArray, 0, offset);
            System.arraycopy(buffers, readIndex, payloadArray, 0, offset);
            System.arraycopy(timestamps, 0, timestampsArray, offset, readIndex);
            System.arraycopy(receiveTimes, 0, receiveTimesArray, offset, readIndex);
            System.arraycopy(flags, 0, flagsArray, offset, readIndex);
            System.arraycopy(sizes, 0, sizesArray, offset, readIndex);
            System.arraycopy(buffers, 0, payloadArray, offset, readIndex);
            timestamps = timestampsArray;
            receiveTimes = receiveTimesArray;
            flags = flagsArray;
            sizes = sizesArray;
            buffers = payloadArray;
            readIndex = 0;
            writeIndex = capacity;
            count = capacity;
            capacity = newCapacity;
        } else {
            writeIndex++;
            if (writeIndex == capacity) {
                writeIndex = 0;
            }
        }
    }
}
