package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.coroutines.suspendCoroutine

/**
 * CKey — runs the SDK's password change for [user].
 */
internal suspend fun changePassword(
    activity: Activity,
    user: User,
) = suspendCoroutine<Unit> { cont ->
    UsersManager.changePassword(
        activity,
        user,
        false,
        false,
        ChangePasswordCallback(cont),
    )
}
