/*
 * Suspends while the SDK submits a password for the user held in the shared reference, resuming
 * through the gateway's user callback with a RegisteredUser.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.coroutines.suspendCoroutine

private suspend fun submitPersonPassword(
    activity: Activity,
    user: ObjectRef<User?>,
    gateway: RealCryptoKeySdkGateway
): RegisteredUser = suspendCoroutine { cont ->
    UsersManager.submitPassword(activity, user.element, gateway.userCallback(cont))
}
