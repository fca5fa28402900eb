/*
 * Settings for setting up the key service, where only the service URL and app id have no defaults.
 */
package com.obrolio.core.data.cryptokey

/**
 * Unless overridden, the root certificate type is production, qualified and theming are off, and
 * the initial QR string is null.
 */
data class CryptoKeySdkConfiguration(
    val serviceUrl: String,
    val appId: String,
    val rootCertificateType: String = "Production",
    val qualified: Boolean = false,
    val themingEnabled: Boolean = false,
    val initQr: String? = null,
    val userDisplayName: String = "TRN User",
    val userAlias: String = "trn-user",
    val deviceName: String = "android-device",
    val pushToken: String = "",
    val forceServiceUrl: String = "",
)
