package unnamed;

/**
 * Outcome of a Play billing call: the billing response code (0 is success; negative codes are the
 * app's own, such as -1008 for an exception) and a message for the user, or null.
 */
public final class BillingResult {
	public final int response;
	public final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return response + ": " + message;
	}
}
