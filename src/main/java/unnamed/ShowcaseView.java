/*
 * A full-screen overlay that dims what lies below it, cuts a transparent circle around a target
 * view, draws an icon there and places title and detail text in the free space. showForView checks
 * that the target is shown and the config allows showing. It then adds a new ShowcaseView to the
 * decor or content view and posts an AnchorPositionUpdater to the target. dispatchDraw rebuilds
 * the overlay from centerX, centerY and radius, and redoes text placement only when the center
 * moves. A click marks one-shot showcases as seen in "widgetShowcaseLite" and hides the view; a
 * touch outside the circle may also hide it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * 一个自定义的View，它强调在它下面的单击内容。
 */
public final class ShowcaseView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Gets onShowcaseDismissed on every hide.
     */
    private ShowcaseEventListener eventListener;
    ShowcaseConfig config;
    TextPaint detailPaint;
    Paint titlePaint;
    final Button okButton;
    Drawable icon;
    View showcaseButton;

    private DynamicLayout detailLayout;


    Paint circlePaint;
    private Rect iconBounds;
    private String titleText;
    private String detailText;
    private Context context;

    /**
     * Circle center in pixels; -1 means no anchor yet, and dispatchDraw then draws only the
     * children.
     */
    float centerX = -1;
    float centerY = -1;
    float radius = -1;
    /**
     * Cached text placement as {x, title baseline y, detail width}.
     */
    private float[] textPositions;
    float density = 1;
    /**
     * Center that the cached iconBounds were built for; dispatchDraw compares it with centerX and
     * centerY to decide whether placement must be redone.
     */
    private float lastCenterX = -1;
    private float lastCenterY = -1;
    boolean hidden = false;
    /**
     * When true, setupShowcase does not register this view as click listener on the buttons.
     */
    boolean skipListeners = false;

    /** 覆盖的预定义主题模式 */
    int detailTextColor = Color.WHITE;
    int titleTextColor = Color.WHITE;
    private final int backgroundColor;

    // Sets up the drawable, paints, listeners and the default OK button, or hides the view if it must not be shown
    static void setupShowcase(final ShowcaseView showcase) {
        // A config that must not show again leaves this view GONE and hidden, and the rest of the
        // setup is skipped.
        if(!shouldShow(showcase.getContext(), showcase.getConfigOptions())) {
            showcase.setVisibility(View.GONE);
            showcase.hidden = true;
            return;
        }

        // A failed drawable load leaves icon null, and dispatchDraw then never draws the overlay.
        try {
            showcase.icon = showcase.getContext().getResources().getDrawable(R.drawable.cling);
        } catch(Throwable e) {
            showcase.icon = null;
        }

        showcase.showcaseButton = showcase.findViewById(R.id.showcase_button);
        if(showcase.showcaseButton != null && !showcase.skipListeners) {
            showcase.showcaseButton.setOnClickListener(showcase);
        }

        // The focus radius is 64dp; e.g. density 2.0 gives 128px.
        showcase.radius = showcase.density * 64.0f;
        final PorterDuffXfermode multiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        showcase.setOnTouchListener(showcase);

        Typeface titleTypeface = null;
        if(Build.VERSION.SDK_INT >= 14) {
            titleTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }

        showcase.titlePaint = new Paint();
        showcase.titlePaint.setColor(showcase.titleTextColor);
        showcase.titlePaint.setShadowLayer(2.0f, 0.0f, 2.0f, Color.DKGRAY);
        showcase.titlePaint.setTextSize(24.0f * showcase.density);
        if(titleTypeface != null) {
            showcase.titlePaint.setTypeface(titleTypeface);
        }
        showcase.titlePaint.setAntiAlias(true);

        showcase.detailPaint = new TextPaint();
        showcase.detailPaint.setColor(showcase.detailTextColor);
        showcase.detailPaint.setShadowLayer(2.0f, 0.0f, 2.0f, Color.DKGRAY);
        showcase.detailPaint.setTextSize(16.0f * showcase.density);
        showcase.detailPaint.setAntiAlias(true);

        // With MULTIPLY, the result alpha is source alpha times destination alpha. This zero-alpha
        // paint therefore makes every pixel inside the circle fully transparent, so the target
        // shows through the dimmed background.
        showcase.circlePaint = new Paint();
        showcase.circlePaint.setColor(0xFFFFFF);
        showcase.circlePaint.setAlpha(0);
        showcase.circlePaint.setXfermode(multiply);

        // no button in the layout: add the default OK button at the bottom corner
        if(showcase.showcaseButton == null && !showcase.config.noButton) {
            final RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams)showcase.generateDefaultLayoutParams();
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if(Build.VERSION.SDK_INT >= 17) {
                lps.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            // The margin is 12dp on every side; e.g. 18px at density 1.5.
            final int margin = Float.valueOf(showcase.density * 12.0f).intValue();
            lps.setMargins(margin, margin, margin, margin);
            lps.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lps.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            showcase.okButton.setLayoutParams(lps);
            showcase.okButton.setText(android.R.string.ok);
            if(!showcase.skipListeners) {
                showcase.okButton.setOnClickListener(showcase);
            }
            showcase.addView(showcase.okButton);
        }
    }

    private ShowcaseView(final Context context) {
        // Uses the showcaseViewStyle theme attribute as the default style.
        this(context, AttrIds.CustomTheme_showcaseViewStyle);

        this.context = context;
    }

    private ShowcaseView(final Context context, final int theme) {
        super(context, null, theme);

        this.context = context;

        final TypedArray tintTypedArray = context.getTheme().obtainStyledAttributes(null, AttrIds.ShowcaseView, R.attr.showcaseViewStyle, StyleIds.ShowcaseView);
        // Values the theme does not set fall back to a half-transparent gray background, white
        // detail text and a fixed title color.
        backgroundColor = tintTypedArray.getInt(AttrIds.ShowcaseView_showcase_backgroundColor, Color.argb(128, 80, 80, 80));
        detailTextColor = tintTypedArray.getColor(AttrIds.ShowcaseView_showcase_detailTextColor, Color.WHITE);
        titleTextColor = tintTypedArray.getColor(AttrIds.ShowcaseView_showcase_titleTextColor, Color.parseColor("#49C0EC"));
        tintTypedArray.recycle();

        this.density = getContext().getResources().getDisplayMetrics().density;

        // The OK button is inflated without a parent; setupShowcase later gives it layout params
        // and adds it.
        this.okButton = (Button)LayoutInflater.from(context).inflate(R.layout.showcase_button, null);

        // Starts with a default config, which showForView replaces when options are given.
        setConfigOptions(new ShowcaseConfig());

        final int sdkInt = DeviceInfo2.getSdkInt();
        // On API 19+ inside an activity, padding grows to keep content clear of translucent system
        // bars. The status-bar height is added on top. The navigation-bar height is added at the
        // bottom on tablets and on the right otherwise. E.g. a top padding of 0 with a 48px status
        // bar gives 48.
        if (sdkInt >= 19 && context instanceof Activity) {
            boolean setTop = false;
            boolean setRight = false;
            final Activity act = (Activity)context;

            int statusPadding = getPaddingTop();
            if (SystemBars.hasTranslucentStatus(act)) {
                statusPadding += SystemBars.getStatusBarHeight(act);
                setTop = true;
            }

            final boolean drawBehindNav = SystemBars.hasDrawSystemBarBackground(act);

            int navPadding = getPaddingRight();
            int navPaddingBottom = getPaddingBottom();
            if (SystemBars.hasTranslucentNavigation(act) || drawBehindNav ||
                    sdkInt >= 21 && getContext().getApplicationInfo().targetSdkVersion >= 21) {
                if (SystemBars.isTablet(act)) {
                    navPaddingBottom += SystemBars.getNavigationBarHeight(act);
                    setRight = true;
                } else {
                    navPadding += SystemBars.getNavigationBarHeight(act);
                    setRight = true;
                }
            }

            // setPadding runs only if a bar was added; left padding is kept as it is.
            if (setTop || setRight) {
                setPadding(getPaddingLeft(), statusPadding, navPadding, navPaddingBottom);
            }
        }
    }

    /**
     * 检查我们是否已经显示该showcaseview
     *
     * @param context used to check shared preferences
     * @param config
     * @return boolean indicating whether or not we've hit the show limit.
     */
    private static boolean shouldShow(final Context context, final ShowcaseConfig config) {
        // Only type 1 is limited: it shows until the boolean "s" plus the config id is true in
        // "widgetShowcaseLite" (id 3 checks "s3"). Every other type always shows.
        boolean ret = true;
        // type 1: shown only once
        if(config.type == 1) {
            SharedPreferences prefs = context.getSharedPreferences("widgetShowcaseLite", 0);
            ret = !prefs.getBoolean(("s"+config.id), false);
        }
        return ret;
    }

    public static ShowcaseView showForBatteryBody(final Activity act, final ShowcaseConfig options) {
        ShowcaseView res = null;
        View v = act.findViewById(R.id.battery_body_frame);
        // Returns null when the battery frame is missing or not on screen; otherwise it delegates
        // to showForView with fixed title and description strings.
        if(v != null && v.isShown()) {
            res = showForView(v, act, R.string.battery_usage_wnd_title, R.string.scv_battery_history_desc, options, 17);
        }

        return res;
    }

    public static ShowcaseView showForViewId(final int id,
                                             final Activity act,
                                             final int titleResId,
                                             final int detailResId,
                                             final ShowcaseConfig options,
                                             final int titleGravity) {
        ShowcaseView res = null;
        View v = act.findViewById(id);
        // Same null rule as showForBatteryBody, for any view id.
        if(v != null && v.isShown()) {
            res = showForView(v, act, titleResId, detailResId, options, titleGravity);
        }
        return res;
    }

    public final void setOnShowcaseEventListener(final ShowcaseEventListener showcaseEventListener) {
        this.eventListener = showcaseEventListener;
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // Falls back to plain child drawing when there is no anchor yet, the view is hidden or no
        // icon is loaded.
        if(centerX < 0 || centerY < 0 || hidden || icon == null) {
            super.dispatchDraw(canvas);
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if(width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }

        // The overlay is composed in an off-screen ARGB_8888 bitmap the size of the view; if that
        // allocation runs out of memory, only the children are drawn.
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch(OutOfMemoryError e) {
            // fall back to drawing without the overlay
        }

        if(bitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }

        Canvas bitmapCanvas = new Canvas(bitmap);
        // The order matters: fill with the dim color, clear the circle, then draw the icon over
        // the cleared area.
        bitmapCanvas.drawColor(backgroundColor);
        bitmapCanvas.drawCircle(centerX, centerY, radius, circlePaint);

        final boolean positionChanged;
        // Icon bounds follow the center; e.g. a center of (200, 300) with a 100×80 icon gives
        // (150, 260, 250, 340). positionChanged is true only when the bounds are rebuilt, which
        // includes the first draw.
        if(icon != null && (iconBounds == null || centerX != lastCenterX || centerY != lastCenterY)) {
            final int centerXInt = (int)centerX;
            final int centerYInt = (int)centerY;
            final int iw = icon.getIntrinsicWidth();
            final int ih = icon.getIntrinsicHeight();
            iconBounds = new Rect(centerXInt - iw / 2, centerYInt - ih / 2, centerXInt + iw / 2, centerYInt + ih / 2);
            positionChanged = true;
            lastCenterX = centerX;
            lastCenterY = centerY;
        } else {
            positionChanged = false;
        }
        icon.setBounds(iconBounds);
        icon.draw(bitmapCanvas);

        canvas.drawBitmap(bitmap, 0, 0, null);

        try {
            // Detaches the bitmap before it is recycled; a NullPointerException here is swallowed
            // so that recycle still runs.
            bitmapCanvas.setBitmap(null);
        } catch(NullPointerException e) {

        }
        bitmap.recycle();

        // With neither text set, only the children remain to draw.
        if(TextUtils.isEmpty(titleText) && TextUtils.isEmpty(detailText)) {
            super.dispatchDraw(canvas);
            return;
        }

        // Placement uses a 128dp threshold. An icon whose top is at least that far down gets the
        // text above it at a fixed 16dp and 64dp. Otherwise the text goes below the icon when the
        // space below plus 16dp reaches the threshold. Failing that, it goes beside the icon, on
        // the side away from the icon's half of the screen.
        if(positionChanged) {
            final int canvasW = canvas.getWidth();
            final int canvasH = canvas.getHeight();
            final int widthUsed = (int)(16 * density);
            final int widthUsed2 = (int)(32 * density);
            final int threshold = (int)(128 * density);
            final float[] newPos;
            if(iconBounds.top >= threshold) {
                //
                //       title/detail
                // ------------------------
                //
                // O - circle
                //
                newPos = new float[] { widthUsed, widthUsed2 * 2, canvasW - widthUsed2 };
            } else {
                final int iconMargin = (int)(8 * density);
                final int lowerSpace = canvasH - iconBounds.bottom;
                // E.g. at density 2 the threshold is 256px; an icon with top 100 and bottom 340 on
                // a 1000px canvas leaves 660px below it, giving {32, 340, canvasW - 64}.
                if(lowerSpace + widthUsed >= threshold) {
                    if(lowerSpace >= threshold) {
                        newPos = new float[] { widthUsed, iconBounds.bottom, canvasW - widthUsed2 };
                    } else {
                        // When the space below is short of the threshold but within 16dp of it,
                        // the text starts 8dp above the icon's bottom.
                        newPos = new float[] { widthUsed, iconBounds.bottom - iconMargin, canvasW - widthUsed2 };
                    }
                    // ------------------------
                    //
                    // O - circle
                    //
                    //       title/detail
                } else {
                    // For an icon in the left half, the text starts 8dp left of the icon's right
                    // edge and ends 8dp from the canvas edge; otherwise it starts at 8dp and its
                    // width equals the icon's left edge.
                    if(iconBounds.centerX() < canvasW / 2) {
                        newPos = new float[] {
                            iconBounds.right - iconMargin,
                            widthUsed2 * 3,
                            canvasW - (iconBounds.right - iconMargin) - iconMargin
                        };
                        //                             title / details
                        //
                        // ------------                O - circle
                        // O - circle
                    } else {
                        newPos = new float[] { iconMargin, widthUsed2 * 3, iconBounds.left };
                        // title / details
                        //
                        // ------------                O - circle
                        //             O - circle
                    }
                }
            }

            textPositions = newPos;
        }

        if(!TextUtils.isEmpty(titleText)) {
            canvas.drawText(titleText, textPositions[0], textPositions[1], titlePaint);
        }

        if(!TextUtils.isEmpty(detailText)) {
            // A detail width of zero or less skips the detail text.
            int width2 = Float.valueOf(textPositions[2]).intValue();
            if(width2 > 0) {
                canvas.save();
                if(positionChanged) {
                    // The layout is rebuilt only when the placement changed, and the one from an
                    // earlier frame is reused otherwise; lines use 1.2 times spacing.
                    detailLayout = new DynamicLayout(detailText, detailPaint, width2, Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.0f, true);
                }
                // The detail text starts 12dp below the title baseline.
                canvas.translate(textPositions[0], textPositions[1] + 12.0f * density);
                detailLayout.draw(canvas);
                canvas.restore();
            }
        }



        // Drawn last, so children such as the OK button appear above the overlay.
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onClick(final View view) {

        // remember that a one-shot showcase has been shown
        if(config.type == 1) {
            SharedPreferences prefs = getContext().getSharedPreferences("widgetShowcaseLite", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(("s"+getConfigOptions().id), true);
            // apply writes in the background and exists from API 9, while older versions use the
            // blocking commit; the key matches the one shouldShow reads.
            if(Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        hide();
    }

    // 隐藏视图并通知监听器
    private void hide() {
        // GONE also removes the view from layout; the listener is told on every hide, whether from
        // a click or an outside touch.
        setVisibility(View.GONE);
        if(this.eventListener != null) {
            this.eventListener.onShowcaseDismissed(this);
        }
    }


    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Distance uses the event's raw screen coordinates; e.g. deltas of 30 and 40 give 50,
        // which is compared with radius.
        final float xDelta = Math.abs(event.getRawX() - centerX);
        final float yDelta = Math.abs(event.getRawY() - centerY);

        final double distanceFromFocus = Math.sqrt(Math.pow(xDelta, 2) + Math.pow(yDelta, 2));
        boolean hideResult = config.hideOnTouchOutside && distanceFromFocus > radius;

        // Returns true after hiding. It returns false, letting the touch through, when touches are
        // not consumed, or when passTouchesInside is set and the touch falls inside the circle.
        // Otherwise it returns true and consumes the touch.
        if(hideResult) {
            hide();
        } else {
            if(!config.consumeTouches) {
                return false;
            } else {
                if(config.passTouchesInside && !(distanceFromFocus > radius)) {
                    return false;
                }
            }
        }

        return true;
    }

    private void setConfigOptions(final ShowcaseConfig config) {
        this.config = config;
    }

    final ShowcaseConfig getConfigOptions() {
        // Creates a default config on first use, so callers never get null.
        if(this.config == null) {
            this.config = new ShowcaseConfig();
        }
        return this.config;
    }

    public static ShowcaseView showForView(final View view,
                                           final Activity act,
                                           final int titleResId,
                                           final int detailResId,
                                           final ShowcaseConfig options,
                                           final int titleGravity) {
        ShowcaseView res = null;
        // Nothing is created unless the target is non-null and shown, and either no options were
        // given or shouldShow allows them.
        boolean shown = !(view == null || !view.isShown());
        if(shown && (options == null || shouldShow(act, options))) {
            res = new ShowcaseView(act);
            if(options != null) {
                res.setConfigOptions(options);
            }
            // container type 0: attach to the window's decor view
            if(res.getConfigOptions().containerType == 0) {
                final View root = act.getWindow().getDecorView();
                ((ViewGroup)root).addView(res);
            } else {
                // Any other container type attaches to the activity's content view instead.
                final View contentRoot = act.findViewById(android.R.id.content);
                ((ViewGroup)contentRoot).addView(res);
            }
            if(res.hidden || view == null) {
                res.hidden = true;
            } else {
                res.hidden = false;
                // Positioning is posted to the target so it runs later on the UI thread, after
                // this call returns; the updater also receives the title gravity.
                view.post(new AnchorPositionUpdater(res, view, titleGravity));
            }
            // Title and detail come from the constructing context's resources, and invalidate
            // requests a redraw that uses them.
            final String title = res.context.getResources().getString(titleResId);
            final String detail = res.context.getResources().getString(detailResId);
            res.titleText = title;
            res.detailText = detail;
            res.invalidate();
        }

        return res;
    }

}
