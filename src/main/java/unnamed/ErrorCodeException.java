package unnamed;

/**
 * Carries only an integer code, with no message or cause set.
 */
public final class ErrorCodeException extends Exception {
	public ErrorCodeException(int paramInt) {
		code = paramInt;
	}

	public final int code;
}
