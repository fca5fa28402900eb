/*
 * Completes a suspended history listing: each OperationInfo is mapped through the gateway's
 * toHistoryItem, keeping array order, and a network error resumes the caller with an IOException
 * carrying the SDK message.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.OperationInfo
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback

class ListOperationsHistoryCallback(
    private val cont: Continuation<List<CryptoKeyOperationHistoryItem>>,
    private val gateway: RealCryptoKeySdkGateway,
) : OperationsInfoCallback {
    override fun success(infos: Array<OperationInfo>) {
        // An empty array resumes with an empty list, not an error.
        cont.resumeWith(Result.success(infos.map { gateway.toHistoryItem(it) }))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
