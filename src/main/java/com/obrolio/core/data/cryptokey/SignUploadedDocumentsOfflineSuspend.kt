/*
 * Starts offline signing of several uploaded documents at once and suspends until the SDK reports
 * one ApproveRequest for the batch. Error and success both resume normally with the request,
 * tagged by the Boolean. The ids are copied into a new ArrayList for the SDK call, so later
 * changes to the caller's list do not reach it; an empty list is passed on unchecked.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// The Boolean is true when the SDK reported the approve request through error().
internal suspend fun signUploadedDocumentsOfflineSuspend(
    activity: Activity,
    user: User,
    documentIds: List<String>,
    templateId: String,
    certificateId: String,
): Pair<OperationsManager.ApproveRequest, Boolean> = suspendCoroutine { cont ->
    OperationsManager.signDocumentsOffline(
        activity,
        user,
        ArrayList(documentIds),
        OperationsManager.SignParams(templateId, certificateId),
        object : ApproveRequestNetworkCallback {
            // Reported requests are returned, not thrown; the true flag is the only error signal.
            override fun error(approveRequest: OperationsManager.ApproveRequest) {
                cont.resume(approveRequest to true)
            }

            // Success yields the request with the flag false.
            override fun success(approveRequest: OperationsManager.ApproveRequest) {
                cont.resume(approveRequest to false)
            }
        },
    )
}
