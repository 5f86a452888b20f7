/*
 * BaseTask bound to a SettingsHost whose action passes its SettingsStore to the static
 * SettingsStore.apply.
 */
package unnamed;

final class OuterTask extends BaseTask {
    final SettingsStore outer;

    OuterTask(SettingsStore settingsStore, SettingsHost settingsHost) {
        super(settingsHost);
        this.outer = settingsStore;
    }

    @Override // unnamed.BaseTask
    public final void onAction() {
        SettingsStore.apply(this.outer);
    }
}
