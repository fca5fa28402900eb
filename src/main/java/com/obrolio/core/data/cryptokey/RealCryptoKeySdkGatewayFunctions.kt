/*
 * Decides whether an SDK error message matches known duplicate-user wording.
 */
package com.obrolio.core.data.cryptokey

private const val TAG = "RealCryptoKeySdkGw"


fun isReusableUserError(message: String?): Boolean {
    val msg = message.orEmpty()
    // Null or blank text never matches; each substring check ignores case, and "SDK error (7)"
    // matches text that ContinuationUserCallback builds.
    return msg.isNotBlank() && (
        msg.contains("already exists", ignoreCase = true) ||
            msg.contains("more than once", ignoreCase = true) ||
            msg.contains("уже существует", ignoreCase = true) ||
            msg.contains("SDK error (7)", ignoreCase = true)
    )
}
