/*
 * Shows one bundled HTML page in a web view and chooses it from the int extra "sp" and the device
 * language. onCreate loads the page, wires a close button and a translate button, and for page 1
 * marks the version as seen and may show a rate prompt. attachWebView, a WebViewCallback method,
 * adds a dark stylesheet to the loaded page when the dark theme is active. The back key steps
 * through the web view's history before it closes the screen. onDestroy detaches and destroys the
 * web view and clears both view fields.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;
import com.lorsaza.gphone.base.widget.blNoLeakWebView;
import com.lorsaza.gphone.base.wnd.blAboutWndHelper;

import unnamed.ActivityChecks;
import unnamed.AboutLinkClickListener;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.CloseClickListener;
import unnamed.RateListener;
import unnamed.RateUsPrompt;
import unnamed.ThemeResolver;
import unnamed.WebViewCallback;

public class AboutWnd extends ActivityChecks implements RateListener,
		WebViewCallback {
	/**
	 * The page view, found in onCreate and set to null in onDestroy after it has been destroyed.
	 */
	private blNoLeakWebView webView;
	private ViewGroup webViewContainer;
	/**
	 * Value of the "sp" extra, or 0 when there is none: 1 is What's New, 2 to 5 are the other
	 * pages, and any other value shows about.htm.
	 */
	private int startPage;
	/**
	 * Read once in onCreate; attachWebView uses it to decide whether to add the dark stylesheet.
	 */
	private boolean darkTheme;
	/**
	 * Set only when startPage is 1, from RateUsPrompt.showIfEligible; it stays null for every
	 * other page.
	 */
	private RateUsPrompt adBanner;
	
	@Override
	public final String getScreenPath() {
		return "/About";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If the layout cannot be inflated the screen finishes at once, so no field is set; the
		// null checks in onDestroy cover this case.
		try {
			setContentView(R.layout.about_wnd);
		} catch (Throwable e) {
			finish();
			return;
		}		

		if (AppConfig.getInstance().free) {
			LicWnd.startMainService(this);
		}
		
		darkTheme = ThemeResolver.isDarkTheme(this);
		final Intent launchIntent = getIntent();
		// A missing intent or missing extras gives startPage 0, which loads the about page.
		final Bundle param = (launchIntent == null) ? null : launchIntent.getExtras();
		startPage = (param != null) ? param.getInt("sp", 0) : 0;
		
		webViewContainer = (ViewGroup) findView(R.id.web_view_container);
		webView = (blNoLeakWebView) findView(R.id.web_view);
		// A transparent background lets the layout behind the web view show through the page.
		webView.setBackgroundColor(0x00000000);
		// Script must run for the stylesheet injection in attachWebView; a failure here is ignored
		// and the page still loads.
		try {
			webView.getSettings().setJavaScriptEnabled(true);
		} catch (Throwable ignore) {
		}

		// Load html in phone language
		final String lang = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        final String lp;
		if (lang.equals("ar") || lang.equals("cs") || lang.equals("de") || lang.equals("es") ||
			lang.equals("fr") || lang.equals("hr") || lang.equals("hu") || lang.equals("in") ||
			lang.equals("it") || lang.equals("ja") || lang.equals("ko") || lang.equals("nl") ||
			lang.equals("pl") || lang.equals("pt") || lang.equals("ro") || lang.equals("ru") ||
			lang.equals("sk") || lang.equals("sl") || lang.equals("sv") || lang.equals("th") ||
			lang.equals("tr") || lang.equals("vi") || lang.equals("zh")) {
			lp = "file:///android_asset/" + lang + "/";
		} else {	// en
			lp = "file:///android_asset/" + "en/";
		}
		final String pageUrl;
		// What's New comes from the asset root rather than a language folder, so it is the same
		// page in every language.
		if (startPage == 1) {
			PrefWnd.markVersionSeen(this);
			adBanner = RateUsPrompt.showIfEligible(this,
					(ViewGroup) findView(android.R.id.content),
					PrefWnd.getAppUseCount(this),
					PrefWnd.getPrefs(this),
					AppContext.getContext().appName,
					Analytics.getInstance(),
					this);
			pageUrl = "file:///android_asset/whats_new.htm";
		} else if (startPage == 2) {
			pageUrl = lp + "desc.htm";	
		} else if (startPage == 3) {
			pageUrl = lp + "desc_widget.htm";
		} else if (startPage == 4) {
			pageUrl = lp + "quick_help.htm";
		} else if (startPage == 5) {
			pageUrl = lp + "free_pro.htm";
		} else {
			pageUrl = lp + "about.htm";
		}
		webView.loadUrl(pageUrl);
		
		// One helper is built around the web view and the asset root, and the translate button's
		// listener uses it.
		final blAboutWndHelper helper = new blAboutWndHelper(webView, "file:///android_asset/");
		{
			// The layout's confirm button is reused as the translate button.
			findView(R.id.ok_cancel_bar).setVisibility(View.VISIBLE);
			final Button btnClose = (Button) findView(R.id.btnCancel);
			btnClose.setVisibility(View.VISIBLE);
			btnClose.setText(R.string.bl_close);
			btnClose.setOnClickListener(new CloseClickListener(this));
			
			final Button btnTranslate = (Button) findView(R.id.btnConfirm);
			btnTranslate.setVisibility(View.VISIBLE);
			btnTranslate.setText(R.string.bl_translate);
			btnTranslate.setOnClickListener(new AboutLinkClickListener(this, helper));
		}

		// Do not track What's New
		if (startPage != 1) {
			showAd("/Ad/About");
		}
	}
	
	@Override
	protected void onDestroy() {
		try {
			if (webViewContainer != null) {
				webViewContainer.removeAllViews();
			}
			if (webView != null) {
				final blNoLeakWebView tmpView = webView;
				tmpView.setWebViewClient(null);
				// Release resource
				tmpView.clearView();
				tmpView.freeMemory();
				tmpView.destroy();
			}
		} catch (Throwable ignored) {
		}
		webViewContainer = null;
		webView = null;

		super.onDestroy();
	}
	
	/**
	 * Treat Back key press as in web page
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down event of Back is consumed: it goes back one page in the web history,
		// or finishes the screen when there is no history.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void attachWebView(WebView wv) {
		// The script is run on the webView field, not on the wv argument. It appends a link to
		// main_dark.css to the head of the loaded page.
		if (darkTheme) {
			StringBuilder html_code = new StringBuilder(256);
			html_code.append("javascript:");
			html_code.append("var ss=document.createElement('link');");
			html_code.append("ss.type='text/css';");
			html_code.append("ss.rel='stylesheet';");
			html_code.append("ss.href='file:///android_asset/main_dark.css';");
			html_code.append("document.getElementsByTagName('head')[0].appendChild(ss);");
			webView.runScript(html_code.toString());
		}
	}

	@Override
	public final void detach() {
	}

	@Override
	public final void openStatusAndClose() {
		StatusWnd.open(this);

		finish();
	}
}
