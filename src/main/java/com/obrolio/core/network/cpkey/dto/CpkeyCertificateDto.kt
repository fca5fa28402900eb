/*
 * One certificate listing entry; validity dates stay unparsed strings, and every field is
 * nullable.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyCertificateDto(
    val id: String?,
    val subjectName: String?,
    val issuerName: String?,
    val validFrom: String?,
    val validTo: String?,
)
