/*
 * Callback with a readiness check, a boolean result and an error report.
 */
package unnamed;

public interface LoadCallback2 {

	public boolean isReady();
	
	public void onResult(boolean bInstall);

	public void onError(Throwable t);
}
