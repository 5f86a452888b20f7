/*
 * Layout parameters that carry margins plus a gravity value. They can be built from XML
 * attributes, from defaults, or copied from other parameters. The XML path reads gravity from the
 * ActionBarLayout styleable and falls back to 0 when that attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lorsaza.gphone.aDataOnOff.R;

public class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
	public int gravity = 0;
	
	public ActionBarLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
		this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
		a.recycle();
	}

	public ActionBarLayoutParams() {
		super(-2, -2);
		this.gravity = 8388627;
	}
	
	/**
	 * Only the base layout values are copied, so gravity keeps its field default of 0.
	 */
	public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
	
	public ActionBarLayoutParams(ActionBarLayoutParams source) {
		super(source);
		this.gravity = source.gravity;
	}
}
