/*
 * Passes a switch's checked change to a blSwitchPreference and flips the button back when the
 * preference's change listener rejects the new value.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final blSwitchPreference preference;

    private CheckChangeListener(blSwitchPreference pref) {
        preference = pref;
    }

    /**
     * The byte argument is not used; this constructor only delegates to the private one.
     */
    CheckChangeListener(blSwitchPreference pref, byte marker) {
        this(pref);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!preference.callChangeListener(isChecked)) {
            // revert
            buttonView.setChecked(!isChecked);
            return;
        }

        preference.setChecked(isChecked);
    }
}
