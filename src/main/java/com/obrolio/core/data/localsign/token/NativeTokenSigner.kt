/*
 * Reads certificates from a hardware token and performs CMS signing and decryption through
 * CKeyNativeCsp. Each public suspend method hands its work to rabota with a label and returns a
 * Result instead of throwing. Listing retries the container lookup after a PC/SC transport
 * restart, filters containers by marker substrings, and turns each DER certificate into a
 * LocalCertificate through x509 and thumbprint. Signing reuses those helpers to attach the
 * signer's thumbprint and subject to the signature.
 */
package com.obrolio.core.data.localsign.token

import android.content.Context
import android.util.Base64

import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignResult
import com.obrolio.core.data.localsign.LocalSignSource

import dagger.hilt.android.qualifiers.ApplicationContext

import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.time.Instant

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay

@Singleton
class NativeTokenSigner @Inject constructor(
    @ApplicationContext private val appContext: Context,
    @NositelDispatcher nositelDispatcher: CoroutineDispatcher,
) {

    /**
     * Built once per singleton, so every operation of this class goes through the same
     * RabotaNaNositele instance created with the injected dispatcher.
     */
    private val rabota = RabotaNaNositele(nositelDispatcher)

    /**
     * Чтение сертификатов с носителя: перебор контейнеров, предпочтительно совпавших
     * с маркерами. Возвращает список разобранных сертификатов.
     */
    suspend fun listCertificates(
        source: LocalSignSource,
        pin: String?,
        markers: List<String>,
    ): Result<List<LocalCertificate>> = rabota.vypolnit("chtenie_sertifikatov") {
        runCatching {
            // If the first lookup fails and the retry fails too, getOrThrow rethrows and
            // runCatching turns that into a failed Result.
            var containers = CKeyNativeCsp.listCardContainers().getOrElse { first ->
                // Первый поиск контейнеров не удался — перезапускаем канал PC/SC
                // и повторяем поиск один раз.
                RalvitorPcscTransport.restart(appContext)
                delay(1500)
                CKeyNativeCsp.listCardContainers().getOrThrow()
            }
            // A lookup that succeeds but finds nothing gets one more restart and retry; a failure
            // here counts as no containers, so the next check raises NoCertificates.
            if (containers.isEmpty()) {
                RalvitorPcscTransport.restart(appContext)
                delay(1500)
                containers = CKeyNativeCsp.listCardContainers().getOrElse { emptyList() }
            }
            if (containers.isEmpty()) throw LocalSignError.NoCertificates(source)

            // Предпочитаем контейнеры, совпавшие с маркерами; если ни один
            // не совпал — пробуем все.
            val matched = containers.filter { c -> markers.any { c.lowercase().contains(it) } }
            val candidates = matched.ifEmpty { containers }

            val result = mutableListOf<LocalCertificate>()
            var firstError: Throwable? = null
            for (container in candidates) {
                val read = CKeyNativeCsp.certificate(container, pin)
                // Keeps only the first read failure; a certificate that is read but fails to parse
                // is dropped at the next step without being recorded here.
                if (firstError == null) firstError = read.exceptionOrNull()
                val cert = read
                    .mapCatching { der -> parse(der, container, source) }
                cert.getOrNull()?.let { result.add(it) }
            }
            if (result.isEmpty()) {
                // Все найденные контейнеры без сертификата — отдаём <b>конкретную</b> причину первого
                // неудачного чтения, иначе — общее NoCertificates.
                throw firstError ?: LocalSignError.NoCertificates(source)
            }
            result
        }
    }

    /**
     * Подпись данных в формате CMS.
     * Возвращает [LocalSignResult] с подписью, отпечатком и субъектом сертификата контейнера.
     */
    suspend fun signCms(
        certificateId: String,
        pin: String,
        data: ByteArray,
        detached: Boolean,
    ): Result<LocalSignResult> = rabota.vypolnit("podpis") {
        runCatching {
            val signature = CKeyNativeCsp.signCms(certificateId, pin, data, detached).getOrThrow()
            // Сертификат контейнера нужен для отпечатка и субъекта; если чтение не удалось,
            // эти поля остаются пустыми.
            val der = CKeyNativeCsp.certificate(certificateId, pin).getOrNull()
            // A DER that fails to parse leaves the subject empty, while the thumbprint is still
            // computed from the raw bytes.
            val parsed = der?.let { runCatching { x509(it) }.getOrNull() }
            LocalSignResult(
                signatureBytes = signature,
                certificateThumbprint = der?.let { thumbprint(it) } ?: "",
                signerSubject = parsed?.subjectX500Principal?.name ?: "",
            )
        }
    }

    /**
     * Расшифровка CMS-конверта ключом контейнера.
     */
    suspend fun decryptCms(
        certificateId: String,
        pin: String,
        envelope: ByteArray,
    ): Result<ByteArray> = rabota.vypolnit("rasshifrovka") {
        // The native Result is returned as is, without the runCatching wrapper used by the other
        // operations.
        CKeyNativeCsp.decryptCms(certificateId, pin, envelope)
    }

    private fun parse(
        der: ByteArray,
        container: String,
        source: LocalSignSource,
    ): LocalCertificate {
        val cert = x509(der)
        // The serial number is written as lowercase hex without padding, and validity dates are
        // converted from Date to Instant at millisecond precision.
        return LocalCertificate(
            id = container,
            subject = cert.subjectX500Principal.name,
            issuer = cert.issuerX500Principal.name,
            serialNumber = cert.serialNumber.toString(16),
            notBefore = Instant.ofEpochMilli(cert.notBefore.time),
            notAfter = Instant.ofEpochMilli(cert.notAfter.time),
            source = source,
            containerName = container,
            thumbprintHex = thumbprint(der),
            // DER сертификата в Base64 без переносов строк.
            certificateDerBase64 = Base64.encodeToString(der, Base64.NO_WRAP),
        )
    }

    /**
     * Throws if the bytes are not a valid X.509 certificate; parse relies on mapCatching and
     * signCms on runCatching to absorb that.
     */
    private fun x509(der: ByteArray): X509Certificate {
        val factory = CertificateFactory.getInstance("X.509")
        return factory.generateCertificate(der.inputStream()) as X509Certificate
    }

    /**
     * SHA-1 over the whole DER, with each byte as two uppercase hex digits and no separator,
     * giving a 40-character string.
     */
    private fun thumbprint(der: ByteArray): String =
        MessageDigest.getInstance("SHA-1").digest(der)
            .joinToString("") { "%02X".format(it) }

    private companion object {
        const val TAG = "NativeTokenSigner"
    }
}
