package com.vk.push.core.base;

import kotlin.jvm.functions.Function0;

import unnamed.BuildersKt;
import unnamed.Cancellable;
import unnamed.CoroutineScope2;
import unnamed.Defaults2;
import unnamed.JobHandle;
import unnamed.LazyKt;
import unnamed.RestartJobLambda;

public final class RestartableJob {
    public final Function0 callback;
    /**
     * Parallelism is limited to 1, so coroutines of this instance never run at the same time.
     */
    public final CoroutineScope2 scope = LazyKt.createScope(Defaults2.DEFAULT.limitedParallelism(1));
    public JobHandle job;
    public RestartableJob(Function0 callback) {
        this.callback = callback;
    }

    /**
     * Запускает новую задачу, отменяя при необходимости текущую
     */
    public final void restartJob(final long delayMs) {
        // Cancel and launch happen under one lock, so concurrent restarts leave exactly one job
        // referenced.
        synchronized (this) {
            Cancellable currentJob = job;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            job = BuildersKt.launch(scope, null, null, new RestartJobLambda(1, delayMs, null, this), 3);
        }
    }
}
