/*
 * Signs a single document online and suspends until the SDK calls exactly one of three callbacks.
 * A success hands back the SDK's SignResults array unchanged. Each error callback resumes with an
 * exception instead, so failures surface as a throw from the suspend call rather than as a
 * returned value. The document id is sent as a one-element list, with the template and certificate
 * ids combined into SignParams.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import java.io.IOException
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The returned array is whatever the SDK produced for the one-element id list; no size or content
 * check is made here.
 */
internal suspend fun signDocumentOnlineSignResults(
    documentId: String,
    templateId: String,
    certificateId: String,
    activity: Activity,
    user: User,
): Array<OperationsManager.SignResults> = suspendCoroutine { cont ->
    OperationsManager.signDocuments(
        activity,
        user,
        arrayListOf(documentId),
        OperationsManager.SignParams(templateId, certificateId),
        object : SignResultNetworkCallback {
            // SDK errors become CryptoKeySdkException with their type and network errors become
            // IOException, so callers can tell a rejected signing from a failed connection.
            override fun error(err: ru.cytatix.ckey.sdk.v1.utils.Error) {
                // The SDK error type is kept on the exception so callers can branch on it.
                cont.resumeWithException(CryptoKeySdkException(err.type, err.message))
            }

            // Results are passed through without copying or filtering.
            override fun success(results: Array<OperationsManager.SignResults>) { cont.resume(results) }
            // Only the network error's message reaches the IOException; no other NetworkError data
            // is carried over.
            override fun error(networkError: NetworkError) {
                cont.resumeWithException(IOException(networkError.message))
            }
        },
    )
}
