package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.Locale;

public class ColorPickerDialogFragment extends BaseDialogFragment implements OnColorChangedListener {

    private static final String TAG = ColorPickerDialogFragment.class.getName();
    /**
     * Keys carry the class name as a prefix so they stay distinct from other entries in the same
     * Bundle.
     */
    private static final String OLD_COLOR_KEY = TAG + ".oc";
    private static final String ALPHA_KEY = TAG + ".sab";
    private static final String NEW_COLOR_KEY = TAG + ".nc";

    private ColorPanelView newColorPanel;
    private ColorPanelView oldColorPanel;
    private EditText hexEditText;

    ColorPickerView colorPickerView;

    /**
     * api must be an ActivityHost or a Fragment; for anything else nothing is shown.
     */
    public static void show(Object api, String tag, int initialColor, boolean showAlpha) {
        final ActivityHost host;
        final Fragment targetFrg;
        if (api instanceof ActivityHost) {
            host = (ActivityHost) api;
            targetFrg = null;
        } else if (api instanceof Fragment) {
            host = null;
            targetFrg = (Fragment) api;
        } else {
            return;
        }

        FragmentMgr hostMgr = host != null ? host.fragments.callbacks.fragmentManager :
            targetFrg.鷲;
        // An existing fragment with this tag means the dialog is already up, so repeated calls do
        // not stack dialogs.
        if (hostMgr.findFragmentByTag(tag) != null) {
            return;
        }
        // The dialog is shown only when HostUtil.isUsable returns false for the activity.
        if (HostUtil.isUsable(host != null ? host : targetFrg.getActivity())) {
            return;
        }

        final ColorPickerDialogFragment dlgFrg = new ColorPickerDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(OLD_COLOR_KEY, initialColor);
        args.putBoolean(ALPHA_KEY, showAlpha);
        dlgFrg.setArguments(args);
        if (targetFrg != null) {
            dlgFrg.setTargetFragment(targetFrg);
        }
        dlgFrg.show(hostMgr, tag);
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arg = mArguments;
        // The old color comes from the arguments and stays the original across recreation.
        final int oldColor = arg.getInt(OLD_COLOR_KEY);
        boolean showAlpha = arg.getBoolean(ALPHA_KEY);

        final int newColor;
        if (savedInstanceState != null) {
            // After recreation, the picker color saved in onSaveInstanceState is restored. It
            // falls back to the old color.
            newColor = savedInstanceState.getInt(NEW_COLOR_KEY, oldColor);
        } else {
            newColor = oldColor;
        }
        final ActivityHost host = getActivity();
        ViewGroup dlgView = (ViewGroup) LayoutInflater.from(host).inflate(
            LayoutIds.cpv_dialog_color_picker, null/*root*/, false);
        oldColorPanel = (ColorPanelView) dlgView.findViewById(ViewIds.cpv_color_panel_old);
        oldColorPanel.setColor(oldColor);

        newColorPanel = (ColorPanelView) dlgView.findViewById(ViewIds.cpv_color_panel_new);
        newColorPanel.setColor(newColor);

        colorPickerView = (ColorPickerView)
            dlgView.findViewById(ViewIds.cpv_color_picker_view);
        colorPickerView.setOnColorChangedListener(this);
        colorPickerView.setAlphaSliderVisible(showAlpha);
        hexEditText = (EditText) ViewFinder.findView(dlgView,
            ViewIds.cpv_color_hex);
        hexEditText.addTextChangedListener(new HexTextWatcher(this));
        // Called last so that, if setColor notifies this listener, onColorChanged finds
        // newColorPanel and hexEditText already assigned.
        colorPickerView.setColor(newColor, true);

        return new DialogBuilder(host)
            .setView(dlgView)
            .setPositiveButton(android.R.string.ok, new OkClickListener(this))
            .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
            .create();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dlg = mDialog;
        Window dlgWnd = dlg.getWindow();
        // mDialog already exists here because onCreateDialog ran before this callback. Width fills
        // the screen and height fits the content.
        dlgWnd.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dlgWnd.setAttributes(dlgWnd.getAttributes());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateDialog so recreation keeps the user's current choice.
        outState.putInt(NEW_COLOR_KEY, colorPickerView.getColor());
    }

    @Override
    public final void onColorChanged(int newColor) {
        newColorPanel.setColor(newColor);
        // Fill hex code.
        if (colorPickerView.鷛) {
            hexEditText.setText(String.format(Locale.US, "%08X", newColor));
        } else {
            hexEditText.setText(String.format(Locale.US, "%06X",
                                             (0xFFFFFF & newColor)));
        }
    }
}
