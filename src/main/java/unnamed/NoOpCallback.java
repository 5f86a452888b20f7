/*
 * Implements ListenerBase with no members of its own.
 */
package unnamed;

final class NoOpCallback implements ListenerBase {
}
