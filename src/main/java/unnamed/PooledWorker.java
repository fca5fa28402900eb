/*
 * Scheduler worker that borrows a CachedThreadWorker from a pool while it is in use and hands it
 * back on dispose. Tasks scheduled through it are tracked in a DisposableSet so that dispose
 * cancels them. The return puts the thread worker back on the pool's pending queue with a fresh
 * expiration time. It runs either directly or, when RELEASE_ON_WORKER is set, as this Runnable on
 * the worker's own thread.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PooledWorker extends AbstractSchedulerWorker implements Runnable {
  public final ExpiringQueueCleaner pool;
  public final CachedThreadWorker threadWorker;
  public final DisposableSet tasks;
  public final AtomicBoolean disposed = new AtomicBoolean();

  public PooledWorker(ExpiringQueueCleaner pool) {
    this.pool = pool;
    this.tasks = new DisposableSet(0);
    CachedThreadWorker worker;
    // Once the pool's worker set is disposed, the shared shutdown worker is used instead of
    // creating a new one.
    if (!pool.allWorkers.disposed) {
      // Reuse a cached worker if one is queued, otherwise create a new one.
      do {
        if (pool.pending.isEmpty()) {
          worker = new CachedThreadWorker(pool.threadFactory);
          pool.allWorkers.add(worker);
          break;
        }
        // poll can return null if another thread took the last queued worker after the isEmpty
        // check, so the loop retries.
        worker = (CachedThreadWorker) pool.pending.poll();
      } while (worker == null);
    } else {
      worker = IoSchedulerSettings.SHUTDOWN_WORKER;
    }
    this.threadWorker = worker;
  }

  @Override
  public final DisposableHandle schedule(Runnable action, long delay, TimeUnit unit) {
    if (this.tasks.disposed) {
      return EmptyDisposableHandle.INSTANCE;
    } else {
      CachedThreadWorker worker = this.threadWorker;
      DisposableSet tasks = this.tasks;
      // Passing the task set lets dispose cancel every action still pending from this worker.
      return worker.scheduleActual(action, delay, unit, tasks);
   }
  }

  @Override
  public final void dispose() {
    // compareAndSet makes disposal and the worker's return happen only once per instance.
    if (this.disposed.compareAndSet(false, true)) {
      this.tasks.dispose();
      if (IoSchedulerSettings.RELEASE_ON_WORKER) {
         this.threadWorker.scheduleActual(this, 0L, TimeUnit.NANOSECONDS, null);
      } else {
         ExpiringQueueCleaner pool = this.pool;
         // Example: an interval of 60 seconds makes the returned worker eligible for expiry 60
         // seconds after release.
         long expiration = System.nanoTime() + pool.intervalNanos;
         CachedThreadWorker worker = this.threadWorker;
         worker.expirationTime = expiration;
         pool.pending.offer(worker);
      }
   }
  }

  @Override
  public final void run() {
    ExpiringQueueCleaner pool = this.pool;
    long expiration = System.nanoTime() + pool.intervalNanos;
    CachedThreadWorker worker = this.threadWorker;
    worker.expirationTime = expiration;
    pool.pending.offer(worker);
  }
}
