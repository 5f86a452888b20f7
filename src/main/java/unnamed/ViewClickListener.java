/*
 * Single-method callback that receives the clicked View.
 */
package unnamed;

import android.view.View;

interface ViewClickListener {

    void onClick(View view);
}
