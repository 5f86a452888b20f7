/*
 * Draws the app's widget layout into an off-screen bitmap and sends it to the host as PNG bytes
 * each time the view state changes. requestStart stores an optional Bundle with a timestamp in
 * static fields and asks the host to start this control. If the control resumes within 5 seconds
 * and the bundle's flag is set, the open button is pressed. On pause, a saved bundle makes it post
 * a low-battery event to the host's event store, then clear the saved state. Touches split the
 * screen into zones by y: a press and release both in the bottom zone queue message 101 after 100
 * ms.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorsaza.gphone.aDataOnOff.R;

import java.io.ByteArrayOutputStream;

/**
 * Control extension that draws the widget for a SmartWatch host.
 */
public class SmartWidgetControl extends ControlBase {

	/**
	 * Bundle keys are prefixed with the class name so they cannot clash with other extras in the
	 * same bundle.
	 */
	public static final String stateKey = SmartWidgetControl.class.getName() + ".sv";
	public static final String labelKey = SmartWidgetControl.class.getName() + ".lbl";

	/**
	 * Cached result of {@link #isSupported()}.
	 */
	private static Boolean supported = null;

	/**
	 * Shared by every instance: requestStart writes these, onResume and onPause read them, and any
	 * touch clears them.
	 */
	private static Bundle savedBundle;
	private static long savedTime;

	private final int width;
	private final int height;
	/**
	 * A fixed-size bitmap and canvas are reused for every frame, so each render overwrites the
	 * previous one.
	 */
	private final Bitmap bitmap;
	private final Canvas canvas;
	private ViewGroup rootLayout;
	private Drawable normalButton;
	private Drawable pressedButton;
	private boolean visible = false;
	/**
	 * The zone of the last rendered touch; 2 draws the open button in its pressed state.
	 */
	private int touchState;
	private View openButton;
	/**
	 * Set only when onResume starts an open-press, so that onPause ends the same press.
	 */
	private boolean wakeRequested;
	private Handler handler;

	@SuppressLint("HandlerLeak")
	public SmartWidgetControl(String hostAppKey, Context context) {
		super(context, hostAppKey);
		width = getControlWidth(context);
		height = getControlHeight(context);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The density is fixed at DENSITY_DEFAULT (160 dpi), so drawables are not rescaled to the
		// phone's own display density when drawn here.
		bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		canvas = new Canvas(bitmap);

		rootLayout = new LinearLayout(this.context);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.se_smart_ctrl, rootLayout);

