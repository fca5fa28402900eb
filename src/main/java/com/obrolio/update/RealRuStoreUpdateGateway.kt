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
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener
import ru.rustore.sdk.core.tasks.Task

/**
 * [RuStoreUpdateGateway] over the RuStore AppUpdate SDK.
 *
 * A flexible update waits until the download is finished and then completes
 * the update; an immediate update only starts the update flow.
 *
 * Errors surface via [Result.failure]; the SDK's [RuStoreException] errors are mapped to
 * [RuStoreNotAvailableException], which is also reported when no update is available.
 */
@Singleton
class RealRuStoreUpdateGateway @Inject constructor(
    @ApplicationContext private val context: Context,
) : RuStoreUpdateGateway {

    // Created on first use.
    private val manager: RuStoreAppUpdateManager by lazy {
        // The default lazy is synchronized, so concurrent first calls build the manager once.
        RuStoreAppUpdateManagerFactory.create(context)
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
        manager.registerListener(listener)
        // The listener is added before the flow starts so the downloaded state is not missed, and
        // removed in finally even when the download fails or the coroutine is cancelled.
        try {
            // 0 = flexible update
            val resultCode = manager.startUpdateFlow(info, AppUpdateOptions.Builder().appUpdateType(0).build()).await()
            if (resultCode == Activity.RESULT_CANCELED) {
                throw IllegalStateException("обновление отклонено пользователем")
            }
            // Status 1 resumes here; status 3 throws its IllegalStateException, which runCatching
            // turns into a failure.
            downloaded.await()
            manager.completeUpdate(AppUpdateOptions.Builder().appUpdateType(0).build()).await()
        } finally {
            manager.unregisterListener(listener)
        }
    }.mapRuStoreFailure()

    override suspend fun startImmediate(activity: Activity): Result<Unit> = runCatching {
        val info = appUpdateInfo()
        // 1 = immediate update
        startFlow(info, 1)
    }.mapRuStoreFailure()

    private suspend fun appUpdateInfo(): AppUpdateInfo {
        val info = manager.getAppUpdateInfo().await()
        // 2 = an update is available
        if (info.updateAvailability != 2) {
            // Passes through mapRuStoreFailure unchanged, so callers get the same exception type
            // as for RuStoreException errors.
            throw RuStoreNotAvailableException()
        }
        return info
    }

    private suspend fun startFlow(info: AppUpdateInfo, type: Int) {
        // The SDK refuses info that is not available or already used.
        manager.startUpdateFlow(info, AppUpdateOptions.Builder().appUpdateType(type).build()).await()
    }

    /**
     * Success and failure are registered as separate callbacks; a failure arriving after
     * cancellation is ignored.
     */
    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
        addOnSuccessListener(object : OnSuccessListener<T> {
            override fun onSuccess(result: T) {
                cont.resume(result)
            }
        })
        addOnFailureListener(object : OnFailureListener {
            override fun onFailure(throwable: Throwable) {
                if (cont.isActive) cont.resumeWithException(throwable)
            }
        })
    }

    /**
     * RuStoreException becomes RuStoreNotAvailableException with the cause kept; any other exception is
     * rethrown, leaving the same failure.
     */
    private fun <T> Result<T>.mapRuStoreFailure(): Result<T> = recoverCatching { e ->
        when (e) {
            is RuStoreNotAvailableException -> throw e
            is RuStoreException -> throw RuStoreNotAvailableException(e)
            else -> throw e
        }
    }

    private companion object {
        const val TAG = "AppUpdate"
    }
}
