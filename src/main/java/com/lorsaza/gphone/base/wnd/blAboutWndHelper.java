/*
 * Builds a translation link for the text of the page shown in a WebView. The constructor registers
 * a JavaScript bridge, turns on JavaScript, and adds itself to the view's listener list.
 * attachWebView runs a script that sends the page's whole HTML back through that bridge.
 * getTranslateUri turns the stored HTML into plain text and a URI carrying the device language.
 * detach clears the stored HTML, so later calls return null until the page is read again.
 */
package com.lorsaza.gphone.base.wnd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.net.URLEncoder;
import java.util.Locale;

import unnamed.HtmlText;
import unnamed.WebViewCallback;

public final class blAboutWndHelper implements WebViewCallback {
    private String text;
    private blAboutWndHelper$MyJavaScriptCallback jsCallback;

    public final Uri getTranslateUri(Context ctx) {
        if ((jsCallback == null) || (jsCallback.content == null)) {
            return null;
        }

        synchronized (blAboutWndHelper$MyJavaScriptCallback.class) {
            Locale lo = ctx.getResources().getConfiguration().locale;
            String pre = lo.getLanguage().toLowerCase(Locale.ENGLISH);
            // Chinese locales get a region suffix: country CN gives zh-CN, any other non-empty
            // country gives zh-TW, and no country leaves plain zh. Other languages use only their
            // code, for example de.
            if (pre.equals("zh")) {
                String subfix = lo.getCountry().toUpperCase(Locale.ENGLISH);
                if (!TextUtils.isEmpty(subfix)) {
                    if (!subfix.equals("CN")) {
                        subfix = "TW";
                    }
                    pre += "-" + subfix;
                }
            }
            String fix = HtmlText.extractText(jsCallback.content);
            try {
                // The text is URL-encoded as UTF-8 so spaces and symbols survive in the link; an
                // encoding or parse failure returns null.
                return Uri.parse("http://translate.google.com/#auto/" + pre + "/" + URLEncoder.encode(fix, "UTF-8"));
            } catch (Exception e) {
            }
            return null;
        }
    }

    @Override
    public final void detach() {
        if (jsCallback != null) {
            jsCallback.content = null;
        }
    }

    @Override
    public final void attachWebView(WebView wv) {
        // Only a blNoLeakWebView runs the script. The bridge name in the script must match the one
        // registered in the constructor.
        if (wv instanceof blNoLeakWebView) {
            ((blNoLeakWebView) wv).runScript("javascript:window.JSblAboutWndCallback.GetContent('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
    }

    @SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
    public blAboutWndHelper(blNoLeakWebView wv, String pTitle) {
        text = pTitle;
        jsCallback = new blAboutWndHelper$MyJavaScriptCallback();
        wv.addJavascriptInterface(jsCallback, "JSblAboutWndCallback");

        try {
            WebSettings wvs = wv.getSettings();
            // JavaScript must be on for the content script to run, and errors reading the settings
            // are ignored.
            if (!wvs.getJavaScriptEnabled()) {
                wvs.setJavaScriptEnabled(true);
            }
        } catch (Exception e) {
        }

        wv.listeners.add(this);
    }
}
