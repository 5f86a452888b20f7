/*
 * Callback with a single method that receives one String value.
 */
package unnamed;

public interface StringCallback {
  void handleString(String value);
}
