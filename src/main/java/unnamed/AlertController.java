/*
 * Holds the state behind an alert dialog: layout resource ids read from the theme, title, message,
 * icon, and the text and click message of up to three buttons. The constructor resolves the
 * layouts and creates a ButtonHandler around the dialog controller. It then calls installContent
 * on that controller, so every field it sets is ready before that call. setButton turns a click
 * listener into a Message from that handler. setIcon and setTitle update their views at once only
 * when those views already exist. The static helpers choose content panels and toggle scroll
 * arrows.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 警报控制器。
 */
final class AlertController {
    final Context context;
    final DialogController dialogInterface;
    final Window window;

    /**
     * Source of the Messages that setButton stores; each one carries the button constant as its
     * what and the listener as its obj.
     */
    Handler handler;

    /**
     * Layout resource ids filled from the AlertDialog style attributes in the constructor; an
     * attribute the style does not set leaves 0.
     */
    int alertDialogLayout;
    int buttonPanelLayout;
    int listLayout;
    int multiChoiceItemLayout;
    int singleChoiceItemLayout;
    int listItemLayout;

    TextView titleView;
    TextView messageView;
    Button positiveButton;
    CharSequence positiveButtonText;
    Message positiveButtonMessage;
    Button negativeButton;
    CharSequence negativeButtonText;
    Message negativeButtonMessage;
    Button neutralButton;
    CharSequence neutralButtonText;
    Message neutralButtonMessage;
    NestedScrollView scrollView;

    ImageView iconView;
    Drawable icon;
    int iconId = 0;
    int iconAttrId;

    int resultCode;
    CharSequence title;
    CharSequence message;
    ListView listView;
    View customView;
    View customTitleView;
    int messageId;
    int titleId;
    int viewLayoutResId;
    ListAdapter adapter;
    int checkedItem = -1;
    boolean showTitle = false;
    int listPosition = 0;

    // Returns true if the view or any of its descendants is a text editor
    static boolean hasTextEditor(final View paramView) {
        final boolean bool;
        if(paramView.onCheckIsTextEditor()) {
            bool = true;
        } else {
            if(!(paramView instanceof ViewGroup)) {
                bool = false;
            } else {
                ViewGroup vg = (ViewGroup)paramView;
                boolean found = false;
                // Children are scanned from last to first, and the scan stops at the first match;
                // the recursion covers nested groups at any depth.
                for(int i = vg.getChildCount(); i > 0; ) {
                    --i;
                    if(hasTextEditor(vg.getChildAt(i))) {
                        found = true;
                        break;
                    }
                }
                bool = found;
            }
        }
        return bool;
    }

    /**
     * One listener shared by the buttons, built with a reference to this controller.
     */
    final View.OnClickListener buttonHandler = new ButtonClickListener(this);

    public AlertController(final Context context_, final DialogController dialogInterface_, final Window window_) {
        this.context = context_;
        this.dialogInterface = dialogInterface_;
        this.window = window_;
        this.handler = new ButtonHandler(dialogInterface_);
        // With a null attribute set, only the theme's alertDialogStyle values are read; the array
        // is recycled once the six ids are copied out.
        final TypedArray a = context_.obtainStyledAttributes(null, LayoutResources.AlertDialog, ResourceIds.alertDialogStyle, 0);
        this.alertDialogLayout = a.getResourceId(LayoutResources.AlertDialog_android_layout, 0);
        this.buttonPanelLayout = a.getResourceId(LayoutResources.AlertDialog_buttonPanelSideLayout, 0);
        this.listLayout = a.getResourceId(LayoutResources.AlertDialog_listLayout, 0);
        this.multiChoiceItemLayout = a.getResourceId(LayoutResources.AlertDialog_multiChoiceItemLayout, 0);
        this.singleChoiceItemLayout = a.getResourceId(LayoutResources.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayout = a.getResourceId(LayoutResources.AlertDialog_listItemLayout, 0);
        a.recycle();
        // Called last, so every layout id above is already set when the dialog controller installs
        // its content.
        dialogInterface_.installContent();
    }

    public final void setButton(final int whichButton, final CharSequence buttonText, final DialogInterface.OnClickListener onClick, final Message m) {
        Message msg = m;
        // A listener takes precedence over the given message: it is wrapped in a new Message whose
        // what is whichButton and whose obj is the listener, and m is then ignored.
        if(onClick != null) {
            msg = this.handler.obtainMessage(whichButton, onClick);
        }
        // Only the three DialogInterface constants are accepted (-1 positive, -2 negative, -3
        // neutral), and any other value throws; setting a button again overwrites its text and
        // message.
        switch(whichButton) {
            case DialogInterface.BUTTON_POSITIVE: {
                this.positiveButtonText = buttonText;
                this.positiveButtonMessage = msg;
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                this.negativeButtonText = buttonText;
                this.negativeButtonMessage = msg;
                break;
            }
            case DialogInterface.BUTTON_NEUTRAL: {
                this.neutralButtonText = buttonText;
                this.neutralButtonMessage = msg;
                break;
            }
            default: {
                throw new IllegalArgumentException("Button does not exist");
            }
        }
    }

    public final void setIcon(final int resId) {
        // Clearing the drawable makes the resource id the icon source. Before the icon view
        // exists, only the id is stored; once it exists, an id of 0 hides it and any other id
        // shows that image.
        this.icon = null;
        this.iconId = resId;
        if(this.iconView != null) {
            if(resId != 0) {
                this.iconView.setVisibility(View.VISIBLE);
                this.iconView.setImageResource(this.iconId);
            } else {
                this.iconView.setVisibility(View.GONE);
            }
        }
    }

    public final void setTitle(final CharSequence title_) {
        this.title = title_;
        // Until the title view exists, the text is only kept in title.
        if(this.titleView != null) {
            this.titleView.setText(title_);
        }
    }

    static ViewGroup resolvePanel(final View customPanel, final View defaultPanel) {
        // A custom panel replaces the default one, which is detached from its parent so only one
        // panel stays in the hierarchy. The chosen panel is inflated first when it is a ViewStub;
        // with both panels null, the result is null.
        ViewGroup res = null;
        if(customPanel == null) {
            if(defaultPanel instanceof ViewStub) {
                res = (ViewGroup)((ViewStub)defaultPanel).inflate();
            } else {
                res = (ViewGroup)defaultPanel;
            }
        } else {
            if(defaultPanel != null) {
                final ViewParent parent = defaultPanel.getParent();
                if(parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(defaultPanel);
                }
            }
            if(customPanel instanceof ViewStub) {
                res = (ViewGroup)((ViewStub)customPanel).inflate();
            } else {
                res = (ViewGroup)customPanel;
            }
        }
        return res;
    }

    static void updateScrollIndicators(final View contentView,
                                       final View upArrow,
                                       final View downArrow) {
        // Each arrow is optional; -1 asks about scrolling up and 1 about scrolling down. An arrow
        // that cannot scroll becomes INVISIBLE, which keeps its space in the layout, unlike GONE.
        if(upArrow != null) {
            final boolean canScrollUp = ScrollCompat.canScrollVertically(contentView, -1);
            upArrow.setVisibility(canScrollUp ? View.VISIBLE : View.INVISIBLE);
        }
        if(downArrow != null) {
            final boolean canScrollDown = ScrollCompat.canScrollVertically(contentView, 1);
            downArrow.setVisibility(canScrollDown ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
