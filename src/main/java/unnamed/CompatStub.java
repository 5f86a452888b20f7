/*
 * Declares no members, so all of its behavior is inherited from CompatBase.
 */
package unnamed;

final class CompatStub extends CompatBase {
}
