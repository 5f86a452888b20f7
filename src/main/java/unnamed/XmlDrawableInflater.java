/*
 * Single-method contract for building a Drawable from XML, given the parser, its attribute set and
 * a theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

interface XmlDrawableInflater {
    Drawable createFromXml(Context context, XmlPullParser parser, AttributeSet attr, Resources.Theme theme);
}
