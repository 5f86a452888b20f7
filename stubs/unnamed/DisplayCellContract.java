// Stand-in for the Sony SmartExtension library: the URI of the widget cells of a display in the host's registration
// provider.
package unnamed;

import android.net.Uri;

public interface DisplayCellContract {
    Uri CONTENT_URI = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "display_cell");
}
