package unnamed;

import android.view.View;

/**
 * Abstract base that only passes itemView to the superclass.
 */
abstract class BaseViewHolder extends ViewHolder2 {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}
}
