/*
 * Carries a dialog preference's saved state through a Parcel: the superclass state, a flag telling
 * whether the dialog was showing, and that dialog's own Bundle.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.SavedStateCreator;

public class blDialogPreference$SavedState extends Preference.BaseSavedState {
    
    public static final Parcelable.Creator CREATOR =
        new SavedStateCreator();
    
    boolean restoreDialog;
    
    Bundle dialogState;
    
    public blDialogPreference$SavedState(Parcel source) {
      super(source);
      // The flag travels as an int, 1 for true and 0 for false, and is read back in the same order
      // that writeToParcel writes it.
      restoreDialog = source.readInt() == 1;
      dialogState = source.readBundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(restoreDialog ? 1 : 0);
      dest.writeBundle(dialogState);
    }
    
    public blDialogPreference$SavedState(Parcelable superState) {
      super(superState);
    }
  }
