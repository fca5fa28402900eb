package com.obrolio.core.network.documents.dto

data class RefuseRequest(
    val reason: String,
)

/** [action] is "sign" or "sign_with_reservations". */
data class SignInitRequest(
    val action: String,
    val mcdId: String?,
    val reservations: SignReservationsDto?,
)

data class SignFailureRequest(
    val code: String,
    val documentId: String,
)
