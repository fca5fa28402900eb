/*
 * Periodically drops expired workers from a pending queue and from a companion set. The
 * constructor starts a one-thread scheduler that runs this object's run with a fixed delay of the
 * interval, unless timeUnit is null, in which case neither a scheduler nor a task exists.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringQueueCleaner implements Runnable {
    public final long intervalNanos;
    public final ConcurrentLinkedQueue pending;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture future;
    public final DisposableSet sink;
    public final ThreadFactory threadFactory;

    public ExpiringQueueCleaner(long interval, TimeUnit timeUnit, ThreadFactory factory) {
        // A non-null unit with a zero or negative interval makes scheduleWithFixedDelay throw
        // IllegalArgumentException.
        this.intervalNanos = timeUnit != null ? timeUnit.toNanos(interval) : 0;
        this.pending = new ConcurrentLinkedQueue();
        this.sink = new DisposableSet(0);
        this.threadFactory = factory;
        ScheduledExecutorService scheduledExecutorService = timeUnit != null ? Executors.newScheduledThreadPool(1, WorkerThreadFactories.CLEANER_FACTORY) : null;
        ScheduledFuture scheduleWithFixedDelay = timeUnit != null ? scheduledExecutorService.scheduleWithFixedDelay(this, this.intervalNanos, this.intervalNanos, TimeUnit.NANOSECONDS) : null;
        this.executor = scheduledExecutorService;
        this.future = scheduleWithFixedDelay;
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.pending;
        if (!concurrentLinkedQueue.isEmpty()) {
            long nanoTime = System.nanoTime();
            Iterator it = concurrentLinkedQueue.iterator();
            while (it.hasNext()) {
                PooledWorker worker = (PooledWorker) it.next();
                // The scan stops at the first worker not yet expired, so it assumes the queue is
                // ordered by expiration. With expirations 5, 8 and 12 and a current time of 10, it
                // removes 5 and 8 and stops at 12.
                if (worker.expirationNanos <= nanoTime) {
                    // Removal from sink happens only if this thread won the queue removal.
                    if (concurrentLinkedQueue.remove(worker)) {
                        this.sink.remove(worker);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
