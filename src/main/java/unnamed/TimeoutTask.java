package unnamed;

/**
 * Task bound to a HostComponent whose perform calls AppLaunchHost.access$200 with its owner.
 */
final class TimeoutTask extends BaseTask {
    final AppLaunchHost owner;

    TimeoutTask(AppLaunchHost owner, HostComponent component) {
        super(component);
        this.owner = owner;
    }

    @Override
    public final void perform() {
        AppLaunchHost.access$200(owner);
    }
}
