/*
 * Every field here is required except the document XML, which defaults to null.
 */
package com.obrolio.core.network.documents.dto

data class SignSubmitRequest(
    val signRequestId: String,
    val signature: String,
    val reservations: String,
    val geoLat: Double,
    val geoLon: Double,
    val documentXml: String? = null
)
