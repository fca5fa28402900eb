/*
 * Initialises the SDK and suspends until the init callback resumes it; the callback is handed the
 * gateway, configuration, jtlsOk flag and continuation.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.Configuration
import kotlin.coroutines.suspendCoroutine

internal suspend fun initCryptoKeySdk(
    configuration: CryptoKeySdkConfiguration,
    gateway: RealCryptoKeySdkGateway,
    sdkConfiguration: Configuration,
    jtlsOk: Boolean,
) = suspendCoroutine<Unit> { cont ->

    val callback = CryptoKeyInitCallback(gateway, configuration, jtlsOk, cont)

    // The qualified flag selects CKey.init; otherwise initNonQual runs, both with the same
    // callback and application context.
    if (configuration.qualified) {
        CKey.init(gateway.appContext, sdkConfiguration, callback)
    } else {
        CKey.initNonQual(gateway.appContext, sdkConfiguration, callback)
    }
}
