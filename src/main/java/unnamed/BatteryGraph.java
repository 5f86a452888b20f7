/*
 * Draws battery level over time as a line with a gradient fill underneath, plus vertical markers
 * at points labelled enabled or disabled, percent grid lines, percent labels and tooltip text. The
 * constructor copies every history point once into timestamps, labels and values, which stay
 * index-aligned. draw visits only the points from startIndex to endIndex. In each point's label,
 * bit 0x4 opens a filled segment, bit 0x8 closes it, and 0x70 values 16 and 32 mark enabled or
 * disabled. Text bounds measured in clear feed setRect and drawBackground. Until setSize runs, the
 * fill is the plain line color.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;

/**
 * Draw a time series line chart of battery percentage.
 * Range [Y min, Y max] = [0.0f, 1.0f].
 * Y min represent 0% battery percentage.
 * Y max represent 100% battery percentage.
 */
final public class BatteryGraph extends TimelineGraph
{
	private BatteryHistory dataSource;
	/**
	 * Normalized battery levels from 0 to 1, at the same index as timestamps and labels.
	 */
	ArrayList<Float> values; // data points index correspondent as 'timestamps'
	private Path linePath, fillPath;
	private Path boundaryPath; // enabled/disabled state markers
	private Paint linePaint, fillPaint;
	private Paint disabledPaint;
	private TimeMarker timeMarker;

	public BatteryGraph(Context context)
	{
		dataSource = AppContext.getInstance().getBatteryHistory();
		int initialCapacity = dataSource.size() + 1;
		init(context, initialCapacity);

		values = new ArrayList<Float>(initialCapacity);
		// batch add data points
		dataSource.copyEntries(timestamps, labels, values);
		// Taken from timestamps after the copy; draw, adjustTime and appendLabel treat zero as no
		// data.
		count = timestamps.size();

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(resources.getColor(R.color.cv_battery_line));
		linePaint.setStrokeWidth(CrashReportingInitializer.dpToPx(1.5f));
		linePaint.setStyle(Paint.Style.STROKE);

		fillPaint = new Paint();
		fillPaint.setColor(linePaint.getColor());
		fillPaint.setStyle(Paint.Style.FILL);

		disabledPaint = new Paint();
		disabledPaint.setColor(resources.getColor(R.color.cv_app_disabled));
		disabledPaint.setStrokeWidth(CrashReportingInitializer.dpToPx(2.0f));
		disabledPaint.setStyle(Paint.Style.STROKE);

		linePath = new Path();
		fillPath = new Path();
		boundaryPath = new Path();
		timeMarker = new TimeMarker(this);
	}

	@Override
	public void clear()
	{
		// measure text bounds
		chart.labelPaint.getTextBounds("pbpb", 0, 4, bounds);
	}

