/*
 * Draws a round percentage gauge into a square bitmap: a background disc, a track ring, a level
 * arc growing clockwise from the top, mode-dependent centered text, and an optional glyph near the
 * bottom while charging. Colors, bar widths and background type are read from the shared settings
 * object on every call. Paints, paths and the canvas are rebuilt only when the background type
 * changes, and text size is refit only on size, skin or mode change. The bitmap is held weakly and
 * redrawn in place, so a caller's bitmap may be overwritten by the next call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class GaugeIconRenderer {

    private Paint fillPaint;
    /**
     * Starting at -1 makes the first call see a mode change.
     */
    private int lastMode = -1;
    private int lastSize;
    private int lastState = -1;
    BatteryWidgetSettings model;
    private Rect textBounds;
    private TextPaint textPaint;
    private float strokeUnit;
    private float maxStrokeWidth;
    private Paint strokePaint;
    private Path arcPath;
    private RectF ovalBounds;
    private WeakReference cachedBitmap;
    private Canvas canvas;
    private Paint ringPaint;
    private Path checkPath;
    private Paint checkPaint;

    public GaugeIconRenderer(BatteryWidgetSettings batteryWidgetSettings) {
        this.model = batteryWidgetSettings;
    }

    public Bitmap render(int percent, boolean isCharging, String chargeRateStr, int contentMode, int widgetSize) {
        float ringLineWidth;
        // lastSize starts at 0, so the first call with a nonzero size also resets the glyph path.
        boolean sizeChanged = (lastSize == widgetSize) ? false : true;
        lastSize = widgetSize;
        boolean skinChanged = ovalBounds == null || lastMode != model.backgroundType;
        if (skinChanged) {
            int i = 1;
            lastMode = model.backgroundType;
            strokePaint = new Paint(5);
            strokePaint.setStyle(Paint.Style.STROKE);
            ringPaint = new Paint(strokePaint);
            arcPath = new Path();
            fillPaint = new Paint(strokePaint);
            fillPaint.setStyle(Paint.Style.FILL);
            textPaint = new TextPaint(i);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.SANS_SERIF);
            textBounds = new Rect();
            checkPaint = new Paint(strokePaint);
            checkPaint.setStyle(Paint.Style.FILL);
            checkPath = new Path();
            ovalBounds = new RectF();
            canvas = new Canvas();
        }
        float levelLineWidth = model.levelBarWidth;
        // With background type 2, the track ring uses the level bar's width instead of its own.
        if (model.backgroundType == 2) {
            ringLineWidth = levelLineWidth;
        } else {
            ringLineWidth = model.unlitBarWidth;
        }
        // Widths scale with size: a 100 px icon gives a 14 px unit, so a bar width of 0.5 strokes
        // 7 px. Strokes are never thinner than 1 px.
        strokeUnit = ((float) widgetSize) * 0.14f;
        strokePaint.setStrokeWidth(Math.max(1.0f, strokeUnit * ringLineWidth));
        ringPaint.setStrokeWidth(Math.max(1.0f, strokeUnit * levelLineWidth));
        maxStrokeWidth = Math.max(ringPaint.getStrokeWidth(), strokePaint.getStrokeWidth());
        ringPaint.setColor(model.levelBarColor);
        strokePaint.setColor(model.unlitBarColor);
        fillPaint.setColor(model.iconBackgroundColor);
        textPaint.setColor(model.iconTextColor);
        checkPaint.setColor(model.cellIconColor);
        if (sizeChanged) {
            checkPath.reset();
        }
        Bitmap bitmap = null;
        if (cachedBitmap != null) {
            bitmap = (Bitmap) cachedBitmap.get();
            // A collected bitmap, or one of another size, is dropped and recreated at the
            // requested size.
            if (bitmap == null || bitmap.getWidth() != widgetSize) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                cachedBitmap.clear();
                bitmap = null;
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(widgetSize, widgetSize, Bitmap.Config.ARGB_8888);
            cachedBitmap = new WeakReference(bitmap);
        }
        float halfWidgetSize = ((float) widgetSize) / 2.0f;
        // Insetting by half the thickest stroke keeps both rings inside the bitmap. For example,
        // 100 px with a 7 px stroke gives radius 46.5.
        float radius = (((float) widgetSize) / 2.0f) - (maxStrokeWidth / 2.0f);
        canvas.setBitmap(bitmap);
        // Clears pixels left from the previous render, since the bitmap is reused.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (model.backgroundType == 1) {
            if (fillPaint.getAlpha() > 0) {
                canvas.drawCircle(halfWidgetSize, halfWidgetSize, radius, fillPaint);
            }
            if (strokePaint.getAlpha() > 0) {
                canvas.drawCircle(halfWidgetSize, halfWidgetSize, radius, strokePaint);
            }
            if (ringPaint.getAlpha() > 0 && percent > 0) {
                ovalBounds.top = halfWidgetSize - radius;
                ovalBounds.left = halfWidgetSize - radius;
                ovalBounds.bottom = halfWidgetSize + radius;
                ovalBounds.right = halfWidgetSize + radius;
                // The sweep starts at 270 degrees (the top) and runs clockwise, so 25 percent
                // gives 90 degrees.
                canvas.drawArc(ovalBounds, 270.0f, percent * 360 / 100.0f, false, ringPaint);
            }
        } else {
            if (fillPaint.getAlpha() > 0) {
                // Other types inset the fill by a further half stroke and draw both rings as
                // segmented paths on the same bounds.
                canvas.drawCircle(halfWidgetSize, halfWidgetSize, radius - (maxStrokeWidth / 2.0f), fillPaint);
            }
            ovalBounds.top = halfWidgetSize - radius;
            ovalBounds.left = halfWidgetSize - radius;
            ovalBounds.bottom = halfWidgetSize + radius;
            ovalBounds.right = halfWidgetSize + radius;
            if (strokePaint.getAlpha() > 0) {
                buildArcPath(360.0f, radius);
                canvas.drawPath(arcPath, strokePaint);
            }
            if (ringPaint.getAlpha() > 0 && percent > 0) {
                buildArcPath(percent * 360 / 100.0f, radius);
                canvas.drawPath(arcPath, ringPaint);
            }
        }
        boolean stateChanged = this.lastState != contentMode;
        this.lastState = contentMode;
        // fitText reads lastSize and strokeUnit, so it must run after they are updated above.
        if (sizeChanged || skinChanged || stateChanged) {
            fitText(contentMode);
        }
        // Modes 0, 2 and 3 show the caller's string. Mode 1 shows the percent, or "- -" when it is
        // negative. Any other mode draws no text.
        switch (contentMode) {
            case 0:
            case 2:
            case 3:
                drawCenteredText(chargeRateStr, halfWidgetSize);
                break;
            case 1:
                if (textPaint.getAlpha() != 0) {
                    drawCenteredText(percent >= 0 ? Integer.toString(percent) : "- -", halfWidgetSize);
                    break;
                }
                break;
        }
        if (isCharging && checkPaint.getAlpha() != 0) {
            // The glyph path is built lazily and kept until a size change resets it or a skin
            // change replaces it.
            if (checkPath.isEmpty()) {
                float checkWidth = ((float) widgetSize) * 0.2f;
                float checkHeight = (1.4f * checkWidth);
                float halfCheckWidth = checkWidth / 2.0f;
                float halfCheckHeight = checkHeight / 2.0f;
                // The glyph is 20 percent of the size wide and 1.4 times that tall, centered
                // horizontally and touching the bottom. At 100 px it spans x 40 to 60 and y 72 to
                // 100.
                float checkLeft = (((float) widgetSize) - checkWidth) / 2.0f;
                float checkTop = ((float) widgetSize) - checkHeight;
                float notchOffset = 0.13f * checkWidth;
                float notchInset = 0.1f * checkWidth;
                float slant = 0.2f *checkWidth;

                // Eight points trace a zigzag outline that the fill style closes.
                checkPath.moveTo(checkLeft + halfCheckWidth, checkTop + halfCheckHeight);
                checkPath.rLineTo(slant, -halfCheckHeight);
                checkPath.lineTo(checkLeft, checkTop + halfCheckHeight + notchOffset);
                checkPath.rLineTo(halfCheckWidth - notchInset, 0.0f);
                checkPath.lineTo((checkLeft + halfCheckWidth) - slant, checkTop + checkHeight);
                checkPath.lineTo(checkLeft + checkWidth, (checkTop + halfCheckHeight) - notchOffset);
                checkPath.rLineTo(-halfCheckWidth + notchInset, 0.0f);
                checkPath.lineTo(checkLeft + halfCheckWidth + slant, checkTop);
            }
            canvas.drawPath(checkPath, checkPaint);
        }
        // Detaching leaves the canvas holding no reference to the bitmap between calls.
        canvas.setBitmap(null);
        return bitmap;
    }

    private void fitText(int contentMode) {
        String text;
        // Text room is half the size minus one stroke unit and a 2 dp margin.
        int spaceRadius = (int) ((((float) lastSize) / 2.0f) - strokeUnit - CrashReportingInitializer.dpToPx(2.0f));
        float minFontPx = CrashReportingInitializer.dpToPx(8.0f);
        // A fixed sample string per mode is measured instead of the live value, so the size stays
        // stable as the text changes.
        switch (contentMode) {
            case 0:
                text = "88m";
                break;
            case 2:
                text = "188°F";
                break;
            case 3:
                text = "8.88V";
                break;
            default:
                text = "100";
                break;
        }
        textPaint.setTextSize(512.0f);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Measures at 512 px, then scales so the width equals the diameter. A 1024 px wide sample
        // with spaceRadius 40 gives 512*80/1024 = 40.
        float baseTextSize = (textPaint.getTextSize() * ((float) (spaceRadius + spaceRadius))) / ((float) textBounds.width());
        textPaint.setTextSize(baseTextSize);
        // Shrink the text until its bounding box fits inside the circle.
        while (true) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Compares the squared box diagonal with the squared diameter. The box fits once its
            // diagonal is shorter than the circle's width.
            if (((float) textBounds.width()) * textBounds.width() + ((float) textBounds.height()) * textBounds.height() >= ((float) ((spaceRadius * 4) * spaceRadius))) {
                float textSize = textPaint.getTextSize() - 0.5f;
                // Stops at the 8 dp floor, keeping the current size even if it still overflows.
                if (textSize < minFontPx) {
                    return;
                }
                textPaint.setTextSize(textSize);
            } else {
                return;
            }
        }
    }

    private void buildArcPath(float arcAngle, float arcRadius) {
        arcPath.reset();
        float f = 18.0f;
        // Each 18-degree slot is shortened by a gap of one twelfth of the radius in dp, converted
        // to degrees via 360/(2πr). A 5 px gap on a 60 px radius removes about 4.8 degrees.
        float segStep = (float) (18.0 - CrashReportingInitializer.dpToPx(CrashReportingInitializer.pxToDp(arcRadius) / 12.0f) * 360.0f / (6.283185307179586d * arcRadius));
        int i = 0;
        // A segment starts every 18 degrees from the top while its start is below arcAngle. So 90
        // gives five segments, and 100 gives six, the last overrunning the exact angle.
        while (((float) i) < arcAngle) {
            int i2 = (i + 270) % 360;
            arcPath.addArc(this.ovalBounds, i2, segStep);
            i += (int) f;
        }
    }

    private void drawCenteredText(String text, float centerPos) {
        if (textPaint.getAlpha() != 0) {
            // Shifting the baseline by half of ascent plus descent centers the glyphs vertically.
            // Ascent -30 and descent 8 put it 11 px below center.
            canvas.drawText(text, centerPos, centerPos - ((textPaint.descent() + textPaint.ascent()) / 2.0f), textPaint);
        }
    }
}
