/*
 * Dialog fragment for picking a color. show() stores the initial color and the alpha flag in the
 * arguments and attaches the dialog to an activity or a target fragment. onCreateDialog inflates
 * the layout, routes picker changes to onColorChanged and hex edits to a HexTextWatcher, and
 * restores the color saved by onSaveInstanceState. onColorChanged keeps the new-color panel and
 * the hex text in step with the picker, while OK and Cancel go to ColorPickedListener and
 * CancelClickListener, which both receive this fragment.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;
import afzkl.development.colorpickerview.view.ColorPickerView.OnColorChangedListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Locale;

import com.lorsaza.gphone.aDataOnOff.R;

public class ColorPickerDialogFragment extends DialogFragment implements OnColorChangedListener {

    /**
     * The keys are prefixed with the class name so they cannot clash with other entries in the
     * same argument or state Bundle.
     */
    private static final String TAG = ColorPickerDialogFragment.class.getName();
    private static final String OLD_COLOR_KEY = TAG + ".oc";
    private static final String ALPHA_KEY = TAG + ".sab";
    private static final String NEW_COLOR_KEY = TAG + ".nc";

    private ColorPanelView newColorPanel;
    private ColorPanelView oldColorPanel;
    private EditText hexEditText;

    ColorPickerView colorPickerView;

    /**
     * api must be a FragmentActivity or a Fragment; for anything else nothing is shown.
     */
    public static void show(Object api, String tag, int initialColor, boolean showAlpha) {
        // After this chain exactly one of host and targetFrg is non-null, and it decides both
        // which FragmentManager is used and which activity is checked.
        final FragmentActivity host;
        final Fragment targetFrg;
        if (api instanceof FragmentActivity) {
            host = (FragmentActivity) api;
            targetFrg = null;
        } else if (api instanceof Fragment) {
            host = null;
            targetFrg = (Fragment) api;
        } else {
            return;
        }

        // An activity uses its support fragment manager, and a fragment uses the manager it
        // belongs to.
        FragmentManager hostMgr = host != null ? host.getSupportFragmentManager() :
            targetFrg.getFragmentManager();
        // If a fragment with this tag is already there, nothing new is shown, so repeated calls
        // don't stack duplicate dialogs.
        if (hostMgr.findFragmentByTag(tag) != null) {
            return;
        }
        // Showing on a destroyed activity would fail, so in that case the call returns without
        // showing anything.
        if (BaseActivity.isDestroyedCompat(host != null ? host : targetFrg.getActivity())) {
            return;
        }

        final ColorPickerDialogFragment dlgFrg = new ColorPickerDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(OLD_COLOR_KEY, initialColor);
        args.putBoolean(ALPHA_KEY, showAlpha);
        dlgFrg.setArguments(args);
        // A target is set only in the fragment case; a dialog shown from an activity has no target
        // fragment.
        if (targetFrg != null) {
            dlgFrg.setTargetFragment(targetFrg, 0);
        }
        dlgFrg.show(hostMgr, tag);
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arg = getArguments();
        final int oldColor = arg.getInt(OLD_COLOR_KEY);
        boolean showAlpha = arg.getBoolean(ALPHA_KEY);

        // After recreation the color being edited comes back from the saved state, falling back to
        // the original color if the key is missing; on first creation both panels start at the
        // original color.
        final int newColor;
        if (savedInstanceState != null) {
            newColor = savedInstanceState.getInt(NEW_COLOR_KEY, oldColor);
        } else {
            newColor = oldColor;
        }
        final FragmentActivity host = getActivity();
        // The view is inflated without a parent because the AlertDialog hosts it, and the
        // SuppressLint annotation covers the lint warning this raises.
        ViewGroup dlgView = (ViewGroup) LayoutInflater.from(host).inflate(
            R.layout.cpv_dialog_color_picker, null/*root*/, false);
        oldColorPanel = (ColorPanelView) dlgView.findViewById(R.id.cpv_color_panel_old);
        oldColorPanel.setColor(oldColor);

        newColorPanel = (ColorPanelView) dlgView.findViewById(R.id.cpv_color_panel_new);
        newColorPanel.setColor(newColor);

        colorPickerView = (ColorPickerView)
            dlgView.findViewById(R.id.cpv_color_picker_view);
        colorPickerView.setOnColorChangedListener(this);
        colorPickerView.setAlphaSliderVisible(showAlpha);
        hexEditText = (EditText) ViewFinder.findView(dlgView,
            R.id.cpv_color_hex);
        hexEditText.addTextChangedListener(new HexTextWatcher(this));
        colorPickerView.setColor(newColor, true);

        return new AlertDialog.Builder(host)
            .setView(dlgView)
            .setPositiveButton(android.R.string.ok, new ColorPickedListener(this))
            .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
            .create();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dlg = getDialog();
        Window dlgWnd = dlg.getWindow();
        // The dialog already exists here because onCreateDialog ran before this callback. Width fills
        // the screen and height fits the content.
        dlgWnd.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dlgWnd.setAttributes(dlgWnd.getAttributes());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker's current color so that onCreateDialog can put it back into the new
        // panel and the picker after recreation.
        outState.putInt(NEW_COLOR_KEY, colorPickerView.getColor());
    }

    @Override
    public final void onColorChanged(int newColor) {
        newColorPanel.setColor(newColor);
        // Fill hex code.
        if (colorPickerView.isAlphaSliderVisible()) {
            hexEditText.setText(String.format(Locale.US, "%08X", newColor));
        } else {
            hexEditText.setText(String.format(Locale.US, "%06X",
                                             (0xFFFFFF & newColor)));
        }
    }
}
