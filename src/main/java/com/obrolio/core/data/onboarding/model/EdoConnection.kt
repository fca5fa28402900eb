/*
 * Immutable EDO connection details with a document count.
 */
package com.obrolio.core.data.onboarding.model

data class EdoConnection(
    val operator: String,
    val companyName: String,
    val role: String,
    val status: String,
    val documentsAvailable: Int,
)
