package unnamed;

/**
 * Maps an accessibility node provider holder to an object.
 */
interface Mapper {
   Object map(AccessibilityNodeProviderHolder holder);
}
