package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorsaza.gphone.aDataOnOff.wnd.RuntimePermissionsWnd;

import java.lang.ref.WeakReference;

/**
 * Holds a settings page's result back for a moment (message 100, arg1 the request code) while a
 * "please wait" dialog shows: from Android 8.0 on, a permission granted there is not yet visible
 * at once. Then the dialog goes and the window's PermissionRequest checks again.
 */
public final class ResultDelayHandler extends Handler {
	private final WeakReference<RuntimePermissionsWnd> owner;
	/** The tag of the waiting dialog, null when none shows. */
	public String fragmentKey;

	public ResultDelayHandler(RuntimePermissionsWnd wnd) {
		super(Looper.getMainLooper());
		owner = new WeakReference<RuntimePermissionsWnd>(wnd);
	}

	public Object getOwner() {
		return owner.get();
	}

	public Fragment findFragment(FragmentActivity root) {
		return fragmentKey == null ? null : root.getSupportFragmentManager().findFragmentByTag(fragmentKey);
	}

	public void release() {
		removeCallbacksAndMessages(null);
		owner.clear();
	}

	@Override
	public void handleMessage(Message msg) {
		RuntimePermissionsWnd wnd = owner.get();
		if (msg.what != 100 || wnd == null || BaseActivity.isDestroyedCompat(wnd))
			return;
		Fragment dialog = findFragment(wnd);
		if (dialog instanceof DialogFragment)
			((DialogFragment) dialog).dismissAllowingStateLoss();
		fragmentKey = null;
		PermissionRequest request = RuntimePermissionsWnd.getHelper(wnd);
		if (request != null)
			request.handleActivityResult(msg.arg1);
	}
}
