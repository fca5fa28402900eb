/*
 * Reports whether a Ralvitor token is plugged in, has USB permission and is a supported model, and
 * runs the same three checks before listing its certificates. availability() turns the watcher's
 * stream of connected tokens into a status, while listCertificates reads the watcher's current
 * token once. Certificate listing, decryption and both signing calls hand their work to the
 * injected native signer and return its Result. Apart from the injected watcher and signer, the
 * gateway holds no mutable state.
 */
package com.obrolio.core.data.localsign.usb

import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignAvailability
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.core.data.localsign.LocalSignResult
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.token.NativeTokenSigner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [LocalSignGateway] for a Ralvitor connected over USB. Certificate listing,
 * signing and decryption go through [NativeTokenSigner].
 */
@Singleton
class RalvitorLocalSignGateway @Inject constructor(
    private val watcher: UsbTokenWatcher,
    private val signer: NativeTokenSigner,
) : LocalSignGateway {
    override val source: LocalSignSource = LocalSignSource.Ralvitor

    /**
     * Only the first token whose spec source is Ralvitor counts, and the branch order sets
     * precedence: a missing token beats missing permission, which beats an unsupported model. So
     * an unpermitted, unsupported token gets the permission message.
     */
    override fun availability(): Flow<LocalSignAvailability> = watcher.observe().map { tokens ->
        val token = tokens.firstOrNull { it.spec.source == source }
        when {
            token == null -> LocalSignAvailability(isReady = false, statusMessage = "Рутокен не подключён")
            !token.hasPermission -> LocalSignAvailability(
                isReady = false,
                statusMessage = "Рутокен подключён (${token.displayName}), но нет USB-разрешения",
            )
            // Recognised but not signable — report it as unavailable.
            !token.spec.supported -> LocalSignAvailability(
                isReady = false,
                statusMessage = "${token.displayName} опознан, но не поддерживается — нужен Рутокен ЭЦП 2.0 или 3.0",
            )
            else -> LocalSignAvailability(
                isReady = true,
                statusMessage = "Рутокен подключён: ${token.displayName}",
            )
        }
    }

    override suspend fun listCertificates(pin: String?): Result<List<LocalCertificate>> {
        val token = watcher.currentFor(source)
            ?: return Result.failure(LocalSignError.NoTokenConnected(source))
        if (!token.hasPermission) {
            // The request is made, but this call still returns NoUsbPermission. Listing can
            // succeed only on a later call, once the watcher reports the permission.
            watcher.requestPermission(source)
            return Result.failure(LocalSignError.NoUsbPermission(source))
        }
        if (!token.spec.supported) {
            return Result.failure(
                LocalSignError.CryptoFailure(
                    "${token.displayName} не поддерживается на Android. Подойдёт Рутокен ЭЦП 2.0 или 3.0, либо JaCarta-2 ГОСТ.",
                ),
            )
        }
        // Passes the Ralvitor name markers so the signer can narrow the listing to this token
        // family.
        return signer.listCertificates(source, pin, TokenCertificateFilter.markersFor(source))
    }

    /**
     * Unlike listCertificates, this runs no presence, permission or support check before
     * delegating. The signer's Result is returned unchanged.
     */
    override suspend fun decryptCms(
        certificateId: String,
        pin: String,
        envelope: ByteArray,
    ): Result<ByteArray> = signer.decryptCms(certificateId, pin, envelope)

    /**
     * The detached flag is always true here. signCAdESBes takes it from options instead, and that
     * flag is the only part of options the signer receives.
     */
    override suspend fun signDetached(
        certificateId: String,
        pin: String,
        data: ByteArray,
    ): Result<LocalSignResult> = signer.signCms(certificateId, pin, data, detached = true)

    override suspend fun signCAdESBes(
        certificateId: String,
        pin: String,
        data: ByteArray,
        options: CmsSignOptions,
    ): Result<LocalSignResult> = signer.signCms(certificateId, pin, data, detached = options.detached)
}
