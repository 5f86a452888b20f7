/*
 * Tints a shader view over an icon with the theme's shader color at a given alpha, and shows the
 * supplied bitmap in the icon unless the shader is nearly opaque. updateShader needs the views set
 * by onCreateView, and a stored bitmap hash avoids rebuilding the icon drawable for the same
 * bitmap.
 */
package com.lorsaza.gphone.aDataOnOff.blur;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsaza.gphone.aDataOnOff.R;

public class BlurBgFrg extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.blur_bg_frg, container, false);
        mShader = view.findViewById(R.id.shader);
        mIcon = ImageView.class.cast(view.findViewById(R.id.icon));
        mIcon.setVisibility(ImageView.VISIBLE);
		return view;
	}

	public final void updateShader(BitmapDrawable bd, int alpha) {
		if (bd != null) {
			final Activity act = getActivity();
			if (act != null) {
				final Theme theme = act.getTheme();
		        final TypedArray l_attr = theme.obtainStyledAttributes(new int[] {
		        		R.attr.BlurShaderColor});
		        // Falls back to a fixed color if the theme lacks the attribute.
		        final int c = l_attr.getColor(0, 0xffd9d9d9);
		        l_attr.recycle();
		        int r = Color.red(c);
		        int g = Color.green(c);
		        int b = Color.blue(c);
		        // The argument replaces the theme color's alpha, e.g. 128 gives a half-transparent
		        // shader.
		        mShader.setBackgroundColor(Color.argb(alpha, r, g, b));
		        // A nearly opaque shader hides the icon, so drop the bitmap
		        if (alpha > 250) {
		        	// -1 marks the icon as cleared, so repeated opaque updates skip this.
		        	if (mBmpHash != -1) {
		        		mBmpHash = -1;
		        		mIcon.setImageBitmap(null);
		        	}
		        } else {
		        	final Bitmap bmp = bd.getBitmap();
		        	if (bmp != null) {
			        	final int hash = bmp.hashCode();
			        	// A new drawable is built only when the hash differs from the stored one.
			        	if (mBmpHash != hash) {
			        		mBmpHash = hash;
				        	final Drawable nd = new BitmapDrawable(
				        			mIcon.getContext().getResources(), bmp);
							nd.setFilterBitmap(true);
							nd.setDither(true);
				        	mIcon.setImageDrawable(nd);
			        	}
		        	}
		        }
			}
		}
	}

    private View mShader;
    private ImageView mIcon;
    private int mBmpHash;
}
