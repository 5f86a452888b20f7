/*
 * Draws a fixed-size widget image into one reusable bitmap. It inflates smart_watch_widget, fills
 * in the icon, an optional event counter and custom text, and, when customLayoutRes is set,
 * renders a subclass-filled inner layout to its own bitmap for the custom image view. Callers set
 * the public fields or use the icon setters before calling render. Each call returns the same
 * bitmap object, redrawn, so a later render changes an earlier result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import java.io.IOException;

public class WidgetRenderer {
    public final Context context;
    public String customText;
    protected final int outerHeight;
    protected final int innerWidth;
    protected final int innerHeight;
    protected final int outerWidth;
    protected final BitmapFactory.Options decodeOptions;
    /**
     * Created once in the constructor at outer size; render draws into it through outputCanvas and
     * returns it.
     */
    private final Bitmap outputBitmap;
    private final Canvas outputCanvas;
    public int customLayoutRes;
    /**
     * The counter badge shows only when this is above zero.
     */
    int eventCount;
    /**
     * Stays null until a setter succeeds; render then passes null to the icon view.
     */
    private Bitmap iconBitmap;

    public WidgetRenderer(Context context) {
        this.context = context;
        this.customText = null;
        this.iconBitmap = null;
        this.customLayoutRes = 0;
        this.eventCount = 0;
        // Outer and inner sizes come in pixels from dimension resources and fix the sizes of both
        // bitmaps and both layouts.
        this.outerWidth = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_widget_width_outer);
        this.outerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_widget_height_outer);
        this.innerWidth = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_widget_width_inner);
        this.innerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_widget_height_inner);
        this.outputBitmap = Bitmap.createBitmap(this.outerWidth, this.outerHeight, Bitmap.Config.ARGB_8888);
        // Fixing the density here and in decodeOptions keeps bitmaps from being rescaled between
        // one another when drawn.
        this.outputBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        this.outputCanvas = new Canvas(this.outputBitmap);
        this.decodeOptions = new BitmapFactory.Options();
        // 160 is the same value as DisplayMetrics.DENSITY_DEFAULT set on outputBitmap; with
        // inScaled false, icons decode at their stored pixel size.
        this.decodeOptions.inDensity = 160;
        this.decodeOptions.inTargetDensity = 160;
        this.decodeOptions.inScaled = false;
    }

    public final WidgetRenderer setIconResource(int resourceId) {
        // decodeResource returns null for an image it cannot decode, which leaves the icon empty
        // in render.
        this.iconBitmap = BitmapFactory.decodeResource(this.context.getResources(), resourceId, this.decodeOptions);
        return this;
    }

    public final WidgetRenderer setIconUri(String path) {
        if (path != null) {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                try {
                    // On IOException the catch is empty, so any earlier icon stays in place.
                    this.iconBitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), uri);
                    // Matches the density of outputBitmap so the loaded image is not rescaled when
                    // drawn.
                    this.iconBitmap.setDensity(160);
                } catch (IOException e) {
                    ;
                }
            }
        }

        return this;
    }

    /**
     * render calls this only when customLayoutRes is non-zero, so subclasses that set a layout
     * must override it or render throws.
     */
    public void applyInnerLayout2(LinearLayout layout) {
        throw new IllegalArgumentException("applyInnerLayout() not implemented. Child class must override this method since innerLayoutResid != 0 ");
    }

    public final Bitmap render() {
        // A fresh view tree is built on each call, so field changes made since the last call take
        // effect; only the output bitmap and canvas are reused.
        LinearLayout outerParent = new LinearLayout(this.context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(this.outerWidth, this.outerHeight);
        outerParent.setLayoutParams(layoutParams);
        // With a non-null root, inflate attaches the layout to outerParent and returns outerParent
        // itself, so outerLayout is that wrapper and findViewById searches below it.
        LinearLayout outerLayout = (LinearLayout) LinearLayout.inflate(this.context, R.layout.smart_watch_widget, outerParent);
        // At zero or below, the counter text and badge keep the visibility the layout gives them.
        if (this.eventCount > 0) {
            TextView eventCountText = (TextView) outerLayout.findViewById(R.id.smart_watch_widget_event_counter_text);
            eventCountText.setText(Integer.toString(this.eventCount));
            eventCountText.setVisibility(View.VISIBLE);
            ImageView eventCountBadge = (ImageView) outerLayout.findViewById(R.id.smart_watch_widget_event_counter_badge);
            eventCountBadge.setVisibility(View.VISIBLE);
        }

        ImageView iconView = (ImageView) outerLayout.findViewById(R.id.smart_watch_widget_icon);
        iconView.setImageBitmap(iconBitmap);
        // A null customText leaves the text view as the layout defines it.
        if (customText != null) {
            TextView customTextView = (TextView) outerLayout.findViewById(R.id.smart_watch_widget_custom_text_view);
            customTextView.setText(customText);
        }

        ImageView customImage = (ImageView) outerLayout.findViewById(R.id.smart_watch_widget_custom_image);
        Bitmap innerBitmap;
        // A non-zero layout id starts an offscreen pass: inflate into an inner-size parent, let
        // applyInnerLayout2 fill it, then measure, lay out and draw into a new innerWidth by
        // innerHeight bitmap.
        if (customLayoutRes != 0) {
            innerBitmap = Bitmap.createBitmap(this.innerWidth, this.innerHeight, Bitmap.Config.ARGB_8888);
            innerBitmap.setDensity(160);
            LinearLayout innerLayoutParent = new LinearLayout(this.context);
            ViewGroup.LayoutParams innerLayoutParams = new ViewGroup.LayoutParams(this.innerWidth, this.innerHeight);
            innerLayoutParent.setLayoutParams(innerLayoutParams);
            LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(this.context, this.customLayoutRes, innerLayoutParent);
            this.applyInnerLayout2(innerLayout);
            // The sizes are passed straight as measure specs; a small positive int has zero mode
            // bits, which MeasureSpec reads as UNSPECIFIED with that size.
            innerLayout.measure(this.innerWidth, this.innerHeight);
            innerLayout.layout(0, 0, innerLayout.getMeasuredWidth(), innerLayout.getMeasuredHeight());
            Canvas innerCanvas = new Canvas(innerBitmap);
            innerLayout.draw(innerCanvas);
        } else {
            // Without a custom layout the image view is given null, so it shows no image.
            innerBitmap = null;
        }

        customImage.setImageBitmap(innerBitmap);
        // Measuring happens after the inner bitmap is set, so the image view's size accounts for
        // it.
        outerLayout.measure(this.outerWidth, this.outerHeight);
        outerLayout.layout(0, 0, outerLayout.getMeasuredWidth(), outerLayout.getMeasuredHeight());
        // Draws into outputBitmap through outputCanvas, the bitmap every call returns.
        outerLayout.draw(this.outputCanvas);
        return this.outputBitmap;
    }
}
