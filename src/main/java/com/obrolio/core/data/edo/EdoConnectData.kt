package com.obrolio.core.data.edo

/**
 * Данные для подключения к операторам ЭДО.
 * [certificateBase64] — сертификат в Base64.
 */
data class EdoConnectData(
    val operators: List<EdoOperatorChoice>,
    val inn: String,
    val companyName: String,
    val email: String,
    val certificateBase64: String? = null,
)
