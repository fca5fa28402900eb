/*
 * Names each new thread "tracer-io-", then the given name, then the next counter value. For
 * example, name "db" with the counter at 3 gives "tracer-io-db-3". getAndIncrement keeps the ids
 * distinct across concurrent calls that share a counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TracerThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;

    public final String name;

    public TracerThreadFactory(AtomicInteger atomicinteger, String threadName) {
        counter = atomicinteger;
        name = threadName;
    }

    public final Thread newThread(Runnable runnable) {
        int id = counter.getAndIncrement();
        return new Thread(runnable, "tracer-io-" + name + "-" + id);
    }
}
