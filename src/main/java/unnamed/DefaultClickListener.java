/*
 * Concrete ClickListenerBase that adds nothing to its parent.
 */
package unnamed;

public final class DefaultClickListener extends ClickListenerBase {}
