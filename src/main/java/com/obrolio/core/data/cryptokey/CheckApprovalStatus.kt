/*
 * Suspends until the SDK approval check answers, then maps its callbacks to an ApprovalState or an
 * IOException.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity

import java.io.IOException

import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.NetworkError
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun RealCryptoKeySdkGateway.checkApprovalStatus(
    activity: Activity,
    user: User,
): ApprovalState =
    suspendCoroutine { cont ->
        UsersManager.checkApprovalStatus(
            activity,
            user,
            false,
            0f,
            object : UserCallback {
                override fun success(u: User) {
                    val reg = toRegisteredUser(u)
                    // The result is Approved only when the SDK user is ready to sign. Otherwise it
                    // is Pending, and the converted user is discarded.
                    cont.resume(
                        if (u.isReadyToSign) {
                            ApprovalState.Approved(reg)
                        } else {
                            ApprovalState.Pending
                        },
                    )
                }

                override fun error(e: Error) {
                    // SDK errors end as a Rejected result carrying the message, not as a thrown
                    // exception.
                    cont.resume(ApprovalState.Rejected(e.message))
                }

                override fun error(e: NetworkError) {
                    // Network failures instead throw IOException from the suspended call.
                    cont.resumeWithException(IOException(e.message))
                }
            },
        )
    }
