/*
 * Base chart layer over parallel lists of timestamps and labels. count gives how many leading
 * entries are valid. It provides the time range, index lookup and a visible index window, while
 * its drawing and sizing overrides do nothing. The lookups assume timestamps ascend by index,
 * since the range uses the first and last entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

abstract class TimelineGraph extends ChartLayer {

	protected ArrayList<Long> timestamps;
	protected ArrayList<Integer> labels;

	protected Rect bounds;
	protected Context context;
	protected Resources resources;

	/** Index range set by updateRange() */
	protected int startIndex;
	protected int endIndex;
	protected int count;

	/**
	 * Preallocates both lists with the given capacity and resets the index window. count is not
	 * touched here.
	 */
	protected final void init(Context context, int cacheSize) {
		this.context = context.getApplicationContext();
		resources = this.context.getResources();

		timestamps = new ArrayList<>(cacheSize);
		labels = new ArrayList<>(cacheSize);
		bounds = new Rect();
		startIndex = endIndex = 0;
	}

	/**
	 * Returns the index of the last timestamp less than or equal to the argument, or -1 when the
	 * list is empty or the argument precedes every entry. With 10, 20, 30: 15 takes the forward
	 * branch and returns 0; 25 takes the backward branch and returns 1.
	 */
	protected final int findIndex(final long timestamp) {
		if (0 == count)
			return -1;

		int counter = 0;

		final long[] timeRange = new long[2];
		getTimeRange(timeRange);
		if (timestamp < (timeRange[0] + timeRange[1]) / 2) {
			// Search forward from the beginning.
			for (counter = 0; counter < count; counter++) {
				final long itemTimestamp = (Long) timestamps.get(counter);
				if (itemTimestamp == timestamp)
					return counter;
				if (itemTimestamp > timestamp)
					return counter - 1;
			}
		} else {
			// Search backward from the end.
			for (counter = count - 1; counter >= 0; counter--)
				if ((Long) timestamps.get(counter) <= timestamp)
					break;
		}
		return counter;
	}

	@Override
	public void clear() {
	}

	@Override
	public void setSize(int width, int height) {
	}

	@Override
	public boolean getTimeRange(long[] timeRange) {
		boolean result = true;
		// With no entries, both ends are set to the current time and false is returned.
		if (0 >= count) {
			timeRange[0] = timeRange[1] = System.currentTimeMillis();
			result = false;
		} else {
			timeRange[0] = (Long) timestamps.get(0);
			timeRange[1] = (Long) timestamps.get(count - 1);
		}
		return result;
	}

	@Override
	public void updateRange(long startTime, long endTime) {
		// When count is 0, the previous index window is kept.
		if (0 == count)
			return;

		// startIndex becomes the last entry at or before startTime, defaulting to 0. endIndex
		// becomes the first entry at or after endTime, defaulting to count - 1. With 10, 20, 30,
		// 40 and range 25 to 35, this gives 1 and 3, so the window includes the points just
		// outside the range.
		startIndex = 0;
		for (int counter = count - 1; counter >= 0; counter--)
			if ((Long) timestamps.get(counter) <= startTime) {
				startIndex = counter;
				break;
			}

		endIndex = count - 1;
		for (int counter = startIndex; counter < count; counter++)
			if ((Long) timestamps.get(counter) >= endTime) {
				endIndex = counter;
				break;
			}
	}

	@Override
	public long adjustTime(long time) {
		// Identity mapping: times are returned unchanged.
		return time;
	}

	@Override
	public void setRect(Rect rect) {
	}

	@Override
	public boolean isReady() {
		// Always reports ready.
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void drawRange(Canvas canvas, float startX, float startY,
			float endX, float endY) {
	}

	@Override
	public void drawBackground(Canvas canvas) {
	}

	@Override
	public void appendLabel(long timestamp, StringBuilder sb) {
	}
}
