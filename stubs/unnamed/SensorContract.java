// Stand-in for the Sony SmartExtension library: the URI of the sensors of a device in the host's registration
// provider.
package unnamed;

import android.net.Uri;

public interface SensorContract {
    Uri sensorUri = Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "sensor");
}
