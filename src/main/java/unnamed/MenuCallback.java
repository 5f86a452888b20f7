package unnamed;

/**
 * Receives the DrawerMenu once it has been loaded.
 */
public interface MenuCallback {

  /**
   * Called with the loaded menu.
   *
   * @param menu is the menu loaded.
   */
  public void onMenuLoaded(DrawerMenu menu);
}
