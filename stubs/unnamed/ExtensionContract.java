// Stand-in for the Sony SmartExtension library: the URI of an extension's API versions at each host in the host's registration
// provider.
package unnamed;

import android.net.Uri;

public interface ExtensionContract {
    Uri contentUri = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "extension_host");
}
