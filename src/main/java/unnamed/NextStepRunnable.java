package unnamed;

/**
 * Runs after an About page of the start has closed: the start goes on with step 2 (what's new,
 * which is then marked seen, so a second pass moves on to step 3).
 */
final class NextStepRunnable implements Runnable {
    final BaseStartActivity activity;

    NextStepRunnable(BaseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!BaseActivity.isDestroyedCompat(activity)) {
            activity.runStep(2);
        }
    }
}
