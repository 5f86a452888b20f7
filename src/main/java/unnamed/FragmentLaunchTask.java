/*
 * Task that starts an activity for a result from the stored fragment with the stored request code;
 * a null intent makes execute do nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

final class FragmentLaunchTask extends Task
{
	final Intent intent;
	final Fragment fragment;
	final int requestCode;
	
	FragmentLaunchTask(final Intent intent, final Fragment fragment, final int requestCode)
	{
		super();
		this.intent = intent;
		this.fragment = fragment;
		this.requestCode = requestCode;
	}
	
	@Override
	public final void execute() 
	{
		if (null != this.intent)
		{
			this.fragment.startActivityForResult(this.intent, this.requestCode);
		}
	}
}
