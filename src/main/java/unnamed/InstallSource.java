package unnamed;

/**
 * Represents the possible cases for how the app may have been installed.
 */
public enum InstallSource {
  DEVELOPER(1),
  USER_SIDELOAD(2),
  TEST_DISTRIBUTION(3),
  APP_STORE(4);

  public final int code;

  InstallSource(int code) {
    this.code = code;
  }

  @Override
  public final String toString() {
    // The numeric code is the string form: APP_STORE becomes "4".
    return Integer.toString(code);
  }

  public static InstallSource fromInstaller(String installerPackageName) {
    // A null installer means DEVELOPER, any other name APP_STORE; USER_SIDELOAD is never returned
    // here.
    if (("io.crash.air").equals(installerPackageName)) {
      return TEST_DISTRIBUTION;
    } else if (installerPackageName != null) {
      return APP_STORE;
    }
    return DEVELOPER;
  }

}
