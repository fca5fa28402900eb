/*
 * Immutable value holding an operation confirmation's outcome: confirmed and declined document
 * counts, nullable online and offline error messages and code, and an SDK error flag.
 */
package com.obrolio.core.data.cryptokey

data class OperationConfirmationOutcome(
    val operationId: String?,
    val confirmedDocumentCount: Int,
    val declinedDocumentCount: Int,
    val onlineErrorMessage: String?,
    val offlineErrorMessage: String?,
    val confirmationCode: String?,
    val sdkReportedError: Boolean,
)
