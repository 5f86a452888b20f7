/*
 * A BaseTask built with a SettingsHost that, when finished, calls AnimationHost.access$000 on its
 * owner.
 */
package unnamed;

final class ExitAnimationTask extends BaseTask {
  final AnimationHost owner;

  ExitAnimationTask(AnimationHost owner, SettingsHost settingsHost) {
    super(settingsHost);
    this.owner = owner;
  }

  @Override
  public final void onFinished() {
    AnimationHost.access$000(owner);
  }
}
