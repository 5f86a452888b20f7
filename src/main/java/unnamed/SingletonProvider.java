/*
 * Holds one SingletonImpl created when the class loads and returns it.
 */
package unnamed;

public final class SingletonProvider {
	private static final SingletonImpl INSTANCE;

	static {
		INSTANCE = new SingletonImpl((byte) 0);
	}

	public static SingletonImpl get() {
		return INSTANCE;
	}
}
