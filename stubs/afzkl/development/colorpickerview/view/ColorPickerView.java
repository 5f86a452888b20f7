// Stand-in for the colour-picker library's picker view (the library is not served): a
// saturation/value square for the current hue, a hue bar on its right and, when shown, an alpha
// bar below; touching them picks the colour and tells the listener. Only the members the app calls.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the colour as HSV plus a separate alpha, and getColor rebuilds the ARGB int from them.
 * onDraw and onTouchEvent share one layout: a hue bar on the right, one eighth of the shorter side
 * wide, an alpha bar below when shown, and the saturation/value square in the rest. A touch is
 * clamped to 0..1, sets hue, alpha or saturation/value, then tells the listener.
 */
public class ColorPickerView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(int newColor);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] hsv = {0f, 0f, 0f};
	private int alpha = 0xff;
	private boolean alphaSliderVisible;
	private OnColorChangedListener listener;

	public ColorPickerView(Context context) {
		super(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alphaSliderVisible = visible;
		invalidate();
	}

	public boolean isAlphaSliderVisible() {
		return alphaSliderVisible;
	}

	public int getColor() {
		return Color.HSVToColor(alpha, hsv);
	}

	/** With callback the listener hears of the new colour. */
	public void setColor(int color, boolean callback) {
		alpha = Color.alpha(color);
		Color.colorToHSV(color, hsv);
		invalidate();
		if (callback && listener != null) {
			listener.onColorChanged(getColor());
		}
	}

	private float barSize() {
		return Math.min(getWidth(), getHeight()) / 8f;
	}

	private float squareRight() {
		return getWidth() - barSize() * 1.25f;
	}

	private float squareBottom() {
		return alphaSliderVisible ? getHeight() - barSize() * 1.25f : getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float right = squareRight();
		final float bottom = squareBottom();
		final int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
		paint.setShader(new LinearGradient(0, 0, right, 0, 0xffffffff, hueColor, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, right, bottom, paint);
		paint.setShader(new LinearGradient(0, 0, 0, bottom, 0x00000000, 0xff000000, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, right, bottom, paint);
		final int[] hues = new int[7];
		for (int i = 0; i < 7; i++) {
			hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
		}
		final float left = getWidth() - barSize();
		paint.setShader(new LinearGradient(0, 0, 0, bottom, hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(left, 0, getWidth(), bottom, paint);
		if (alphaSliderVisible) {
			paint.setShader(new LinearGradient(0, 0, getWidth(), 0, getColor() & 0x00ffffff,
					getColor() | 0xff000000, Shader.TileMode.CLAMP));
			canvas.drawRect(0, getHeight() - barSize(), getWidth(), getHeight(), paint);
		}
		paint.setShader(null);
		paint.setColor(0xff808080);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(hsv[1] * right, (1f - hsv[2]) * bottom, barSize() / 4f, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		final float bottom = squareBottom();
		if (y > bottom) {
			if (!alphaSliderVisible) {
				return false;
			}
			alpha = Math.round(clamp(x / getWidth()) * 255f);
		} else if (x > squareRight()) {
			hsv[0] = 360f - clamp(y / bottom) * 360f;
		} else {
			hsv[1] = clamp(x / squareRight());
			hsv[2] = 1f - clamp(y / bottom);
		}
		invalidate();
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
		return true;
	}

	private static float clamp(float v) {
		return Math.max(0f, Math.min(1f, v));
	}
}
