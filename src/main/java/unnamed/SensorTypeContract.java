package unnamed;

import android.net.Uri;

/**
 * Holds the URI of the registered sensor types.
 */
public interface SensorTypeContract {
  /**
   * The registration URI with "sensor_type" appended.
   */
  Uri sensorTypeUri =
    Uri.withAppendedPath(RegistrationUris.REGISTRATION_URI, "sensor_type");
}
