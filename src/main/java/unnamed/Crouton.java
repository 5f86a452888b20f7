/*
 * Builds the view for a short in-window notice, either a caller-supplied custom view or a layout
 * generated from a CroutonStyle and the text. getView assembles a FrameLayout holding a padded
 * RelativeLayout with an optional icon and a bold text line, and caches it in croutonView. Later
 * calls return that same cached view. isShowing reads that cache and checks the view's parent to
 * report whether the notice is currently attached.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class Crouton {

	/**
	 * When set, getView returns this view and ignores style and text.
	 */
	private View customView;
	/**
	 * Cached generated layout; null until the first getView call without a custom view.
	 */
	private FrameLayout croutonView;
	private Animation inAnimation;
	private Animation outAnimation;
	private View.OnClickListener clickListener;

	public Activity activity;
	ViewGroup viewGroup;
	CroutonStyle style;
	CharSequence text;
	CroutonLifecycleCallback lifecycleCallback;

	/**
	 * True only once the generated layout exists and has been added to a parent; a custom view
	 * never counts as showing here.
	 */
	public final boolean isShowing() {
		return activity != null && croutonView != null
				&& croutonView.getParent() != null;
	}

	/**
	 * Requires activity to be set before the first build, since resources and every child view
	 * come from it.
	 */
	public final View getView() {
		if (customView != null) {
			return customView;
		} else {
			if (croutonView == null) {
				Resources resources = activity.getResources();
				FrameLayout croutonLayout = new FrameLayout(activity);
				if (this.clickListener != null) {
					croutonLayout.setOnClickListener(this.clickListener);
				}
				// A positive dimension resource id wins over the raw pixel height.
				int croutonHeight = -1;
				if (style.heightResId > 0) {
					croutonHeight = resources
							.getDimensionPixelSize(style.heightResId);
				} else {
					croutonHeight = style.heightPx;
				}
				int croutonWidth = -1;
				if (style.widthResId > 0) {
					croutonWidth = resources
							.getDimensionPixelSize(style.widthResId);
				} else {
					croutonWidth = style.widthPx;
				}
				// A width of 0 becomes -1, which is MATCH_PARENT, so an unset width fills the
				// parent.
				if (croutonWidth == 0) {
					croutonWidth = -1;
				}
				croutonLayout.setLayoutParams(new FrameLayout.LayoutParams(
						croutonWidth, croutonHeight));
				// -1 marks "no literal color", so the color resource is used instead.
				if (style.backgroundColor != -1) {
					croutonLayout.setBackgroundColor(style.backgroundColor);
				} else {
					croutonLayout.setBackgroundColor(resources
							.getColor(style.backgroundColorResId));
				}
				// The background image replaces the solid color set just above; with
				// tileBackground it repeats in both directions instead of stretching.
				if (style.backgroundImageResId != 0) {
					Bitmap bitmap = BitmapFactory.decodeResource(resources,
							style.backgroundImageResId);
					BitmapDrawable drawable = new BitmapDrawable(resources,
							bitmap);
					if (style.tileBackground) {
						drawable.setTileModeXY(Shader.TileMode.REPEAT,
								Shader.TileMode.REPEAT);
					}
					croutonLayout.setBackgroundDrawable(drawable);
				}
				// Cached before the children are added; the same object is returned now and on
				// later calls.
				this.croutonView = croutonLayout;
				RelativeLayout croutonLayoutWorkingLayout = new RelativeLayout(
						activity);
				croutonLayoutWorkingLayout
						.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));

				// A positive padding resource overrides paddingPx, and the value is applied
				// equally to all four sides.
				int padding = style.paddingPx;
				if (style.paddingResId > 0) {
					padding = resources.getDimensionPixelSize(style.paddingResId);
				}
				croutonLayoutWorkingLayout.setPadding(padding, padding, padding, padding);
				ImageView image = null;
				if (style.imageDrawable != null || style.imageResId != 0) {
					image = new ImageView(activity);
					// Fixed ids 256 and 257 let the text's RIGHT_OF and END_OF rules refer to the
					// icon.
					image.setId(256);
					image.setAdjustViewBounds(true);
					image.setScaleType(style.imageScaleType);
					if (style.imageDrawable != null) {
						image.setImageDrawable(style.imageDrawable);
					}
					if (style.imageResId != 0) {
						// If both a drawable and a resource id are set, the resource is applied
						// second and is the one shown.
						image.setImageResource(style.imageResId);
					}
					RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// -1 is the value RelativeLayout treats as TRUE for a verb-only rule.
					imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
					// Start-relative rules exist only from API 17, so older devices get the left
					// rule alone.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						imageParams.addRule(RelativeLayout.ALIGN_PARENT_START,
								-1);
					}
					imageParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
					image.setLayoutParams(imageParams);
					croutonLayoutWorkingLayout.addView(image,
							image.getLayoutParams());
				}
				TextView text = new TextView(activity);
				text.setId(257);
				text.setText(this.text);
				text.setTypeface(Typeface.DEFAULT_BOLD);
				text.setGravity(style.textGravity);
				if (style.textColorResId != 0) {
					text.setTextColor(resources
							.getColor(style.textColorResId));
				}
				if (style.textSizeSp != 0) {
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							style.textSizeSp);
				}
				if (style.shadowColorResId != 0) {
					int shadowColor = resources
							.getColor(style.shadowColorResId);
					text.setShadowLayer(style.shadowRadius, style.shadowDx,
							style.shadowDy, shadowColor);
				}
				// Applied after color and size, so values in the appearance style override them.
				if (style.textAppearanceResId != 0) {
					text.setTextAppearance(activity,
							style.textAppearanceResId);
				}

				{
					RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// Without an icon the text keeps full width with no position rule.
					if (image != null) {
						textParams.addRule(RelativeLayout.RIGHT_OF,
								image.getId());
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							textParams.addRule(RelativeLayout.END_OF,
									image.getId());
						}
					}
					croutonLayoutWorkingLayout.addView(text, textParams);
				}
				croutonLayout.addView(croutonLayoutWorkingLayout);
				return croutonLayout;
			}
			return croutonView;
		}
	}

	@Override
	public String toString() {
		return "Crouton{text=" + text + ", style=" + style
				+ ", customView=" + customView + ", activity=" + activity
				+ ", viewGroup=" + viewGroup + ", croutonView=" + croutonView
				+ ", inAnimation=" + inAnimation + ", outAnimation="
				+ outAnimation + ", lifecycleCallback=" + lifecycleCallback
				+ '}';
	}
}