	@Override
	public void setSize(int width, int height)
	{
		// set gradient for filling
		final int fillColor = fillPaint.getColor();
		// The gradient spans the timeline height and keeps the fill RGB, fading from alpha 0xC0 at
		// the top to 0x15 at the bottom; for example, 0xFF3366CC becomes 0xC03366CC fading to
		// 0x153366CC.
		Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, chart.getTimelineHeight(),
				(fillColor & 0x00FFFFFF) | 0xC0000000, (fillColor & 0x00FFFFFF) | 0x15000000,
				Shader.TileMode.CLAMP);
		fillPaint.setShader(shader);
	}

	@Override
	public void setRect(Rect rect)
	{
		// only limit vertical
		rect.set(0, bounds.top, 0, bounds.bottom);
	}

	@Override
	public long adjustTime(long time)
	{
		// The snap tolerance is the time covered by 3 dp at the current zoom, rounded to whole
		// seconds; with hourWidth 60 px and 3 dp = 6 px, 3600 / 60 * 6 = 360 s, which gives 360000
		// ms.
		long adjustDuration = (long)((3600.0f / chart.hourWidth
				* CrashReportingInitializer.dpToPx(3.0f) /*pixels*/) + 0.5f) * 1000;
		if (count != 0 ) {
			// Visits visible points in time order and returns the first enabled or disabled point
			// within tolerance; the first point later than time is still tested before the loop
			// stops.
			for (int i = startIndex; i <= endIndex; ++i) {
				long time2 = timestamps.get(i).longValue();
				if (Math.abs(time - time2) <= adjustDuration) {
					int label = labels.get(i).intValue();
					switch (label & 0x70)
					{
					case 16:
					case 32:
						// A timestamp of Long.MIN_VALUE is never snapped to; the query time is
						// kept instead.
						return time2 != Long.MIN_VALUE ? time2 : time;
					}
				}
				if (time2 > time) break;
			}
		}
		return time;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Without points there is nothing to draw, and the list lookups below would fail.
		if (count == 0) return;

		final float lineLeft = chart.leftInset, lineRight = chart.getTimelineRight();
		final float lineTop = chart.topInset, lineBottom = chart.getTimelineBottom();
		// clip region
		int saveCount = canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.clipRect(lineLeft, lineTop, lineRight, lineBottom);
		// draw time marker
		timeMarker.drawMarkers(canvas, chart, lineTop, lineBottom);

		// draw line & fill path
		final float percentHeight = chart.getTimelineHeight() / 100.0f;
		// NaN means no fill segment is open; line and fill only grow while a segment is open.
		float fillX = Float.NaN; // start filling position
		float lastX = lineLeft;
		for (int i = startIndex; i <= endIndex; ++i) {
			final float x = chart.timeToX(timestamps.get(i).longValue());
			final float y = lineBottom - clampPercent(values.get(i).floatValue()) * percentHeight;
			// The first visible point always opens a segment, and the last one, unless it is also
			// the first, closes it, so the visible range is filled edge to edge.
			boolean fillStart = (i == startIndex);
			boolean fillEnd = !fillStart && (i == endIndex);

			final int label = labels.get(i).intValue();
			// a label may also start or end a filling
			switch (label & 0xc) {
			case 4:
				fillStart = true;
				break;
			case 8:
				fillEnd = true;
				break;
			}

			switch (label & 0x70)
			{
			case 16:
			case 32:
				// A full-height vertical line at each enabled or disabled point.
				boundaryPath.moveTo(x, lineTop);
				boundaryPath.lineTo(x, lineBottom);
				break;
			}

			if (fillStart) {
				// A new start while a segment is open first closes the old one down to the
				// baseline at the previous x.
				if (!Float.isNaN(fillX)) {
					// close pending filling
					fillPath.lineTo(lastX, lineBottom);
					fillPath.lineTo(fillX, lineBottom);
					fillPath.close();
				}
				// append fill path starting point
				linePath.moveTo(x, y);
				fillPath.moveTo(x, y);
				fillX = x;
			} else if (!Float.isNaN(fillX)) {
				linePath.lineTo(x, y);
				fillPath.lineTo(x, y);
			}

			// close the current filling
			if (fillEnd && !Float.isNaN(fillX)) {
				// Drops to the baseline at this x and runs back to the segment's start x.
				fillPath.lineTo(x, lineBottom);
				fillPath.lineTo(fillX, lineBottom);
				fillPath.close();
				fillX = Float.NaN;
			}
			lastX = x;
		}

		// draw path
		canvas.drawPath(boundaryPath, disabledPaint);
		canvas.drawPath(fillPath, fillPaint);
		canvas.drawPath(linePath, linePaint);

		// clear path for reuse
		linePath.rewind();
		fillPath.rewind();
		boundaryPath.rewind();

		// restore clip region
		canvas.restoreToCount(saveCount);
	}

	@Override
	public void drawRange(Canvas canvas, float leftX, float topY, float rightX, float bottomY)
	{
		// draw horizontal grid lines
		final float percentHeight = chart.getTimelineHeight() / 10.0f;
		final float gridWidth = chart.shortTickLength;
		Paint paint = chart.hourLinePaint;
		float y = bottomY;
		for (int hour = 10; hour <= 100; hour += 10) {
			y -= percentHeight;
			canvas.drawLine(leftX, y, rightX, y, paint);
		}
		// draw short grid line
		paint = chart.axisPaint;
		y = bottomY;
		// Short ticks at the same ten heights, drawn from the left edge.
		for (int hour = 10; hour <= 100; hour += 10) {
			y -= percentHeight;
			canvas.drawLine(leftX, y, leftX + gridWidth, y, paint);
		}
	}

	@Override
	public void drawBackground(Canvas canvas)
	{
		Paint paint = chart.labelPaint;
		final float percentHeight = chart.getTimelineHeight() / 100.0f;
		final float bottomY = chart.getTimelineBottom();
		// Half the sample text height is added to each baseline so labels sit roughly centred on
		// their grid lines.
		final float _0xOffsetY = bounds.height() / 2.0f; // canvas.drawText() position centred at
		final float labelOffset = chart.leftInset + chart.shortTickLength + chart.padding;

		StringBuilder text = new StringBuilder(8);
		// Labels are drawn at 10, 30, 50, 70 and 90 percent.
		for (int i = 10; i < 100; i += 20) {
			text.append(i).append('%');
			canvas.drawText(text.toString(), labelOffset, bottomY - i * percentHeight + _0xOffsetY, paint);
			text.setLength(0);
		}
	}

	/**
	 * @param percent Must be normalized progress.
	 */
	static float clampPercent(float percent)
	{
		// Maps 0..1 to 0..100 and clamps; 1.2 gives 100 and -0.1 gives 0.
		final float MAX_PERCENT = 100.0f;
		percent *= MAX_PERCENT;
		return Math.max(0.0f, Math.min(MAX_PERCENT, percent));
	}

	@Override
	public void appendLabel(long time, StringBuilder label)
	{
		label.append(DateUtils.formatDateTime(context, time, 524309));
		// The do/while(false) lets each break skip the data part, leaving only the time text.
		do {
			if (count == 0) break;
			final int index = findIndex(time);
			// A negative index leaves only the time in the label.
			if (index < 0) break;

			float percent = values.get(index).floatValue();
			// Rounds to the nearest whole percent and clamps; 0.456 gives 46.
			int percentInt = Math.max(0, Math.min(100, (int)(percent * 100.0f + 0.5f)));
			label.append(",\u3000").append(percentInt).append("%\n");
			timeMarker.appendMarker(time, label);

			int state = labels.get(index).intValue();
			switch (state & 0x70) {
			case 16:
				label.append(resources.getString(R.string.app_enabled)).append('\n');
				break;
			case 32:
				label.append(resources.getString(R.string.app_disabled)).append('\n');
				break;
			}
		} while (false);
	}

	@Override
	public void updateRange(long startTime, long endTime)
	{
		super.updateRange(startTime, endTime);
		// 30 minute buckets
		timeMarker.startBucket = startTime / 1800000L;
		timeMarker.endBucket = endTime / 1800000L;
	}
}
