/*
 * Callback that receives a ViewGroup root and acts on it.
 */
package unnamed;

import android.view.ViewGroup;

interface ViewGroupConsumer {
    void apply(ViewGroup root);
}
