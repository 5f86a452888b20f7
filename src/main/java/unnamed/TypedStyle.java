/*
 * A BaseStyle that can be copied and can take overrides from a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

final class TypedStyle extends BaseStyle {
    /** The default constructor. */
    public TypedStyle() {}

    public TypedStyle(TypedStyle existing) {
        super(existing);
    }

    /**
     * Index 0 sets the font family, and the text at index 1 is converted by StyleParser into the
     * typeface. A missing attribute leaves the existing value unchanged.
     */
    final void applyAttributes(TypedArray array) {
        final String fontFamilyAttribute = array.getString(0);
        if (fontFamilyAttribute != null) {
            fontFamily = fontFamilyAttribute;
        }
        final String typefaceAttribute = array.getString(1);
        if (typefaceAttribute != null) {
            typeface = StyleParser.parse(typefaceAttribute);
        }
    }

    @Override
    public final boolean supportsFocus() {
        return true;
    }
}
