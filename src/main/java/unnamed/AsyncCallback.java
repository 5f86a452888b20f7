package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a command through su on a worker thread, then hands its exit code (errorCode) and output
 * (result) to onGrantResult on the main thread.
 */
public abstract class AsyncCallback implements Runnable {
	protected int errorCode;
	protected final StringBuilder result = new StringBuilder();
	private String command;

	protected abstract void onGrantResult(Object data);

	/**
	 * Returns at once; the callback runs when su is done.
	 */
	public static void grantWss(String command, AsyncCallback callback) {
		callback.command = command;
		new Thread(callback, "su").start();
	}

	@Override
	public final void run() {
		errorCode = RootChecker.execSu(command, result);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				onGrantResult(command);
			}
		});
	}
}
