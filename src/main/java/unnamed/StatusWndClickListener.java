/*
 * Handles a dialog button for a fragment. Action 0 runs step 6 of the hosting BaseStartActivity
 * when PolicyManager verification fails. Any other action opens StatusWnd with EXTRA_SWITCH set to
 * 1 and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsaza.gphone.aDataOnOff.st.StatusWnd;

final class StatusWndClickListener implements DialogInterface.OnClickListener
{
	final Fragment owner;
	final int action;

	StatusWndClickListener(Fragment owner, int action)
	{
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		BaseStartActivity activity = (BaseStartActivity)owner.getActivity();
		// The fragment may already be detached when the button is pressed; in that case nothing
		// happens.
		if (activity == null) return;

		if (action == 0) {
			if (!PolicyManager.getInstance().verify(activity, false)) {
				activity.runStep(6);
			}
		} else {
			Intent i = new Intent(activity, StatusWnd.class);
			i.putExtra(BaseStartActivity.EXTRA_SWITCH, 1);
			activity.startActivity(i);
			activity.finish();
		}
	}
}
