/*
 * Exception holding an integer error type plus a message, which is also handed to Exception.
 */
package com.obrolio.core.data.cryptokey

class CryptoKeySdkException(
    val errorType: Int,
    override val message: String?,
) : Exception(message) {
    /**
     * Named errorType codes, though the constructor accepts any Int.
     */
    companion object {
        const val ERROR_PASSWORD_EXPIRED = 58
        const val ERROR_PASS_INCORRECT = 5
        const val ERROR_USER_CANCELED = 21
        const val ERROR_USER_NOT_FOUND = 9
    }
}
