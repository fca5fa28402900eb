/*
 * Runs a block as a coroutine in the given scope on its own single-thread executor. The executor
 * is shut down once the job completes, whether normally, by failure or by cancellation, and
 * close() cancels the job.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;

import java.io.Closeable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadJobRunner implements Closeable {

    public final Job job;

    public SingleThreadJobRunner(CoroutineScope scope, Function0<Unit> block) {
        // getClass() throws a NullPointerException if the scope is null, before any executor is
        // created.
        scope.getClass();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.getClass();
        this.job = BuildersKt.launch(scope, ExecutorsKt.from(newSingleThreadExecutor), CoroutineStart.DEFAULT, new LaunchBody(this, block, null, 22));
        // Shutting down here frees the executor's thread however the job ends.
        this.job.invokeOnCompletion(cause -> {
            newSingleThreadExecutor.shutdown();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void close() {
        // A null cause asks for cancellation with the default cause.
        this.job.cancel((CancellationException) null);
    }
}
