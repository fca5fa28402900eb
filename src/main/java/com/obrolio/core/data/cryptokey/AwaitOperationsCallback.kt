package com.obrolio.core.data.cryptokey

import java.io.IOException
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** CKey — resumes with the operations as a list; a network error becomes an [IOException]. */
internal class AwaitOperationsCallback(
    private val cont: Continuation<List<Operation>>,
) : OperationsNetworkCallback {
    /**
     * Only the message survives; the SDK error type is dropped.
     */
    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }

    /**
     * An empty array resumes with an empty list, not an error.
     */
    override fun success(operations: Array<Operation>) {
        cont.resume(operations.toList())
    }
}
