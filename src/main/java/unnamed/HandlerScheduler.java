/*
 * Schedules work on an Android Handler. Workers are HandlerWorker instances on the same handler,
 * and schedule posts a ScheduledRunnable as a delayed message and returns it as the disposable
 * handle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends TaskScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final AbstractSchedulerWorker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final DisposableHandle schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        if (timeUnit != null) {
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, runnable);
            // The delay is converted to milliseconds; for example, 2 with SECONDS becomes 2000.
            this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduled), timeUnit.toMillis(j));
            return scheduled;
        }
        // A null unit is reported as a null pointer failure, and nothing is posted.
        Logger2.reporter.throwNullPointer("unit == null");
        return null;
    }
}
