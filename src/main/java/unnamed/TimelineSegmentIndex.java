/*
 * Builds segment URLs from templates. Start times come from an explicit timeline list when one
 * exists, and otherwise from a fixed segment duration. The initialization URL uses the timeline
 * template if one is set, or else the base class. Each locator built here carries the
 * representation id, start 0 and length -1.
 */
package unnamed;

import java.util.List;

public final class TimelineSegmentIndex extends MultiSegmentBase {

    public TimelineSegmentIndex(UriLocator initialization, long timescale, long presentationTimeOffsetUs,
                                int startNumber, long durationUs, List segments, UrlTemplate timelineUrlBuilder, UrlTemplate urlBuilder, String representationId) {
        super(initialization, timescale, presentationTimeOffsetUs, startNumber, durationUs, segments);
        this.timelineUrlBuilder = timelineUrlBuilder;
        this.urlBuilder = urlBuilder;
        this.representationId = representationId;
    }

    @Override
    public final UriLocator getInitialization(ScheduledTask representation) {
        UriLocator urlBuilder;

        if (this.timelineUrlBuilder != null) {
            String location = this.timelineUrlBuilder.buildUri(representation.format.id, 0, representation.format.bitrate, 0L);
            urlBuilder = new UriLocator(this.representationId, location, 0L, -1L);
        } else {
            urlBuilder = super.getInitialization(representation);
        }


        return urlBuilder;
    }

    @Override
    public final UriLocator getSegmentUrl(ScheduledTask representation, int sequenceNumber) {
        long time;
        boolean segmentsValid = this.segments != null;

        if (segmentsValid) {
            // The list is indexed from firstSegmentNumber, so with a first number of 5, sequence 7
            // reads entry 2.
            TimelineEntry segment = (TimelineEntry) this.segments.get(sequenceNumber - this.firstSegmentNumber);
            time = segment.startTime;
        } else {
            // For example, with a first number of 1 and a duration of 2000, sequence 4 starts at
            // 6000.
            time = (long) (sequenceNumber - this.firstSegmentNumber) * this.segmentDurationUs;
        }

        String location = this.urlBuilder.buildUri(representation.format.id, sequenceNumber, representation.format.bitrate, time);
        return new UriLocator(this.representationId, location, 0L, -1L);
    }

    @Override
    public final int getSegmentNumber(long timeUs) {
        // With a timeline, the result is the last listed segment number. Otherwise timeUs is
        // divided by duration*1000000/timescale, rounded up, with -1 kept as -1. For example,
        // duration 2, timescale 1 and timeUs 5000000 with first 1 give 3.
        return this.segments != null ? this.segments.size() + this.firstSegmentNumber - 1 : (timeUs != -1L ? this.firstSegmentNumber
            + (int) MathUtils.ceilDivide(timeUs, this.segmentDurationUs * 1000000L / this.timescale) - 1 : -1);
    }

    private final String representationId;
    final UrlTemplate urlBuilder;
    final UrlTemplate timelineUrlBuilder;
}
