/*
 * Paints a white and light grey checkerboard into a bitmap whenever the bounds change, then draws
 * that bitmap into the bounds; alpha and colour filters are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * White and grey squares, shown behind a colour that is not opaque; bitmap holds the pattern in
 * the size of the bounds.
 */
public final class CheckerboardDrawable extends Drawable {
	private final int squareSize;
	private final Paint paint = new Paint();
	public Bitmap bitmap;

	public CheckerboardDrawable(int squareSize) {
		// Clamped to at least 1 so that both loops below always move past the bounds.
		this.squareSize = Math.max(1, squareSize);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Empty bounds keep the previous bitmap, or none, because createBitmap rejects a zero
		// size.
		if (bounds.width() <= 0 || bounds.height() <= 0) {
			return;
		}
		bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// Squares that run past the right or bottom edge are cut off by the bitmap; with size 10
		// and width 25, x runs 0 to 2.
		for (int y = 0; y * squareSize < bounds.height(); y++) {
			for (int x = 0; x * squareSize < bounds.width(); x++) {
				paint.setColor(((x + y) & 1) == 0 ? 0xffffffff : 0xffcbcbcb);
				canvas.drawRect(x * squareSize, y * squareSize, (x + 1) * squareSize,
						(y + 1) * squareSize, paint);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, getBounds(), paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
