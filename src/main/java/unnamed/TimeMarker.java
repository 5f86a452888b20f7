package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Marks the battery used in each half hour of a BatteryGraph: a bar in the half hour, as high as
 * the percentage that the level dropped in it (on the curve's own scale), and a line of text for a
 * selected time. Buckets are whole half hours since the epoch; startBucket and endBucket are the
 * visible ones.
 */
final class TimeMarker {
	private static final long BUCKET = 1800000L;

	private final BatteryGraph graph;
	private final Paint paint;
	long startBucket;
	long endBucket;

	TimeMarker(BatteryGraph graph) {
		this.graph = graph;
		paint = new Paint();
		paint.setColor(graph.resources.getColor(R.color.cv_drop_line));
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * The level (0..1) at the given time: that of the last entry at or before it, or NaN.
	 */
	private float levelAt(long time) {
		final int index = graph.findIndex(time);
		return index < 0 ? Float.NaN : graph.values.get(index).floatValue();
	}

	/**
	 * Percentage points used in the given bucket; 0 when the level rose or is unknown.
	 */
	final int usedInBucket(long bucket) {
		final float start = levelAt(bucket * BUCKET);
		final float end = levelAt(Math.min((bucket + 1) * BUCKET, System.currentTimeMillis()));
		if (Float.isNaN(start) || Float.isNaN(end) || end >= start) {
			return 0;
		}
		return (int) ((start - end) * 100.0f + 0.5f);
	}

	final void drawMarkers(Canvas canvas, TimelineView chart, float top, float bottom) {
		if (graph.count == 0) {
			return;
		}
		final float percentHeight = (bottom - top) / 100.0f;
		final float inset = chart.hourWidth / 16.0f;
		for (long b = startBucket; b <= endBucket; ++b) {
			final int used = usedInBucket(b);
			if (used > 0) {
				final float left = chart.timeToX(b * BUCKET) + inset;
				final float right = chart.timeToX((b + 1) * BUCKET) - inset;
				canvas.drawRect(left, bottom - used * percentHeight, right, bottom, paint);
			}
		}
	}

	final void appendMarker(long time, StringBuilder label) {
		final int used = usedInBucket(time / BUCKET);
		if (used > 0) {
			label.append(graph.resources.getString(R.string.noty_used_power_desc, used + "%",
					DurationFormatter.formatDuration(BUCKET, 1))).append('\n');
		}
	}
}
