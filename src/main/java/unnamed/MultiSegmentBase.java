/*
 * Base for segment indexes that map segment numbers to start times, taken either from an explicit
 * segment list or from a fixed duration. Subclasses supply number lookup and URL resolution.
 */
package unnamed;

import java.util.List;

public abstract class MultiSegmentBase extends SegmentBase {
    final int firstSegmentNumber;
    final long segmentDurationUs;
    /**
     * When non-null, holds one Segment per number, starting at firstSegmentNumber; when null,
     * times follow from segmentDurationUs.
     */
    final List segments;

    public MultiSegmentBase(UriLocator initializationUri, long timescale, long presentationTimeOffset, int firstSegmentNumber, long segmentDurationUs, List segments) {
        super(initializationUri, timescale, presentationTimeOffset);
        this.firstSegmentNumber = firstSegmentNumber;
        this.segmentDurationUs = segmentDurationUs;
        this.segments = segments;
    }

    public abstract int getSegmentNumber(long timeUs);

    public abstract UriLocator getSegmentUrl(ScheduledTask task, int segmentNumber);

    public final long getSegmentTimeUs(int segmentNumber) {
        long segmentTimeUs;
        if (segments != null) {
            // The list index is the offset from firstSegmentNumber, so with first 5 and number 7
            // this reads entry 2 and subtracts presentationTimeOffset.
            segmentTimeUs = ((Segment) segments.get(segmentNumber - firstSegmentNumber)).time - presentationTimeOffset;
        } else {
            // Without a list, the start is duration times offset: duration 90, first 1 and number
            // 4 give 270 before scaling.
            segmentTimeUs = segmentDurationUs * (segmentNumber - firstSegmentNumber);
        }
        return Util.scaleLargeTimestamp(segmentTimeUs, 1000000L, timescale);
    }

    public boolean hasSegmentList() {
        return segments != null;
    }
}
