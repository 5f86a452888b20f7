/*
 * Disables an alert dialog's enabled buttons each time the fragment starts and posts a message due
 * in 3000 ms to a handler made in onAttach. enableButtons cancels that message and re-enables only
 * the buttons that had been enabled. onDetach removes pending messages and drops the handler.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Button;

public abstract class TimedButtonDialogFragment extends DialogFragment
{
    /**
     * Remember which buttons onStart disabled, so enableButtons leaves buttons disabled elsewhere
     * untouched.
     */
    private boolean positiveWasEnabled;
    private boolean neutralWasEnabled;
    private boolean negativeWasEnabled;

    private Button positiveButton;
    private Button neutralButton;
    private Button negativeButton;

    private Handler delayHandler;

    private static final int MSG_ENABLE_BUTTON = 100;
    private static final int BUTTON_DELAY_TIME = 3000;

    /**
     * Removing the pending message first lets a direct call end the wait without a later message
     * arriving.
     */
    public final void enableButtons()
    {
        if(delayHandler != null)
            delayHandler.removeMessages(MSG_ENABLE_BUTTON);

        if(positiveButton != null && positiveWasEnabled)
            positiveButton.setEnabled(true);
        if(neutralButton != null && neutralWasEnabled)
            neutralButton.setEnabled(true);
        if(negativeButton != null && negativeWasEnabled)
            negativeButton.setEnabled(true);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public final void onAttach(final Activity activity)
    {
        super.onAttach(activity);

        // onStart posts to this handler without a null check, so attachment must come before
        // start.
        if(delayHandler == null)
            delayHandler = new ButtonEnableHandler(this);
    }

    @Override
    public final void onDetach()
    {
        if(delayHandler != null)
        {
            // Cancelling before dropping the reference keeps a queued message from reaching a
            // detached fragment.
            delayHandler.removeMessages(MSG_ENABLE_BUTTON);
            delayHandler = null;
        }
        super.onDetach();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        final Dialog dialog = this.dialog;
        // Other dialog types are left alone and no message is posted.
        if(dialog != null && dialog instanceof BaseAlertDialog)
        {
            final BaseAlertDialog alertDialog = (BaseAlertDialog)dialog;

            // A still pending enable means the previous start disabled the buttons; restore them
            // first so the states recorded below are the real ones.
            if(delayHandler != null && delayHandler.hasMessages(MSG_ENABLE_BUTTON))
                enableButtons();

            positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if(positiveButton != null)
            {
                // A button that is already disabled stays disabled and is not flagged, so
                // enableButtons will not turn it on.
                positiveWasEnabled = positiveButton.isEnabled();
                if(positiveWasEnabled)
                    positiveButton.setEnabled(false);
            }

            neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if(neutralButton != null)
            {
                neutralWasEnabled = neutralButton.isEnabled();
                if(neutralWasEnabled)
                    neutralButton.setEnabled(false);
            }

            negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if(negativeButton != null)
            {
                negativeWasEnabled = negativeButton.isEnabled();
                if(negativeWasEnabled)
                    negativeButton.setEnabled(false);
            }

            delayHandler.sendEmptyMessageDelayed(MSG_ENABLE_BUTTON, BUTTON_DELAY_TIME);
        }
    }
}
