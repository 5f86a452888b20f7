/*
 * Adds one non-cancelable dialog fragment whose kind travels in the arguments under "k": the two
 * negative kinds pick the policy notice or the upgrade offer, and any other value is taken as a
 * note's message string id. The upgrade offer's yes and no go to StatusWndClickListener with 1 and
 * 0, a note's OK to DialogClickListener, and the policy notice's OK to this class's onClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * The dialogs of the start steps: the policy notice, the upgrade offer and the one-time notes.
 * Each waits for its button; the start goes on from there.
 */
public final class AppDialogs extends StartDialogFragment implements DialogInterface.OnClickListener {
    private static final String TAG = AppDialogs.class.getName();
    /**
     * Kinds are negative so they never clash with a note's message resource id, which is positive.
     */
    private static final int POLICY_NOTICE = -1;
    private static final int UPGRADE_OFFER = -2;

    public static void showPolicyNotice(BaseStartActivity activity) {
        show(activity, POLICY_NOTICE);
    }

    public static void showUpgradeOffer(BaseStartActivity activity) {
        show(activity, UPGRADE_OFFER);
    }

    /**
     * A one-time note (message resource); its OK ends the start with step 6. True when shown.
     */
    static boolean showNote(BaseStartActivity activity, int messageId) {
        return show(activity, messageId);
    }

    /**
     * Returns false and adds nothing when the activity is already destroyed.
     */
    private static boolean show(BaseStartActivity activity, int kind) {
        if (BaseActivity.isDestroyedCompat(activity)) {
            return false;
        }
        final AppDialogs dlg = new AppDialogs();
        final Bundle args = new Bundle();
        args.putInt("k", kind);
        dlg.setArguments(args);
        dlg.setCancelable(false);
        // Committed allowing state loss, so the dialog is still added after the activity has saved
        // its state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(dlg, TAG).commitAllowingStateLoss();
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int kind = getArguments().getInt("k");
        final AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        if (kind == UPGRADE_OFFER) {
            b.setTitle(R.string.lic_menu_buy_pro).setMessage(R.string.lic_upgrade_pro_dlg_msg)
                    .setPositiveButton(R.string.bl_yes, new StatusWndClickListener(this, 1))
                    .setNegativeButton(R.string.bl_no, new StatusWndClickListener(this, 0));
        } else {
            b.setTitle(R.string.app_name)
                    .setMessage(kind == POLICY_NOTICE
                            ? (AppConfig.getInstance().licensed ? R.string.lic_policy_pro : R.string.lic_policy_free)
                            : kind)
                    .setPositiveButton(android.R.string.ok, kind == POLICY_NOTICE ? this : new DialogClickListener(this));
        }
        return b.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Skipped when the fragment is detached, so a late click does not mark the notice as
        // checked.
        if (getActivity() != null) {
            PolicyManager.getInstance().checked();
        }
    }
}
