/*
 * Task whose run passes its owning SettingsStore to SettingsStore.runJob; the host context goes to
 * BaseTask.
 */
package unnamed;

final class JobRunnable extends BaseTask {
	final SettingsStore owner;

	@Override
	public final void run() {
		SettingsStore.runJob(owner);
	}

	JobRunnable(SettingsStore owner, SettingsHost ctx) {
		super(ctx);
		this.owner = owner;
	}
}
