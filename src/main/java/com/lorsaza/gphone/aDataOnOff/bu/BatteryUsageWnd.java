/*
 * Activity showing the battery usage curve fragment, with a colour legend button, a day-of-month
 * button and an info line. As SummaryListener it receives info text and the selected day through
 * setInfoText and setDayOfMonth. The static helpers showLegend and showSummary build popups
 * anchored to a given view. The options menu refreshes the curve, toggles signal logging, opens
 * system battery settings, takes a screenshot, or restarts the showcase guide. The guide is a step
 * counter that onShowcaseDismissed advances.
 */
package com.lorsaza.gphone.aDataOnOff.bu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.ActivityChecks;
import unnamed.InterstitialCallback;
import unnamed.AdManager;
import unnamed.AppContext;
import unnamed.BatteryHistory;
import unnamed.BatteryUsageClickListener;
import unnamed.CrashReportingInitializer;
import unnamed.DurationFormatter;
import unnamed.QuickActionPopup;
import unnamed.LegendClickListener;
import unnamed.PostToParentTask;
import unnamed.ScreenshotHelper;
import unnamed.ShowcaseConfig;
import unnamed.ShowcaseEventListener;
import unnamed.ShowcaseView;
import unnamed.SignalStrengthHelper;
import unnamed.SummaryListener;
import unnamed.TimelineView;
import unnamed.ViewFinder;

