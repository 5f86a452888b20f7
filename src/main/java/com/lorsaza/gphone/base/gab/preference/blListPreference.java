/*
 * Shows a ListPreference's choices in a support-library AlertDialog as single-choice items, with
 * the current value preselected. Item clicks go to a ChoiceClickListener given this preference.
 * The static dispatchChangeListener exposes the protected callChangeListener so such a helper can
 * ask whether a new value is accepted. The dialog is registered for activity-destroy callbacks
 * through reflection, and onActivityDestroy dismisses it if it is still showing.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.support.v7.app.AlertDialog;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import java.lang.reflect.Method;

import unnamed.ChoiceClickListener;

/**
 * A {@link Preference} that displays a list of entries as a dialog and allows
 * a single selection.
 * <p>
 * This preference will store a string into the SharedPreferences.
 */
public class blListPreference extends ListPreference {
  private Context context;
  /**
   * Held here so that getDialog returns the dialog this class builds, not the superclass one.
   */
  private AlertDialog dialog;

  public static boolean dispatchChangeListener(blListPreference pref, Object newValue) {
    return pref.callChangeListener(newValue);
  }
  
  @Override
  public Dialog getDialog() {
    return dialog;
  }
  
  public blListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public blListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    this.context = context;
  }

  public blListPreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }
  
  public blListPreference(Context context) {
    super(context);
    this.context = context;
  }
  
  @Override
  protected void showDialog(Bundle state) {
    CharSequence[] entries = getEntries();
    CharSequence[] entryValues = getEntryValues();
    // Both arrays are needed: the dialog lists entries, while findIndexOfValue matches the current
    // value against entryValues.
    if (entries == null || entryValues == null) {
      throw new IllegalStateException(
        "ListPreference requires an entries array and an entryValues array.");
    }
    
    // Gives -1 when the current value is not among entryValues, and with -1 no item starts
    // checked.
    int index = findIndexOfValue(getValue());
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
    .setTitle(getDialogTitle())
    .setIcon(getDialogIcon())
    .setSingleChoiceItems(entries, index, new ChoiceClickListener(this));

    // The listener registration is hidden API, so it is reached via reflection.
    PreferenceManager prefManager = this.getPreferenceManager();
    // If the reflective registration throws, it is skipped silently and the dialog is still shown.
    try {
      Method m = prefManager.getClass().getDeclaredMethod(
        "registerOnActivityDestroyListener",
        PreferenceManager.OnActivityDestroyListener.class);
      m.setAccessible(true);
      m.invoke(prefManager, this);
    } catch (Exception e) {
    }
    
    this.dialog = builder.create();
    // A saved Bundle from a previous instance is applied before show so the dialog reappears in
    // its earlier state.
    if (state != null) {
      this.dialog.onRestoreInstanceState(state);
    }
    this.dialog.show();
  }
  
  @Override
  public void onActivityDestroy() {
    // Superclass handling runs first, then a dialog still showing is dismissed.
    super.onActivityDestroy();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
