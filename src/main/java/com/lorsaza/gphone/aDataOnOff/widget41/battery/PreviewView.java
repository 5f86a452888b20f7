/*
 * Draws a sample battery gauge on the configuration screen. Once the owning activity has assigned
 * both the settings and the renderer, onDraw renders a square bitmap at a fixed level of 68 with
 * charging shown, sizes it to the smaller side of the view and centers it. The sample inner text
 * is picked from the same type code that the widget uses.
 */
package com.lorsaza.gphone.aDataOnOff.widget41.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.BatteryWidgetSettings;
import unnamed.GaugeIconRenderer;

public class PreviewView extends View {

	/**
	 * The configuration activity assigns both fields directly. onDraw draws nothing while config
	 * is null, and it expects renderer to be set whenever config is.
	 */
	BatteryWidgetSettings config;
	GaugeIconRenderer renderer;

	public PreviewView(Context context) {
		super(context);
	}

	public PreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(config != null) {
			final int w = getWidth(), h = getHeight();
			// The gauge is square, so the smaller side sets its size. For example, a 300x200 view
			// draws a 200 px bitmap at offset (50, 0).
			int size = Math.min(w, h);
			if(size > 0) {
				// default
				String text = null;
				final Context context = getContext();
				// Type 1, and any unmatched code, leaves text null, so the gauge is drawn without
				// inner text.
				switch(config.iconStrokeWidth) {
				case 0:
					text = "58" + context.getString(R.string.t_m);
					break;
				case 3:
					text = "4.29V";
					break;
				case 2:
					text = PrefWnd.isTempUnitCelsius(context) ? "38°C" : "100°F";
					break;
				}

				Bitmap bitmap = renderer.render(68, true, text, config.iconStrokeWidth, size);
				if(bitmap != null) {
					canvas.drawBitmap(bitmap, (w - size) / 2f, (h - size) / 2f, null);
				}
			}
		}
	}
}
