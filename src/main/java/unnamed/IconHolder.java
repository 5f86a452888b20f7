package unnamed;

/**
 * Gives access to context, icon, icon type and checked state.
 */
public interface IconHolder {
    android.content.Context getContext();

    android.graphics.drawable.Drawable getIcon();

    void setIconResource(int resourceId);

    void setIcon(android.graphics.drawable.Drawable icon, int iconType);

    boolean isChecked();
}
