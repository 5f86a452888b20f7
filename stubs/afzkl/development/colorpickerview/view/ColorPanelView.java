// Stand-in for the colour-picker library's colour panel (the library is not served): a view that
// fills itself with its colour inside a grey border. Only the members the app calls.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = 0xff000000;

	public ColorPanelView(Context context) {
		super(context);
	}

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xff808080);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(color);
		canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
	}
}
