/*
 * Background work job that evaluates the push client's arbiter only when the initWithoutAwait
 * check on the component's init state passes. It reports success whenever doWork completes,
 * whether or not evaluation ran.
 */
package ru.rustore.sdk.pushclient.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import common.initWithoutAwait
import ru.rustore.sdk.pushclient.internal.di.ComponentProvider

internal class ArbiterUpdateFallbackWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (initWithoutAwait(ComponentProvider.initState)) {
            ComponentProvider.evaluateArbiter(ComponentProvider.getPushClientLibComponent())
        }

        return Result.success()
    }
}
