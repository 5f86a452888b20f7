/*
 * Thread factory that gives every thread it creates the same fixed name from its constructor, with
 * no counter and no other settings.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    final String threadName;

    NamedThreadFactory(String str) {
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.threadName);
    }
}