		final BitmapDrawable bgDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.se_smart_widget_bg);
		// Repeat tiling fills the whole control with the background, whatever its pixel size.
		bgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		rootLayout.setBackgroundDrawable(bgDrawable);

		final Resources res = this.context.getResources();
		normalButton = res.getDrawable(R.drawable.se_smart_widget_btn);
		pressedButton = res.getDrawable(R.drawable.se_smart_widget_btn_pressed);

		openButton = rootLayout.findViewById(R.id.open);
		handler = new ControlHandler(this);
	}

	@SuppressLint("InlinedApi")
	public static void launchActivity(Context context) {
		Intent intent = new Intent(context, AppContext.get().mainWndClass);
		// NEW_TASK is needed because the context may not be an Activity; CLEAR_TASK drops any
		// existing task so the main screen starts fresh.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	public final void onDestroy() {
		handler = null;
	}

	@Override
	public final void onResume() {
		visible = true;
		renderDisplay();

		// Example: requestStart at elapsed time T with the flag set; a resume at T+3000 presses
		// the button, but one at T+6000 does not. elapsedRealtime is used because requestStart
		// also records it.
		if (SystemClock.elapsedRealtime() - savedTime < 5000 && savedBundle != null
				&& savedBundle.getBoolean(stateKey, false)) {
			wakeRequested = true;
			// Clearing the flag in the shared bundle stops a second resume inside the same
			// 5-second window from pressing again.
			savedBundle.putBoolean(stateKey, false);
			setOpenPressed(true);
		}
	}

	@Override
	public final void onPause() {
		visible = false;
		if (wakeRequested) {
			setOpenPressed(false);
			wakeRequested = false;
		}

		if (savedBundle != null) {
			// The level is read from labelKey with a default of 0, and it fills the placeholder in
			// the notification message.
			int level = savedBundle.getInt(labelKey, 0);

			final long time = System.currentTimeMillis();
			final long adooPackageId = ExtensionUtil.findSpecId(context,
					"com.sonyericsson.extras.liveware.extension.aDataOnOff.SESmartExtWidgetSpecID");

			// The event is posted only when the spec-id lookup returns something other than -1.
			if (adooPackageId != -1) {
				// post a notification to the host
				String appName = AppContext.get().appName;
				String msg = context.getString(R.string.se_low_battery_noty_msg, level);
				ContentValues values = new ContentValues();
				values.put("readStatus", false);
				values.put("display_name", appName);
				values.put("message", msg);
				values.put("personal", 1);
				values.put("publishedTime", time);
				values.put("sourceId", adooPackageId);

				try {
					// Insert failures are swallowed, so clearSavedState below still runs and the
					// event is not retried.
					context.getContentResolver().insert(EventStore.EVENT_URI, values);
				} catch (IllegalArgumentException | SecurityException | SQLException e) {
				}
			}

			clearSavedState();
		}
	}

	@Override
	public final void onTouchEvent(TouchEvent event) {
		final int action = event.action;
		final int y = event.y;

		// clear saved state
		savedTime = 0;
		// Clearing the shared state here means that after any touch, the next onPause posts no
		// event.
		savedBundle = null;

		// 2: bottom area of the open button, 1: upper area, 0: in between
		int touchState;
		// Example with a height of 176: y of 142 or more is zone 2 (bottom), y below 134 is zone 1
		// (upper), and 134 to 141 is zone 0, an 8-pixel gap.
		if (y >= height - 34) {
			touchState = 2;
		} else if (y < height - 34 - 8) {
			touchState = 1;
		} else {
			touchState = 0;
		}

		if (action == 0) {
			// A press in the upper zone sets the stored state to 0 directly and returns without
			// redrawing.
			if (touchState == 1) {
				clearSavedState();
				this.touchState = 0;
				return;
			}
		} else if (action == 2) {
			// Message 101 is sent only when the press and the release were both in the bottom
			// zone. Then the state drops to 0 so the button is redrawn unpressed.
			if (this.touchState == touchState && touchState == 2) {
				handler.sendEmptyMessageDelayed(101, 100);
			}
			touchState = 0;
		} else {
			touchState = 0;
		}

		// The display is resent only when the zone changes, which avoids compressing and sending
		// the same frame again.
		if (this.touchState != touchState) {
			this.touchState = touchState;
			renderDisplay();
		}
	}

	private void clearSavedState() {
		savedTime = 0;
		savedBundle = null;
		release();
	}

	private void renderDisplay() {
		// update open button status
		openButton.setBackgroundDrawable(touchState == 2 ? pressedButton : normalButton);

		WidgetViewBinder.bindViews(context, rootLayout, false);
		// Exact measure specs force the layout to the control's pixel size, whatever the inflated
		// views request.
		rootLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		rootLayout.layout(0, 0, rootLayout.getMeasuredWidth(), rootLayout.getMeasuredHeight());
		rootLayout.draw(canvas);

		final Bitmap bitmap = this.bitmap;
		final ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
		// PNG is lossless, so the quality value of 100 has no effect on the bytes.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		Intent displayIntent = new Intent("com.sonyericsson.extras.aef.control.DISPLAY_DATA");
		displayIntent.putExtra("data", bos.toByteArray());
		super.sendIntent(displayIntent);
	}

	@Override
	protected final boolean isSupported() {
		// A null means not yet checked; the first result is kept for every instance.
		if (supported == null) {
			supported = super.isSupported();
		}
		return supported;
	}

	private void setOpenPressed(boolean pressed) {
		// begin and end open-press are skipped entirely when the host lacks support, so the two
		// calls stay paired.
		if (isSupported()) {
			if (pressed) {
				super.beginOpenPress();
			} else {
				super.endOpenPress();
			}
		}
	}

	public static void requestStart(Context context, String hostAppPkg, Bundle bundle) {
		// A null bundle clears any earlier saved state, so a later resume or pause does nothing
		// extra.
		if (bundle != null) {
			savedBundle = bundle;
			savedTime = SystemClock.elapsedRealtime();
		} else {
			savedBundle = null;
			savedTime = 0;
		}

		Intent intent = new Intent("com.sonyericsson.extras.aef.control.START_REQUEST");
		intent.putExtra("aea_package_name", context.getPackageName());
		intent.setPackage(hostAppPkg);
		// Sending with a permission limits delivery to receivers that hold the host-app
		// permission.
		context.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
	}

	public static int getControlWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_width);
	}

	public static int getControlHeight(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_height);
	}
}
