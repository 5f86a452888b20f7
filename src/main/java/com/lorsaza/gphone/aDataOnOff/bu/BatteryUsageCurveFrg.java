/*
 * Hosts a TimelineView as the fragment's whole view, restoring its selected time and hour width
 * from saved state and writing them back in onSaveInstanceState. setupLayers builds three fresh
 * layers and adds them to the view. It runs during view creation and again when the owning
 * activity refreshes the curve after clearing the view's layers. View creation also compares the
 * app signature hash with a normalized string and sets licensing flags on AppConfig when the check
 * fails.
 */
package com.lorsaza.gphone.aDataOnOff.bu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppConfig;
import unnamed.BatteryGraph;
import unnamed.ConnectivityToggles;
import unnamed.StatusGraphView;
import unnamed.SummaryLayer;
import unnamed.Strings;
import unnamed.TimelineListener;
import unnamed.TimelineView;

public class BatteryUsageCurveFrg extends Fragment {

    /**
     * Bundle key for the selected time, built from the class name.
     */
    private static final String timeKey = BatteryUsageCurveFrg.class
            .getName() + "";
    private static final String zoomKey = BatteryUsageCurveFrg.class
            .getName() + "";
    /**
     * Passed to setDisabled only once, inside onCreateView, so changing it afterwards does not
     * reach an already created view.
     */
    public boolean showLegend;
    /**
     * Returns the fragment's field directly, which stays null until onCreateView has run.
     */
    public static TimelineView getCurveView(BatteryUsageCurveFrg frg) {
        return frg.curveView;
    }

    /**
     * Public because BatteryUsageWnd reads selectedTime from it and clears and rebuilds its layers
     * on refresh.
     */
    public TimelineView curveView;
    private BatteryGraph signalLayer;
    private StatusGraphView lineLayer;
    private SummaryLayer summaryLayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Long.MIN_VALUE and NaN mark "nothing saved"; they are passed on unchanged when there is
        // no saved state or a key is absent.
        long selectedTime = Long.MIN_VALUE;
        float hourWidth = Float.NaN;
        if (null != savedInstanceState) {
            selectedTime = savedInstanceState.getLong(timeKey, Long.MIN_VALUE);
            hourWidth = savedInstanceState.getFloat(zoomKey, Float.NaN);
        }

        final Context ctx = inflater.getContext();
        curveView = new TimelineView(ctx, selectedTime, hourWidth);
        curveView.listener = new TimelineListener(this);

        // Must follow the assignment of curveView, because setupLayers calls addLayer on it.
        setupLayers();

        final String sha1 = ConnectivityToggles.getAppSignatureHash(ctx);
        String hash = "";
        try {
            // Any exception from normalize is swallowed, leaving hash at its initial value.
            hash = Strings.normalize(hash);
        } catch (Exception ignore) {
        }
        // The flags are set when either string is empty or the two differ; otherwise AppConfig is
        // left untouched.
        if (TextUtils.isEmpty(sha1) || TextUtils.isEmpty(hash) || !sha1.equals(hash)) {
            AppConfig.getInstance().licensed = false;
            AppConfig.getInstance().tampered = true;
        }
        curveView.setDisabled(showLegend);

        return curveView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If state is saved before a view exists, nothing is written, and the next onCreateView
        // falls back to the sentinels.
        if (null != curveView) {
            outState.putLong(timeKey, curveView.selectedTime);
            outState.putFloat(zoomKey, curveView.hourWidth);
        }
    }

    /**
     * Package-private so the activity's refresh can call it. Each call creates new layer objects
     * and adds them as line, summary, then signal. Calling it again without first clearing
     * curveView.layers would add a second set. It uses getActivity, so the fragment must be
     * attached.
     */
    final void setupLayers() {
        final FragmentActivity ctx = getActivity();
        signalLayer = new BatteryGraph(ctx);
        lineLayer = new StatusGraphView(ctx);
        summaryLayer = new SummaryLayer(ctx);
        curveView.addLayer(lineLayer);
        curveView.addLayer(summaryLayer);
        curveView.addLayer(signalLayer);
    }
}
