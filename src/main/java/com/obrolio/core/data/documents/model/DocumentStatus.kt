package com.obrolio.core.data.documents.model

/**
 * Error and Unknown have no API filter value; see toApiFilter.
 */
enum class DocumentStatus {
    NeedSign,
    InProgress,
    Signed,
    SignedWithReservations,
    Refused,
    Error,
    Unknown,
}
