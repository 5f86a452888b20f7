/*
 * Mutable entry data; enabled starts true and selected false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ListItemData {

    public Drawable icon;
    public String title;
    public boolean enabled = true;
    public boolean selected;
    public ItemAction action;

}
