package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.lorsaza.gphone.aDataOnOff.R;

import java.io.ByteArrayOutputStream;

/**
 * The image of the battery widget on a SmartWatch host: the watch widget frame with the app's
 * icon and, inside, the battery level and state (se_smart_widget, WidgetViewBinder).
 */
public final class WidgetImageBuilder extends WidgetRenderer {
    public WidgetImageBuilder(Context context) {
        super(context);
        customLayoutRes = R.layout.se_smart_widget;
        setIconResource(R.drawable.se_smart_widget_icon_30x30);
    }

    @Override
    public void applyInnerLayout2(LinearLayout layout) {
        WidgetViewBinder.bindViews(context, layout, false);
    }

    /** The host's IMAGE_UPDATE intent with the rendered PNG. */
    public Intent build() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream(256);
        render().compress(Bitmap.CompressFormat.PNG, 100, stream);
        Intent intent = new Intent("com.sonyericsson.extras.aef.widget.IMAGE_UPDATE");
        intent.putExtra("widget_image_data", stream.toByteArray());
        return intent;
    }
}
