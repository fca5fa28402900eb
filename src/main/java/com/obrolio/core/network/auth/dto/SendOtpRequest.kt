/*
 * Bundles the device id, phone and isTest flag; all three are non-null.
 */
package com.obrolio.core.network.auth.dto

data class SendOtpRequest(
    val deviceId: String,
    /**
     * Признак тестового входа.
     */
    val isTest: Boolean,
    val phone: String,
)
