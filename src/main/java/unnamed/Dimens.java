package unnamed;

import com.lorsaza.gphone.aDataOnOff.R;

/**
 * Dimension ids of DragGripView, the grip of the drag-sort rows.
 */
public final class Dimens {
	public static final int dslv_ext_drag_grip_ridge_size = R.dimen.dslv_ext_drag_grip_ridge_size;
	public static final int dslv_ext_drag_grip_ridge_gap = R.dimen.dslv_ext_drag_grip_ridge_gap;
}
