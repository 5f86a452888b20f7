/*
 * Tracks one period of a segmented media manifest for a chosen set of formats. The constructor
 * resolves the selection to positions in the adaptation set's representation list and builds a
 * StreamState for each format, keyed by format id. It takes window bounds from the first selected
 * format. updatePeriod later reads a refreshed manifest at those same positions, swaps in new
 * segment indexes and adjusts each state's segment offset so numbering continues. getEndTimeUs
 * works only while the index is bounded.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ManifestPeriod {
    public final int periodIndex;
    public final long periodDurationUs;
    public final HashMap streamStates;
    DrmInitData drmInitData;
    long windowStartUs;
    boolean unbounded;
    private final int[] selectedFormatIndices;
    private long periodEndUs;
    boolean isLastSegment;

    public ManifestPeriod(int index, SessionRecord manifest, int trackIndex, SelectionInfo selection) {
        periodIndex = index;
        SessionEntry period = manifest.getEntry(trackIndex);
        long segmentDurationUs = getSegmentDurationUs(manifest, trackIndex);
        PageData adaptationSet = (PageData) period.pages.get(selection.key);
        List representations = adaptationSet.items;
        // periodDurationUs is the entry's timeSeconds times 1000, and it is the base to which
        // every window bound below is added.
        this.periodDurationUs = (period.timeSeconds * 1000l);
        this.drmInitData = buildDrmInitData(adaptationSet);
        // A single selection yields one index and a multi-format selection yields one per format,
        // in order; an id absent from the list throws IllegalStateException.
        if (!selection.isMultiFormat()) {
            selectedFormatIndices = new int[]{findFormatIndex(representations, selection.single.id)};
        } else {
            selectedFormatIndices = new int[selection.formats.length];
            for (int i = 0; i < selection.formats.length; i++) {
                selectedFormatIndices[i] = findFormatIndex(representations, selection.formats[i].id);
            }
        }

        streamStates = new HashMap();
        // Format ids are the map keys, so two selected representations sharing an id leave only
        // the later state.
        for (int i = 0; i < selectedFormatIndices.length; i++) {
            ScheduledTask representation = (ScheduledTask) representations.get(selectedFormatIndices[i]);
            StreamState streamState = new StreamState(periodDurationUs, segmentDurationUs, representation);
            streamStates.put(representation.info.id, streamState);
        }
        // Window bounds follow only the first selected format.
        updatePeriodBounds(segmentDurationUs, (ScheduledTask) representations.get(selectedFormatIndices[0]));
    }

    public final void updatePeriod(SessionRecord manifest, int trackIndex, SelectionInfo selection) throws ParserException {
        SessionEntry period = manifest.getEntry(trackIndex);
        long segmentDurationUs = getSegmentDurationUs(manifest, trackIndex);
        PageData adaptationSet = (PageData) period.pages.get(selection.key);
        List representations = adaptationSet.items;
        // Reuses the indices stored at construction, so the refreshed representation list must
        // keep each format at the same position.
        for (int i = 0; i < selectedFormatIndices.length; i++) {
            ScheduledTask representation = (ScheduledTask) representations.get(selectedFormatIndices[i]);
            StreamState streamState = (StreamState) streamStates.get(representation.info.id);
            SegmentIndex oldIndex = streamState.task.createEvent();
            SegmentIndex newIndex = representation.createEvent();
            // currentTimeUs is set before the old index is queried, so the old index's last
            // segment is looked up against the new duration.
            streamState.currentTimeUs = segmentDurationUs;
            streamState.task = representation;
            // With no old index the state keeps its previous segmentIndex and offset unchanged.
            if (oldIndex != null) {
                streamState.segmentIndex = newIndex;
                if (oldIndex.isExplicit()) {
                    int oldIndexLastSegmentNum = oldIndex.getSegmentNum(streamState.currentTimeUs);
                    long oldIndexEndTimeUs = oldIndex.getTimeUs(oldIndexLastSegmentNum)
                            + oldIndex.getDurationUs(oldIndexLastSegmentNum, streamState.currentTimeUs);
                    int newIndexFirstSegmentNum = newIndex.getFirstSegmentNum();
                    long newIndexStartTimeUs = newIndex.getTimeUs(newIndexFirstSegmentNum);
                    // When the indexes are contiguous, the offset grows by the old last number
                    // plus one minus the new first. For example, old last 9 and new first 0 give
                    // +10, so new segment 0 continues after old 9.
                    if (oldIndexEndTimeUs == newIndexStartTimeUs) {
                        streamState.segmentOffset += oldIndex.getSegmentNum(streamState.currentTimeUs) + 1 - newIndexFirstSegmentNum;
                    } else if (oldIndexEndTimeUs < newIndexStartTimeUs) {
                        throw new ParserException();
                    } else {
                        // When they overlap, the old segment number at the new start time is
                        // aligned with the new first number. For example, old segment 7 at that
                        // time and new first 2 give +5.
                        int segmentNum = oldIndex.getSegmentNumAt(newIndexStartTimeUs, streamState.currentTimeUs);
                        streamState.segmentOffset += segmentNum - newIndexFirstSegmentNum;
                    }
                }
            }
        }
        updatePeriodBounds(segmentDurationUs, (ScheduledTask) representations.get(selectedFormatIndices[0]));
    }

    public final long getEndTimeUs() {
        if (this.unbounded) {
            throw new IllegalStateException("Period has unbounded index");
        }
        return this.periodEndUs;
    }

    /**
     * Without a segment index the period counts as bounded and final, spanning the base to base
     * plus segmentDurationUs. With an index, a last segment number of -1 marks it unbounded and
     * leaves periodEndUs at its earlier value.
     */
    private void updatePeriodBounds(long segmentDurationUs, ScheduledTask representation) {
        SegmentIndex segmentIndex = representation.createEvent();
        if (segmentIndex == null) {
            this.unbounded = false;
            this.isLastSegment = true;
            this.windowStartUs = this.periodDurationUs;
            this.periodEndUs = (this.periodDurationUs + segmentDurationUs);
        } else {
            int firstSegmentNum = segmentIndex.getFirstSegmentNum();
            int lastSegmentNum = segmentIndex.getSegmentNum(segmentDurationUs);
            this.unbounded = (lastSegmentNum == -1);
            // isLastSegment mirrors whether the index is explicit, not whether the period ends the
            // manifest.
            this.isLastSegment = segmentIndex.isExplicit();
            this.windowStartUs = (this.periodDurationUs + segmentIndex.getTimeUs(firstSegmentNum));
            if (!this.unbounded) {
                this.periodEndUs = (this.periodDurationUs + segmentIndex.getTimeUs(lastSegmentNum) + segmentIndex.getDurationUs(lastSegmentNum, segmentDurationUs));
            }
        }
    }

    private static int findFormatIndex(List formats, String formatId) {
        for (int i = 0; i < formats.size(); i++) {
            if (formatId.equals(((ScheduledTask) formats.get(i)).info.id)) {
                return i;
            }
        }
        throw new IllegalStateException("Missing format id: " + formatId);
    }

    /**
     * Collects only protection entries that have both uuid and data; returns null when the list is
     * empty or no entry qualifies, otherwise the builder itself.
     */
    private static DrmInitData buildDrmInitData(PageData adaptationSet) {
        if (adaptationSet.headers.isEmpty()) {
            return null;
        }
        DrmInitDataBuilder initDataBuilder = null;
        for (int i = 0; i < adaptationSet.headers.size(); i++) {
            DrmEntry contentProtection = (DrmEntry) adaptationSet.headers.get(i);
            if (contentProtection.uuid != null && contentProtection.data != null) {
                if (initDataBuilder == null) {
                    initDataBuilder = new DrmInitDataBuilder();
                }
                initDataBuilder.put(contentProtection.uuid, contentProtection.data);
            }
        }
        return initDataBuilder;
    }

    /**
     * The length is the gap to the next entry's timeSeconds, or for the last entry the manifest
     * endTime minus its own. An endTime of -1 gives -1, which is returned unscaled. For example,
     * entries at 10 and 25 give 15, returned as 15000.
     */
    private static long getSegmentDurationUs(SessionRecord manifest, int periodIndex) {
        long durationMs;
        if (periodIndex == manifest.entries.size() - 1) {
            if (manifest.endTime == -1) {
                durationMs = -1;
            } else {
                durationMs = manifest.endTime - ((SessionEntry) manifest.entries.get(periodIndex)).timeSeconds;
            }
        } else {
            durationMs = ((SessionEntry) manifest.entries.get(periodIndex + 1)).timeSeconds - ((SessionEntry) manifest.entries.get(periodIndex)).timeSeconds;
        }
        return durationMs == -1 ? -1 : durationMs * 1000;
    }
}
