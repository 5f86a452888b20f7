/*
 * Receives an integer state change or a changed view.
 */
package unnamed;

import android.view.View;

public interface ViewListener {
   void onStateChanged(int state);

   void onViewChanged(View view);
}
