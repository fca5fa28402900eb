package com.obrolio.core.data.cryptokey

/**
 * Result of a demo signing run: either [Online] or [Offline].
 */
sealed interface DemoSignResult {
    /**
     * Online success keeps only the signature length; both ids may be null.
     */
    data class Online(
        val operationRefId: String?,
        val signatureLength: Int,
        val certificateId: String?,
    ) : DemoSignResult

    /**
     * Both error messages may be set at once, beside separate confirmed and declined counts.
     */
    data class Offline(
        val operationId: String?,
        val confirmedDocuments: Int,
        val declinedDocuments: Int,
        /** Error message of the online part, if any. */
        val onlineErrorMessage: String?,
        /** Error message of the offline part, if any. */
        val offlineErrorMessage: String?,
        /** True when the failure was reported by the SDK. */
        val sdkReportedError: Boolean,
    ) : DemoSignResult
}
