/*
 * Both result-launching calls send a non-negative request code to checkRequestCode before passing
 * the launch on to the superclass, unless the matching pending flag is set. Activity launches
 * check resultPending, and intent-sender launches check the inherited intentSenderPending.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

abstract class ActivityResultHook
        extends BaseActivity2 {
    boolean resultPending;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // A code of -1 asks for no result, so it skips the check; super is called either way.
        if (!resultPending && requestCode != -1) {
            checkRequestCode(requestCode);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode,
                                           Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options)
            throws IntentSender.SendIntentException {
        if (!intentSenderPending && requestCode != -1) {
            checkRequestCode(requestCode);
        }
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask,
                flagsValues, extraFlags, options);
    }


}