public class BatteryUsageWnd extends ActivityChecks implements InterstitialCallback,
        SummaryListener, ShowcaseEventListener {

    /**
     * Builds the legend popup from three index-matched arrays of view ids, colours and labels, so
     * each new row needs an entry at the same position in all three. Each row's TextView gets a
     * square colour swatch to the left of its label.
     */
    public static void showLegend(final BatteryUsageWnd self, View view) {
        /*
         * Create view
		 */
        final Resources res = self.getResources();
        final LayoutInflater layoutInflater = self.getLayoutInflater();
        final View contentView = layoutInflater.inflate(R.layout.color_legend,
                null, false);
        // Both sizes are converted from dp: a 20dp swatch with an 8dp gap before the text.
        final int iconSize = CrashReportingInitializer.dpToPxRounded(20.0f);
        final int iconPadding = CrashReportingInitializer.dpToPxRounded(8.0f);
		/* set background color */
        final int txtViewId[] = {R.id.battery_used, R.id.signal_great,
                R.id.signal_good, R.id.signal_moderate, R.id.signal_poor,
                R.id.signal_none, R.id.screen_on, R.id.charging, R.id.connection};
        final int bkColResId[] = {R.color.cv_drop_line, R.color.cv_signal_great,
                R.color.cv_signal_good, R.color.cv_signal_medium,
                R.color.cv_signal_bad, R.color.cv_signal_none,
                R.color.cv_screen_on, R.color.cv_charging, R.color.cv_conn_on};
        // The first label is filled with placeholder values, "xx%" and a duration of 30*60*1000 =
        // 1,800,000 ms. The signal rows pass levels 4 down to 0, matching the great-to-none ids
        // and colours.
        final String txt[] = {res.getString(R.string.noty_used_power_desc, "xx%", DurationFormatter.formatDuration(30 * 60 * 1000L, 1)), res
                .getString(R.string.signal_strength, SignalStrengthHelper
                        .getSignalName(4)),
                res.getString(R.string.signal_strength, SignalStrengthHelper
                        .getSignalName(3)),
                res.getString(R.string.signal_strength, SignalStrengthHelper
                        .getSignalName(2)),
                res.getString(R.string.signal_strength,
                        SignalStrengthHelper.getSignalName(1)),
                res.getString(R.string.signal_strength,
                        SignalStrengthHelper.getSignalName(0)),
                res.getString(R.string.screen_on),
                res.getString(R.string.charging),
                res.getString(R.string.conn_type,
                        String.format("%s/%s",
                                res.getString(R.string.mobile_data),
                                res.getString(R.string.wifi)))};
        for (int i = 0; i < txtViewId.length; i++) {
            final TextView txtView = (TextView) ViewFinder.findView(contentView,
                    txtViewId[i]);
            final ShapeDrawable sd = new ShapeDrawable();
            // ORing with Color.BLACK forces alpha to 0xFF, so 0x0080FF00 becomes 0xFF80FF00 and
            // the swatch is opaque. SRC mode replaces the shape's own colour with the filter
            // colour.
            sd.setColorFilter(res.getColor(bkColResId[i]) | Color.BLACK,
                    PorterDuff.Mode.SRC);
            // setCompoundDrawables uses the bounds already on the drawable, so without this line
            // the swatch would have no size.
            sd.setBounds(0, 0, iconSize, iconSize);
            txtView.setCompoundDrawablePadding(iconPadding);
            txtView.setCompoundDrawables(sd, null, null, null);
            txtView.setText(txt[i]);
        }

        /*
         * Show popup menu
		 */
        final QuickActionPopup popup = new QuickActionPopup(view);
        popup.addTrack(contentView);
        popup.show();
    }

    /**
     * Shows the daily summary for the curve's selected day: the on/off history text, then the
     * battery history text on a new line if it is non-null. Without a fragment the popup text is
     * empty, and without a curve view time 0 is used.
     */
    public static void showSummary(BatteryUsageWnd self, View view) {
        final TextView tv = new TextView(self);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        tv.setTextColor(Color.WHITE);
        final int dp4 = CrashReportingInitializer.dpToPxRounded(4.0f);
        tv.setPadding(dp4, dp4, dp4, 0);
        tv.setLineSpacing(0.0f, 1.1f);
        String text = "";
        if (null != self.curveFrg) {
            final StringBuilder sb = new StringBuilder(512);
            final long time;
            final TimelineView curveView = self.curveFrg.curveView;
            if (null != curveView) {
                time = curveView.selectedTime;
            } else {
                time = 0L;
            }
            sb.append(AppContext.getInstance().getOnOffHistory()
                    .getDailySummary(self, time));
            final BatteryHistory hist = AppContext.getInstance().getBatteryHistory();
            final String summary = hist.getDailySummary(self, time);
            if (null != summary) {
                sb.append('\n').append(summary);
            }
            text = sb.toString();
        }
        tv.setText(text);

		/* show summary */
        final QuickActionPopup popup = new QuickActionPopup(view);
        popup.addTrack(tv);
        popup.show();
    }

    public static void start(Activity activity) {
        Intent i = new Intent(activity, BatteryUsageWnd.class);
        activity.startActivity(i);
    }

    private TextView infoView;

    /**
     * Becomes conf.type: 1 for the automatic run from onPostCreate, 0 when the guide is reopened
     * from the menu.
     */
    private boolean guideEnabled;

    /**
     * showGuide acts only for steps 0 and 1. Step 0 shows the curve showcase. Step 1 has no view,
     * so it advances at once to 2, which ends the guide.
     */
    private int guideStep;

    private TextView dailyView;

    private View legendView;

    private BatteryUsageCurveFrg curveFrg;

    @Override
    public final String getScreenPath() {
        return "/BatteryUsage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_usage_wnd);

        setToolbar(R.id.toolbar_top);

        legendView = findView(R.id.color_legend);
        // Posts a PostToParentTask on the view's parent, so it runs later on the UI thread rather
        // than during onCreate.
        postToParent(legendView);
        legendView.setOnClickListener(new LegendClickListener(this));

        dailyView = (TextView) findView(R.id.daily_summary);
        postToParent(dailyView);
        dailyView.setOnClickListener(new BatteryUsageClickListener(this));

        infoView = (TextView) findView(R.id.info);
        // May be null; showSummary and the refresh menu item check it before use.
        curveFrg = (BatteryUsageCurveFrg) getSupportFragmentManager()
                .findFragmentById(R.id.curve);

        // The activity is registered as the ad callback here and unregistered in onDestroy.
        AdManager.getInstance().loadAd(this, this);
        showAd("/Ad/BatteryUsage");
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onLoadStateChanged(boolean visible) {
        // Tries to show an ad only when the load state reports visible; a false value is ignored.
        if (visible) {
            AdManager.getInstance().tryShow(this, true);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Resets the guide each time onPostCreate runs, including after the activity is recreated.
        guideStep = 0;
        guideEnabled = true;
        showGuide();
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void setInfoText(String text) {
        if (null != infoView) {
            infoView.setText(text);
        }
    }

    @Override
    public final void setDayOfMonth(long time) {
        if (null == dailyView) {
            return;
        }
        // Uses the default time zone and locale, so a time falling on the 5th sets the text to
        // "5".
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(time);
        int dm = calendar.get(Calendar.DAY_OF_MONTH);
        dailyView.setText(Integer.toString(dm));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.battery_usage_wnd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem logItem = menu.findItem(R.id.menu_log_signal);
        final MenuItem noLogItem = menu.findItem(R.id.menu_no_log_signal);
        // Both items must exist. Exactly one is enabled, chosen by whether system service logging
        // is currently on.
        if (null != logItem && null != noLogItem) {
            if (PrefWnd.isSystemServiceLogEnabled(this)) {
                logItem.setEnabled(false);
                noLogItem.setEnabled(true);
            } else {
                logItem.setEnabled(true);
                noLogItem.setEnabled(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();

        if (itemId == R.id.menu_refresh) {
            Toast.makeText(getApplicationContext(),
                    R.string.status_ui_refreshing, Toast.LENGTH_SHORT).show();
            if (null != curveFrg) {
                final BatteryUsageCurveFrg frg = curveFrg;
                final TimelineView curveView = frg.curveView;
                // Old layers are cleared before setupLayers adds fresh ones, so the view holds a
                // single set. layoutPending and requestLayout then force a new layout.
                curveView.layers.clear();
                curveView.reset();
                curveView.layoutPending = true;
                frg.setupLayers();
                frg.curveView.requestLayout();
            }
        } else if (itemId == R.id.menu_sys_battery) {
            PrefWnd.openPowerUsageSettings(this);
        } else if (itemId == R.id.menu_screenshot) {
            ScreenshotHelper.takeScreenshot(this);
        } else if (itemId == R.id.menu_log_signal) {
            // The preference is checked first so an already running log is not started again; it
            // is written before the receiver starts or stops logging.
            if (!PrefWnd.isSystemServiceLogEnabled(this)) {
                PrefWnd.setSystemServiceLogEnabled(this, true);
                DontKillMeRecv.startSignalLog(this);
            }
        } else if (itemId == R.id.menu_no_log_signal) {
            if (PrefWnd.isSystemServiceLogEnabled(this)) {
                PrefWnd.setSystemServiceLogEnabled(this, false);
                DontKillMeRecv.stopSignalLog(this);
            }
        } else if (itemId == R.id.menu_func_guide) {
            // Restarts from step 0 with guideEnabled false, so the showcase is created with type
            // 0.
            guideStep = 0;
            guideEnabled = false;
            showGuide();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Posts a task for the given view to its parent view.
     */
    private void postToParent(View content) {
        final View p = (View) content.getParent();
        // The parent is null when the view is not attached; in that case nothing is posted.
        if (null != p && p instanceof View) {
            p.post(new PostToParentTask(this, content, p));
        }
    }

    private void showGuide() {
        // Outside steps 0 and 1 the guide is finished and nothing happens.
        if (guideStep < 0 || guideStep > 1) {
            return;
        }
        try {
            final ShowcaseConfig conf = new ShowcaseConfig();
            conf.containerType = 0;
            conf.type = guideEnabled ? 1 : 0;

            final ShowcaseView sv;
            if (guideStep == 0) {
                conf.id = "bh_curve";
                sv = ShowcaseView.showForViewId(R.id.curve, this,
                        R.string.battery_usage_wnd_title,
                        R.string.scv_battery_curve_desc, conf,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            } else {
                sv = null;
            }
            // On a step with no showcase view, calling onShowcaseDismissed(null) skips view
            // removal and advances the step. Any exception above is swallowed and stops the chain
            // at the current step.
            if (null != sv) {
                sv.setOnShowcaseEventListener(this);
            } else {
                onShowcaseDismissed(sv);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onShowcaseDismissed(ShowcaseView showcaseView) {
        if (null != showcaseView) {
            try {
                // The showcase is removed from the window's decor view; a failure there is ignored
                // and the step still advances.
                ViewGroup gp = (ViewGroup) getWindow().getDecorView();
                gp.removeView(showcaseView);
            } catch (Exception ignore) {
            }
        }
        ++guideStep;
        showGuide();
    }
}
