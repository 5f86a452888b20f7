/*
 * Draws a color swatch either as a filled rectangle (mode 1, the default) or as a circle (mode 2,
 * set by useCircleShape), framed by a translucent gray stroke. When the color is not fully opaque,
 * a checkerboard is drawn underneath so the transparency shows; a fully transparent color leaves
 * only the checkerboard. init sets up the paints and defaults for every constructor. onSizeChanged
 * sizes the checkerboard and turns its bitmap into the shader that fills the circular backdrop.
 */
package com.lorsaza.gphone.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CheckerboardDrawable;
import unnamed.CrashReportingInitializer;
import unnamed.DeviceInfo2;

@SuppressLint("NewApi")
public class blColorBtn extends FrameLayout  {
  private int mode;
  private int color;
  private int strokeColor;
  private float strokeWidth;
  private Paint fillPaint;
  private Paint strokePaint;
  private CheckerboardDrawable checkerDrawable;
  private Paint shaderPaint;
  
  final private void init() {
    if (isInEditMode()) {
      CrashReportingInitializer.init(getContext());
    }
    DeviceInfo2.getSdkInt();
    // FrameLayout skips onDraw by default; this makes onDraw run.
    setWillNotDraw(false);
    mode = 1;
    color = 0xffffffff;
    strokeColor = 0xa0808080;
    // The stroke is 3 dp converted to pixels, and the fill shapes are inset by this amount.
    strokeWidth = CrashReportingInitializer.dpToPx(3f);
    
    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(color);
    
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(strokeColor);
    
    shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    checkerDrawable = new CheckerboardDrawable(CrashReportingInitializer.dpToPxRounded(5f));
  }
  
  public blColorBtn(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public blColorBtn(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public blColorBtn(Context context) {
    super(context);
    init();
  }
  
  final public void useCircleShape() {
    this.mode = 2;
    invalidate();
  }
  
  final public void setColor(int color) {
    this.color = color;
    fillPaint.setColor(color);
    invalidate();
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // A zero size is ignored, so the shader stays unset until the view gets a real size.
    if (w == 0 || h == 0) {
      return;
    }

    checkerDrawable.setBounds(0, 0, w, h);
    // The circle cannot use the drawable's rectangular bounds, so the checkerboard bitmap becomes
    // a shader for the circle. CLAMP repeats edge pixels beyond the bitmap.
    shaderPaint.setShader(new BitmapShader(checkerDrawable.bitmap,
        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    if (width == 0 || height == 0) {
      return;
    }
    if (mode == 2) {
      float cx = (float)width / 2f;
      float cy = (float)height / 2f;
      int d = Math.min(width, height);
      // The fill radius leaves room for the ring. The ring's path sits at d/2 - strokeWidth/2, so
      // its inner edge meets the fill. Example: d = 60 and stroke 6 give fill radius 24 and ring
      // radius 27, so the ring covers 24 to 30.
      float radius = (float)d / 2f - strokeWidth;
      // The checkerboard is drawn only under a color that is not fully opaque, and the fill is
      // skipped when alpha is 0.
      if (Color.alpha(color) != 0xFF) {
        canvas.drawCircle(cx, cy, radius, shaderPaint);
      }
      if (Color.alpha(color) > 0) {
        canvas.drawCircle(cx, cy, radius, fillPaint);
      }
      // A stroke thinner than half a pixel, or a fully transparent one, is not drawn.
      if (strokeWidth >= 0.5f && Color.alpha(strokeColor) > 0) {
        canvas.drawCircle(cx, cy, (float)d/2f - strokeWidth/2f, strokePaint);
      }
    } else {
      if (Color.alpha(color) != 0xFF) {
        checkerDrawable.draw(canvas);
      }
      if (Color.alpha(color) > 0) {
        // The fill is inset by the full stroke width. The stroke rectangle is inset by half
        // because a stroke is centered on its path, so it spans 0 to strokeWidth along each edge.
        canvas.drawRect(strokeWidth, strokeWidth,
            width - strokeWidth, height - strokeWidth, fillPaint);
      }
      if (strokeWidth >= 0.5f && Color.alpha(strokeColor) > 0) {
        float ss = strokeWidth/2;
        canvas.drawRect(ss, ss, width - ss, height - ss, strokePaint);
      }
    }
    super.onDraw(canvas);
  }
}
