/*
 * Registers a new user from an initialization QR code. It suspends the caller until the user
 * callback built by the gateway resumes it with the registered user or an error.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import kotlin.coroutines.suspendCoroutine
import ru.cytatix.ckey.sdk.v1.PushNotificationData
import ru.cytatix.ckey.sdk.v1.QRCodeKinit
import ru.cytatix.ckey.sdk.v1.UsersManager

internal suspend fun createUserWithQr(
    activity: Activity,
    alias: String,
    displayName: String,
    deviceName: String,
    qrCode: QRCodeKinit,
    gateway: RealCryptoKeySdkGateway,
    notificationData: PushNotificationData,
): RegisteredUser = suspendCoroutine { cont ->
    val enrichment = gateway.configuration?.qualified ?: false
    UsersManager.createUserWithInitQR(
        activity,
        "",
        alias,
        displayName,
        deviceName,
        notificationData,
        enrichment,
        qrCode,
        gateway.userCallback(cont),
    )
}
