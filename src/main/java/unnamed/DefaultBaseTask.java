/*
 * Concrete BaseTask2 with no members of its own.
 */
package unnamed;

final class DefaultBaseTask extends BaseTask2 {};
