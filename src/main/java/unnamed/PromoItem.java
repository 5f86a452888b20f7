package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * An app of the house ad: its entry and its icon.
 */
final class PromoItem {
    final MenuEntry entry;

    PromoItem(MenuEntry entry) {
        this.entry = entry;
    }

    final Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, entry.iconRes);
    }
}
