/*
 * Creates an SDK user from a push notification payload and an init QR code, suspending until the
 * callback built by userCallback completes the continuation with a RegisteredUser.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import android.os.Build
import ru.cytatix.ckey.sdk.v1.PushNotificationData
import ru.cytatix.ckey.sdk.v1.QRCodeKinit
import ru.cytatix.ckey.sdk.v1.UsersManager
import kotlin.coroutines.suspendCoroutine

internal suspend fun RealCryptoKeySdkGateway.issuePersonCertificateCreated(
    activity: Activity,
    data: PushNotificationData,
    kinit: QRCodeKinit,
): RegisteredUser = suspendCoroutine { cont ->
    val userName = "trn-user-" + System.currentTimeMillis() / 1000
    // A null configuration sends qualified as false, and a null Build.MODEL sends a fixed device
    // label.
    UsersManager.createUserWithInitQR(
        activity,
        "",
        userName,
        "TRN User",
        Build.MODEL ?: "android-device",
        data,
        configuration?.qualified ?: false,
        kinit,
        userCallback(cont),
    )
}
