/*
 * Suspends while the SDK confirms the pending operation for the held user in online sign mode,
 * resuming through ApproveRequestCallback.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.coroutines.suspendCoroutine

/**
 * pendingOperation must hold an operation; a null element throws NullPointerException before the
 * SDK is called.
 */
private suspend fun confirmPersonOperation(
    activity: Activity,
    user: ObjectRef<User?>,
    pendingOperation: ObjectRef<Operation?>
) = suspendCoroutine<Unit> { cont ->
    OperationsManager.confirmOperation(
        activity,
        user.element,
        pendingOperation.element!!,
        OperationsManager.SignMode.Online,
        true,
        false,
        ApproveRequestCallback(cont),
    )
}
