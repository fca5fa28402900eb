package unnamed;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadJobRunner implements Closeable {

    public final JobHandle job;

    public SingleThreadJobRunner(CoroutineScope2 scope, JobBlock block) {
        // The getClass() calls only force a NullPointerException on null arguments.
        scope.getClass();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.getClass();
        // Each runner's job runs on its own single-thread executor.
        this.job = JobLauncher.launch(scope, new ExecutorDispatcher(newSingleThreadExecutor), null, new LaunchBody(this, block, null, 22), 2);
    }

    @Override
    public final void close() {
        // Cancels the job with no cause.
        this.job.cancel(null);
    }
}
