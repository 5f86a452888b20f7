package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds the menu popup lazily and keeps it only while it is shown; a dismiss clears it, so the
 * next show builds a fresh one.
 */
public class MenuPopupHelper {
	private final Context context;
	private final MenuBuilder menu;
	private final boolean overflowOnly;
	private final int popupStyle;
	public View anchorView;
	public int gravity = Gravity.START;

	private MenuPopup popup;
	PopupWindow.OnDismissListener onDismissListener;
	private MenuCallback menuCallback;
	/** Whether to force show icons in the menu. */
	private boolean forceShowIcon;

	private final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			MenuPopupHelper.this.onDismiss();
		}
	};
	private final int popupStyleRes;

	public MenuPopupHelper(Context context, MenuBuilder menu,
			View anchorView, boolean overflowOnly, int popupStyle) {
		this(context, menu, anchorView, overflowOnly, popupStyle, 0);
	}

	public MenuPopupHelper(Context context, MenuBuilder menu,
			View anchorView, boolean overflowOnly, int popupStyle,
			int popupStyleRes) {
		this.context = context;
		this.menu = menu;
		this.anchorView = anchorView;
		this.overflowOnly = overflowOnly;
		this.popupStyle = popupStyle;
		this.popupStyleRes = popupStyleRes;
	}

	public final void setForceShowIcon(boolean forceShowIcon) {
		this.forceShowIcon = forceShowIcon;
		// Pushed to a popup that already exists; otherwise getPopup applies the stored value when
		// it builds one.
		if (popup != null) {
			popup.setForceShowIcon(forceShowIcon);
		}
	}
	
	/**
	 * @return the {@link MenuPopup} used to display the menu.
	 */
	public final MenuPopup getPopup() {
		if (popup == null) {
			final Display display = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			final Point displaySize = new Point();
			// From 17 the real size includes the system decorations; older levels use whatever
			// size calls they have.
			if (Build.VERSION.SDK_INT >= 17) {
				display.getRealSize(displaySize);
			} else if (Build.VERSION.SDK_INT >= 13) {
				display.getSize(displaySize);
			} else {
				displaySize.set(display.getWidth(), display.getHeight());
			}
			// The shorter side decides, so rotation does not change the choice; for example,
			// 1080x1920 gives 1080.
			final int smallestWidth = Math.min(displaySize.x, displaySize.y);

			final int minSmallestWidthCascading = context.getResources()
					.getDimensionPixelSize(
							SupportResourceIds.abc_cascading_menus_min_smallest_width);
			// Cascading submenus are used only when that side reaches the resource minimum.
			final boolean enableCascadingSubmenus = smallestWidth >= minSmallestWidthCascading;

			MenuPopup popupPopup;
			if (enableCascadingSubmenus) {
				popupPopup = new CascadingMenuPopup(context, anchorView, popupStyle, popupStyleRes, overflowOnly);
			} else {
				popupPopup = new StandardMenuPopup(context, menu, anchorView, 
						popupStyle, popupStyleRes, overflowOnly);
			}

			// Configure the popup
			popupPopup.addMenu(menu);
			// The internal listener must stay attached so onDismiss clears the cached popup.
			popupPopup.setOnDismissListener(internalDismissListener);
			popupPopup.setAnchorView(anchorView);
			popupPopup.setCallback(menuCallback);
			popupPopup.setForceShowIcon(forceShowIcon);
			popupPopup.setGravity(gravity);

			popup = popupPopup;
		}

		return popup;
	}

	/**
	 * Shows the popup menu if it is not already showing.
	 * 
	 * @return false if there is no anchor view to show it at
	 */
	public final boolean tryShow() {
		// A popup that is already showing counts as success.
		if (isShowing()) {
			return true;
		}

		if (anchorView == null) {
			return false;
		}

		showAt(0, 0, false, false);
		return true;
	}

	/**
	 * Shows the popup menu at a specified location.
	 * 
	 * @param x the x location
	 * @param y the y location
	 */
	final void showAt(int x , int y, boolean useOffset, boolean withAnchor) {
		final MenuPopup popupPopup = getPopup();
		
		popupPopup.setShowTitle(withAnchor);
		// Only update the position when offsets are used.
		if (useOffset) {
			// determine popup position.
			if ((GravityCompat.getAbsoluteGravity(gravity,
					ViewCompat.getLayoutDirection(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
				// For right gravity, x is moved left by the anchor width.
				x -= anchorView.getWidth();
			}
			// Update popup position.
			popupPopup.setHorizontalOffset(x);
			popupPopup.setVerticalOffset(y);
			// Padding around x, y at which the popup is allowed to close.
			// Particularly useful if the position is on a drag handle to move the underlying
			// view.
			final int slop = (int) (48f * context.getResources()
					.getDisplayMetrics().density / 2);
			// Half of 48dp on each side; at density 2.0 the slop is 48 pixels, giving a 96x96 box
			// around the point.
			popupPopup.epicenterBounds = new Rect(x - slop, y - slop, x + slop, y + slop);
		}

		popupPopup.show();
	}

	public final void dismiss() {
		if (isShowing()) {
			popup.dismiss();
		}
	}

	public void onDismiss() {
		// Cleared before the listener runs, so the listener sees isShowing() as false and can show
		// the menu again.
		popup = null;

		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}
	}

	public final boolean isShowing() {
		return (popup != null && popup.isShowing());
	}

	/**
	 * Sets the callback handed to the popup.
	 * 
	 * @param cb the callback
	 */
	public final void setMenuCallback(MenuCallback cb) {
		menuCallback = cb;
		// Pushed to a popup that already exists; otherwise it is applied when getPopup builds one.
		if (popup != null) {
			popup.setCallback(cb);
		}
	}
}
