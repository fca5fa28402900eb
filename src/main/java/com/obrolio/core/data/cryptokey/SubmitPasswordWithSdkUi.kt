package com.obrolio.core.data.cryptokey

import android.app.Activity
import kotlin.coroutines.suspendCoroutine
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager

/**
 * Shows the SDK password dialog via [UsersManager.submitPassword] and suspends until the
 * callback reports the user.
 */
internal suspend fun submitPasswordWithSdkUi(
    activity: Activity,
    user: User,
    gateway: RealCryptoKeySdkGateway,
): RegisteredUser? = suspendCoroutine { cont ->
    UsersManager.submitPassword(activity, user, gateway.userCallback(cont))
}
