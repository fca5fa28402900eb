package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.coroutines.suspendCoroutine

/** CKey — accepts the account changes for [user] and resumes with the registered user. */
internal suspend fun acceptAccountChanges(
    activity: Activity,
    user: User,
    gateway: RealCryptoKeySdkGateway,
): RegisteredUser = suspendCoroutine { cont ->
    UsersManager.acceptAccountChanges(
        activity,
        user,
        gateway.userCallback(cont),
    )
}
