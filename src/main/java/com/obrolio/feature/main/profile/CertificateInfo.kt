/*
 * Plain value holder for the details of one certificate.
 */
package com.obrolio.feature.main.profile

data class CertificateInfo(
    val owner: String,
    val authority: String,
    val serialNumber: String,
    val provider: String,
    val validFrom: String,
    val validTo: String,
    val active: Boolean
)
