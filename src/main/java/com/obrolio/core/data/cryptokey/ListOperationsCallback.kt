/*
 * Completes a suspended operations listing: each SDK operation is mapped through the gateway's
 * toSummary, keeping array order, and a network error resumes the caller with an IOException
 * carrying the SDK message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback

class ListOperationsCallback(
    private val cont: Continuation<List<CryptoKeyOperationSummary>>,
    private val gateway: RealCryptoKeySdkGateway,
) : OperationsNetworkCallback {
    override fun success(operations: Array<Operation>) {
        // An empty array resumes with an empty list, not an error.
        cont.resumeWith(Result.success(operations.map { gateway.toSummary(it) }))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
