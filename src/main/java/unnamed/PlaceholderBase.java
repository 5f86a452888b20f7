package unnamed;

/**
 * Declares no members; behaves exactly as BaseComponent.
 */
class PlaceholderBase extends BaseComponent {
}
