package unnamed;

import android.os.Build;

/**
 * Responsible for retrieving android os sdk information.
 */
public final class SdkVersions {
  /**
   * Returns the device SDK version.
   *
   * @return The SDK version or 0 if not retrievable
   */
  public static int getSdkVersion() {
    int sdkVersion = 0;
    try {
      // Build.VERSION.SDK is a string, so a bad value gives 0 and a log line.
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException ex) {
      LogFacade.error("Invalid version number", Build.VERSION.SDK);
    }
    return sdkVersion;
  }
}
