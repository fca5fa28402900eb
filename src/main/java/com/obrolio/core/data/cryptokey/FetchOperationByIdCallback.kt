/*
 * Finds one operation by id in the SDK's operation list and resumes a coroutine with it, or with
 * null when nothing matches. A network error resumes with an IOException.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback

internal class FetchOperationByIdCallback(
    private val operationId: String,
    private val cont: Continuation<Operation?>,
) : OperationsNetworkCallback {

    override fun success(operations: Array<Operation>) {
        // Only the first operation with an equal id is returned. Later duplicates are ignored, and
        // an empty array gives null.
        val found = operations.firstOrNull { op -> op.operationId == operationId }
        cont.resume(found)
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
