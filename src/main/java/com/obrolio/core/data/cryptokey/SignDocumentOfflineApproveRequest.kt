/*
 * Starts offline signing of a single document and suspends until the SDK reports the resulting
 * ApproveRequest. Both SDK callbacks resume normally with that request, so this call does not
 * throw for an SDK-reported outcome; callers tell the two apart only by the Boolean. The document
 * id is wrapped in a one-element ArrayList, and the template and certificate ids are paired in
 * SignParams.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// The Boolean is true when the SDK reported the approve request through error().
internal suspend fun signDocumentOfflineApproveRequest(
    documentId: String,
    templateId: String,
    certificateId: String,
    activity: Activity,
    user: User,
): Pair<OperationsManager.ApproveRequest, Boolean> = suspendCoroutine { cont ->
    OperationsManager.signDocumentsOffline(
        activity,
        user,
        arrayListOf(documentId),
        OperationsManager.SignParams(templateId, certificateId),
        object : ApproveRequestNetworkCallback {
            // A request reported here is still returned, so callers must check the flag rather
            // than catch an exception.
            override fun error(approveRequest: OperationsManager.ApproveRequest) {
                cont.resume(approveRequest to true)
            }

            // The success path returns the same request shape with the flag false.
            override fun success(approveRequest: OperationsManager.ApproveRequest) {
                cont.resume(approveRequest to false)
            }
        },
    )
}
