/*
 * Signs a batch of uploaded documents online and suspends until one of three SDK callbacks runs.
 * On success the SignResults array is returned as given. An SDK error becomes a
 * CryptoKeySdkException carrying the error type, while a network error becomes an IOException. The
 * ids are copied into a new ArrayList before the call, so the SDK never sees the caller's list
 * itself; an empty list is not checked here.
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
 * Template and certificate ids apply to every document in the batch through one SignParams.
 */
internal suspend fun signUploadedDocumentsOnlineResults(
    activity: Activity,
    user: User,
    documentIds: List<String>,
    templateId: String,
    certificateId: String,
): Array<OperationsManager.SignResults> = suspendCoroutine { cont ->
    OperationsManager.signDocuments(
        activity,
        user,
        ArrayList(documentIds),
        OperationsManager.SignParams(templateId, certificateId),
        object : SignResultNetworkCallback {
            // SDK errors map to CryptoKeySdkException with their type and network errors to
            // IOException, so callers can separate rejection from connectivity failure.
            override fun error(err: ru.cytatix.ckey.sdk.v1.utils.Error) {
                // The exception is thrown from the suspend call at the caller's resume point.
                cont.resumeWithException(CryptoKeySdkException(err.type, err.message))
            }

            // The array is not matched against the requested ids here.
            override fun success(results: Array<OperationsManager.SignResults>) { cont.resume(results) }
            // Network failures keep only their message text.
            override fun error(networkError: NetworkError) {
                cont.resumeWithException(IOException(networkError.message))
            }
        },
    )
}
