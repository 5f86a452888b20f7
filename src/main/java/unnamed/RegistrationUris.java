/*
 * Holds one parsed content URI constant for an extension registration provider.
 */
package unnamed;

import android.net.Uri;

public final class RegistrationUris {
    protected static final Uri REGISTRATION_URI = Uri.parse("content://com.sonyericsson.extras.liveware.aef.registration");

    public RegistrationUris() {
        super();
    }
}
