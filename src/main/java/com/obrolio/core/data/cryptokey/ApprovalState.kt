/*
 * A closed set of three approval outcomes; only Approved carries a user.
 */
package com.obrolio.core.data.cryptokey

sealed interface ApprovalState {
    data object Pending : ApprovalState
    data class Approved(val user: RegisteredUser) : ApprovalState
    data class Rejected(val reason: String?) : ApprovalState
}
