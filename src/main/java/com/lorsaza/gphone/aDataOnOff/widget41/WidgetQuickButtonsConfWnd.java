/*
 * Configuration screen for one quick-buttons widget. It previews up to three buttons, lets the
 * user pick background and icon colors, and opens the button editor. Picked colors live only in
 * bgColor and iconColor until onPause writes them to WidgetConfig, redraws the widget and
 * refreshes status receivers. The editor is started with request code 100, and its return reloads
 * the adapter and repaints the preview. RESULT_OK with the widget id is set during creation.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.widget.blColorBtn;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ActivityChecks;
import unnamed.BgColorClickListener;
import unnamed.ColorPickerDialogFragment;
import unnamed.OnColorPickedListener;
import unnamed.IconColorClickListener;
import unnamed.ActionIcons;
import unnamed.ListItem;
import unnamed.PrefListener;
import unnamed.PreviewClickListener;
import unnamed.QuickButtonsClickListener;
import unnamed.ViewFinder;
import unnamed.WidgetConfig;

public class WidgetQuickButtonsConfWnd extends ActivityChecks implements PrefListener, OnColorPickedListener {
	/**
	 * 0 equals INVALID_APPWIDGET_ID and means no widget; onPause and onCreate test it.
	 */
	private int appWidgetId = 0;
	private WidgetConfig widgetConfig;
	private int bgColor;
	private int iconColor;
	private ImageView btn1Icon;
	private ImageView btn2Icon;
	private ImageView btn3Icon;
	private View btn1Toggle;
	private View btn2Toggle;
	private View btn3Toggle;
	private ImageView menuTitleIcon;
	private ImageView menuOverflowIcon;
	private View widgetPreview;
	private View menuBarBg;

	private blColorBtn bgColorBtn;
	private blColorBtn iconColorBtn;
	private Button editBtnsButton;

	@Override
	public final String getScreenPath() {
		return "/Widget/QuickBtns/Config";
	}

	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}
		setContentView(R.layout.widget41_quick_buttons_conf_wnd);
		setToolbar(R.id.toolbar_top);

		// Returning right after finish skips every view lookup, so widgetConfig stays null only on
		// this path.
		if (appWidgetId == 0) {
			finish();
			return;
		}

		// Colors are copied into fields so picker changes stay in memory until onPause saves them.
		widgetConfig = WidgetConfig.load(this, appWidgetId);
		bgColor = widgetConfig.bgColor;
		iconColor = widgetConfig.iconColor;

		findView(R.id.widget_container).setOnClickListener(new PreviewClickListener(this));

		widgetPreview = findView(R.id.widget);

		// The three button containers share the child ids icon and toggle, so each lookup is
		// scoped to its own container.
		ViewGroup btn = (ViewGroup) findView(R.id.btn1);
		btn1Icon = (ImageView) ViewFinder.findView(btn, R.id.icon);
		btn1Toggle = ViewFinder.findView(btn, R.id.toggle);

		btn = (ViewGroup) findView(R.id.btn2);
		btn2Icon = (ImageView) ViewFinder.findView(btn, R.id.icon);
		btn2Toggle = ViewFinder.findView(btn, R.id.toggle);

		btn = (ViewGroup) findView(R.id.btn3);
		btn3Icon = (ImageView) ViewFinder.findView(btn, R.id.icon);
		btn3Toggle = ViewFinder.findView(btn, R.id.toggle);

		editBtnsButton = (Button) findView(R.id.edit_btns);
		editBtnsButton.setOnClickListener(new QuickButtonsClickListener(this));

		bgColorBtn = (blColorBtn) findView(R.id.bg_color);
		bgColorBtn.useCircleShape();
		bgColorBtn.setOnClickListener(new BgColorClickListener(this));

		iconColorBtn = (blColorBtn) findView(R.id.icon_color);
		iconColorBtn.useCircleShape();
		iconColorBtn.setOnClickListener(new IconColorClickListener(this));

		menuTitleIcon = (ImageView) findView(R.id.menu_title);
		menuOverflowIcon = (ImageView) findView(R.id.menu_overflow);
		menuBarBg = findView(R.id.menu_bar_bg);

		updateButtons();
		applyColors();
		// An app widget host places a widget only if its configuration activity returns RESULT_OK.
		// Setting it here means leaving by back still keeps the widget.
		Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, result);

		showAd("/Ad/Widget/QuickBtns/Config");
	}

	@Override
	public final void onAdsRefresh() {
	}

	@Override
	public final void onPrefChanged(boolean immediate) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// widgetConfig is loaded only when the id is nonzero, so this guard avoids touching a null
		// config.
		if (appWidgetId != 0) {
			widgetConfig.bgColor = bgColor;
			widgetConfig.iconColor = iconColor;
			// Saving before the redraw matters, because updateWidget reloads the config and would
			// otherwise draw the old colors.
			widgetConfig.save();

			AppWidgetManager awm = AppWidgetManager.getInstance(this);
			WidgetQuickButtonsProvider.updateWidget(this, awm, appWidgetId);
			WidgetQuickButtonsProvider.notifyUpdate(this);
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code from openEditBtns. The result code is ignored, so the list is
		// reloaded even after a cancel.
		if (requestCode == 100) {
			widgetConfig.adapter.load(this);
			updateButtons();
			applyColors();
		}
	}

	@Override
	public final void onColorChanged(ColorPickerDialogFragment dialog, int ARGB) {
		// The dialog tag tells the two pickers apart; a dialog with any other tag changes nothing.
		String tag = dialog.getTag();
		if ("bg_color_picker".equals(tag)) {
			bgColor = ARGB;
			applyColors();
		} else if ("icon_color_picker".equals(tag)) {
			iconColor = ARGB;
			applyColors();
		}
	}

	public static int getBgColor(WidgetQuickButtonsConfWnd wnd) {
		return wnd.bgColor;
	}

	public static int getIconColor(WidgetQuickButtonsConfWnd wnd) {
		return wnd.iconColor;
	}

	public static void openEditBtns(WidgetQuickButtonsConfWnd wnd) {
		// The editor is not started once the activity is destroyed. It returns through
		// onActivityResult with code 100.
		if (!BaseActivity.isDestroyedCompat(wnd)) {
			Intent editBtns = new Intent(wnd, WidgetQuickButtonsEditBtnsWnd.class);
			editBtns.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wnd.appWidgetId);
			wnd.startActivityForResult(editBtns, 100);
		}
	}

	private void applyColors() {
		bgColorBtn.setColor(bgColor);
		iconColorBtn.setColor(iconColor);

		widgetPreview.setBackgroundColor(bgColor);

		tintImage(btn1Icon, iconColor);
		tintImage(btn2Icon, iconColor);
		tintImage(btn3Icon, iconColor);

		tintImage(menuTitleIcon, iconColor);
		tintImage(menuOverflowIcon, iconColor);

		// Uses the same derived color the real widget uses, so the preview's menu bar matches it.
		menuBarBg.setBackgroundColor(WidgetQuickButtonsProvider.getMenuBarBgColor(bgColor));
	}

	private static void tintImage(View view, int color) {
		if (view instanceof ImageView) {
			Drawable drawable = ((ImageView) view).getDrawable();
			if (drawable != null) {
				// mutate gives this view its own drawable state so the tint does not spread to
				// other uses of the same resource. SRC_IN keeps the icon's shape and replaces its
				// color.
				drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		}
	}

	private void updateButtons() {
		// Only the first three items are previewed and extra items are ignored. Empty slots use
		// INVISIBLE so the layout keeps their space.
		ArrayList<ListItem> items = widgetConfig.adapter.getItems();

		int itemCount = items.size();
		if (itemCount > 0) {
			ListItem item = items.get(0);
			btn1Icon.setVisibility(View.VISIBLE);
			btn1Icon.setImageResource(ActionIcons.getIconRes(this, item.actionId));
			// The toggle marker shows only for enabled items; with two items, button 3's icon and
			// marker are hidden.
			btn1Toggle.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
		} else {
			btn1Icon.setVisibility(View.INVISIBLE);
			btn1Toggle.setVisibility(View.INVISIBLE);
		}

		if (itemCount >= 2) {
			ListItem item = items.get(1);
			btn2Icon.setVisibility(View.VISIBLE);
			btn2Icon.setImageResource(ActionIcons.getIconRes(this, item.actionId));
			btn2Toggle.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
		} else {
			btn2Icon.setVisibility(View.INVISIBLE);
			btn2Toggle.setVisibility(View.INVISIBLE);
		}

		if (itemCount >= 3) {
			ListItem item = items.get(2);
			btn3Icon.setVisibility(View.VISIBLE);
			btn3Icon.setImageResource(ActionIcons.getIconRes(this, item.actionId));
			btn3Toggle.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
		} else {
			btn3Icon.setVisibility(View.INVISIBLE);
			btn3Toggle.setVisibility(View.INVISIBLE);
		}
	}
}
