// Stand-in for the drag-sort list library's list view (the library is not served): a ListView in
// which a row is dragged by its grip (a DragGripView in the row). While dragging, the row's float
// view (FloatManager) is drawn under the finger at the float alpha and the row itself is hidden;
// on release the ItemMoveListener hears the row's old and new positions. Only the members the
// app calls.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mobeta.android.dslv_ext.DragGripView;

public class SlidingPanel extends ListView {
	private float floatAlpha = 1f;
	private FloatManager floatManager;
	private ItemMoveListener dropListener;
	private int dragFrom = INVALID_POSITION;
	private View floatView;
	private View hiddenRow;
	private int touchY;

	public SlidingPanel(Context context) {
		super(context);
	}

	public void setFloatAlpha(float alpha) {
		floatAlpha = alpha;
	}

	public void setFloatViewManager(FloatManager manager) {
		floatManager = manager;
	}

	public void setDropListener(ItemMoveListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && startDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		touchY = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_UP:
			int to = pointToPosition((int) ev.getX(), Math.max(0, Math.min(touchY, getHeight() - 1)));
			int from = dragFrom;
			stopDrag();
			if (to != INVALID_POSITION && dropListener != null) {
				dropListener.onItemMoved(from, to);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		default:
			invalidate();
			break;
		}
		return true;
	}

	/** A touch on the grip of a row starts dragging that row. */
	private boolean startDrag(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int pos = pointToPosition(x, y);
		if (pos == INVALID_POSITION) {
			return false;
		}
		View row = getChildAt(pos - getFirstVisiblePosition());
		View grip = findGrip(row);
		if (grip == null) {
			return false;
		}
		Rect r = new Rect();
		grip.getHitRect(r);
		offsetDescendantRectToMyCoords((View) grip.getParent(), r);
		if (!r.contains(x, y)) {
			return false;
		}
		dragFrom = pos;
		touchY = y;
		floatView = floatManager != null ? floatManager.onCreateFloatView(pos) : null;
		if (floatView != null) {
			floatView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
			floatView.layout(0, 0, getWidth(), row.getHeight());
		}
		hiddenRow = row;
		row.setVisibility(INVISIBLE);
		return true;
	}

	private static View findGrip(View v) {
		if (v instanceof DragGripView) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); ++i) {
				View found = findGrip(g.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void stopDrag() {
		if (floatView != null && floatManager != null) {
			floatManager.onDestroyFloatView(floatView);
		}
		if (hiddenRow != null) {
			hiddenRow.setVisibility(VISIBLE);
		}
		floatView = null;
		hiddenRow = null;
		dragFrom = INVALID_POSITION;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (floatAlpha * 255));
			canvas.translate(0, touchY - floatView.getHeight() / 2);
			floatView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
