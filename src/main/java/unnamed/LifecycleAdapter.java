/*
 * Adapts lifecycle callbacks to an animation listener: start goes to animation start, and stop
 * goes to animation end.
 */
package unnamed;

final class LifecycleAdapter implements LifecycleListener {
	final AnimationListener2 target;
	
	LifecycleAdapter(AnimationListener2 target) {
		this.target = target;
	}
	
	@Override
	public final void onStart() {
		target.onAnimationStart();
	}
	
	@Override
	public final void onStop() {
		target.onAnimationEnd();
	}
}
