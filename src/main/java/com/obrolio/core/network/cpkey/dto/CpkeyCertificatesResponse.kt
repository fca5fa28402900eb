/*
 * Wraps the certificate list, which itself may be null rather than just empty.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyCertificatesResponse(
    val certificates: List<CpkeyCertificateDto>?,
)
