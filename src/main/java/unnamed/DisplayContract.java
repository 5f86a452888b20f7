/*
 * Holds one content Uri made by appending the path segment "display" to the registration Uri.
 */
package unnamed;

import android.net.Uri;

public interface DisplayContract {
    public static final Uri displayUri = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "display");
}
