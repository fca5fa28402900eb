/*
 * Bridges the SDK's approve-request callback to a coroutine: success resumes with Unit, and error
 * resumes with an IllegalStateException.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApproveRequestCallback(
    private val cont: Continuation<Unit>
) : ApproveRequestNetworkCallback {
    /**
     * The request is not read here, so every failure gets the same exception message.
     */
    override fun error(request: OperationsManager.ApproveRequest) {
        cont.resumeWithException(
            IllegalStateException("Операция не подтверждена (SDK вернул ошибку)"),
        )
    }

    override fun success(request: OperationsManager.ApproveRequest) {
        cont.resume(Unit)
    }
}
