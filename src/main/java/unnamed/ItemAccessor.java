/*
 * Declares how callers query an untyped item for its size, count, view, enabled state and view
 * type.
 */
package unnamed;

public interface ItemAccessor {
    int getWidth(Object item);

    int getHeight(Object item);

    int getCount(Object item);

    ItemLayout getView(Object item);

    ItemLayout getView(Object item, int left, int top, int right, int bottom);

    boolean isEnabled(Object item);

    int getViewType(Object item);
}
