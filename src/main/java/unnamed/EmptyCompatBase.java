/*
 * Concrete subclass of CompatBase that adds nothing and keeps all inherited behavior.
 */
package unnamed;

final class EmptyCompatBase extends CompatBase {
}
