/*
 * Subclass of TextViewDrawablesSetter that adds nothing beyond a package-private constructor.
 */
package unnamed;

class ContentBase extends TextViewDrawablesSetter {
  ContentBase() {
  }
}
