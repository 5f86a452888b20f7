package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception related to the results of an API call.
 */
public final class ApiException2 extends Exception {
    protected final Status status;

    public ApiException2(Status status) {
        // The message comes from the status, so status must not be null.
        super(status.statusMessage);
        this.status = status;
    }
}
