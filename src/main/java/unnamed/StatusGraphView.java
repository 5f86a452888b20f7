/*
 * Draws a timeline of device state as four horizontal lanes and builds a text description of the
 * state at a given time. Entry times and bit-flag labels are loaded once from the app-wide on/off
 * history into the inherited timestamps and labels lists. draw stacks the lanes upward from the
 * chart bottom: connection off by the app, connected, charging, screen on. appendLabel decodes the
 * same bits into localized lines.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.SparseArray;

import com.lorsaza.gphone.aDataOnOff.R;

public final class StatusGraphView extends TimelineGraph {
	private Path path;
	private Paint screenOnPaint, chargingPaint, connPaint, connOffPaint;
	/**
	 * Field initializers run before the constructor body, so provider is already set when the
	 * constructor calls init and appendEntriesTo.
	 */
	private OnOffHistory provider = AppContext.getInstance().getOnOffHistory();
	private float offset;

	public StatusGraphView(Context context) {
		// init is sized one more than the history size. appendEntriesTo then fills timestamps and
		// labels, and count is taken from what was actually appended.
		init(context, provider.size() + 1);
		provider.appendEntriesTo(context, timestamps, labels);
		count = timestamps.size();
		path = new Path();
		offset = 0f;
		screenOnPaint = new Paint();
		screenOnPaint.setColor(resources.getColor(R.color.cv_screen_on));
		screenOnPaint.setStrokeWidth(CrashReportingInitializer.dpToPx(6f));
		screenOnPaint.setStyle(Paint.Style.STROKE);
		chargingPaint = new Paint(screenOnPaint);
		chargingPaint.setColor(resources.getColor(R.color.cv_charging));
		connPaint = new Paint(screenOnPaint);
		connPaint.setColor(resources.getColor(R.color.cv_conn_on));
		connOffPaint = new Paint(connPaint);
		connOffPaint.setColor(resources.getColor(R.color.cv_conn_off_by_app));
		// Every paint copies the 6dp stroke style of screenOnPaint; only the off-by-app stroke is
		// halved, to 3dp.
		connOffPaint.setStrokeWidth(connPaint.getStrokeWidth() / 2f);
	}

	@Override
	public void setRect(Rect rect) {
		rect.set(0, 0, 0, 0);
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn with no entries or an empty visible index range.
		if (0 == count) {
			return;
		}

		if (endIndex < startIndex) {
			return;
		}

		float left = chart.leftInset;
		float right = chart.getTimelineRight();
		float top = chart.topInset;
		float bottom = chart.getTimelineBottom();

		// Clipping to the timeline area keeps strokes that run past the visible range inside the
		// plot; restoreToCount removes the clip afterwards.
		int saveCount = canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.clipRect(left, top, right, bottom);

		// x positions are computed once per visible index and reused by all four lanes.
		SparseArray<Float> xMap = new SparseArray<>(endIndex - startIndex + 1);

		for (int i = startIndex; i <= endIndex; ++i) {
			Long timestamp = timestamps.get(i);
			float x = chart.timeToX(timestamp);
			xMap.put(i, x);
		}

		// This places the lane's bottom edge on the chart bottom: with offset 0 and a 3dp stroke,
		// the line is centred 1.5dp above it.
		float y = (bottom - (offset + connOffPaint.getStrokeWidth() / 2f));
		path.moveTo(left, y);
		{
			boolean hasPrev = false;

			for (int i = startIndex; i <= endIndex; ++i) {
				Float xs = xMap.get(i);
				Integer label = labels.get(i);

				// connection turned off by the app
				boolean hasNow = (2 == (2 & label));

				float x = xs;
				// A segment from sample i to i+1 is drawn only when sample i had the bit, so each
				// state lasts until the next sample; a clear bit only moves the pen, leaving a
				// gap, and no segment follows the last visible sample.
				if (hasPrev) {
					path.lineTo(x, y);
				} else {
					path.moveTo(x, y);
				}
				hasPrev = hasNow;
			}
			canvas.drawPath(path, connOffPaint);
			// rewind empties the shared path so the next lane starts fresh.
			path.rewind();
		}

		// The arithmetic reduces to bottom minus (offset plus half the connected stroke): with
		// offset 0 the centre is 3dp up, so the thinner off-by-app line lies inside this 6dp band.
		y = offset + connOffPaint.getStrokeWidth() / 2f + y - (offset + connPaint.getStrokeWidth() / 2f);
		{
			path.moveTo(left, y);
			boolean hasPrev = false;

			for (int i = startIndex; i <= endIndex; ++i) {
				Float xs = xMap.get(i);
				Integer label = labels.get(i);

				// connected
				boolean hasNow = (1 == (1 & label));

				float x = xs;
				if (hasPrev) {
					path.lineTo(x, y);
				} else {
					path.moveTo(x, y);
				}
				hasPrev = hasNow;
			}
			canvas.drawPath(path, connPaint);
			path.rewind();
		}

		y -= connPaint.getStrokeWidth() / 2f;
		// With offset 0, this moves up 3dp plus 3dp, centring the charging lane 9dp above the
		// bottom; the screen lane below lands at 15dp by the same steps.
		y -= (offset + chargingPaint.getStrokeWidth() / 2f);
		{
			path.moveTo(left, y);
			boolean hasPrev = false;

			for (int i = startIndex; i <= endIndex; ++i) {
				Float xs = xMap.get(i);
				Integer label = labels.get(i);

				// charging
				boolean hasNow = (4 == (4 & label));

				float x = xs;
				if (hasPrev) {
					path.lineTo(x, y);
				} else {
					path.moveTo(x, y);
				}
				hasPrev = hasNow;
			}
			canvas.drawPath(path, chargingPaint);
			path.rewind();
		}

		y -= chargingPaint.getStrokeWidth() / 2f;
		y -= (offset + screenOnPaint.getStrokeWidth() / 2f);
		{
			path.moveTo(left, y);
			boolean hasPrev = false;

			for (int i = startIndex; i <= endIndex; ++i) {
				Float xs = xMap.get(i);
				Integer label = labels.get(i);

				// screen on
				boolean hasNow = (32 == (32 & label));

				float x = xs;
				if (hasPrev) {
					path.lineTo(x, y);
				} else {
					path.moveTo(x, y);
				}
				hasPrev = hasNow;
			}
			canvas.drawPath(path, screenOnPaint);
			path.rewind();
		}

		y -= screenOnPaint.getStrokeWidth();

		canvas.restoreToCount(saveCount);
	}

	@Override
	public void appendLabel(long timestamp, final StringBuilder whole) {
		if (count <= 0) {
			return;
		}

		// A negative index means no entry matches the timestamp, and nothing is appended.
		int index = findIndex(timestamp);
		if (index < 0) {
			return;
		}

		Integer label = labels.get(index);

		// device reboot / shutdown bits
		switch (0x18 & label) {
			case 8:
				whole.append(resources.getString(R.string.device_reboot)).append('\n');

				return;

			case 16:
				whole.append(resources.getString(R.string.device_shutdown)).append('\n');

				return;
		}

		boolean screenOn = (32 == (32 & label));
		whole.append(resources.getString(screenOn ? R.string.screen_on : R.string.screen_off));

		if (4 == (4 & label)) {
			// For example, label 0x225 (bits 512, 32, 4 and 1) yields screen on, charging, then a
			// connection line naming mobile data.
			whole.append(",\u3000").append(resources.getString(R.string.charging));
		}

		whole.append('\n');

		if (1 == (1 & label)) {
			// connection type bits
			int type = (0x700 & label);
			int resid;
			switch (type) {
				case 512:
					resid = R.string.mobile_data;
					break;

				case 256:
					resid = R.string.wifi;
					break;

				default:
					resid = R.string.unknown;
					break;
			}
			whole.append(resources.getString(R.string.conn_type, resources.getString(resid))).append('\n');
		} else {
			// When not connected, type value 768 adds the airplane line before the no-internet
			// reason.
			if (768 == (0x700 & label)) {
				whole.append(resources.getString(R.string.airplane_enabled)).append('\n');
			}

			if (2 == (2 & label)) {
				whole.append(resources.getString(R.string.no_internet_by_app));
			} else {
				whole.append(resources.getString(R.string.no_internet));
			}
			whole.append('\n');
		}
	}
}
