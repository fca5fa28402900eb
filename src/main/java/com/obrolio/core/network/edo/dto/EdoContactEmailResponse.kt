/*
 * Holds a contact email, defaulting to an empty string when absent.
 */
package com.obrolio.core.network.edo.dto

data class EdoContactEmailResponse(
    val email: String = ""
)
