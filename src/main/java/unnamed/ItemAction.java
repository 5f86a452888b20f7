package unnamed;

/**
 * The action of an item of a QuickActionPopup; an item without one is shown but not clickable.
 */
public interface ItemAction {
}
