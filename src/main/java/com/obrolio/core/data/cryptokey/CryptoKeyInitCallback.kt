/*
 * Bridges the SDK's asynchronous initialization to a suspended coroutine. On success it stores the
 * SDK instance, applies settings, marks the gateway initialized and starts the periodic guard. On
 * error it resumes the caller with an exception. The SDK is expected to call only one of success
 * or error, since each one resumes the same continuation.
 */
package com.obrolio.core.data.cryptokey

import com.obrolio.core.network.tls.installGostTrustAllAsDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.utils.InitCallback

internal class CryptoKeyInitCallback(
    private val gateway: RealCryptoKeySdkGateway,
    private val configuration: CryptoKeySdkConfiguration?,
    private val jtlsOk: Boolean,
    private val cont: Continuation<Unit>,
) : InitCallback {
    override fun onCustomizationReady() {
        // Theming is wrapped so that a failure while customizing never escapes into the SDK's
        // callback. A null configuration counts as theming disabled.
        runCatching {
            CryptoKeyThemeCustomizer.apply(
                context = gateway.appContext,
                enabled = configuration?.themingEnabled == true,
                appearance = CKey.getAppearance(),
                layouts = CKey.getLayoutsMapper(),
            )
        }.onFailure { error -> error.message }
    }

    override fun success(ckey: CKey) {
        // The instance is stored on the gateway before the initialized flag is set and before the
        // caller resumes, so code running after init can reach it.
        gateway.ckeyInstance = ckey
        ckey.setRequestsTimeoutInterval(120000)
        ckey.setHandlesBackgroundTimeout(15)
        if (jtlsOk) {
            runCatching { installGostTrustAllAsDefault() }
                .onFailure { e -> e.message }
        }
        gateway.initialized = true
        // The periodic guard starts only after a successful init, and it runs in the gateway's own
        // scope rather than the caller's.
        gateway.integrityGuard.startPeriodic(gateway.guardScope)
        cont.resume(Unit)
    }

    override fun error(error: ru.cytatix.ckey.sdk.v1.utils.Error) {
        // The SDK error's type and message are folded into an IllegalStateException, so the
        // suspended caller receives them as a thrown failure.
        cont.resumeWithException(
            IllegalStateException(
                "CryptoKey init failed (${error.type}): ${error.message}",
            ),
        )
    }
}
