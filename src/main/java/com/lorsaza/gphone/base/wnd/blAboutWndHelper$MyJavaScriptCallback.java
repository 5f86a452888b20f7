/*
 * Receives page HTML from JavaScript through GetContent and stores it under a class-wide lock that
 * the helper shares.
 */
package com.lorsaza.gphone.base.wnd;

import android.webkit.JavascriptInterface;

import unnamed.JsInterfaceBase;

class blAboutWndHelper$MyJavaScriptCallback extends JsInterfaceBase {
    String content;

    @JavascriptInterface
    public void GetContent(String html) {
        synchronized (blAboutWndHelper$MyJavaScriptCallback.class) {
            content = html;
        }
    }
}
