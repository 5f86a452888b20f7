/*
 * Copies the signal log's times and levels once when built; each draw then walks the visible index
 * range and strokes one segment per entry, clipped to the timeline area, and appendLabel adds the
 * level name for a given time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Draws the logged signal strength (SignalLog) as a band along the top of the timeline, one
 * colour per level from none (0) to great (4). Entry i colours the band up to entry i+1; a level
 * of -1 (no reading) leaves a gap.
 */
public final class SummaryLayer extends TimelineGraph {
	private final Paint[] levelPaints = new Paint[5];

	public SummaryLayer(Context context) {
		final SignalLog log = AppContext.getInstance().getSignalLog();
		init(context, log.getSize() + 1);
		log.copyInto(timestamps, labels);
		// count follows what copyInto actually added, not the log size read above.
		count = timestamps.size();
		final int[] colors = {R.color.cv_signal_none, R.color.cv_signal_bad,
				R.color.cv_signal_medium, R.color.cv_signal_good, R.color.cv_signal_great};
		for (int i = 0; i < colors.length; ++i) {
			levelPaints[i] = new Paint();
			levelPaints[i].setColor(resources.getColor(colors[i]));
			levelPaints[i].setStrokeWidth(CrashReportingInitializer.dpToPx(6.0f));
			levelPaints[i].setStyle(Paint.Style.STROKE);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// A segment needs two points, so fewer than two entries or an empty visible range draws
		// nothing.
		if (count < 2 || endIndex <= startIndex) {
			return;
		}
		final float left = chart.leftInset, right = chart.getTimelineRight();
		final float top = chart.topInset, bottom = chart.getTimelineBottom();
		final int saveCount = canvas.save();
		canvas.clipRect(left, top, right, bottom);
		// The band's centre line sits half a stroke below the top, so the 6 dp stroke lies fully
		// inside the clip.
		final float y = top + levelPaints[0].getStrokeWidth() / 2.0f;
		float x = chart.timeToX(timestamps.get(startIndex));
		// i + 1 reaches endIndex, so endIndex has to be a valid index into timestamps.
		for (int i = startIndex; i < endIndex; ++i) {
			final float nextX = chart.timeToX(timestamps.get(i + 1));
			final int level = labels.get(i);
			if (level >= 0 && level < levelPaints.length) {
				canvas.drawLine(x, y, nextX, y, levelPaints[level]);
			}
			x = nextX;
		}
		canvas.restoreToCount(saveCount);
	}

	@Override
	public void appendLabel(long timestamp, StringBuilder sb) {
		final int index = findIndex(timestamp);
		if (index < 0) {
			return;
		}
		final int level = labels.get(index);
		if (level >= 0) {
			sb.append(resources.getString(R.string.signal_strength,
					SignalStrengthHelper.getSignalName(level))).append('\n');
		}
	}
}
