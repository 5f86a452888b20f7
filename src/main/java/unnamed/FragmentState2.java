/*
 * Base holder for a title, a summary and a visibility flag, with an overridable onCreate hook.
 */
package unnamed;

import android.os.Bundle;

public abstract class FragmentState2 {

    CharSequence summary;

    CharSequence title;

    /**
     * Starts false, so an instance is hidden until a subclass sets it.
     */
    boolean visible = false;

    public void onCreate(Bundle bundle) {
    }
}
