/*
 * Contract for objects that attach to a WebView and later detach.
 */
package unnamed;

import android.webkit.WebView;

public interface WebViewCallback {
    void detach();

    void attachWebView(WebView webView);
}
