/*
 * Intercepts window requests to start an action mode and, while the host's handlesActionMode flag
 * is set, builds the mode itself. startActionMode wraps the caller's callback, finishes any mode
 * left in host.讋, and asks the ActionBarBase from host.鷛() first. Otherwise it shows an
 * ActionBarContextView, either in a PopupWindow or inflated from a layout stub. Every result is
 * stored in the host's fields, which this class shares with the host.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatDelegateImplV9;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ViewStubCompat;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

class ActionModeWindowCallback extends AppWindowCallback {
    final DelegateHost delegate;

    ActionModeWindowCallback(DelegateHost host, Window.Callback callback) {
        super(host, callback);
        delegate = host;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (delegate.handlesActionMode) {
            return startActionMode(callback);
        }
        return super.onWindowStartingActionMode(callback);
    }

    final ActionMode startActionMode(ActionMode.Callback callback) {
        // The wrapper pairs host.齰 with the caller's callback, and on return it turns the
        // resulting mode back into a framework ActionMode.
        ActionModeCallbackWrapper wrap = new ActionModeCallbackWrapper(delegate.齰, callback);
        AppCompatDelegateImplV9 host = this.delegate;
        // A mode still held in host.讋 is finished first, and the paths below then overwrite the
        // field.
        if (host.讋 != null) {
            host.讋.finish();
        }
        ActionModeCallback actionModeCallback = new ActionModeCallbackImpl(host, wrap);
        // When the ActionBarBase yields a mode, host.黰 (if set) is told about it and the fallback
        // below is skipped.
        ActionBarBase actionBar = host.鷛();
        if (actionBar != null) {
            host.讋 = actionBar.startActionMode(actionModeCallback);
            if (host.讋 != null && host.黰 != null) {
                host.黰.鷛(host.讋);
            }
        }
        if (host.讋 == null) {
            host.鷝();
            if (host.讋 != null) {
                host.讋.finish();
            }
            // host.ك is built once and reused on later calls; host.爦 decides between a popup and
            // the layout stub.
            if (host.ك == null) {
                if (host.爦) {
                    TypedValue outValue = new TypedValue();
                    Resources.Theme resolveAttribute = host.齰.getTheme();
                    resolveAttribute.resolveAttribute(ResAttr.actionBarTheme, outValue, true);
                    Context ctw;
                    // A resourceId of 0 means the theme sets no actionBarTheme, so host.齰 is used
                    // as is. Otherwise a copy of the current theme with that style applied on top
                    // goes into a ThemedContextWrapper.
                    if (outValue.resourceId != 0) {
                        Resources.Theme actionBarTheme = host.齰.getResources().newTheme();
                        actionBarTheme.setTo(resolveAttribute);
                        actionBarTheme.applyStyle(outValue.resourceId, true);
                        ctw = new ThemedContextWrapper(host.齰, 0);
                        ctw.getTheme().setTo(actionBarTheme);
                    } else {
                        ctw = host.齰;
                    }
                    host.ك = new ActionBarContextView(ctw);
                    host.ゴ = new PopupWindow(ctw, null, ResAttr.actionModePopupWindowStyle);
                    // 2 is WindowManager.LayoutParams.TYPE_APPLICATION, width -1 is MATCH_PARENT
                    // and height -2 is WRAP_CONTENT.
                    PopupCompat.setWindowLayoutType(host.ゴ, 2);
                    host.ゴ.setContentView(host.ك);
                    host.ゴ.setWidth(-1);
                    // The size is resolved in the themed context and converted to pixels for the
                    // current display; for example 56dp at density 2.0 gives a content height of
                    // 112 px.
                    ctw.getTheme().resolveAttribute(ResAttr.actionBarSize, outValue, true);
                    int height = TypedValue.complexToDimensionPixelSize(outValue.data, ctw.getResources().getDisplayMetrics());
                    host.ك.setContentHeight(height);
                    host.ゴ.setHeight(-2);
                    host.イ = new PopupRunnable(host);
                } else {
                    // If the stub is absent, host.ك stays null, no mode is created and null is
                    // returned.
                    ViewStubCompat vsc = (ViewStubCompat) host.鱨.findViewById(ResIds.action_mode_bar_stub);
                    if (vsc != null) {
                        vsc.setLayoutInflater(LayoutInflater.from(host.禷()));
                        host.ك = (ActionBarContextView) vsc.鷛();
                    }
                }
            }
            if (host.ك != null) {
                host.鷝();
                ActionBarContextView actionModeView = host.ك;
                actionModeView.齰();
                ActionModeCallback2 actionModeCallback2 = new ActionModeView(actionModeView.getContext(), actionModeView, actionModeCallback, host.ゴ == null);
                // If the callback declines, host.讋 is cleared.
                if (actionModeCallback.onCreateActionMode(actionModeCallback2, actionModeCallback2.getMenu())) {
                    actionModeCallback2.invalidate();
                    host.ك.鷛(actionModeCallback2);
                    host.讋 = actionModeCallback2;
                    // host.ذ() chooses between a fade from alpha 0 to 1 and an instant show that
                    // sends a TYPE_WINDOW_STATE_CHANGED (32) accessibility event.
                    if (host.ذ()) {
                        aan.瓛(host.ك, 0.0f);
                        host.饡 = aan.ゴ(host.ك).鷛(1.0f);
                        host.饡.鷛(new ActionBarAnimListener(host));
                    } else {
                        aan.瓛(host.ك, 1.0f);
                        host.ك.setVisibility(0);
                        host.ك.sendAccessibilityEvent(32);
                        if (host.ك.getParent() != null) {
                            aan.鱨((View) host.ك.getParent());
                        }
                    }
                    if (host.ゴ != null) {
                        // Posting defers host.イ until after this call has returned.
                        host.瓛.getDecorView().post(host.イ);
                    }
                } else {
                    host.讋 = null;
                }
            }
            if (host.讋 != null && host.黰 != null) {
                host.黰.鷛(host.讋);
            }
            host.讋 = host.讋;
        }
        return host.讋 != null ? wrap.wrap(host.讋) : null;
    }
}
