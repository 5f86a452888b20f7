/*
 * Builds the app's ongoing notifications and draws the number and battery images used as icons.
 * createWaitingNotification makes a minimal, lowest-priority notice with a cached large battery
 * icon. createPanelNotification fills custom RemoteViews with status text and, on Jelly Bean or
 * later, adds an action-button strip sized to the panel width. It then applies an icon style and
 * lockscreen visibility taken from preferences. The drawing helpers share one lazily created
 * centred TextPaint and a scratch Rect in static fields, so each call reconfigures state that the
 * others also use.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.RunStatusPanelFrg;

import java.util.ArrayList;

public final class NotificationHelper2 {
	/**
	 * Scratch bounds that drawNumber and drawBatteryBase fill with the text size, used to centre
	 * the text vertically.
	 */
	private static Rect tmpRect = new Rect();
	private static RectF tmpRectF = new RectF();
	private static TextCache cache = new TextCache();
	/**
	 * Reused for the panel's second text line and cleared with setLength(0) before each build.
	 */
	private static StringBuilder textBuilder = new StringBuilder(32);
	
	/**
	 * Returns null when resources are unavailable. style is used as the small icon resource id.
	 */
	public static Notification createWaitingNotification(Context context, int style, PendingIntent contentIntent) {
		final Resources res = context.getResources();
		if (null == res) {
			return null;
		}
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(style);
		builder.setOngoing(true);
		builder.setContentIntent(contentIntent);
        final NotificationCompat.Builder whenBuilder = builder.setWhen(0);
        whenBuilder.setPriority(Notification.PRIORITY_MIN);
        // -1 equals Notification.VISIBILITY_SECRET, which hides this notice on a secure
        // lockscreen.
        whenBuilder.setVisibility(-1);
        final NotificationCompat.Builder contentBuilder = whenBuilder
        		.setContentTitle(AppContext.getInstance().appName)
        		.setContentText(res.getString(R.string.bl_waiting));

        final IconCache iconCache = IconCache.getInstance();
        // The large icon is drawn only when the shared bitmap cache has no entry for the battery
        // key. It is a 64dp square with the rectangle body, "?" because the level is -1, and text
        // shifted 2.33sp right. It is then cached so later calls reuse the same bitmap.
        Bitmap o = (Bitmap) iconCache.bitmapCache.get(iconCache.getBatteryIconKey());
        if (null == o) {
        	final int largeIconSize = CrashReportingInitializer.dpToPxRounded(64f);
        	o = Bitmap.createBitmap(largeIconSize, largeIconSize, Bitmap.Config.ARGB_8888);
        	drawBatteryBase(res, new Canvas(o), largeIconSize, -1, R.drawable.noty_bat_rect, 2.33f);
        	iconCache.bitmapCache.put(iconCache.getBatteryIconKey(), o);
        }
        contentBuilder.setLargeIcon(o);
		return contentBuilder.build();
	}
	
	/**
	 * Returns null when context or its resources are null. Any exception thrown while building is
	 * also turned into a null return by the outer catch.
	 */
	public static Notification createPanelNotification(Context context, boolean lifeStyle,
			int smallIconStyle, int panelIconRes, PendingIntent contentIntent, String name, long batteryTimeLeft,
			String batteryInfo, float devMdplr) {
		if (null == context || null == context.getResources()) {
			return null;
		}
		Notification noti = null;
		try {
			final boolean hasCustomView = NotificationHelper.isJellyBeanOrLater();
			final AppContext app = AppContext.getInstance();
			final Resources res = context.getResources();
			final boolean enabled = PrefWnd.isAppEnabled(context);
			final boolean stopMode = RunStatusPanelFrg.isStopped(context);
			String batteryRemainingText;
			// Remaining time is shown only for a non-negative estimate when not charging, and
			// charging shows the "charging" string. For example, batteryTimeLeft -1 with lifeStyle
			// false gives an empty string, which is then left out of the title.
			if (batteryTimeLeft >= 0 && !lifeStyle) {
				batteryRemainingText = res.getString(R.string.wg_battery_empty,
					DurationFormatter.formatDuration(batteryTimeLeft, 2));
			} else if (lifeStyle){
				batteryRemainingText = res.getString(R.string.charging);
			} else {
				batteryRemainingText = "";
			}
	
			String speedText;
			// The state label has priority disabled, then stop mode, then the multiplier with two
			// decimals; for example, devMdplr 1.5 gives "1.50x".
			if (!enabled) {
				speedText = res.getString(R.string.disabled);
			} else if (stopMode) {
				speedText = res.getString(R.string.noty_stop_mode);
			} else {
				speedText = String.format("%.2fx", devMdplr);
			}
			
	        if (!TextUtils.isEmpty(batteryRemainingText)) {
	        	// When running normally or charging, the state comes first, e.g. "1.50x,
	        	// <remaining>". Otherwise the battery text leads and the disabled or stop label
	        	// follows it.
	        	if ((enabled && !stopMode) || lifeStyle) {
	        		speedText = String.format("%s, %s", speedText, batteryRemainingText);
	        	} else {
	        		speedText = String.format("%s, %s", batteryRemainingText, speedText);
	        	}
	        }
	        
	        Bitmap icon = null;
	        // A zero resource means no icon. A drawable that is not a BitmapDrawable fails the
	        // cast and, through the catch, yields a null notification.
	        if (0 != panelIconRes) {
	        	icon = ((BitmapDrawable)res.getDrawable(panelIconRes)).getBitmap();
	        }
	        final int backgroundColor = PrefWnd.getNotiIconBgColor(context);
	        final int textColor = PrefWnd.getNotiIconTextColor(context);
			textBuilder.setLength(0);
			// Second line: "name, batteryInfo", plus a new line with the battery summary when
			// BatteryUtil returns one.
			textBuilder.append(name).append(", ").append(batteryInfo);
			String batSummary = BatteryUtil.getSummary(app, ", ", 255);
			if (null != batSummary) {
				textBuilder.append('\n').append(batSummary);
			}
			final RemoteViews viewSmall = new RemoteViews(context.getPackageName(), R.layout.noty_small_panel);
	        viewSmall.setImageViewBitmap(R.id.icon, icon);
	        viewSmall.setInt(R.id.top, "setBackgroundColor", backgroundColor);
	        viewSmall.setTextColor(R.id.title, textColor);
	        viewSmall.setTextColor(R.id.text, textColor);
	        viewSmall.setTextViewText(R.id.title, speedText);
	        viewSmall.setTextViewText(R.id.text, textBuilder.toString());
	        // The small layout hides the button area entirely, while the big layout below empties
	        // it so action buttons can be added later.
	        viewSmall.setViewVisibility(R.id.btns_panel, View.GONE);

	        RemoteViews viewBig = null;
	        if (hasCustomView) {
	        	viewBig = new RemoteViews(context.getPackageName(), R.layout.noty_big_panel);
		        viewBig.setImageViewBitmap(R.id.icon, icon);
		        viewBig.setInt(R.id.top, "setBackgroundColor", backgroundColor);
		        viewBig.setTextColor(R.id.title, textColor);
		        viewBig.setTextColor(R.id.text, textColor);
		        viewBig.setTextViewText(R.id.title, speedText);
		        viewBig.setTextViewText(R.id.text, textBuilder.toString());
		        viewBig.removeAllViews(R.id.btns_panel);
	        }
	        
	        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(smallIconStyle);
	        builder.setOngoing(true);
	        builder.setContent(viewSmall);
			builder.setContentIntent(contentIntent);
			noti = builder
		        .setWhen(0)
		        .build();
			// The expanded view is set on the built Notification's field, because the builder here
			// only received the small content view.
			if (null != viewBig) {
				noti.bigContentView = viewBig;
			}

			// ACTION_BTN
			if (hasCustomView) {
				final ArrayList btns = PrefWnd.getNotiActionIds(context);
		        if (null != btns) {
		        	final String packageName = context.getPackageName();
		        	NotificationMetrics.init(context);
		        	final Resources btnRes = context.getResources();
		        	// The width comes from NotificationMetrics and falls back to the screen width
		        	// in dp when it is not positive.
		        	final float panelWidth = NotificationMetrics.width;
		        	// pick the layout by how many action buttons fit into the panel width
		        	final int layoutId;
		        	// The button count is the usable width, minus twice the margin and twice the
		        	// padding, divided by one button's width in dp, truncated. For example, 360
		        	// wide with margin 8 and padding 4 leaves 336, and a 48dp button gives 7,
		        	// selecting noty_action_panel_7. Counts outside 7 to 16 use the default panel.
		        	switch ((int) (((panelWidth <= 0.0f
		        			? CrashReportingInitializer.pxToDp(btnRes.getDisplayMetrics().widthPixels) : panelWidth)
		        			- NotificationMetrics.margin * 2.0f - NotificationMetrics.padding * 2.0f)
		        			/ CrashReportingInitializer.pxToDp(btnRes.getDimension(R.dimen.noty_action_btn_w)))) {
		        	case 7:
		        		layoutId = R.layout.noty_action_panel_7;
		        		break;
		        	case 8:
		        		layoutId = R.layout.noty_action_panel_8;
		        		break;
		        	case 9:
		        		layoutId = R.layout.noty_action_panel_9;
		        		break;
		        	case 10:
		        		layoutId = R.layout.noty_action_panel_10;
		        		break;
		        	case 11:
		        		layoutId = R.layout.noty_action_panel_11;
		        		break;
		        	case 12:
		        		layoutId = R.layout.noty_action_panel_12;
		        		break;
		        	case 13:
		        		layoutId = R.layout.noty_action_panel_13;
		        		break;
		        	case 14:
		        		layoutId = R.layout.noty_action_panel_14;
		        		break;
		        	case 15:
		        		layoutId = R.layout.noty_action_panel_15;
		        		break;
		        	case 16:
		        		layoutId = R.layout.noty_action_panel_16;
		        		break;
		        	default:
		        		layoutId = R.layout.noty_action_panel;
		        		break;
		        	}
	        		final RemoteViews layout;
	        		layout = new RemoteViews(packageName, layoutId);
	        		// viewBig is non-null here because this block runs under the same
	        		// hasCustomView condition that created it.
	        		viewBig.addView(R.id.btns_panel, layout);
		        	NotiActions.fillActions(context, btns, layout);
		        }
			}
			
			// VISIBILITY
			if (NotificationHelper.supportsExpandedViews()) {
				int iconStyle;
				// Priority settings 1, 2 and 3 map to the small, text and large styles. Any other
				// value means auto, which becomes text when only one supported name exists and no
				// icon theme is set.
				switch (PrefWnd.getNotyPriority(context)) {
				case 1:
					iconStyle = NotiIconStyle.STYLE_SMALL;
					break;
				case 2:
					iconStyle = NotiIconStyle.STYLE_TEXT;
					break;
				case 3:
					iconStyle = NotiIconStyle.STYLE_LARGE;
					break;
				default:
					iconStyle = NotiIconStyle.STYLE_AUTO;
					if (AppContext.getSupportedNames().length == 1
							&& TextUtil.isEmpty(PrefWnd.getNotiIconTheme(context))) {
						iconStyle = NotiIconStyle.STYLE_TEXT;
					}
					break;
				}
				
				// The shared icon state is cleared before the chosen style is applied to this
				// notification.
				NotiIconStyle.resetIcon();
				NotiIconStyle.applyIcon(noti, iconStyle);

				final int visibility;
				// The sensitive setting hides the notice on the lockscreen, and otherwise it is
				// fully public.
				if (!PrefWnd.isNotySensitive(context)) {
					visibility = Notification.VISIBILITY_PUBLIC;
				} else {
					visibility = Notification.VISIBILITY_SECRET;
				}

				// The visibility field is written only on Lollipop or later.
				if (DeviceInfo2.getSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
					LollipopCompat.prepareVisibility();
					noti.visibility = visibility;
				}
			}
		} catch (Throwable t) {
			return null;
		}
		return noti;
	}
	
	/**
	 * Draws number in white, centred in a size-by-size canvas, and draws "?" for negative values.
	 * Text size shrinks with digit count: 48sp for one digit, 46sp for two, 30sp for more.
	 */
	public static void drawNumber(Canvas c, int size, int number) {
		final String s;
		if (number >= 0) {
			s = Integer.toString(number);
		} else {
			s = "?";
		}
		float textSize;
		if (s.length() == 1) {
			textSize = 48;
		} else if (s.length() == 2) {
			textSize = 46;
		} else {
			textSize = 30;
		}
		final Paint p = getTextPaint();
		// textPaint is the same object as p, created by the getTextPaint call just before.
		textPaint.setTextSize(CrashReportingInitializer.spToPx(textSize));
		p.setColor(Color.WHITE);
		p.getTextBounds(s, 0, s.length(), tmpRect);
		// The baseline is at (textHeight + size) / 2, so the glyphs sit vertically centred; for
		// example, size 96 and text height 40 put the baseline at 68.
		c.drawText(s, (float)size / 2.0f, ((float)tmpRect.height() + (float)size) / 2.0f, p);
	}
	
	/**
	 * Uses the standard battery body and shifts the level text 1sp to the right.
	 */
	public static void drawBattery(Resources res, Canvas c, int size, int batteryLevel) {
		drawBatteryBase(res, c, size, batteryLevel, R.drawable.dc_battery_body, 1);
	}	
	
	private static void drawBatteryBase(Resources res, Canvas c, int size, int batteryLevel,
			int base, float batLevelOffset) {
		// A base of 0 skips the background and draws only the level text.
		if (0 != base) {
			final BitmapDrawable d = (BitmapDrawable) res.getDrawable(base);
			d.setBounds(0, 0, size, size);
			d.draw(c);
		}

		final String s;
		if (batteryLevel >= 0) {
			s = Integer.toString(batteryLevel);
		} else {
			s = "?";
		}

		final Paint p = getTextPaint();
		p.setTextSize(CrashReportingInitializer.spToPx(20));
		// Three-character levels such as "100" are narrowed to 65% width so they fit inside the
		// body.
		p.setTextScaleX(s.length() == 3 ? 0.65f : 1);
		p.setColor(Color.WHITE);
		p.getTextBounds(s, 0, s.length(), tmpRect);

		c.drawText(s, (float)size / 2.0f + CrashReportingInitializer.spToPx(batLevelOffset),
			((float)tmpRect.height() + (float)size) / 2.0f, p);
		// The scale is restored because the paint is shared with drawNumber and later calls.
		p.setTextScaleX(1);
	}
	
	/**
	 * Created on first use with anti-aliasing and centre alignment, so the x coordinates passed to
	 * drawText are horizontal centres.
	 */
	private static Paint textPaint = null;
	private static Paint getTextPaint() {
		if (null == textPaint) {
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextAlign(Paint.Align.CENTER);
		}
		return textPaint;
	}	
}
