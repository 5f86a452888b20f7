/*
 * Holds the PreviewActivity given at construction. The clicked view is ignored, so any view this
 * listener is attached to closes that activity.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.appinvite.PreviewActivity;

/**
 * Finishes the preview activity when clicked.
 */
public final class PreviewCloseListener implements View.OnClickListener {

    final PreviewActivity activity;

    public PreviewCloseListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
