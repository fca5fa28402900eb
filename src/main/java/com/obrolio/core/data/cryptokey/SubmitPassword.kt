/*
 * Submits the user's password through the SDK and suspends until the gateway's user callback
 * resumes with the registered user or an error.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import kotlin.coroutines.suspendCoroutine
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager

internal suspend fun submitPassword(
    activity: Activity,
    user: User,
    gateway: RealCryptoKeySdkGateway,
): RegisteredUser = suspendCoroutine { cont ->
    UsersManager.submitPassword(activity, user, gateway.userCallback(cont))
}
