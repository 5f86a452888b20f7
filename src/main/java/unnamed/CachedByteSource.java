/*
 * getBytes returns the last computed array while the weak reference still holds it, and calls
 * computeBytes again once it has been cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

// Computes the bytes lazily and only holds them weakly
abstract class CachedByteSource extends ByteArrayHolder {

	CachedByteSource(byte[] bytes) {
		super(bytes);
	}

	@Override
	final byte[] getBytes() {
		// Locking on this means concurrent callers see one computed array per cleared reference.
		synchronized (this) {
			byte[] b;
			if ((b = (byte[]) cached.get()) == null) {
				cached = new WeakReference<>(b = computeBytes());
			}
			return b;
		}
	}
	/**
	 * Its get() is always null, so the first getBytes call computes.
	 */
	private static final WeakReference emptyRef = new WeakReference(null);
	private WeakReference cached = emptyRef;
	protected abstract byte[] computeBytes();
}
