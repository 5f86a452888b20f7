/*
 * An image view that, whenever its image changes, derives a color from the bitmap's palette and
 * paints it onto a separate backgroundView, with a circular reveal when conditions allow. Each
 * setImage method stores the new bitmap and calls scheduleBackgroundUpdate. That call applies the
 * color at once if the view is laid out, or else registers one pre-draw hook; the static helpers
 * let the hook classes run the update and clear the pending flag. applyBackgroundColor uses the
 * stored bitmap once. Later updates without a new bitmap reuse lastColor or defaultColor, and
 * nothing is painted while backgroundView is null.
 */
package com.lorsaza.gphone.base.NativeAds;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

import unnamed.ColorTools;
import unnamed.CrashReportingInitializer;
import unnamed.GradientPalette;
import unnamed.IconBackgroundTask;
import unnamed.Palette;
import unnamed.PaletteBuilder;
import unnamed.PreDrawHook;
import unnamed.Swatch;

public class NativeAdIconView extends AppCompatImageView {
    public boolean preferDarkColor;
    public int defaultColor;
    private Bitmap bitmap;
    /**
     * The last color applied; 0 means none yet.
     */
    private int lastColor;
    public View backgroundView;
    private boolean preDrawPending;

    public NativeAdIconView(Context context) {
        super(context);
    }

