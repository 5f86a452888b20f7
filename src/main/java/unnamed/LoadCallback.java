/*
 * Callback with one method for a finished load and one for a failure.
 */
package unnamed;

public interface LoadCallback {
    void onLoaded();

    void onFailed();
}
