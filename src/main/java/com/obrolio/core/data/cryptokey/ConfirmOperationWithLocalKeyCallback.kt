/*
 * Bridges the SDK's approve-request callback to a coroutine and leaves the conversion to the
 * gateway's toOutcome.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [cont] with the outcome of a local-key operation confirmation.
 */
internal class ConfirmOperationWithLocalKeyCallback(
    private val cont: Continuation<OperationConfirmationOutcome>,
    private val gateway: RealCryptoKeySdkGateway,
) : ApproveRequestNetworkCallback {

    override fun success(req: OperationsManager.ApproveRequest) {
        cont.resume(gateway.toOutcome(req, isError = false))
    }

    /**
     * An error still resumes normally rather than throwing, and only isError = true tells it
     * apart, so callers must inspect the outcome.
     */
    override fun error(req: OperationsManager.ApproveRequest) {
        cont.resume(gateway.toOutcome(req, isError = true))
    }
}
