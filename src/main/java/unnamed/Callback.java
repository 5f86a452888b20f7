/*
 * Declares a single onUpdate notification that takes no arguments.
 */
package unnamed;

public interface Callback {
  void onUpdate();
}
