// Stand-in for the Sony SmartExtension library: the URI of the extensions table (one row per extension app) in the host's registration
// provider.
package unnamed;

import android.net.Uri;

public interface PackageContract {
    Uri contentUri = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "extensions");
}
