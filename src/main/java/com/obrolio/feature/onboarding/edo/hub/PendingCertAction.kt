/*
 * Closed set of two cases: Connect carries a code, while SbisLogin carries no data.
 */
package com.obrolio.feature.onboarding.edo.hub

sealed interface PendingCertAction {
    data class Connect(val code: String) : PendingCertAction
    data object SbisLogin : PendingCertAction
}
