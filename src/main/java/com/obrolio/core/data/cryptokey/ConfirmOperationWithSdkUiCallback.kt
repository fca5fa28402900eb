/*
 * Bridges the SDK's approve-request callback for UI-driven confirmation to a coroutine, and lets
 * the gateway convert each request.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [cont] with the outcome of an operation confirmed through the SDK UI.
 */
internal class ConfirmOperationWithSdkUiCallback(
    private val cont: Continuation<OperationConfirmationOutcome>,
    private val gateway: RealCryptoKeySdkGateway,
) : ApproveRequestNetworkCallback {

    override fun success(req: OperationsManager.ApproveRequest) {
        cont.resume(gateway.toOutcome(req, isError = false))
    }

    /**
     * Errors resume with a value flagged isError = true rather than an exception, so the caller
     * must check the outcome.
     */
    override fun error(req: OperationsManager.ApproveRequest) {
        cont.resume(gateway.toOutcome(req, isError = true))
    }
}
