/*
 * Draws a notification widget from an ImageRequest: its bitmap as background when there is one,
 * plus its label, a relative last-modified time and its resolved file path. The constructor picks
 * the layout and sets eventCount from the source's getRotation value; applyInnerLayout2 then fills
 * the views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

public final class SmartWatchNotificationWidget extends WidgetRenderer {

    private ImageRequest source;

    public SmartWatchNotificationWidget(Context context, ImageRequest source) {
        super(context);

        customLayoutRes = R.layout.smart_watch_notification_widget;
        eventCount = source.getRotation();
        this.source = source;
    }

    @Override
    public final void applyInnerLayout2(LinearLayout layout) {
        Bitmap bitmap = this.source.loadBitmap();

        // Without a bitmap, the background image and its text backdrop stay as the layout defines
        // them.
        if (bitmap != null) {
            ImageView imageView = (ImageView) layout.findViewById(R.id.smart_watch_notification_widget_background);
            imageView.setImageBitmap(bitmap);

            View view = layout.findViewById(R.id.smart_watch_notification_widget_text_background);
            view.setVisibility(View.VISIBLE);
        }

        ((TextView) layout.findViewById(R.id.smart_watch_notification_widget_text_title)).setText(this.source.getLabel());

        long time = this.source.getLastModified();
        long now = System.currentTimeMillis();
        // On any other day the time becomes now plus the whole-day difference, so a file from two
        // days back maps to exactly now minus 48 hours and is shown in days.
        if (!DateUtils.isToday(time)) {
            Time t = new Time();
            t.set(now);
            long gmtoff = t.gmtoff;

            // Whole days between the two dates, counted from now
            time = (Time.getJulianDay(time, gmtoff) - Time.getJulianDay(now, gmtoff)) * 24L * 60 * 60 * 1000 + now;
        } else if (time > now) {
            // A time later today but under an hour ahead is pushed one minute later. Past times
            // today, and times an hour or more ahead, are used as they are.
            if (time - now < 60 * 60 * 1000) { // Less than 1hr
                time += 60 * 1000;
            }
        }
        CharSequence lastAccess = DateUtils.getRelativeTimeSpanString(time, now, 60 * 1000,
                DateUtils.FORMAT_ABBREV_ALL);
        ((TextView) layout.findViewById(R.id.smart_watch_notification_widget_text_time)).setText(lastAccess.toString());

        ((TextView) layout.findViewById(R.id.smart_watch_notification_widget_text_name)).setText(this.source.resolveFilePath());
    }

}
