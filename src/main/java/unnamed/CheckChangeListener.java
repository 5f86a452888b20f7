package unnamed;

import android.preference.TwoStatePreference;
import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TwoStatePreference preference;

    private CheckChangeListener(TwoStatePreference pref) {
        preference = pref;
    }

    /**
     * The byte argument is ignored. It only selects this constructor.
     */
    CheckChangeListener(TwoStatePreference pref, byte marker) {
        this(pref);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reverting calls setChecked, which fires this listener again with the old value.
        if (!preference.callChangeListener(isChecked)) {
            // revert
            buttonView.setChecked(!isChecked);
            return;
        }

        preference.setChecked(isChecked);
    }
}
