/*
 * Task that reschedules itself while WidgetRefresher has a context, handler and refresh task set.
 * Under the WidgetRefresher class lock, it rebuilds a summary and sends message 101 when the
 * summary differs from the last one. It then posts the refresh task again after intervalMillis.
 */
package unnamed;

final class PeriodicRefreshTask implements Runnable {
    PeriodicRefreshTask() {
        super();
        return;
    }

    @Override
    final public void run() {
        synchronized (WidgetRefresher.class) {
            int messageId = 101;
            // If any of the three is null, the task neither sends nor reschedules, which ends the
            // cycle.
            if((WidgetRefresher.context != null) && (WidgetRefresher.handler != null) && (WidgetRefresher.refreshTask != null)) {
                String summary = WidgetRefresher.buildSummary(WidgetRefresher.context);
                // Post an update only when the summary changed
                if((WidgetRefresher.lastSummary != null || summary != null)
                        && (WidgetRefresher.lastSummary == null || summary == null || !WidgetRefresher.lastSummary.equals(summary))) {
                    WidgetRefresher.lastSummary = summary;
                    WidgetRefresher.handler.removeMessages(messageId);
                    WidgetRefresher.handler.sendEmptyMessage(messageId);
                }
                WidgetRefresher.handler.postDelayed(WidgetRefresher.refreshTask, WidgetRefresher.intervalMillis);
            }
            return;
        }
    }
}
