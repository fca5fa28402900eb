/*
 * Adapts a JaCarta USB token to the local signing gateway: availability follows the watcher's
 * stream of connected tokens, and certificate listing first checks that the token is present and
 * has USB permission before asking the native signer. Signing and decryption go straight to the
 * signer with no such checks.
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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JaCartaLocalSignGateway @Inject constructor(
    private val watcher: UsbTokenWatcher,
    private val signer: NativeTokenSigner,
) : LocalSignGateway {

    override val source: LocalSignSource = LocalSignSource.JaCarta

    /**
     * Only the first connected token whose spec source is JaCarta counts; a missing token is
     * reported before a missing permission, and only a token with both yields true.
     */
    override fun availability(): Flow<LocalSignAvailability> =
        watcher.observe().map { tokens ->
            val jacarta = tokens.firstOrNull { it.spec.source == source }
            when {
                jacarta == null -> LocalSignAvailability(false, "JaCarta не подключена")
                !jacarta.hasPermission ->
                    LocalSignAvailability(false, "JaCarta подключена (${jacarta.displayName}), но нет USB-разрешения")
                else -> LocalSignAvailability(true, "JaCarta подключена: ${jacarta.displayName}")
            }
        }

    override suspend fun listCertificates(pin: String?): Result<List<LocalCertificate>> {
        val token = watcher.currentFor(source)
            ?: return Result.failure(LocalSignError.NoTokenConnected(source))
        // Requesting permission does not wait for the user's answer, so this call still fails and
        // the caller must list again once it is granted.
        if (!token.hasPermission) {
            watcher.requestPermission(source)
            return Result.failure(LocalSignError.NoUsbPermission(source))
        }
        return signer.listCertificates(
            source = source, pin = pin,
            markers = TokenCertificateFilter.markersFor(source),
        )
    }

    /**
     * Only the detached flag of the options reaches the signer; other options are not used here.
     */
    override suspend fun signCAdESBes(
        certificateId: String,
        pin: String,
        data: ByteArray,
        options: CmsSignOptions,
    ): Result<LocalSignResult> =
        signer.signCms(certificateId, pin, data, options.detached)

    override suspend fun signDetached(
        certificateId: String,
        pin: String,
        data: ByteArray,
    ): Result<LocalSignResult> =
        signer.signCms(certificateId, pin, data, true)

    override suspend fun decryptCms(
        certificateId: String,
        pin: String,
        envelope: ByteArray,
    ): Result<ByteArray> =
        signer.decryptCms(certificateId, pin, envelope)
}
