/*
 * Suspends until the SDK accepts account changes for the user currently held in the shared
 * reference, then resumes through the gateway's user callback with a RegisteredUser.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.coroutines.suspendCoroutine

private suspend fun acceptPersonAccountChanges(
    activity: Activity,
    user: ObjectRef<User?>,
    gateway: RealCryptoKeySdkGateway
): RegisteredUser = suspendCoroutine { cont ->
    UsersManager.acceptAccountChanges(activity, user.element, gateway.userCallback(cont))
}
