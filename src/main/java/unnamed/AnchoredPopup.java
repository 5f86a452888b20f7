package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window shown next to an anchor view. The subclass sets rootView (and may set
 * background) and shows the window.
 */
public abstract class AnchoredPopup {
    protected final View anchor;
    protected final Context context;
    protected final PopupWindow window;
    protected final WindowManager windowManager;
    protected View rootView;
    protected Drawable background;

    public AnchoredPopup(View anchor) {
        this.anchor = anchor;
        context = anchor.getContext();
        window = new PopupWindow(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void dismiss() {
        window.dismiss();
    }
}
