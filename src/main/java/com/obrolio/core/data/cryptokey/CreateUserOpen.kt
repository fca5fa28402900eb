/*
 * Registers a new SDK user with no approval reference and suspends until the shared userCallback
 * resumes with a RegisteredUser.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity

import ru.cytatix.ckey.sdk.v1.PushNotificationData
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.coroutines.suspendCoroutine

/**
 * Arguments pass straight through to UsersManager.createUser, and failures are handled however
 * userCallback treats the continuation.
 */
suspend fun RealCryptoKeySdkGateway.createUserOpen(
    activity: Activity,
    externalId: String,
    alias: String,
    displayName: String,
    serviceUrl: String,
    deviceName: String,
    push: PushNotificationData,
): RegisteredUser =
    suspendCoroutine { cont ->
        UsersManager.createUser(
            activity,
            externalId,
            alias,
            displayName,
            serviceUrl,
            deviceName,
            push,
            false,
            userCallback(cont),
        )
    }
