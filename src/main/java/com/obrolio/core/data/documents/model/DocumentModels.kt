/*
 * Converts DocumentStatus and PendingAction to and from lowercase string codes; parsing ignores
 * case and falls back to Unknown or None.
 */
package com.obrolio.core.data.documents.model

fun DocumentStatus.toApiFilter(): String? = when (this) {
    DocumentStatus.NeedSign -> "need_sign"
    DocumentStatus.InProgress -> "in_progress"
    DocumentStatus.Signed -> "signed"
    DocumentStatus.SignedWithReservations -> "signed_with_reservations"
    DocumentStatus.Refused -> "refused"
    // Error and Unknown produce no filter, so "error" can be parsed but is never sent.
    DocumentStatus.Error, DocumentStatus.Unknown -> null
}

/**
 * Lowercases first, so "SIGNED" also gives Signed; null gives Unknown.
 */
fun String?.toDocumentStatus(): DocumentStatus = when (this?.lowercase()) {
    "need_sign" -> DocumentStatus.NeedSign
    "in_progress" -> DocumentStatus.InProgress
    "signed" -> DocumentStatus.Signed
    "signed_with_reservations" -> DocumentStatus.SignedWithReservations
    "refused" -> DocumentStatus.Refused
    "error" -> DocumentStatus.Error
    else -> DocumentStatus.Unknown
}

fun String?.toPendingAction(): PendingAction = when (this?.lowercase()) {
    "t2" -> PendingAction.Load
    "t4" -> PendingAction.Unload
    else -> PendingAction.None
}

/**
 * None gives null; for t2 and t4 this is the inverse of toPendingAction.
 */
fun PendingAction.toApiParam(): String? = when (this) {
    PendingAction.Load -> "t2"
    PendingAction.Unload -> "t4"
    PendingAction.None -> null
}
