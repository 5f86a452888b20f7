package unnamed;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

/**
 * The base of the start steps' dialogs (AppDialogs): their host is the start activity.
 */
public abstract class StartDialogFragment extends DialogFragment {
    final Activity getHostActivity() {
        return getActivity();
    }
}
