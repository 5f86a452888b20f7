/*
 * Empty abstract subclass of ActivityChecks that adds no members of its own.
 */
package unnamed;

public abstract class LegacyBaseHolder extends ActivityChecks {
}
