/*
 * Callback pair notified when an animation starts and when it ends.
 */
package unnamed;

public interface AnimationListener2 {
	void onAnimationStart();
	void onAnimationEnd();
}
