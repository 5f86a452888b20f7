/*
 * Interface for reading the start and end margins from margin layout params.
 */
package unnamed;

import android.view.ViewGroup;

interface MarginCalculator {
    int getEndMargin(ViewGroup.MarginLayoutParams lp);

    int getStartMargin(ViewGroup.MarginLayoutParams lp);
}
