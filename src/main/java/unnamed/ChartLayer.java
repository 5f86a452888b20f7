package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * One layer of a TimelineView: its data over time, its drawing, its axis labels and its text for
 * a selected time. TimelineView sets chart before clear(), hands the layer its size and visible
 * range, and asks it for its time range and snap points.
 */
public abstract class ChartLayer {
	/** The view the layer is drawn in; set by TimelineView.addLayer. */
	public TimelineView chart;

	/** Called once the layer is attached to its view. */
	public abstract void clear();

	public abstract void setSize(int width, int height);

	/** Fills timeRange with the first and last time; false when the layer has no data. */
	public abstract boolean getTimeRange(long[] timeRange);

	/** The visible window is now startTime to endTime. */
	public abstract void updateRange(long startTime, long endTime);

	/** Returns a time near the given one that the cursor should snap to, or the time itself. */
	public abstract long adjustTime(long time);

	/** Sets rect to the bounds of this layer's axis labels. */
	public abstract void setRect(Rect rect);

	/** True when the layer's labels belong beside the left axis. */
	public abstract boolean isReady();

	public abstract void draw(Canvas canvas);

	/** Draws the layer's axis marks inside the given axis rectangle. */
	public abstract void drawRange(Canvas canvas, float startX, float startY, float endX, float endY);

	/** Draws the layer's axis labels. */
	public abstract void drawBackground(Canvas canvas);

	/** Appends this layer's description of the given time to sb. */
	public abstract void appendLabel(long timestamp, StringBuilder sb);
}
