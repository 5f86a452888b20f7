/*
 * Replaces the framework dialog of a DialogPreference with a support-library AlertDialog, built
 * anew on each showDialog call. showDialog fills a builder from the preference's title, icon,
 * button texts and either an inflated layout or the message. It then lets subclasses adjust the
 * builder through prepareBuilder, registers for activity-destroy callbacks through reflection, and
 * shows the dialog. Button clicks only record which button was pressed. onDismiss unregisters,
 * clears the dialog and tells onDialogClosed whether the positive button closed it, while
 * onSaveInstanceState and onRestoreInstanceState reopen an open dialog with its saved Bundle after
 * recreation.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.support.v7.app.AlertDialog;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;


/** A base class for {@link Preference} objects that are dialog-based.

 Provides the UI elements in an overridable manner to show a dialog with buttons. 
 */
public class blDialogPreference extends DialogPreference {
  /**
   * Kept in a field because onCreateDialogView inflates with the builder's context, so it must be
   * assigned before that call inside showDialog.
   */
  private AlertDialog.Builder builder;
  private AlertDialog dialog;
  /**
   * The last button reported to onClick. It is reset to BUTTON_NEGATIVE on each show, so closing
   * by back or an outside touch counts as not positive.
   */
  private int clickResult;
  private Context context;
  
  public blDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public blDialogPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public blDialogPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    this.context = context;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public blDialogPreference(Context context) {
    super(context);
    this.context = context;
  }
  
  /**
   * Subclass hook, empty here. It runs after title, buttons and content are set, so whatever it
   * sets overrides them.
   */
  public void prepareBuilder(AlertDialog.Builder builder) {
  }

  @Override
  protected void onClick() {
    // A new dialog opens only when none is showing, so a second tap does not stack another dialog.
    if ((null == dialog) || (!dialog.isShowing())) {
      showDialog(null);
    }
  }

  @Override
  public void showDialog(Bundle state) {
    clickResult = DialogInterface.BUTTON_NEGATIVE;
    builder = new AlertDialog.Builder(context)
        .setTitle(getDialogTitle())
        .setIcon(getDialogIcon())
        .setPositiveButton(getPositiveButtonText(), this)
        .setNegativeButton(getNegativeButtonText(), this);
    
    // A non-null view replaces the message. onBindDialogView runs first so the view is filled
    // before it is attached.
    View contentView = onCreateDialogView();
    if (contentView != null) {
      onBindDialogView(contentView);
      builder.setView(contentView);
    } else {
      builder.setMessage(getDialogMessage());
    }
    
    prepareBuilder(builder);
    
    // The listener registration is hidden API, so it is reached via reflection.
    PreferenceManager prefManager = this.getPreferenceManager();
    // If the reflective lookup or call throws, the exception is swallowed and the dialog still
    // opens.
    try {
      Method m = prefManager.getClass().getDeclaredMethod(
        "registerOnActivityDestroyListener",
        PreferenceManager.OnActivityDestroyListener.class);
      m.setAccessible(true);
      m.invoke(prefManager, this);
    } catch (Exception e) {
    }

    AlertDialog dialog = builder.create();
    this.dialog = dialog;
    // The saved Bundle is applied before show, so a dialog reopened by onRestoreInstanceState
    // comes back as it was.
    if (state != null) {
      dialog.onRestoreInstanceState(state);
    }
    
    if (shouldAdjustInput()) {
      Window window = dialog.getWindow();
      window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    
    // The preference itself is the dismiss listener, which routes every close through onDismiss.
    dialog.setOnDismissListener(this);
    dialog.show();
  }
  
  protected boolean shouldAdjustInput() {
    return false;
  }
  
  @Override
  public View onCreateDialogView() {
    // Returns null when no layout resource is set, and showDialog then falls back to the message.
    // The inflation uses the builder's context, so it only works once showDialog has created the
    // builder.
    return (getDialogLayoutResource() != 0) ?
        LayoutInflater.from(builder.getContext())
        .inflate(getDialogLayoutResource(), null) : null;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only records the button; the result is acted on in onDismiss.
    clickResult = which; 
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    PreferenceManager prefManager = this.getPreferenceManager();
    try {
      Method m = prefManager.getClass().getDeclaredMethod(
        "unregisterOnActivityDestroyListener",
        PreferenceManager.OnActivityDestroyListener.class);
      m.setAccessible(true);
      m.invoke(prefManager, this);
    } catch (Exception e) {
    }
    
    // Cleared before onDialogClosed, so during that callback getDialog returns null and onClick
    // would open a fresh dialog.
    this.dialog = null;
    // Example: pressing the positive button stores BUTTON_POSITIVE and gives onDialogClosed(true).
    // Any other close leaves BUTTON_NEGATIVE or another button code and gives false.
    onDialogClosed(clickResult == DialogInterface.BUTTON_POSITIVE);
  }
  
  @Override
  public Dialog getDialog() {
    return dialog;
  }
  
  @Override
  public void onActivityDestroy() {
    // Dismissing here triggers onDismiss, which unregisters this listener and reports the close.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
  
  @Override
  public Parcelable onSaveInstanceState() {
    final Parcelable superState = super.onSaveInstanceState();
    // Only an open dialog is saved. Otherwise the superclass state is returned unchanged, so
    // nothing reopens on restore.
    if (dialog != null && dialog.isShowing()) {
      final blDialogPreference$SavedState myState = new blDialogPreference$SavedState(superState);
      myState.restoreDialog = true;
      myState.dialogState = dialog.onSaveInstanceState();
      return myState;
    } else {
      return superState;
    }
  }
  
  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // Null, and any other state type such as the plain superclass state saved when no dialog was
    // open, goes straight to the superclass.
    if ((null == state) || (!(state instanceof blDialogPreference$SavedState))) {
    	super.onRestoreInstanceState(state);
      return;
    }
    
    try {
      blDialogPreference$SavedState myState = (blDialogPreference$SavedState) state;
      // The superclass state is restored first, then the dialog is reopened with its own Bundle.
      super.onRestoreInstanceState(myState.getSuperState());
      if (myState.restoreDialog) {
        showDialog(myState.dialogState);
      }
    } catch (Exception e) {
    }
  }
}
