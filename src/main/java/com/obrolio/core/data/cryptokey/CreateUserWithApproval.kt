/*
 * Registers a new SDK user tied to an approval reference and suspends until userCallback resumes
 * with a RegisteredUser.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity

import ru.cytatix.ckey.sdk.v1.PushNotificationData
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.coroutines.suspendCoroutine

/**
 * Follows the same flow as createUserOpen, except that approvalRef is forwarded to
 * UsersManager.createUserWithApproval; results and errors go through the same userCallback.
 */
suspend fun RealCryptoKeySdkGateway.createUserWithApproval(
    activity: Activity,
    externalId: String,
    alias: String,
    displayName: String,
    serviceUrl: String,
    deviceName: String,
    push: PushNotificationData,
    approvalRef: String,
): RegisteredUser =
    suspendCoroutine { cont ->
        UsersManager.createUserWithApproval(
            activity,
            externalId,
            alias,
            displayName,
            serviceUrl,
            deviceName,
            push,
            approvalRef,
            0f,
            false,
            userCallback(cont),
        )
    }
