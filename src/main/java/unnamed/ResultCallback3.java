/*
 * Callback that takes a result object plus a boolean reported as tokenRefreshed.
 */
package unnamed;

public interface ResultCallback3 {
    public abstract void onResult(Object obj, boolean tokenRefreshed);
}
