/*
 * Draws the battery as a filled bar whose inner view height scales with the charge level, along
 * with a percent label, a charging marker and a summary line. updateBatteryView applies the level,
 * and the bar turns red when the low-battery alert is enabled and the level is at or below its
 * threshold, otherwise green. A BatteryInfoReceiver is registered for a custom action while
 * resumed and unregistered on pause. Tapping the info text or the body frame goes to the listener
 * classes, and showBatteryTip pops up the detailed summary anchored on the info text.
 */
package com.lorsaza.gphone.aDataOnOff.st;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import unnamed.QuickActionPopup;
import unnamed.BatteryInfoClickListener;
import unnamed.BatteryUtil;
import unnamed.BatteryBodyClickListener;
import unnamed.BatteryInfoReceiver;
import unnamed.ViewFinder;
import unnamed.TipClickListener;
import unnamed.CrashReportingInitializer;

public class BigBatteryInfoFrg extends Fragment {
	private int greenColor;
	private int redColor;
	/**
	 * Full inner height taken from the layout before any update; updateBatteryView overwrites
	 * lp.height, so this saved value is the 100% reference.
	 */
	private int innerFullHeight;
	
	private View innerView;
	private View chargingView;
	private TextView levelText;
	private TextView levelInfoText;
	
	private BatteryInfoReceiver receiver;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created once per fragment and reused on every resume and pause.
		receiver = new BatteryInfoReceiver(this, (byte) 0);
		final Resources res = getResources();
		greenColor = res.getColor(R.color.juice_green);
		redColor = res.getColor(R.color.juice_red);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.big_battery_info_frg, container, false);

		innerView = ViewFinder.findView(view, R.id.battery_inner);
		chargingView = ViewFinder.findView(view, R.id.battery_charging);
		levelText = (TextView) ViewFinder.findView(view, R.id.battery_level);
		levelInfoText = (TextView) ViewFinder.findView(view, R.id.battery_info);

		final View billBorder = view.findViewById(R.id.battery_body_frame);
		billBorder.setOnClickListener(new BatteryBodyClickListener(this));
		levelInfoText.setOnClickListener(new BatteryInfoClickListener(this));
		
		final ViewGroup.LayoutParams lp = innerView.getLayoutParams();
		innerFullHeight = lp.height;
		
		return view;
	}

	public static void showBatteryTip(BigBatteryInfoFrg frg) {
		final FragmentActivity activity = frg.getActivity();
		
		// A fragment with no activity shows nothing, and a null summary also means no popup.
		if (activity != null) {
			final String tip = BatteryUtil.getSummary(activity, true);

			if (tip != null) {
				final TextView tipView = new TextView(activity);
				
				tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				tipView.setTextColor(Color.WHITE);
				final int padding = CrashReportingInitializer.dpToPxRounded(4.0F);
				tipView.setPadding(padding, padding, padding, 0);
				// The multiplier 1.25 adds a quarter line of extra spacing.
				tipView.setLineSpacing(0, 1.25f); // 1.25em for line spacing.
				tipView.setText(tip);

				final QuickActionPopup popup = new QuickActionPopup(frg.levelInfoText);
				tipView.setOnClickListener(new TipClickListener(frg, popup));
				
				popup.addTrack(tipView);
				popup.show();
			} // else failed to create tip.
		} // else frg is deceased.
	}

	@Override
	public final void onPause() {
		// Pairs with the registration in onResume.
		getActivity().unregisterReceiver(receiver);
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		// Registration errors are swallowed, so the view simply receives no broadcasts.
		try {
			final IntentFilter itFilter = new IntentFilter("com.lorsaza.gphone.aDataOnOff.srvc.NotifyAction");
			getActivity().registerReceiver(receiver, itFilter);
		} catch (final Exception ignored) {
		} 
	}
	
	public final void updateBatteryView() {
		final FragmentActivity activity = getActivity();

		if (activity != null) {
			final float level = BatteryUtil.getBatteryLevel();
			// Level is treated as a fraction with 1 meaning full, and the percent is truncated,
			// e.g. 0.567 shows "56%".
			final int levelPercent = (int) (level * 100f);

			levelText.setText(String.format("%d%%", levelPercent));
			
			final int color;			
			if (PrefWnd.isLowBatteryAlertEnabled(activity)
					&& (levelPercent <= PrefWnd.getLowBatteryLevel(activity))) {
				color = redColor;
			} else {
				color = greenColor;
			}

			innerView.setBackgroundColor(color);
			
			final ViewGroup.LayoutParams lp = innerView.getLayoutParams();
			// Scales the saved full height and rounds it, e.g. level 0.5 with 201 px gives 100.5 +
			// 0.5, which truncates to 101 px.
			final float high = level * innerFullHeight;
			lp.height = (int) (high + 0.5f);
			innerView.requestLayout();
			
			chargingView.setVisibility(BatteryUtil.isCharging() ? View.VISIBLE : View.INVISIBLE);
			
			final String levelInfoStr = BatteryUtil.getSummary(activity, false);
			// A null summary keeps the previous text.
			if (levelInfoStr != null) {
				levelInfoText.setText(levelInfoStr);			
			}
		} // else frg is deceased.
	}

}
