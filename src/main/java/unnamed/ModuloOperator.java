/*
 * Java % remainder: the sign follows x, and y = 0 throws ArithmeticException.
 */
package unnamed;

public final class ModuloOperator extends IntOperator {

	@Override
	public final int remainder(int x, int y) {
		return x%y;
	}
}
