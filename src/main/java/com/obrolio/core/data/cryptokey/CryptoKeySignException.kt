/*
 * Wraps a SignUiError in an exception whose message is that error's userMessage.
 */
package com.obrolio.core.data.cryptokey

class CryptoKeySignException(
    val uiError: SignUiError,
) : Exception(uiError.userMessage)
