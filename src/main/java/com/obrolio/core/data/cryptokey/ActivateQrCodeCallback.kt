package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.QRCodeKinit
import ru.cytatix.ckey.sdk.v1.utils.Error
import ru.cytatix.ckey.sdk.v1.utils.QRCodeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The SDK error type and message go into the exception, so callers keep the cause. Success resumes
 * with the activated QR code, the one to register with.
 */
class ActivateQrCodeCallback(private val cont: Continuation<QRCodeKinit>) : QRCodeCallback {
    override fun error(error: Error) {
        cont.resumeWithException(
            IllegalStateException("Активация не прошла (${error.type}): ${error.message}"),
        )
    }

    override fun success(request: QRCodeKinit) {
        cont.resume(request)
    }
}
