/*
 * Single-method check that reports whether something is ready.
 */
package unnamed;

interface ReadyCheck {
    boolean isReady();
}
