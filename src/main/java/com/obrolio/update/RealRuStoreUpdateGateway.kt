package com.obrolio.update

import android.app.Activity
import android.content.Context
import com.obrolio.core.data.update.RuStoreNotAvailableException
import com.obrolio.core.data.update.RuStoreUpdateGateway
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import unnamed.at9
import unnamed.b3c
import unnamed.bt9
import unnamed.c39
import unnamed.cac
import unnamed.e39
import unnamed.ej7
import unnamed.g09
import unnamed.g9
import unnamed.i2c
import unnamed.l29
import unnamed.m6c
import unnamed.n8c
import unnamed.nf3
import unnamed.rja
import unnamed.ti7
import unnamed.u6c
import unnamed.w0c
import unnamed.x48
import unnamed.zs9

/**
 * [RuStoreUpdateGateway] over the RuStore AppUpdate SDK.
 *
 * A flexible update waits until the download is finished and then completes
 * the update; an immediate update only starts the update flow.
 *
 * Errors surface via [Result.failure]; the SDK's [e39] errors are mapped to
 * [RuStoreNotAvailableException], which is also reported when no update is available.
 */
@Singleton
class RealRuStoreUpdateGateway @Inject constructor(
    @ApplicationContext private val context: Context,
) : RuStoreUpdateGateway {

    // Created on first use.
    private val manager: c39 by lazy {
        // The default lazy is synchronized, so concurrent first calls build the manager once.
        l29.i(bt9(at9(g9(context, 3), 1) as zs9, nf3.a()), x48.C)
        i2c(context)
    }

    /**
     * Explicit Unit drops the value of the final completion call.
     */
    override suspend fun startFlexible(activity: Activity): Result<Unit> = runCatching<Unit> {
        val info = appUpdateInfo()
        val downloaded = CompletableDeferred<Unit>()
        val listener = InstallStateUpdateListener { state ->
            when (state.installStatus) {
                // downloaded
                1 -> downloaded.complete(Unit)
                // download failed
                3 -> downloaded.completeExceptionally(
                    IllegalStateException("скачивание обновления не удалось (installErrorCode=${state.installErrorCode})")
                )
            }
        }
        (manager as i2c).b.add(listener)
        // The listener is added before the flow starts so the downloaded state is not missed, and
        // removed in finally even when the download fails or the coroutine is cancelled.
        try {
            // 0 = flexible update
            startFlow(info, 0)
            // Status 1 resumes here; status 3 throws its IllegalStateException, which runCatching
            // turns into a failure.
            downloaded.await()
            (manager as i2c).a(AppUpdateOptions.Builder().appUpdateType(0).build()).c()
        } finally {
            (manager as i2c).b.remove(listener)
        }
    }.mapRuStoreFailure()

    override suspend fun startImmediate(activity: Activity): Result<Unit> = runCatching {
        val info = appUpdateInfo()
        // 1 = immediate update
        startFlow(info, 1)
    }.mapRuStoreFailure()

    private suspend fun appUpdateInfo(): AppUpdateInfo {
        val service = (manager as i2c).a.value as cac
        val info = g09.g(bt9(service.a(b3c(service, 0)) as zs9, nf3.a())).c() as AppUpdateInfo
        // 2 = an update is available
        if (info.updateAvailability != 2) {
            // Passes through mapRuStoreFailure unchanged, so callers get the same exception type
            // as for e39 errors.
            throw RuStoreNotAvailableException()
        }
        return info
    }

    private suspend fun startFlow(info: AppUpdateInfo, type: Int) {
        val updateManager = manager as i2c
        val options = AppUpdateOptions.Builder().appUpdateType(type).build()
        val service = updateManager.a
        val events = updateManager.c
        updateManager.d = options
        // appUpdateInfo already throws for any other value, so both start methods pass only info
        // with availability 2.
        val task: zs9 = if (info.updateAvailability != 2) {
            events.b(options.appUpdateType, "update not available")
            at9(u6c(1, 26), 0)
        } else if (info.`isUsed$sdk_public_appupdate_release`()) {
            events.b(
                options.appUpdateType,
                "AppUpdateInfo object is already used. Call the method getAppUpdateInfo() again",
            )
            at9(u6c(1, 27), 0)
        } else {
            // Reports the start of the flow, then launches it for the requested type.
            val startEvent = n8c("updateStart.request", events.a(options.appUpdateType))
            l29.i(bt9(at9(w0c(events, startEvent, 3), 1) as zs9, nf3.a()), u6c.Q)
            // startFlexible passes 0, which takes the else branch; startImmediate passes 1. Type 2
            // is never passed from this class.
            when (options.appUpdateType) {
                1 -> {
                    val client = service.value as cac
                    bt9(at9(m6c(client, info, 1), 0) as zs9, nf3.a())
                }
                2 -> {
                    val client = service.value as cac
                    at9(bt9(client.a(m6c(client, info, 2)) as zs9, nf3.a()), 2)
                }
                else -> {
                    val client = service.value as cac
                    bt9(bt9(client.a(b3c(client, 2)), m6c(client, info, 3), 1), nf3.a())
                }
            }
        }
        g09.g(task).c()
    }

    /**
     * Success and failure are registered as separate callbacks; a failure arriving after
     * cancellation is ignored.
     */
    private suspend fun <T> rja<T>.await(): T = suspendCancellableCoroutine { cont ->
        b(object : ej7<T> {
            override fun onSuccess(result: T) {
                cont.resume(result)
            }
        }, null)
        b(null, object : ti7 {
            override fun onFailure(e: Throwable) {
                if (cont.isActive) cont.resumeWithException(e)
            }
        })
    }

    /**
     * e39 becomes RuStoreNotAvailableException with the cause kept; any other exception is
     * rethrown, leaving the same failure.
     */
    private fun <T> Result<T>.mapRuStoreFailure(): Result<T> = recoverCatching { e ->
        when (e) {
            is RuStoreNotAvailableException -> throw e
            is e39 -> throw RuStoreNotAvailableException(e)
            else -> throw e
        }
    }

    private companion object {
        const val TAG = "AppUpdate"
    }
}
