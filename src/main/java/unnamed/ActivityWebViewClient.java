/*
 * Routes WebView navigation. URLs with http, https, mailto or market schemes go to another app
 * through an ACTION_VIEW intent started from a weakly held activity. Any other URL loads in the
 * WebView itself. Page start and finish become detach and attachWebView calls on the activity,
 * when it implements WebViewCallback, and on each listener the blNoLeakWebView returns for the
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Open URL in an external app if it's http, mailto, https or market,
 * otherwise load it in the WebView.
 */
public final class ActivityWebViewClient extends WebViewClient
{
	/**
	 * Held weakly so the client does not keep a closed activity alive; get() may then return null.
	 */
	protected WeakReference activityRef;

	public ActivityWebViewClient(Activity activity)
	{
		activityRef = new WeakReference(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		try {
			if (url.startsWith("http:") || url.startsWith("mailto:") ||
					url.startsWith("https:") || url.startsWith("market:")) {
				final Activity activity = (Activity)activityRef.get();
				if (activity != null) {
					final Intent browser = new Intent(Intent.ACTION_VIEW);
					browser.setData(Uri.parse(url));
					browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(browser);
				}
				// Returns true even when the activity is gone, so a matching URL is dropped rather
				// than loaded in the WebView.
				return true;
			}
		} catch (Exception e) {
			// fall back to loading the URL in the WebView
		}
		// Reached for other schemes, and when building or starting the intent throws, for example
		// when no app handles the URI.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		final Activity activity = (Activity)activityRef.get();
		if (activity != null && activity instanceof WebViewCallback) {
			((WebViewCallback)activity).detach();
		}
		// The view must be a blNoLeakWebView, or the cast throws here.
		for (WebViewCallback callback : (ArrayList<WebViewCallback>)blNoLeakWebView.getListeners((blNoLeakWebView)view)) {
			callback.detach();
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		final Activity activity = (Activity)activityRef.get();
		if (activity != null && activity instanceof WebViewCallback) {
			((WebViewCallback)activity).attachWebView(view);
		}
		for (WebViewCallback callback : (ArrayList<WebViewCallback>)blNoLeakWebView.getListeners((blNoLeakWebView)view)) {
			callback.attachWebView(view);
		}
	}
}
