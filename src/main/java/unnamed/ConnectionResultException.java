package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * An exception for cases where a {@link ConnectionResult} indicates failure.
 */
public final class ConnectionResultException extends StatusResult {

	private final ConnectionResult connectionResult;

	/**
	 * The status goes straight to StatusResult; this constructor adds no checks of its own.
	 */
	public ConnectionResultException(Status status, ConnectionResult connectionResult) {
		super(status);
		this.connectionResult = connectionResult;
	}
}
