/*
 * Holds one shared static aun per view attribute, each built with the attribute's name string, so
 * animation code refers to an attribute through one field. PIVOT_Y uses ViewFloatProperty and
 * SCALE_Y uses AlphaProperty2.
 */
package unnamed;

final class AnimProperties {
   static aun ALPHA = new AlphaProperty("alpha");
   static aun PIVOT_X = new PivotXProperty("pivotX");
   static aun PIVOT_Y = new ViewFloatProperty("pivotY");
   static aun ROTATION = new RotationProperty("rotation");
   static aun ROTATION_X = new RotationXProperty("rotationX");
   static aun ROTATION_Y = new RotationYProperty("rotationY");
   static aun SCALE_X = new ScaleXProperty("scaleX");
   static aun SCALE_Y = new AlphaProperty2("scaleY");
   static aun SCROLL_X = new ScrollXProperty("scrollX");
   static aun SCROLL_Y = new ScrollYProperty("scrollY");
   static aun TRANSLATION_X = new TranslationXProperty("translationX");
   static aun TRANSLATION_Y = new TranslationYProperty("translationY");
   static aun X = new XProperty("x");
   static aun Y = new YProperty("y");
}
