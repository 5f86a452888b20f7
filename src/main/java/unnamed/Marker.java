package unnamed;

/**
 * Adds no members to Identifiable.
 */
public interface Marker extends Identifiable {
}
