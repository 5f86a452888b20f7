package unnamed;

/**
 * The screen that holds check items (CheckItemFragment), each known by its key.
 */
public interface AdviseItemListener {
    void onItemChecked(String name, boolean check);

    void onItemClicked(String name);
}
