// Stand-in for the Sony SmartExtension library: the URI of the host's registration API version in the host's registration
// provider.
package unnamed;

import android.net.Uri;

public interface VersionContract {
    Uri contentUri = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "version");
}
