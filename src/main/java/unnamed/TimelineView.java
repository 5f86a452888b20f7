/*
 * Draws a time chart that can be scrolled and zoomed, with an hour grid, midnight lines, hour
 * labels, a draggable selection cursor and stacked ChartLayer overlays. Time maps linearly to x:
 * timeToX starts at leftInset and adds hourWidth pixels per hour after windowStart. setWindowStart
 * keeps the windowStart..windowEnd span inside minTime..maxTime. A touch either drags the cursor,
 * which changes selectedTime and lets layers snap it, or pans the window. addLayer sets the time
 * range, and onLayout later sizes the layers and moves the window to the newest data. Every
 * selection change calls the listener at once and reschedules a delayed settle message.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class TimelineView extends View {
    /**
     * When true, the cursor and the shading of older data are hidden, and touches go to the base
     * View handling.
     */
    private boolean disabled;
    private EdgeEffectCompat leftEdgeEffect;
    private EdgeEffectCompat rightEdgeEffect;
    public ArrayList layers;
    protected float padding;
    public TimelineListener listener;
    private float axisStrokeWidth;
    float shortTickLength;
    private float longTickLength;
    protected Paint labelPaint;
    private TextPaint proPaint;
    private Drawable cursorNormal;
    private Drawable cursorPressed;
    private int cursorWidth;
    private int cursorOffset;
    /**
     * Together with zoomOutLimit, this sets the label interval from hourWidth: below zoomOutLimit
     * labels appear every 4 hours, above zoomInLimit every hour, otherwise every 2 hours.
     */
    private float zoomInLimit;
    private float zoomOutLimit;
    /**
     * Pixels per hour, used as the scale for every time-to-pixel conversion. It defaults to 24dp,
     * and the constructor replaces it unless given NaN.
     */
    public float hourWidth;
    /**
     * 0 means idle and 1 means the cursor is being dragged. The value also picks the pressed
     * cursor drawable.
     */
    private int dragMode;
    /**
     * Set to 1 while the finger is panning the window, and back to 0 on up or cancel.
     */
    private int panState;
    /**
     * downX is the x at touch down and is used for the total pull of the edge effect. lastX is the
     * x of the previous move and is used for the step-by-step pan.
     */
    private float downX;
    private float lastX;
    /**
     * windowStart and windowEnd are epoch milliseconds of the visible span. setWindowStart keeps
     * their difference equal to getWindowDuration.
     */
    private long windowEnd;
    long windowStart;
    /**
     * Earliest allowed window start. reset sets it to Long.MAX_VALUE as a "no data" sentinel, and
     * addLayer recomputes it.
     */
    private long minTime;
    private int viewWidth;
    private int viewHeight;
    /**
     * The four insets are computed by updateInsets from the layers' label sizes. They are the
     * pixel gaps between the view edges and the timeline area.
     */
    float leftInset;
    private float rightInset;
    float topInset;
    private float bottomInset;
    private boolean showRightAxis;
    /**
     * Makes onLayout recheck the size even when the layout did not report a change. The layout is
     * still redone only if the size actually differs.
     */
    public boolean layoutPending;
    private boolean is24Hour;
    private String proText;
    private Rect proTextBounds;
    /**
     * When false and the view is not disabled, data older than the last 12 hours is shaded and
     * covered by the notice text.
     */
    boolean proLocked;
    private StaticLayout proLayout;
    private TolerantScaleDetector gestureDetector;
    protected Paint hourLinePaint;
    protected Paint axisPaint;
    protected Paint dayLinePaint;
    private Handler handler;
    /**
     * Long.MIN_VALUE means no selection yet, and the next setWindowStart then places it at the
     * window's center.
     */
    public long selectedTime;
    long maxTime;
    StringBuilder labelBuilder;

    // Called by the handler once the selection has stopped changing.
    static void commitSelection(TimelineView view) {
        // Without a listener the settled event is simply dropped.
        if (view.listener != null) {
            view.listener.onSelectionSettled(view.selectedTime);
        }
    }

    public TimelineView(Context context, long selectedTime, float HOUR_WIDTH) {
        this(context);
        this.selectedTime = selectedTime;
        // Passing NaN keeps the 24dp default from the delegated constructor. A selectedTime of
        // Long.MIN_VALUE leaves the selection unset so that it gets centered later.
        if (!Float.isNaN(HOUR_WIDTH)) {
            this.hourWidth = HOUR_WIDTH;
        }
    }

    private TimelineView(Context context) {
        this(context, (byte) 0);
    }

    private TimelineView(Context context, byte b) {
        super(context, null, 0);
        if (DeviceInfo2.getSdkInt() >= 11) {
            if (SoftwareLayerHelper.instance == null) {
                SoftwareLayerHelper.instance = new SoftwareLayerHelper();
            }
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which exists only from API 11, hence the
            // check above.
            setLayerType(1, null);
        }
        // This is true unless AppConfig's free flag is set and licensed is false.
        this.proLocked = !AppConfig.getInstance().free || AppConfig.getInstance().licensed;
        this.is24Hour = DateFormat.is24HourFormat(context);
        Context context2 = getContext();
        boolean dark = ThemeResolver.isDarkTheme(context2);
        Resources res = getResources();
        this.disabled = false;
        this.leftEdgeEffect = new EdgeEffectCompat(context2);
        this.rightEdgeEffect = new EdgeEffectCompat(context2);
        this.layers = new ArrayList<>(3);
        this.padding = CrashReportingInitializer.dpToPx(2.0f);
        this.axisStrokeWidth = CrashReportingInitializer.dpToPx(2.0f);
        this.shortTickLength = CrashReportingInitializer.dpToPx(4.0f);
        // Long ticks are 1.6 times the short ones; for example, 4dp gives 6.4dp.
        this.longTickLength = this.shortTickLength * 1.6f;
        this.axisPaint = new Paint();
        this.axisPaint.setColor(res.getColor(dark ? R.color.cv_axis_w : R.color.cv_axis));
        this.axisPaint.setStrokeWidth(this.axisStrokeWidth);
        this.hourLinePaint = new Paint();
        this.hourLinePaint.setColor(res.getColor(dark ? R.color.cv_axis_mash_w : R.color.cv_axis_mash));
        this.hourLinePaint.setStrokeWidth(CrashReportingInitializer.dpToPx(1.0f));
        this.hourLinePaint.setPathEffect(new DashPathEffect(new float[]{CrashReportingInitializer.dpToPx(1.0f), CrashReportingInitializer.dpToPx(1.0f)}, 0.0f));
        this.labelPaint = new Paint(1);
        this.labelPaint.setColor(res.getColor(dark ? R.color.cv_axis_text_w : R.color.cv_axis_text));
        this.labelPaint.setTextSize(CrashReportingInitializer.getDefaultTextSize());
        this.dayLinePaint = new Paint();
        this.dayLinePaint.setColor(getResources().getColor(dark ? R.color.cv_grid_w : R.color.cv_grid));
        this.dayLinePaint.setStyle(Paint.Style.STROKE);
        this.dayLinePaint.setStrokeWidth(CrashReportingInitializer.dpToPx(1.0f));
        this.dayLinePaint.setPathEffect(new DashPathEffect(new float[]{CrashReportingInitializer.dpToPx(2.0f), CrashReportingInitializer.dpToPx(2.0f)}, 0.0f));
        this.proPaint = new TextPaint();
        this.proPaint.setAntiAlias(true);
        this.proPaint.setTextSize(CrashReportingInitializer.dpToPx(18.0f));
        this.proPaint.setColor(-1);
        this.proPaint.setShadowLayer(CrashReportingInitializer.dpToPx(2.0f), CrashReportingInitializer.dpToPx(1.0f), CrashReportingInitializer.dpToPx(1.0f), -16777216);
        this.proText = res.getString(R.string.pro_only);
        this.proTextBounds = new Rect();
        this.proPaint.getTextBounds(this.proText, 0, this.proText.length(), this.proTextBounds);
        this.cursorNormal = res.getDrawable(R.drawable.bu_cursor_normal);
        this.cursorPressed = res.getDrawable(R.drawable.bu_cursor_pressed);
        this.cursorWidth = this.cursorNormal.getIntrinsicWidth();
        Rect padding = new Rect();
        this.cursorNormal.getPadding(padding);
        // onDraw subtracts half of this value from the cursor's center x to set the drawable's
        // left edge.
        this.cursorOffset = this.cursorWidth - padding.width();
        this.zoomInLimit = CrashReportingInitializer.dpToPx(26.0f);
        this.zoomOutLimit = CrashReportingInitializer.dpToPx(14.0f);
        this.hourWidth = CrashReportingInitializer.dpToPx(24.0f);
        this.labelBuilder = new StringBuilder(1024);
        // reset runs before updateInsets. With no layers yet, the insets come only from the margin
        // and stroke width.
        reset();
        this.handler = new PopupHandler(this);
        updateInsets();
        // The scale detector sees every enabled touch first, and only events it does not consume
        // reach the drag and pan logic.
        this.gestureDetector = new TolerantScaleDetector(context2, new ZoomScaleListener(this, (byte) 0));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (this.handler != null) {
            // Drops a pending settle message so commitSelection does not run after the view leaves
            // the window.
            this.handler.removeMessages(100);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || this.layoutPending) {
            this.layoutPending = false;
            int width = right - left;
            int height = bottom - top;
            // Size-dependent work runs only on a real size change. reset zeroes the stored size,
            // so the next qualifying layout always redoes it.
            if (this.viewWidth != width || this.viewHeight != height) {
                this.viewWidth = width;
                this.viewHeight = height;
                Iterator it = this.layers.iterator();
                while (it.hasNext()) {
                    ChartLayer layer = (ChartLayer) it.next();
                    layer.setSize(width, height);
                }
                // Aims the window to end at maxTime; setWindowStart then clamps it into the data
                // range.
                setWindowStart(this.maxTime - getWindowDuration());
                notifySelectionChanged();
                // The width is viewHeight because the text is drawn rotated by 90 degrees, running
                // down the view.
                this.proLayout = new StaticLayout(this.proText, this.proPaint, this.viewHeight, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Midnight lines are drawn first so the layers paint over them.
        long hourStart = firstHourInWindow();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(hourStart);
        // The hour is in the default time zone. The counter below advances by one for every
        // 3600000 ms step.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        float top = this.topInset;
        float bottom = getTimelineBottom();
        float x = timeToX(hourStart);
        // The counter walks the window one hour at a time. A line is drawn only where the hour of
        // day becomes 0.
        while (hourStart < this.windowEnd) {
            if (hour == 0) {
                canvas.drawLine(x, top, x, bottom, this.dayLinePaint);
            }
            x += this.hourWidth;
            hour = (hour + 1) % 24;
            hourStart += 3600000;
        }
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((ChartLayer) it.next()).draw(canvas);
        }
        if (!this.disabled) {
            float cursorCenter = timeToX(this.selectedTime);
            float cursorY1 = this.topInset;
            float cursorY2 = ((float) getHeight()) - this.bottomInset;
            Drawable cursor;
            if (this.dragMode == 0) {
                cursor = this.cursorNormal;
            } else {
                cursor = this.cursorPressed;
            }
            // Adding 0.5 before truncation rounds to the nearest pixel. For example, a center of
            // 100 with cursorOffset 20 gives left = (int)(90.5) = 90.
            int left = (int) ((cursorCenter - (((float) this.cursorOffset) / 2.0f)) + 0.5f);
            cursor.setBounds(left, (int) (cursorY1 + 0.5f), this.cursorWidth + left, (int) (cursorY2 + 0.5f));
            cursor.draw(canvas);
        }
        if (!(this.bottomInset < this.axisStrokeWidth)) {
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            StringBuilder stringBuilder = new StringBuilder(8);
            hourStart = firstHourInWindow();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(hourStart);
            hour = calendar2.get(11);
            float labelY = (((float) getHeight()) - this.longTickLength) + this.padding;
            // With the 14dp and 26dp limits, an hourWidth of 12dp labels every 4th hour, 24dp
            // every 2nd and 30dp every hour.
            int hourInterval = this.hourWidth < this.zoomOutLimit ? 4 : this.hourWidth > this.zoomInLimit ? 1 : 2;
            x = timeToX(hourStart);
            while (hourStart < this.windowEnd) {
                if (hour % hourInterval == 0) {
                    stringBuilder.setLength(0);
                    // In 12-hour mode, hour 0 shows "12a", 9 shows "9a", 12 shows "12p" and 13
                    // shows "1p".
                    if (this.is24Hour) {
                        stringBuilder.append(hour);
                    } else if (hour == 0) {
                        stringBuilder.append("12a");
                    } else if (hour == 12) {
                        stringBuilder.append("12p");
                    } else if (hour < 12) {
                        stringBuilder.append(hour).append('a');
                    } else {
                        stringBuilder.append(hour - 12).append('p');
                    }
                    canvas.drawText(stringBuilder.toString(), x, labelY, this.labelPaint);
                }
                x += this.hourWidth;
                hour = (hour + 1) % 24;
                hourStart += 3600000;
            }
            // The alignment is put back to LEFT so that later users of the shared labelPaint are
            // not affected.
            this.labelPaint.setTextAlign(Paint.Align.LEFT);
            it = this.layers.iterator();
            while (it.hasNext()) {
                ((ChartLayer) it.next()).drawBackground(canvas);
            }
        }
        drawAxes(canvas);
        // z records whether either edge glow wants another frame. If so, a redraw is posted so the
        // animation continues.
        boolean z = false;
        if (!this.leftEdgeEffect.isFinished()) {
            int count = canvas.save();
            float width = getTimelineWidth();
            float height = getTimelineHeight();
            // The edge effect draws along the canvas's top edge. Rotating by 270 degrees and
            // translating places it along the left side of the timeline, with the timeline height
            // as its width.
            canvas.rotate(270.0f);
            canvas.translate((-height) - this.topInset, this.leftInset);
            this.leftEdgeEffect.setSize((int) height, (int) width);
            z = false | this.leftEdgeEffect.draw(canvas);
            canvas.restoreToCount(count);
        }
        if (!this.rightEdgeEffect.isFinished()) {
            int count = canvas.save();
            float width = getTimelineWidth();
            float height = getTimelineHeight();
            // Rotating by 90 degrees mirrors the left case and places the glow along the right
            // side of the timeline.
            canvas.rotate(90.0f);
            canvas.translate(this.topInset, (-width) - this.leftInset);
            this.rightEdgeEffect.setSize((int) height, (int) width);
            z |= this.rightEdgeEffect.draw(canvas);
            canvas.restoreToCount(count);
        }
        if (z) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Shade data older than 12 hours and show the pro-only notice over it.
        if (!this.proLocked && !this.disabled) {
            long proStart = this.minTime;
            // The span to shade runs from minTime to 12 hours before maxTime, narrowed to the
            // visible window. Nothing is drawn when it is empty after narrowing.
            long freeTimeEnd = this.maxTime - 43200000;
            if (proStart < this.windowStart) {
                proStart = this.windowStart;
            }
            if (freeTimeEnd > this.windowEnd) {
                freeTimeEnd = this.windowEnd;
            }
            if (proStart < freeTimeEnd) {
                top = this.topInset;
                bottom = getTimelineBottom();
                x = timeToX(proStart);
                float width = timeToX(freeTimeEnd);
                hour = canvas.save();
                // The clip limits both the dark fill and the rotated text to the shaded span.
                canvas.clipRect(x, top, width, bottom);
                canvas.drawColor(-1073741824);
                if (this.proLayout != null) {
                    float w = (float) getWidth();
                    // Translating to the right edge and rotating by 90 degrees makes the layout
                    // run down the view. The last translate shifts it across the shaded span, less
                    // the text height.
                    canvas.translate(w, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.translate(0.0f, ((getTimelineRight() - width) + w) / 2.0f - ((float) this.proTextBounds.height()));
                    this.proLayout.draw(canvas);
                }
                canvas.restoreToCount(hour);
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        boolean useBusy = true;
        if (this.disabled) {
            return super.onTouchEvent(event);
        }
        // Once the scale detector has consumed an event, the event also counts as handled here.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        boolean z = false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Action values 0, 2, 1 and 3 are ACTION_DOWN, ACTION_MOVE, ACTION_UP and ACTION_CANCEL.
        // The method returns false only for events it does not act on.
        if (action == 0) {
            // Only a single-finger down starts a drag or a pan. A down with more pointers returns
            // false.
            if (MotionEventHelper.getPointerCount(event) == 1) {
                this.downX = x;
                float cursorCenter = timeToX(this.selectedTime);
                // A down near the cursor starts a drag with haptic feedback. Anywhere else it
                // starts a pan.
                if (MotionEventHelper.isTouchNear(getContext(), event, cursorCenter, y)) {
                    z = true;
                    this.dragMode = 1;
                    performHapticFeedback(0);
                } else {
                    this.panState = 1;
                    this.lastX = x;
                }
            } else {
                useBusy = false;
            }
        } else if (action == 2) {
            if (this.dragMode == 1) {
                long lastTime = this.selectedTime;
                // Converts x into whole seconds past windowStart. For example, with hourWidth 24
                // and x - leftInset = 36, that is 1.5 hours, or 5400 s, so windowStart + 5,400,000
                // ms.
                this.selectedTime = this.windowStart + (((long) ((((x - this.leftInset) * 3600.0f) / this.hourWidth) + 0.5f)) * 1000);
                if (this.selectedTime < this.windowStart) {
                    this.selectedTime = this.windowStart;
                }
                if (this.selectedTime > this.windowEnd) {
                    this.selectedTime = this.windowEnd;
                }
                if (lastTime != this.selectedTime) {
                    long snappedTime = this.selectedTime;
                    // The first layer whose adjustTime moves the time wins, and later layers are
                    // not asked.
                    Iterator it = this.layers.iterator();
                    while (it.hasNext()) {
                        long snapped = ((ChartLayer) it.next()).adjustTime(snappedTime);
                        if (snapped != snappedTime) {
                            snappedTime = snapped;
                            break;
                        }
                    }
                    this.selectedTime = snappedTime;
                }
                // This is checked again because snapping may return the previous value, in which
                // case no notification is sent.
                if (lastTime != this.selectedTime) {
                    notifySelectionChanged();
                    z = true;
                }
            } else if (this.panState == 1) {
                float dx = x - this.downX;
                // The pan step is measured from the previous move, not from the down position. For
                // example, moving 12px right at hourWidth 24 gives 1,800,000 ms, and the window
                // moves that much earlier.
                long delta = ((long) ((((x - this.lastX) / this.hourWidth) * 3600.0f) + 0.5f)) * 1000;
                // The edge glow pulls only when setWindowStart had to clamp the window. The pull
                // amount is the total drag since down, as a fraction of the timeline width.
                if (delta != 0 && setWindowStart(this.windowStart - delta)) {
                    float over = Math.abs(dx) / getTimelineWidth();
                    if (dx < 0.0f) {
                        z = this.rightEdgeEffect.onPull(over);
                    } else {
                        z = this.leftEdgeEffect.onPull(over);
                    }
                }
                this.lastX = x;
            } else {
                useBusy = false;
            }
        } else if (action == 1 || action == 3) {
            // Up or cancel ends whichever mode was active. Ending a pan also releases both edge
            // glows.
            if (this.dragMode == 1) {
                this.dragMode = 0;
                z = true;
            } else if (this.panState == 1) {
                this.panState = 0;
                z = this.leftEdgeEffect.onRelease();
                z |= this.rightEdgeEffect.onRelease();
            } else {
                useBusy = false;
            }
        } else {
            useBusy = false;
        }
        if (z) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return useBusy;
    }

    public final void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
            invalidate();
        }
    }

    /**
     * minTime = MAX and maxTime = MIN mark "no data", and selectedTime = MIN marks "no selection".
     * The stored size is zeroed so the next qualifying onLayout treats the size as new.
     */
    public final void reset() {
        this.minTime = Long.MAX_VALUE;
        this.maxTime = Long.MIN_VALUE;
        this.windowStart = 0;
        this.windowEnd = 0;
        this.selectedTime = Long.MIN_VALUE;
        this.dragMode = 0;
        this.panState = 0;
        this.viewHeight = 0;
        this.viewWidth = 0;
    }

    private void notifySelectionChanged() {
        if (this.handler != null) {
            // Each change cancels the pending message 100 and schedules a new one, so it is
            // delivered only after 300 ms without further changes. The listener still gets
            // onSelectionChanged every time.
            this.handler.removeMessages(100);
            this.handler.sendEmptyMessageDelayed(100, 300);
        }
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.selectedTime);
        }
    }

    private void updateInsets() {
        // A single Rect is reused for all layers, so each layer's setRect call must fill it in.
        Rect r = new Rect();
        float maxLeftWidth = 0.0f;
        float maxRightWidth = 0.0f;
        float maxHeight = 0.0f;
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ChartLayer layer = (ChartLayer) it.next();
            layer.setRect(r);
            float width = (float) r.width();
            float height = (float) r.height();
            // Ready layers widen the left inset and the others widen the right one. The tallest
            // layer sets the space for labels at the bottom.
            if (layer.isReady()) {
                if (maxLeftWidth < width) {
                    maxLeftWidth = width;
                }
            } else if (maxRightWidth < width) {
                maxRightWidth = width;
            }
            if (maxHeight < height) {
                maxHeight = height;
            }
        }
        float padding = this.padding;
        if (maxLeftWidth != 0.0f) {
            maxLeftWidth += padding;
        }
        if (maxRightWidth != 0.0f) {
            maxRightWidth += padding;
            this.showRightAxis = true;
        } else {
            this.showRightAxis = false;
        }
        float margin = CrashReportingInitializer.dpToPx(16.0f);
        // For example, with a 30px left label, 4px padding, a 32px margin and a 4px stroke,
        // leftInset = 30 + 4 + 32 + 4 = 70.
        this.leftInset = (maxLeftWidth + margin) + this.axisStrokeWidth;
        this.rightInset = (maxRightWidth + margin) + this.axisStrokeWidth;
        float topInset = this.axisStrokeWidth;
        if (maxHeight != 0.0f) {
            maxHeight += padding + this.longTickLength;
        }
        float bottomInset = this.axisStrokeWidth + maxHeight;
        this.topInset = topInset;
        this.bottomInset = bottomInset;
    }

    private void drawAxes(Canvas canvas) {
        // The axis lines are shifted by half the stroke width so the stroke lies just outside the
        // timeline area.
        float offset = this.axisStrokeWidth / 2.0f;
        float timelineRight = getTimelineRight();
        float axisLeft = this.leftInset - offset;
        float axisRight = (((float) getWidth()) - this.rightInset) + (this.showRightAxis ? offset : 0.0f);
        float axisTop = this.topInset;
        float axisBottom = (((float) getHeight()) - this.bottomInset) + offset;
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ((ChartLayer) it.next()).drawRange(canvas, axisLeft, axisTop, axisRight, axisBottom);
        }
        float gridTop = this.topInset;
        float gridBottom = getTimelineBottom();
        float x = timeToX(firstHourInWindow());
        // Dashed hour lines start at the first whole hour and repeat every hourWidth pixels up to
        // the right edge of the timeline.
        while (x <= timelineRight) {
            canvas.drawLine(x, gridTop, x, gridBottom, this.hourLinePaint);
            x += this.hourWidth;
        }
        if (!(this.bottomInset < this.axisStrokeWidth)) {
            long hourStart = firstHourInWindow();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(hourStart);
            int hour = calendar.get(11);
            float tickStart = getTimelineBottom();
            x = timeToX(hourStart);
            while (x <= timelineRight) {
                // Ticks on even hours are drawn long and those on odd hours short.
                canvas.drawLine(x, tickStart, x, tickStart + (hour % 2 == 0 ? this.longTickLength : this.shortTickLength), this.axisPaint);
                x += this.hourWidth;
                hour = (hour + 1) % 24;
            }
        }
        canvas.drawLine(axisLeft, axisBottom, axisRight, axisBottom, this.axisPaint);
        canvas.drawLine(axisLeft, axisTop, axisLeft, axisBottom, this.axisPaint);
        if (this.showRightAxis) {
            canvas.drawLine(axisRight, axisTop, axisRight, axisBottom, this.axisPaint);
        }
    }

    private long firstHourInWindow() {
        // Rounds windowStart up to a multiple of one hour in epoch milliseconds. For example,
        // 5,400,000 becomes 3,600,000, which is below the start, so the result is 7,200,000.
        long hourStart = (this.windowStart / 3600000) * 3600000;
        if (hourStart < this.windowStart) {
            return hourStart + 3600000;
        }
        return hourStart;
    }

    public final void addLayer(ChartLayer layer) {
        // The layer gets its back-reference before clear() runs.
        layer.chart = this;
        this.layers.add(layer);
        layer.clear();
        // Insets are recomputed because the new layer may add labels on either side.
        updateInsets();
        long[] range = new long[2];
        this.minTime = Long.MAX_VALUE;
        this.maxTime = Long.MIN_VALUE;
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            ChartLayer l = (ChartLayer) it.next();
            // The range is rebuilt from all layers each time, using only those that report one.
            if (l.getTimeRange(range)) {
                if (this.minTime > range[0]) {
                    this.minTime = range[0];
                }
                if (this.maxTime < range[1]) {
                    this.maxTime = range[1];
                }
            }
        }
        // The range is made at least one day long and at most seven days long, measured back from
        // maxTime. For example, 3 hours of data gives maxTime minus 86,400,000, and 10 days gives
        // maxTime minus 604,800,000.
        this.minTime = Math.max(Math.min(this.minTime, this.maxTime - 86400000), this.maxTime - 604800000);
    }

    final boolean setWindowStart(long start) {
        boolean tuned = false;
        boolean selectedChanged = false;
        long width = getWindowDuration();
        long prevStart = this.windowStart;
        long prevEnd = this.windowEnd;
        this.windowStart = start;
        this.windowEnd = this.windowStart + width;
        // When the data span is shorter than the window, the window is pinned to minTime.
        // Otherwise each end is clamped, and the return value reports whether any clamping
        // happened.
        if (this.maxTime - this.minTime < width) {
            if (this.windowStart != this.minTime) {
                this.windowStart = this.minTime;
                this.windowEnd = this.minTime + width;
                tuned = true;
            }
        } else {
            if (this.windowStart < this.minTime) {
                this.windowStart = this.minTime;
                this.windowEnd = this.minTime + width;
                tuned = true;
            }
            if (this.windowEnd > this.maxTime) {
                this.windowEnd = this.maxTime;
                this.windowStart = this.maxTime - width;
                tuned = true;
            }
        }
        // A selection outside the window is moved back inside by a 4dp step. For example, at
        // hourWidth 24dp that is 1/6 hour, or 600,000 ms, and the listener is notified.
        if (this.selectedTime == Long.MIN_VALUE) {
            this.selectedTime = this.windowStart + (width / 2);
        } else {
            if (this.selectedTime < this.windowStart) {
                this.selectedTime = this.windowStart + getMinDragStep();
                selectedChanged = true;
            }
            if (this.selectedTime > this.windowEnd) {
                this.selectedTime = this.windowEnd - getMinDragStep();
                selectedChanged = true;
            }
        }
        // Layers get the new range only when the window actually moved. A redraw is posted in
        // every case.
        if (!(prevStart == this.windowStart && prevEnd == this.windowEnd)) {
            Iterator it = this.layers.iterator();
            while (it.hasNext()) {
                ChartLayer l = (ChartLayer) it.next();
                l.updateRange(this.windowStart, this.windowEnd);
            }
        }
        if (selectedChanged) {
            notifySelectionChanged();
        }
        ViewCompat.postInvalidateOnAnimation(this);
        return tuned;
    }

    private float getTimelineWidth() {
        return getTimelineRight() - this.leftInset;
    }

    protected final float getTimelineHeight() {
        return getTimelineBottom() - this.topInset;
    }

    protected final long getWindowDuration() {
        // The timeline width in hours, rounded to whole seconds. For example, 240px at 24px per
        // hour gives 10 hours, or 36,000,000 ms.
        return ((long) (((getTimelineWidth() / this.hourWidth) * 3600.0f) + 0.5f)) * 1000;
    }

    protected final float getTimelineRight() {
        // This uses viewWidth from onLayout rather than getWidth, so it stays unusable until the
        // first size change has been recorded.
        return ((float) this.viewWidth) - this.rightInset;
    }

    protected final float getTimelineBottom() {
        return ((float) this.viewHeight) - this.bottomInset;
    }

    private long getMinDragStep() {
        return ((long) (((CrashReportingInitializer.dpToPx(4.0f) / this.hourWidth) * 3600.0f) + 0.5f)) * 1000;
    }

    protected final float timeToX(long time) {
        // This is the inverse of the drag conversion in onTouchEvent. Times before windowStart map
        // to the left of leftInset.
        return this.leftInset + ((((float) (time - this.windowStart)) / 3600000.0f) * this.hourWidth);
    }
}
