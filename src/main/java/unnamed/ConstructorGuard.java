package unnamed;

/**
 * Instances come only through the package-private byte constructor. The byte value is ignored.
 */
final class ConstructorGuard implements SentinelContract {
  private ConstructorGuard() { }

  // Lets code outside the class reach the private constructor.
  ConstructorGuard(byte b) {
    this();
  }
}
