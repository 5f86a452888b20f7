/*
 * Draws its drawable as a horizontal row of tiles scaled to fit the content box. The centered tile
 * is drawn opaque and the others at alpha 160. updateScale recomputes the scale when the drawable
 * or content size changes; it is called from each image setter, from setFrame and from
 * onSizeChanged, and onDraw uses only its cached values. setDimensions caps the measured size to
 * boundedWidth and boundedHeight while keeping the width-to-height ratio. The drawing flag mutes
 * invalidateDrawable while onDraw changes the drawable's alpha.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AspectRatioImageView;
import unnamed.CrashReportingInitializer;
import unnamed.AttrIds;

public class blBoundedTileHorzImageView extends AspectRatioImageView  {
  /**
   * contentWidth, contentHeight, drawableWidth and drawableHeight are updateScale's cached inputs.
   * They stay 0 until the first computation, and onDraw draws nothing while any of them is 0.
   */
  private int			contentWidth	= 0;
  private int			contentHeight	= 0;
  private Matrix	matrix				= new Matrix();
  private int			drawableWidth	= 0;
  private int			drawableHeight	= 0;
  private float		scale					= 1f;
  private Paint		paint					= new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
  private int 		boundedWidth;
  private int 		boundedHeight;
  /**
   * True only during onDraw, so the alpha changes made there do not request another redraw.
   */
  private boolean drawing;
  
  public blBoundedTileHorzImageView(Context context) {
    super(context);
    boundedWidth = 0;
    boundedHeight = 0;
  }

  public blBoundedTileHorzImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.BoundedView);
    boundedWidth = ta.getDimensionPixelSize(AttrIds.BoundedView_boundedWidth, 0);
    boundedHeight = ta.getDimensionPixelSize(AttrIds.BoundedView_boundedHeight, 0);
    ta.recycle();
  }
  
  private void updateScale() {
    if (matrix == null) {
      return;
    }
    Drawable d = getDrawable();
    if (d == null) {
      return;
    }

    int dw = d.getIntrinsicWidth();
    int dh = d.getIntrinsicHeight();
    int cw = getWidth() - getPaddingLeft() - getPaddingRight();
    int ch = getHeight() - getPaddingTop() - getPaddingBottom();
    boolean changed =
        dw != drawableWidth || dh != drawableHeight ||
        cw != contentWidth || ch != contentHeight;
    // Nothing is recomputed when neither the drawable's size nor the content size changed.
    if (!changed) {
      return;
    }
    
    drawableWidth = dw;
    drawableHeight = dh;
    contentWidth = cw;
    contentHeight = ch;
    // Example: a 100x50 drawable in 300x40 content gives min(3.0, 0.8) = 0.8, so each tile is
    // 80x40. With a 0 intrinsic size the division is not finite, but onDraw returns early in that
    // case.
    scale = (float) Math.min((float) contentWidth / (float) drawableWidth,
        (float) contentHeight / (float) drawableHeight);
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    updateScale();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    updateScale();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    updateScale();
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    boolean changedul = super.setFrame(l, t, r, b);
    // Recomputes only when the frame actually changed.
    if (changedul) {
      updateScale();
    }
    return changedul;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateScale();
  }

  // The tiles are laid out by onDraw, so the scale type is ignored.
  @Override
  public void setScaleType(ImageView.ScaleType scaleType) {
  }

  @Override
  public void invalidateDrawable(Drawable dr) {
    if (!drawing) {
      super.invalidateDrawable(dr);
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    if (drawableWidth == 0 || drawableHeight == 0) {
      return;
    }

    final Drawable d = getDrawable();
    if (d == null) {
      return;
    }
    
    if (contentWidth == 0 || contentHeight == 0) {
      return;
    }

    drawing = true;
    
    int saveCount = canvas.getSaveCount();
    canvas.save();
    
    int padTop = getPaddingTop();
    int padBottom = getPaddingBottom();
    int padLeft = getPaddingLeft();
    int padRight = getPaddingRight();
    
    // Clips to the padding box, then moves the origin to the content corner so tile positions are
    // measured from there.
    canvas.clipRect(padLeft, padTop, getWidth() - padRight, getHeight() - padBottom);
    canvas.translate(padLeft, padTop);
    
    float space = CrashReportingInitializer.dpToPx(0);
    float tileW, tileH;
    tileW = drawableWidth * scale + space;
    tileH = drawableHeight * scale;
    // Centers one tile. Example: content 300 wide and tile 80 wide give tx = round(110) = 110.
    float tx = Math.round((contentWidth - tileW) * 0.5f);
    float ty = Math.round((contentHeight - tileH) * 0.5f);
    // Index of the centered tile, which is drawn fully opaque.
    int firstRunIdx = 0;
    // Steps tx left one tile at a time until it is no longer right of padLeft, counting the steps.
    // With tx 110, tile 80 and padLeft 0, tx goes 110, 30, -50, so firstRunIdx is 2 and the tile
    // drawn third sits at the centered 110.
    int k = padLeft;
    while (tx > k) {
      tx -= tileW;
      ++ firstRunIdx;
    }
    
    int i = 0;
    float dstTx = tx;
    if (d instanceof BitmapDrawable) {
      Bitmap bmp = ((BitmapDrawable) d).getBitmap();
      // Tiles are drawn while their left edge is below k. With padding 0 and content 300, tiles
      // start at -50, 30, 110, 190 and 270, which makes five tiles.
      k = padLeft + contentWidth - padRight;
      if (bmp != null) {
        for (; dstTx < k; ++ i, dstTx += tileW) {
          // Each tile gets a fresh matrix that scales first, then moves to its slot. The save and
          // restore around it keep tile transforms from accumulating.
          matrix.reset();
          matrix.setScale(scale, scale);
          matrix.postTranslate(dstTx, ty);
          canvas.save(Canvas.MATRIX_SAVE_FLAG);
          canvas.concat(matrix);
          if (i != firstRunIdx) {
            // The paint is shared across tiles, so its alpha is set each time: 160 for side tiles
            // and 255 for the centered one.
            paint.setAlpha(160);
            canvas.drawBitmap(bmp, 0, 0, paint);
          } else {
            paint.setAlpha(255);
            canvas.drawBitmap(bmp, 0, 0, paint);
          }
          canvas.restore();
        }
      }
    } else {
      k = padLeft + contentWidth - padRight;
      for (; dstTx < k; ++ i, dstTx += tileW) {
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dstTx, ty);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.concat(matrix);
        if (d != null) {
          if (i != firstRunIdx) {
            // For other drawables the alpha is set on the drawable itself and put back to 255
            // after each side tile.
            d.setAlpha(160);
            d.draw(canvas);
            d.setAlpha(255);
          } else {
            d.draw(canvas);
          }
        }
        canvas.restore();
      }
    }
    
    // Undoes the clip, translate and every per-tile save in one step, back to the count taken
    // before them.
    canvas.restoreToCount(saveCount);
    
    drawing = false;
  }
  
  @Override
  public final void setDimensions(int w, int h) {
    int ow, oh;
    ow = w;
    oh = h;
    boolean changed = false;
    double ratio = (double)w / (double)h;
    // Example: 400x200 gives a ratio of 2; boundedWidth 300 then gives 300x150.
    if (boundedWidth > 0 && boundedWidth < w) {
      oh = (int)((double)boundedWidth / ratio + 0.5);
      ow = boundedWidth;
      changed = true;
    }
    // The height bound applies if it is below the original height or, after a width cap, below the
    // new height. The width shrinks to match but never beyond the width already chosen. Continuing
    // the example, boundedHeight 100 gives width round(100 x 2) = 200, so the result is 200x100.
    if (boundedHeight > 0 && ((changed && boundedHeight < oh) || boundedHeight < h)) {
      int tmpw = (int)((double)boundedHeight * ratio + 0.5);
      ow = tmpw < ow ? tmpw : ow;
      oh = boundedHeight;
      changed = true;
    }
    if (changed) {
      w = ow;
      h = oh;
    }
    setMeasuredDimension(w, h);
  }
}
