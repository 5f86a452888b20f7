/*
 * A WebView that, outside the layout editor, installs an ActivityWebViewClient built from the
 * Activity it was created with. It also keeps a list of WebViewCallback listeners, reachable
 * through the field or getListeners, which is emptied when the view leaves its window. runScript
 * evaluates JavaScript directly where the platform supports it and otherwise passes it to loadUrl.
 */
package com.lorsaza.gphone.base.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import unnamed.ActivityWebViewClient;
import unnamed.CrashReportingInitializer;
import unnamed.DeviceInfo2;
import unnamed.WebViewCallback;

public class blNoLeakWebView extends WebView {
  public ArrayList<WebViewCallback> listeners;
  
  public static ArrayList<WebViewCallback> getListeners(blNoLeakWebView view) {
    return view.listeners;
  }
  
  public blNoLeakWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public blNoLeakWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    // Only this constructor hands the application context to WebView; init still receives the
    // original context.
    super(context.getApplicationContext(), attrs, defStyle, defStyleRes);
    init(context);
  }
  
  public blNoLeakWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public blNoLeakWebView(Context context) {
    super(context);
    init(context);
  }
  
  @Override
  protected void onDetachedFromWindow() {
    // The list is null in edit mode, because init creates it only outside the editor.
    if (listeners != null) {
      listeners.clear();
    }
    try {
      // Any Throwable from the superclass detach is swallowed, so detaching never propagates an
      // error.
      super.onDetachedFromWindow();
    } catch (Throwable t) {
    }
  }
  
  @SuppressLint("NewApi")
  private void init(Context context) {
    if (isInEditMode()) {
      CrashReportingInitializer.init(context);
    } else {
      listeners = new ArrayList<WebViewCallback>();
      // The context is cast to Activity, so outside edit mode this view must be created with an
      // Activity context or the cast throws ClassCastException.
      setWebViewClient(new ActivityWebViewClient((Activity)context));
      
      int sdkVer = DeviceInfo2.getSdkInt();
      // Only SDK levels 14 and 15 are switched to a software layer.
      if (sdkVer >= 14 && sdkVer < 16) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
    }
  }
  
  public final void runScript(String js) {
    // On KitKat and later the script is evaluated directly. If that throws, or on older versions,
    // the same string goes to loadUrl.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        evaluateJavascript(js, null);
        return;
      } catch (Exception e) {
      }
    }
    
    loadUrl(js);
  }
}
