// Stand-in for the ad views of Play services (the ads SDK is not rebuilt): a plain view that shows
// where the ad goes, a bordered box of the ad size with the word "Ad" in it. No network, no ad
// content. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseAdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
        setContentDescription("Ad");
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Tells the listener, on the main thread as the SDK does, what became of the request.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    report(adListener);
                }
            }
        });
    }

    abstract void report(AdListener listener);

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (50 * density);
        if (adSize != null) {
            if (adSize.getWidth() > 0) {
                width = resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec);
            }
            if (adSize.getHeight() > 0) {
                height = (int) (adSize.getHeight() * density);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float density = getResources().getDisplayMetrics().density;
        final int w = getWidth();
        final int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFF757575);
        canvas.drawRect(density, density, w - density, h - density, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(20 * density, h * 0.6f));
        canvas.drawText("Ad", w / 2f, (h - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
