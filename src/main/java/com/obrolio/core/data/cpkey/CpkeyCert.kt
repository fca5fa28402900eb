/*
 * Holds one certificate's identifiers; either validity date may be null.
 */
package com.obrolio.core.data.cpkey

data class CpkeyCert(
    val id: String,
    val subject: String,
    val issuer: String,
    val validFrom: String?,
    val validTo: String?,
)
