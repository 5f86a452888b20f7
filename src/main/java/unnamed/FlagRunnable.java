package unnamed;

/**
 * Holds an owner and a boolean flag for a Runnable whose run() does nothing.
 */
final class FlagRunnable implements Runnable {
  final FlagHost owner;
  final boolean enabled;

  FlagRunnable(FlagHost owner, boolean enabled) {
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
  }
}
