package unnamed;

import android.net.Uri;

/**
 * The content contract for the device data table.
 */
public interface DeviceContract {
  /**
   * The content URI for this table.
   */
  public static final Uri DEVICE_URI = Uri.withAppendedPath(
      RegistrationUris.REGISTRATION_URI, "device");

}
