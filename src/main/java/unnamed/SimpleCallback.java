package unnamed;

/**
 * Callback with no arguments and no result.
 */
public interface SimpleCallback {
    void onCallback();
}
