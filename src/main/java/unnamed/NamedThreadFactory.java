/*
 * Delegates thread creation to a base factory and renames each thread with a running count;
 * newThread is synchronized so concurrent calls get distinct numbers, e.g. name "io" yields io-1,
 * then io-2.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Threads from {@code base}, named "{@code name}-N". */
public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory base;
    private final String name;
    private int count;

    public NamedThreadFactory(ThreadFactory base, String name) {
        this.base = base;
        this.name = name;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = base.newThread(runnable);
        thread.setName(name + "-" + ++count);
        return thread;
    }
}
