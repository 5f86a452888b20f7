package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a RunServiceAdapter row, kept as the row's tag.
 */
public final class ServiceViewHolder {
	public ImageView icon;
	public TextView name;
	public TextView info;
	public TextView time;
}
