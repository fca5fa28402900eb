/*
 * Navigation destinations of QR authorization; they are serializable so that AuthFailure can carry
 * its serializable Failure as route data.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.model.Failure

/** Routes of the QR authorization screens. */
@Serializable
sealed interface QrAuthRoute {

    @Serializable
    data class AuthFailure(val failure: Failure) : QrAuthRoute
}
