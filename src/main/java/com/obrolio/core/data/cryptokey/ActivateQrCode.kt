/*
 * Suspends while the SDK activates a QR code with the entered code; the callback resumes with the
 * activated code or throws.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.QRCodeKinit
import kotlin.coroutines.suspendCoroutine

internal suspend fun activateQrCode(qrForActivation: QRCodeKinit, code: String) =
    suspendCoroutine<QRCodeKinit> { cont ->
        CKey.activate(qrForActivation, code, ActivateQrCodeCallback(cont))
    }
