/*
 * Reads float, int and color values from a TypedArray only when the parser's current element has
 * the named attribute in the Android namespace, and otherwise returns the fallback value.
 */
package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

/**
 * The AttrReader used for reading attributes from xml file
 */
final class AttrReader {

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    public static float getFloatAttribute(TypedArray typedArray, XmlPullParser parser, String name, int index, float defaultValue) {
        if (hasAttribute(parser, name)) {
            return typedArray.getFloat(index, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Unlike the other getters, this one takes no default: -1 is returned both when the attribute
     * is absent and as the TypedArray fallback.
     */
    public static int getIntAttribute(TypedArray typedArray, XmlPullParser parser, String name, int index) {
        if (hasAttribute(parser, name)) {
            return typedArray.getInt(index, -1);
        }
        return -1;
    }

    public static int getColorAttribute(TypedArray typedArray, XmlPullParser parser, String name, int index, int defaultValue) {
        if (hasAttribute(parser, name)) {
            return typedArray.getColor(index, defaultValue);
        }
        return defaultValue;
    }
}