    public NativeAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int resId) {
        // Cleared first, so resId 0 or a non-bitmap drawable leaves no stale bitmap to extract
        // from.
        bitmap = null;
        if (resId != 0) {
            final Drawable d = AppCompatResources.getDrawable(getContext(), resId);
            if (d instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) d).getBitmap();
            }
        }
        // Scheduled before super runs; if the view is already laid out, the color comes from the
        // bitmap stored just above.
        scheduleBackgroundUpdate();
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = null;
        }
        scheduleBackgroundUpdate();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap src) {
        bitmap = src;
        scheduleBackgroundUpdate();
        // Failures from the superclass are swallowed; the bitmap is already stored, so the
        // background still updates.
        try {
            super.setImageBitmap(src);
        } catch (Exception e) {
            /* ignore */
        }
    }

    public final void scheduleBackgroundUpdate() {
        // When ViewCompat.isLaidOut(this) is false, the update waits for the next pre-draw. preDrawPending
        // stops repeated calls from stacking listeners.
        if (ViewCompat.isLaidOut(this)) {
            applyBackgroundColor();
        } else if (preDrawPending == false) {
            preDrawPending = true;
            final IconBackgroundTask preDrawListener = new IconBackgroundTask(this);
            getViewTreeObserver().addOnPreDrawListener(new PreDrawHook(this, preDrawListener));
        }
    }

    static public void refreshBackground(NativeAdIconView view) {
        view.applyBackgroundColor();
    }

    /**
     * Always returns false after clearing the flag, so a later call can register a new hook.
     */
    static public boolean clearPreDrawPending(NativeAdIconView view) {
        view.preDrawPending = false;
        return false;
    }

    private void applyBackgroundColor() {
        Bitmap srcBitmap;
        int newBackgroundColor;
        final boolean colorHasExtracted;
        if (backgroundView == null) {
            return;
        }
        srcBitmap = bitmap;
        if (srcBitmap == null) {
            colorHasExtracted = false;
            // A lastColor of 0 counts as unset, so in that case defaultColor is used.
            newBackgroundColor = lastColor != 0 ? lastColor : defaultColor;
        } else {
            colorHasExtracted = true;
            newBackgroundColor = extractDominantColor(srcBitmap, preferDarkColor);
            // Cleared so that the next update without a new image reuses lastColor and skips the
            // reveal.
            bitmap = null;
        }

        lastColor = newBackgroundColor;

        backgroundView.setBackgroundColor(newBackgroundColor);

        if (!colorHasExtracted) {
            return;
        }
        // The reveal runs only on Lollipop or later, for a color that is not fully transparent,
        // and when the background is a ViewGroup attached to the window.
        boolean revealAnimEnable = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && Color.alpha(lastColor) != 0 /* fully transparent */
                && backgroundView != null && backgroundView instanceof ViewGroup
                && ViewCompat.isAttachedToWindow(backgroundView);
        // The reveal is also skipped when the background's larger side is under 100 dp.
        if (revealAnimEnable && Math.max(backgroundView.getWidth(), backgroundView.getHeight()) < CrashReportingInitializer.dpToPx(100.0F)) {
            revealAnimEnable = false;
        }
        if (revealAnimEnable && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                final ViewGroup backgroundView = (ViewGroup) this.backgroundView;
                if (backgroundView != null) {
                    /* Get the center for the clipping circle */
                    final int w = backgroundView.getWidth();
                    final int h = backgroundView.getHeight();
                    final Rect rcDescendant = new Rect();
                    this.getDrawingRect(rcDescendant);
                    try {
                        // Maps this view's drawing rect into the background's coordinates to find
                        // the reveal center.
                        backgroundView.offsetDescendantRectToMyCoords(this, rcDescendant);
                    } catch (IllegalArgumentException e) {
                        /* Fall back to window locations when this view is not a descendant */
                        int[] loc1 = new int[2];
                        getLocationInWindow(loc1);
                        int[] loc2 = new int[2];
                        backgroundView.getLocationInWindow(loc2);
                        rcDescendant.left = loc1[0] - loc2[0];
                        rcDescendant.top = loc1[1] - loc2[1];
                        rcDescendant.right = rcDescendant.left + getWidth();
                        rcDescendant.bottom = rcDescendant.top + getHeight();
                    }
                    final int cx = rcDescendant.centerX();
                    final int cy = rcDescendant.centerY();
                    // The start radius is a third of the icon's smaller side. The final radius
                    // reaches the farthest corner: with w=400, h=200, cx=100 and cy=50 it is
                    // hypot(300, 150), about 335.4.
                    final int startRadius = Math.min(rcDescendant.width(), rcDescendant.height()) / 3;
                    final float finalRadius = (float) Math.hypot(cx > w / 2 ? cx : w - cx,
                            cy > h / 2 ? cy : h - cy);
                    final Animator anim = ViewAnimationUtils.createCircularReveal(backgroundView,
                            cx, cy,
                            startRadius,
                            finalRadius);
                    // The reveal lasts the platform's medium animation time with an
                    // accelerate-decelerate curve; any exception skips the animation, but the
                    // color is already set.
                    anim.setDuration(this.getResources()
                            .getInteger(android.R.integer.config_mediumAnimTime));
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                }
            } catch (Exception e) {
                /* ignore */
            }
        }
    }

    /**
     * Builds a palette of at most 10 colors and collects the swatches for the PRESSED, FOCUSED and
     * NORMAL targets, in that order, skipping missing ones.
     */
    private int extractDominantColor(Bitmap bitmap, boolean emphasizeDarkColor) {
        try {
            final PaletteBuilder builder = Palette.fromBitmap(bitmap);
            builder.maxColors = 10;
            final Palette palette = builder.generate();
            final ArrayList<Swatch> swatches = new ArrayList<>();
            Swatch swatch = palette.getSwatchForTarget(GradientPalette.PRESSED);
            if (swatch != null)
                swatches.add(swatch);
            swatch = palette.getSwatchForTarget(GradientPalette.FOCUSED);
            if (swatch != null)
                swatches.add(swatch);
            swatch = palette.getSwatchForTarget(GradientPalette.NORMAL);
            if (swatch != null)
                swatches.add(swatch);


            // First pass: the first swatch whose darkness matches the preference, shaded toward
            // it.
            for (Swatch candi : swatches) {
                boolean isDark = ColorTools.isDark(candi.getHsl());
                if (true == emphasizeDarkColor) {
                    if (isDark) {
                        return ColorTools.toDarkShade(candi.rgb);
                    }
                } else {
                    if (!isDark) {
                        return ColorTools.toLightShade(candi.rgb);
                    }
                }
            }

            // Second pass: the first swatch of the opposite darkness, still shaded toward the
            // preference.
            for (Swatch candi : swatches) {
                boolean isDark = ColorTools.isDark(candi.getHsl());
                if (true == emphasizeDarkColor) {
                    if (!isDark) {
                        return ColorTools.toDarkShade(candi.rgb);
                    }
                } else {
                    if (isDark) {
                        return ColorTools.toLightShade(candi.rgb);
                    }
                }
            }
        } catch (Throwable t) { /* Ignore */ }
        // Reached when no swatch was found or palette generation threw.
        return defaultColor;
    }
}
