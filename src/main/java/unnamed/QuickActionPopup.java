/*
 * Builds a quick-action popup and places it next to an anchor view. The constructor inflates the
 * layout, keeps both arrow images, the track container and the scroller, and makes one click
 * listener that all item rows share. show turns the stored action list into rows and measures the
 * content at its natural size. It places the popup on whichever side of the anchor has more room
 * and caps the scroller height when the content doesn't fit. It then points the visible arrow at
 * the anchor's centre and picks an enter animation from where the anchor sits across the display.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public final class QuickActionPopup extends AnchoredPopup {

	/**
	 * Default animationStyle; the values 1 to 4 choose a fixed left, right, center or reflect
	 * animation.
	 */
	private static final int ANIM_AUTO = 5;

	private View contentView;
	private ViewGroup trackContainer;
	private ScrollView scroller;

	private ImageView arrowUp, arrowDown;

	private View.OnClickListener itemClickListener;
	private int animationStyle;
	private LayoutInflater inflater;

	/**
	 * Every entry must be a ListItemData, because addActionItems casts each one to that type.
	 */
	private ArrayList actions = new ArrayList();

	public QuickActionPopup(View anchor) {
		super(anchor);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = (ViewGroup) inflater.inflate(
				ResourceIds2.qa_popup, null);

		arrowUp = (ImageView) contentView.findViewById(ViewIds.arrow_up);
		arrowDown = (ImageView) contentView.findViewById(ViewIds.arrow_down);

		rootView = contentView;
		window.setContentView(contentView);

		trackContainer = (ViewGroup) contentView.findViewById(ViewIds.tracks);
		scroller = (ScrollView) contentView
				.findViewById(ViewIds.scroller);

		animationStyle = ANIM_AUTO;

		// One listener serves every row; each clickable row carries its ListItemData as its view
		// tag.
		itemClickListener = new TagClickListener(this);
	}

	/**
	 * Set container for action track.
	 * 
	 * @param container
	 *            view to show in the track.
	 */
	public final void addTrack(View container) {
		// Clears the container first, so it then holds only the given view, until show appends
		// item rows after it.
		trackContainer.removeAllViews();
		trackContainer.addView(container);
	}

	public final void show() {
		if (null == rootView) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}

		window.setContentView(rootView);

		if (null == background) {
			// When no background is set, an empty BitmapDrawable is used instead.
			window.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		} else {
			window.setBackgroundDrawable(background);
		}

		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);

		final int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		final Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1]
				+ anchor.getHeight());

		// Rows must be added before measuring, because the measured size includes them.
		addActionItems();

		contentView
				.setLayoutParams(new ViewGroup.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT));

		// UNSPECIFIED specs let the content take its natural size, so cH and cW are the full size
		// it asks for.
		contentView
				.measure(
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED));
		final int cH = contentView.getMeasuredHeight();
		final int cW = contentView.getMeasuredWidth();

		final int dW = windowManager.getDefaultDisplay().getWidth();
		final int dH = windowManager.getDefaultDisplay().getHeight();

		// ~ will the popup be above anchorView?
		final int spaceAbove = anchorRect.top;
		final int spaceBelow = dH - anchorRect.bottom;
		// Goes above only when strictly more room is above. For example, anchor top 900 and bottom
		// 1000 on a 1600-high display give 900 above against 600 below, so the popup shows above.
		final boolean showUp = spaceAbove > spaceBelow;


		int xPos;
		// If the content starts at the anchor's left and spills past the right edge, its right
		// edge is lined up with the anchor's right edge instead. Anchor left 600 and width 100
		// with content 300 wide on a 720 display give 600 - (300 - 100) = 400. An anchor wider
		// than the content centres it; otherwise the content starts at the anchor's left.
		if (anchorRect.left + cW > dW) {
			xPos = anchorRect.left - (cW - anchor.getWidth());
			// no phai qua ma trai khong kip
		} else if (anchor.getWidth() > cW) {
			// no rong hon cua so
			xPos = anchorRect.centerX() - cW / 2;
		} else {
			// nhu vay pick ben trai
			xPos = anchorRect.left;
		}

		final int yPos;
		if (showUp) {
			// When too tall for the room above, the scroller height is cut to that room minus the
			// anchor height and the popup is pinned at y 15.
			if (cH > spaceAbove) {
				// no cao hon cua so
				final ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = spaceAbove - anchor.getHeight();
				yPos = 15;
			} else {
				yPos = anchorRect.top - cH;
			}
		} else {
			yPos = anchorRect.bottom;
			// Below the anchor, the popup starts at its bottom edge and the scroller is capped to
			// the room beneath it.
			if (cH > spaceBelow) {
				final ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = spaceBelow;
			}
		}

		final int arrowPos;
		if(showUp){
			// The arrow points toward the anchor: a popup above uses the bottom arrow, one below
			// uses the top arrow.
			arrowPos = ViewIds.arrow_down;
		}else{
			arrowPos = ViewIds.arrow_up;
		}

		final int xOffset = anchorRect.centerX() - xPos;

		final View showArrow = (arrowPos == ViewIds.arrow_up) ? arrowUp
				: arrowDown;
		final View hideArrow = (arrowPos == ViewIds.arrow_up) ? arrowDown
				: arrowUp;

		// The up arrow's measured width is used for both arrows.
		final int arrowWidth = arrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		final ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();
		// Centres the arrow on the anchor: anchor centre 650 with xPos 400 and a 20-wide arrow
		// gives a margin of 250 - 10 = 240.
		param.leftMargin = xOffset - arrowWidth / 2;

		hideArrow.setVisibility(View.INVISIBLE);

		// The anchor centre, less half the arrow, in the left quarter picks the left animation; at
		// or past the three-quarter mark it picks the right one; in between it picks the centre
		// one. A 720-wide display gives bounds 180 and 540.
		final int dLeft = dW / 4;
		final int dRight = dW / 4 * 3;
		final int width = anchorRect.centerX() - arrowUp.getMeasuredWidth() / 2;

		switch (animationStyle) {
		case ANIM_AUTO:
			if (width <= dLeft) {
				window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Left
						: AnimationStyles.QuickActionAnimations_PopDownMenu_Left));
			} else if (width > dLeft && width < dRight) {
				window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Center
						: AnimationStyles.QuickActionAnimations_PopDownMenu_Center));
			} else {
				window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Right
						: AnimationStyles.QuickActionAnimations_PopDownMenu_Right));
			}

			break;

		case 1:
			window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Left
					: AnimationStyles.QuickActionAnimations_PopDownMenu_Left));
			break;

		case 2:
			window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Right
					: AnimationStyles.QuickActionAnimations_PopDownMenu_Right));
			break;

		case 3:
			window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Center
					: AnimationStyles.QuickActionAnimations_PopDownMenu_Center));
			break;

		case 4:
			window.setAnimationStyle((showUp ? AnimationStyles.QuickActionAnimations_PopUpMenu_Reflect
					: AnimationStyles.QuickActionAnimations_PopDownMenu_Reflect));
			break;
		}

		// With NO_GRAVITY, xPos and yPos are absolute coordinates and the anchor only supplies the
		// window token.
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	private void addActionItems() {
		for (int i = 0; i < actions.size(); i++) {
			final ListItemData item = (ListItemData) actions.get(i);

			String title = item.title;
			Drawable icon = item.icon;
			final ItemAction action = item.action;

			final boolean enabled = item.enabled;
			final boolean selected = item.selected;

			LinearLayout view;
			// Selected entries become separator rows that can't be clicked, focused or enabled.
			if (selected) {
				view = (LinearLayout) inflater.inflate(ResourceIds2.qa_separate_item, null);

				view.setClickable(false);
				view.setFocusable(false);
				view.setEnabled(false);
			} else {
				view = (LinearLayout) inflater.inflate(ResourceIds2.qa_action_item, null);
				view.setTag(item);

				final ImageView img = (ImageView) view.findViewById(ViewIds.icon);
				final TextView text = (TextView) view.findViewById(ViewIds.title);

				if (icon != null) {
					img.setImageDrawable(icon);
				} else {
					img.setImageResource(Drawables.qa_icon_default_item);
				}

				if (title != null) {
					text.setText(title);
				}

				// A row gets the shared listener only when it is enabled and has an action. A
				// disabled row's icon is drawn at alpha 128 of 255.
				if(enabled){
					if (null != action) {
						view.setOnClickListener(itemClickListener);

						view.setClickable(true);
						view.setFocusable(true);
					}
				}else{
					img.setAlpha(128);

					view.setClickable(false);
					view.setFocusable(false);
					view.setEnabled(false);
				}
			}

			trackContainer.addView(view);
		}
	}
}
