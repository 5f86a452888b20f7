/*
 * Lists the Drawable operations that an implementation has to provide for a given Drawable:
 * theming, tinting, mirroring, alpha, color filter, hotspot, layout direction, inflation and
 * wrapping. Each method takes the target Drawable as its first argument, so one implementation
 * object can serve many drawables.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

abstract interface DrawableCompatImpl3 {
  void applyTheme(Drawable drawable, Resources.Theme theme);
  
  boolean isAutoMirrored(Drawable drawable);
  
  void jumpToCurrentState(Drawable drawable);
  
  int getAlpha(Drawable drawable);
  
  ColorFilter getColorFilter(Drawable drawable);
  
  int getLayoutDirection(Drawable drawable);
  
  /**
   * Implementations may throw the XML and I/O exceptions that come from reading the parser.
   */
  void inflate(Drawable drawable, Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
    throws IOException, XmlPullParserException;
  
  boolean canApplyTheme(Drawable drawable);
  
  void clearColorFilter(Drawable drawable);
  
  void setTint(Drawable drawable, int value);
  
  void setAutoMirrored(Drawable drawable, boolean mirrored);
  
  void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom);
  
  void setHotspot(Drawable drawable, float x, float y);
  
  boolean setLayoutDirection(Drawable drawable, int direction);
  
  void setTintList(Drawable drawable, ColorStateList tint);
  
  void setTintMode(Drawable drawable, PorterDuff.Mode mode);
  
  /**
   * Returns a Drawable that callers use in place of the one they passed in.
   */
  Drawable wrap(Drawable drawable);
}
