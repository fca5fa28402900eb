/*
 * Suspends while the SDK shows its own confirmation UI for an operation in online sign mode, and
 * returns the resulting outcome.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity

import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.User
import kotlin.coroutines.suspendCoroutine

/**
 * Passes the gateway itself to the callback so that toOutcome can build the result.
 */
suspend fun RealCryptoKeySdkGateway.confirmOperationWithSdkUi(
    activity: Activity,
    user: User,
    operation: Operation,
): OperationConfirmationOutcome =
    suspendCoroutine { cont ->
        OperationsManager.confirmOperation(
            activity,
            user,
            operation,
            OperationsManager.SignMode.Online,
            true,
            false,
            ConfirmOperationWithSdkUiCallback(cont, this),
        )
    }
