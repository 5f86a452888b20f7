/*
 * Abstract RecyclerView view holder base that only passes its item view up to the superclass.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}
}
