package unnamed;

/**
 * Declares no members; it is a final subclass of PlaceholderBase.
 */
public final class Placeholder extends PlaceholderBase {
}
