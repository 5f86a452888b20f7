package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The on/off switch that screens put into their action bar (layout ab_custom_switch).
 */
public class blSwitch extends SwitchCompat {
	public blSwitch(Context context) {
		super(context);
	}

	public blSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public blSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
