/*
 * Feeds the SDK device-approval result back to the coroutine suspended in awaitDeviceApproval: a
 * reported action becomes a DeviceApprovalAction, SDK errors become IllegalStateException with
 * type and message, and network errors become IOException.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.DevicesManager
import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

class ProcessAwaitingDeviceCallback(
    private val cont: Continuation<DeviceApprovalAction>,
) : DeviceApprovalCallback {
    override fun success(action: DevicesManager.Action) {
        cont.resumeWith(
            Result.success(
                if (action == DevicesManager.Action.Approve) {
                    DeviceApprovalAction.Approve
                } else {
                    // Every action other than Approve, whatever its value, is reported as Reject,
                    // so each success call resumes the caller with one of the two outcomes.
                    DeviceApprovalAction.Reject
                },
            ),
        )
    }

    override fun error(error: Error) {
        cont.resumeWithException(IllegalStateException("SDK error (${error.type}): ${error.message}"))
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
