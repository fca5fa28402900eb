/*
 * Holds a coroutine job that can be restarted: each restartJob call cancels the previous job and
 * launches a new one with the given delay. The scope is limited to a parallelism of one.
 */
package com.vk.push.core.base;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.RestartJobLambda;

public final class RestartableJob {
    public final Function0 callback;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().limitedParallelism(1));
    public Job job;
    public RestartableJob(Function0 callback) {
        this.callback = callback;
    }

    /**
     * Запускает новую задачу, отменяя при необходимости текущую
     */
    public final void restartJob(final long delayMs) {
        // The lock makes cancel-and-replace one step, so two concurrent calls cannot both replace
        // the same old job and leave one job uncancelled.
        synchronized (this) {
            Job currentJob = job;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestartJobLambda(1, delayMs, null, this));
        }
    }
}
