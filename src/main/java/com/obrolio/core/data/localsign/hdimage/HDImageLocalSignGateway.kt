/*
 * Signs data with keys from the HDIMAGE key store through the JCSP security provider. It produces
 * either raw signature values or CMS (CAdES-BES) structures built with BouncyCastle. Each public
 * operation first asks the installer to ensure the test container is present, then opens the key
 * store through openKeyStore, which registers the provider and its BouncyCastle-style aliases when
 * needed. Both signing operations share signWith, which resolves a "storeType|alias" id to a
 * certificate and private key; listing builds ids in that same format. The private key's algorithm
 * name selects the JCSP signature name, signature OID and hash OID, and exception messages are
 * mapped to LocalSignError kinds.
 */
package com.obrolio.core.data.localsign.hdimage

import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignAvailability
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.core.data.localsign.LocalSignResult
import com.obrolio.core.data.localsign.LocalSignSource
import java.io.OutputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Provider
import java.security.Security
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.ZalteVio.JCSP.CSPConfigBase
import ru.ZalteVio.JCSP.JCSP
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.cms.CMSSignatureEncryptionAlgorithmFinder
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator
import org.bouncycastle.asn1.cms.AttributeTable
import org.bouncycastle.asn1.cms.Attribute
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.ess.ESSCertIDv2
import org.bouncycastle.asn1.ess.SigningCertificateV2
import org.bouncycastle.asn1.x509.IssuerSerial
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cms.SignerInfoGeneratorBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder
import org.bouncycastle.cms.CMSProcessableByteArray

/**
 * Gateway для работы с тестовым контейнером [HDImageContainerInstaller] через
 * **JCSP** (provider `JCSP` + Java KeyStore `HDIMAGE`).
 *
 * CMS-подпись собирается с собственным генератором signed-атрибутов
 * [CustomSignedAttributeGenerator], который при необходимости добавляет
 * `signing-certificate-v2` и убирает `cms-algorithm-protection`.
 */
@Singleton
class HDImageLocalSignGateway @Inject constructor(
    private val installer: HDImageContainerInstaller,
) : LocalSignGateway {

    /**
     * Listing also sets LocalSignSource.HDImage directly in toLocalCertificate, so the two must
     * stay in agreement.
     */
    override val source: LocalSignSource = LocalSignSource.HDImage

    /** true после первого логирования списка алгоритмов — чтобы не спамить logcat. */
    @Volatile
    private var algorithmsLogged: Boolean = false

    /** Регистрирует JCSP-provider, если он ещё не стоит в [Security]. */
    @Suppress("NewApi")
    private fun ensureJcspProviderRegistered() {
        // Finds any installed provider offering a KeyStore of type HDIMAGE rather than matching by
        // provider name, so an instance registered elsewhere in the process is reused instead of
        // being added twice.
        val existing = Security.getProviders().firstOrNull { it.getService("KeyStore", HDIMAGE_STORE_TYPE) != null }
        if (existing != null) {
            // Provider уже стоит в системе — логируем реально поддерживаемые Signature алгоритмы,
            // чтобы видеть, какие мы можем использовать, а какие нет.
            logSignatureAlgorithmsOnce(existing)
            // Aliases are reapplied on every call, but installBouncyCastleAliases only sets names
            // that are still absent, so repeated calls change nothing after the first.
            installBouncyCastleAliases(existing)
            return
        }
        try {
            // Built reflectively through the no-arg constructor; any failure is swallowed here,
            // and the following KeyStore.getInstance then throws its own exception, which callers
            // map through mapJcspException.
            val provider = JCSP::class.java.getDeclaredConstructor().newInstance() as Provider
            // addProvider appends at the lowest priority, so providers installed earlier win for
            // any algorithm name they share with JCSP.
            Security.addProvider(provider)
            logSignatureAlgorithmsOnce(provider)
            installBouncyCastleAliases(provider)
        } catch (t: Throwable) {
        }
    }

    /**
     * Registers BouncyCastle-style names (`GOST3411-2012-256`, OIDs) as aliases of the
     * JCSP GOST 2012 signature and digest algorithms, unless the provider already has them.
     */
    private fun installBouncyCastleAliases(provider: Provider) {
        // Keys follow the Provider property convention Alg.Alias.<Service>.<name>. They map
        // BouncyCastle's hyphenated names and bare or "OID."-prefixed dotted OIDs onto JCSP's
        // underscore names, so lookups made by those names resolve to JCSP implementations.
        buildMap {
            put("Alg.Alias.Signature.GOST3411-2012-256WITHECGOST3410-2012-256", "GOST3411_2012_256withGOST3410_2012_256")
            put("Alg.Alias.Signature.GOST3411-2012-512WITHECGOST3410-2012-512", "GOST3411_2012_512withGOST3410_2012_512")
            put("Alg.Alias.Signature.1.2.643.7.1.1.3.2", "GOST3411_2012_256withGOST3410_2012_256")
            put("Alg.Alias.Signature.OID.1.2.643.7.1.1.3.2", "GOST3411_2012_256withGOST3410_2012_256")
            put("Alg.Alias.Signature.1.2.643.7.1.1.3.3", "GOST3411_2012_512withGOST3410_2012_512")
            put("Alg.Alias.Signature.OID.1.2.643.7.1.1.3.3", "GOST3411_2012_512withGOST3410_2012_512")
            put("Alg.Alias.MessageDigest.GOST3411-2012-256", "GOST3411_2012_256")
            put("Alg.Alias.MessageDigest.GOST3411-2012-512", "GOST3411_2012_512")
            put("Alg.Alias.MessageDigest.1.2.643.7.1.1.2.2", "GOST3411_2012_256")
            put("Alg.Alias.MessageDigest.OID.1.2.643.7.1.1.2.2", "GOST3411_2012_256")
            put("Alg.Alias.MessageDigest.1.2.643.7.1.1.2.3", "GOST3411_2012_512")
            put("Alg.Alias.MessageDigest.OID.1.2.643.7.1.1.2.3", "GOST3411_2012_512")
        }.forEach { (name, target) ->
            if (provider.getProperty(name) == null) provider.put(name, target)
        }
    }

    /**
     * Проверяет через рефлексию, что CSP инициализирован (`CSPConfigBase.isInitiated()`).
     * При любой ошибке считается, что CSP не готов.
     */
    private fun isCspReady(): Boolean = try {
        // Looked up reflectively and invoked as a static method with a null receiver; a missing
        // method, a non-Boolean result or any exception all yield false.
        val isInitiated = CSPConfigBase::class.java.getMethod("isInitiated")
        isInitiated.invoke(null) as Boolean
    } catch (e: Throwable) {
        false
    }

    /**
     * Собирает отсортированный список зарегистрированных Signature-алгоритмов провайдера.
     * Выполняется по одному разу за запуск процесса — [algorithmsLogged] защищает от спама.
     */
    private fun logSignatureAlgorithmsOnce(provider: Provider) {
        // The flag is set before the service list is built, so later calls return immediately even
        // if that listing throws.
        if (algorithmsLogged) return
        algorithmsLogged = true
        val sigAlgs = provider.services.filter { it.type == "Signature" }.map { it.algorithm }.sorted()
    }

    /**
     * Emits exactly one status and then completes. flowOn moves the installer call onto
     * Dispatchers.IO, and any exception it throws is treated as "not installed".
     */
    override fun availability(): Flow<LocalSignAvailability> = flow {
        val installed = runCatching { installer.ensureTestContainerInstalled() }.getOrDefault(false)
        // Ready requires both an installed container and an initialised CSP; because of
        // short-circuit evaluation, isCspReady is not called when installation failed.
        val cspReady = installed && isCspReady()
        // Messages are chosen in priority order: missing container first, then uninitialised CSP,
        // otherwise the install path, which renders as "null" if installedDir is null.
        val msg = when {
            !installed -> "Контейнер не найден"
            !isCspReady() -> "ZalteVio CSP ещё не инициализирован — откройте сначала CryptoKey demo"
            else       -> "Контейнер установлен: ${installer.installedDir?.absolutePath}"
        }
        emit(LocalSignAvailability(isReady = cspReady, statusMessage = msg))
    }.flowOn(Dispatchers.IO)

    /**
     * Installation runs on IO before the scan, and only the HDIMAGE store type is scanned.
     */
    override suspend fun listCertificates(pin: String?): Result<List<LocalCertificate>> {
        withContext(Dispatchers.IO) {
            installer.ensureTestContainerInstalled()
        }
        return listCertificatesFrom(listOf(HDIMAGE_STORE_TYPE), pin)
    }

    /**
     * Сканирует переданный список стор-типов и отдаёт найденные X.509-сертификаты
     * без дублей по отпечатку.
     */
    internal suspend fun listCertificatesFrom(storeTypes: List<String>, pin: String?): Result<List<LocalCertificate>> =
        withContext(Dispatchers.IO) {
        // Empty input is reported as NoCertificates, the same result as a scan that found nothing
        // and hit no error.
        if (storeTypes.isEmpty()) {
            return@withContext Result.failure(LocalSignError.NoCertificates(source))
        }
        // Keyed by thumbprint with insertion order kept, so results follow store and alias scan
        // order, and the first store yielding a given certificate owns its id.
        val results = LinkedHashMap<String, LocalCertificate>()
        // Only the most recent store failure survives; earlier ones are overwritten.
        var lastErr: Throwable? = null
        for (storeType in storeTypes) {
            try {
                val ks = openKeyStore(pin, storeType)
                val aliases = ks.aliases().toList()
                // Per-alias lookup errors and entries that are not X.509 certificates are skipped
                // without failing the store.
                aliases.forEach { alias ->
                    val cert = runCatching { ks.getCertificate(alias) }.getOrNull() as? X509Certificate
                        ?: return@forEach
                    // Id format is storeType|alias, e.g. "HDIMAGE|mykey"; splitCertId reverses it
                    // on the signing path.
                    val global = "$storeType$STORE_SEPARATOR$alias"
                    val local = cert.toLocalCertificate(global)
                    // putIfAbsent keeps the first occurrence, so a certificate stored under two
                    // aliases or in two stores is listed once.
                    results.putIfAbsent(local.thumbprintHex, local)
                }
            } catch (e: Exception) {
                // A failing store does not stop the loop; the remaining store types are still
                // scanned.
                lastErr = e
            }
        }
        when {
            // Any certificate found takes precedence over errors: a partial scan is returned as
            // success, and store errors are dropped.
            results.isNotEmpty() -> Result.success(results.values.toList())
            // Only when nothing was found is the last store error translated through
            // mapJcspException.
            lastErr != null -> Result.failure(mapJcspException(lastErr!!))
            else -> Result.failure(LocalSignError.NoCertificates(source))
        }
    }

    /**
     * Общий путь подписи: открывает KeyStore, достаёт сертификат и приватный ключ по
     * `certificateId` и передаёт их в [block]. Ошибки переводятся через [mapJcspException].
     */
    private suspend inline fun signWith(
        certificateId: String,
        pin: String,
        crossinline block: (PrivateKey, X509Certificate) -> Pair<ByteArray, X509Certificate>,
    ): Result<LocalSignResult> = withContext(Dispatchers.IO) {
        // Called before the try block, so exceptions thrown by the installer are not mapped
        // through mapJcspException.
        installer.ensureTestContainerInstalled()
        try {
            // Ids without a separator fall back to the HDIMAGE store, so bare aliases are accepted
            // too.
            val (storeType, alias) = splitCertId(certificateId)
            val ks = openKeyStore(pin, storeType)
            // A missing certificate returns an IllegalArgumentException failure directly; since it
            // returns rather than throws, mapJcspException does not see it.
            val cert = (ks.getCertificate(alias) as? X509Certificate) ?: return@withContext Result.failure(
                IllegalArgumentException("Сертификат не найден: $alias"),
            )
            // The same PIN serves as the store password in openKeyStore and as the key password
            // here. A null entry or one that is not a PrivateKey gives CryptoFailure.
            val privateKey = ks.getKey(alias, pin.toCharArray()) as? PrivateKey
                ?: return@withContext Result.failure(LocalSignError.CryptoFailure("Не удалось извлечь приватный ключ"))

            // block returns the bytes together with a signer certificate. Both callers in this
            // class return the certificate they were given, and the thumbprint and subject are
            // taken from it.
            val (signed, signer) = block(privateKey, cert)

            Result.success(
                LocalSignResult(
                    signatureBytes = signed,
                    certificateThumbprint = signer.thumbprintHex(),
                    signerSubject = signer.subjectX500Principal.name,
                )
            )
        } catch (e: Exception) {
            // Exceptions from opening the store, fetching the key or running block are classified
            // by message text; Throwables that are not Exceptions are not caught here.
            Result.failure(mapJcspException(e))
        }
    }

    /**
     * Produces a raw signature value over data, not a CMS structure. The Signature is requested by
     * name without a provider, so the highest-priority provider offering that JCSP name performs
     * the signing.
     */
    override suspend fun signDetached(
        certificateId: String,
        pin: String,
        data: ByteArray,
    ): Result<LocalSignResult> = signWith(certificateId, pin) { privateKey, cert ->
        val sig = Signature.getInstance(pickSignatureAlgorithm(privateKey))
        sig.initSign(privateKey)
        sig.update(data)
        val signed = sig.sign()
        signed to cert
    }

    /**
     * Delegates to the LocalSignGateway default implementation; this gateway adds no decryption
     * logic of its own.
     */
    override suspend fun decryptCms(
        certificateId: String,
        pin: String,
        input: ByteArray,
    ): Result<ByteArray> = super.decryptCms(certificateId, pin, input)

    /**
     * Формирует CAdES-BES CMS-подпись через JCSP content signer.
     *
     * `options` управляет:
     *  • `detached` — detached / enveloping формат.
     *  • `includeCertificate` — класть ли сертификат подписанта в CMS.
     *  • `essSigningCertificateV2` — добавлять ли атрибут `signing-certificate-v2` (ESSCertIDv2).
     *  • `cmsAlgorithmProtection` — оставлять ли атрибут `cms-algorithm-protection` (RFC 6211).
     *  • `strictDer` — кодировать результат в DER.
     */
    override suspend fun signCAdESBes(
        certificateId: String,
        pin: String,
        data: ByteArray,
        options: CmsSignOptions,
    ): Result<LocalSignResult> = signWith(certificateId, pin) { privateKey, cert ->
        val contentSigner = makeJcspContentSigner(privateKey)

        // Провайдер digest-калькуляторов на JCSP.
        val digestProviderBuilder = JcaDigestCalculatorProviderBuilder().setProvider(JCSP_PROVIDER_NAME)
        // With GostSigEncAlgFinder, the signature algorithm written into SignerInfo is the bare
        // OID reported by the content signer, without parameters.
        val builder = SignerInfoGeneratorBuilder(digestProviderBuilder.build(), GostSigEncAlgFinder())
        // Стандартный генератор атрибутов подходит только если ESS не нужен и
        // cms-algorithm-protection остаётся.
        if (options.essSigningCertificateV2 || !options.cmsAlgorithmProtection) {
            // The custom generator is installed only when the default output must change: ESS is
            // requested or algorithm protection must be removed. For example, ess=false with
            // protection=true keeps the builder's default signed attributes.
            builder.setSignedAttributeGenerator(CustomSignedAttributeGenerator(
                cert = cert,
                hashAlgId = hashAlgIdFor(privateKey),
                addEssSigningCertV2 = options.essSigningCertificateV2,
                keepCmsAlgorithmProtection = options.cmsAlgorithmProtection,
            ))
        }
        // The certificate holder supplies the signer identifier that SignerInfo records for the
        // signing certificate.
        val signerInfoGen = builder.build(contentSigner, JcaX509CertificateHolder(cert))
        val generator = CMSSignedDataGenerator()
        generator.addSignerInfoGenerator(signerInfoGen)
        if (options.includeCertificate) {
            // Only the signer certificate is added; no chain is included.
            generator.addCertificates(JcaCertStore(listOf(cert)))
        }
        // The second argument means encapsulate: detached=false embeds data in the CMS, while
        // detached=true leaves the encapsulated content absent.
        val signed = generator.generate(CMSProcessableByteArray(data), !options.detached)
        // toASN1Structure returns the ContentInfo. getEncoded("DER") forces DER, whereas the else
        // branch uses the structure's default encoding, which may differ.
        val derBytes = if (options.strictDer) {
            signed.toASN1Structure().getEncoded("DER")
        } else {
            signed.toASN1Structure().encoded
        }

        derBytes to cert
    }

    // ─── внутренности ────────────────────────────────────────────────────────

    /**
     * Унифицированное открытие `KeyStore` для всех методов.
     */
    private fun openKeyStore(pin: String?, storeType: String = HDIMAGE_STORE_TYPE): KeyStore {
        // Registration is checked on every open so the HDIMAGE type resolves even if nothing
        // registered the provider earlier; it returns early when the provider is already present.
        ensureJcspProviderRegistered()
        // Requested by type only, so any registered provider that offers HDIMAGE serves it.
        val ks = KeyStore.getInstance(storeType)
        val pass = pin?.toCharArray()
        // Loading with a null stream opens the provider-managed store; the PIN, or null, is passed
        // as the store password.
        ks.load(null, pass)
        return ks
    }

    /**
     * Splits at the first separator only: "HDIMAGE|a|b" gives store HDIMAGE and alias "a|b", and
     * an id with no separator becomes an alias in HDIMAGE.
     */
    private fun splitCertId(certificateId: String): Pair<String, String> {
        // Формат: "<storeType>|<alias>"
        val idx = certificateId.indexOf(STORE_SEPARATOR)
        return if (idx < 0) HDIMAGE_STORE_TYPE to certificateId
        else certificateId.substring(0, idx) to certificateId.substring(idx + STORE_SEPARATOR.length)
    }

    /**
     * The alias parameter receives the composite storeType|alias id, which is used as both id and
     * containerName. The serial is upper-case hex, e.g. 255 becomes "FF".
     */
    private fun X509Certificate.toLocalCertificate(alias: String): LocalCertificate = LocalCertificate(
        id = alias,
        subject = subjectX500Principal.name,
        issuer = issuerX500Principal.name,
        serialNumber = serialNumber.toString(16).uppercase(),
        notBefore = notBefore.toInstant(),
        notAfter = notAfter.toInstant(),
        source = LocalSignSource.HDImage,
        containerName = alias,
        thumbprintHex = thumbprintHex(),
    )

    /** SHA-1 отпечаток X.509-сертификата в hex (верхний регистр). */
    private fun X509Certificate.thumbprintHex(): String =
        MessageDigest.getInstance("SHA-1").digest(encoded).joinToString("") { "%02X".format(it) }

    /**
     * Выбирает JCSP-имя алгоритма `Signature` по алгоритму приватного ключа.
     */
    private fun pickJcspSignatureAlgorithm(privateKey: PrivateKey): String =
        when (privateKey.algorithm) {
            "GOST3410DH_2012_512" -> "GOST3411_2012_512withGOST3410DH_2012_512"
            "ECGOST3410-2012-512" -> "GOST3411_2012_512withGOST3410_2012_512"
            "GOST3410_2012_512" -> "GOST3411_2012_512withGOST3410_2012_512"
            "GOST3410DH_2012_256" -> "GOST3411_2012_256withGOST3410DH_2012_256"
            // Остальные ключи — ГОСТ 2012 256.
            else -> "GOST3411_2012_256withGOST3410_2012_256"
        }

    /**
     * Алиас для [pickJcspSignatureAlgorithm].
     */
    private fun pickSignatureAlgorithm(privateKey: PrivateKey): String =
        pickJcspSignatureAlgorithm(privateKey)

    /**
     * Возвращает OID алгоритма подписи (`1.2.643.7.1.1.3.2` или `.3`) по типу приватного ключа.
     */
    private fun pickSignatureOid(privateKey: PrivateKey): String = when (privateKey.algorithm) {
        "GOST3410DH_2012_512", "ECGOST3410-2012-512", "GOST3410_2012_512" -> "1.2.643.7.1.1.3.3"
        else -> "1.2.643.7.1.1.3.2"
    }

    /**
     * Возвращает AlgorithmIdentifier алгоритма хеша для `signing-certificate-v2`:
     *  · GOST3410DH_2012_512 / ECGOST3410-2012-512 / GOST3410_2012_512 → 1.2.643.7.1.1.2.3 (GOST3411_2012_512)
     *  · остальные (256)                                               → 1.2.643.7.1.1.2.2 (GOST3411_2012_256)
     */
    private fun hashAlgIdFor(privateKey: PrivateKey): AlgorithmIdentifier =
        AlgorithmIdentifier(
            when (privateKey.algorithm) {
                "GOST3410DH_2012_512", "ECGOST3410-2012-512", "GOST3410_2012_512" ->
                    ASN1ObjectIdentifier("1.2.643.7.1.1.2.3")
                else ->
                    ASN1ObjectIdentifier("1.2.643.7.1.1.2.2")
            }
        )

    /**
     * Генератор signed-атрибутов поверх стандартного: при необходимости убирает
     * `cms-algorithm-protection` и добавляет `signing-certificate-v2` (ESSCertIDv2)
     * с хешем сертификата по алгоритму [hashAlgId].
     */
    inner class CustomSignedAttributeGenerator(
        private val cert: X509Certificate,
        private val hashAlgId: AlgorithmIdentifier,
        private val addEssSigningCertV2: Boolean,
        // Оставлять ли атрибут cms-algorithm-protection (OID 1.2.840.113549.1.9.52).
        private val keepCmsAlgorithmProtection: Boolean,
    ) : DefaultSignedAttributeTableGenerator() {
        // Starts from the table the default generator builds from parameters, then edits it.
        override fun getAttributes(parameters: Map<*, *>): AttributeTable {
            var attrs = super.getAttributes(parameters)

            // remove returns a new table; an absent attribute leaves the contents unchanged.
            if (!keepCmsAlgorithmProtection) attrs = attrs.remove(ID_AA_CMS_ALGORITHM_PROTECTION)

            if (addEssSigningCertV2) {
                // ESSCertIDv2: хеш сертификата + issuer/serial.
                val digest = MessageDigest.getInstance(hashAlgId.algorithm.id, JCSP_PROVIDER_NAME).digest(cert.encoded)
                // The issuer is rebuilt from the encoded principal so the name matches the
                // certificate's own issuer bytes.
                val issuer = GeneralNames(GeneralName(X500Name.getInstance(cert.issuerX500Principal.encoded)))
                val issuerSerial = IssuerSerial(issuer, ASN1Integer(cert.serialNumber))
                val essCert = ESSCertIDv2(hashAlgId, digest, issuerSerial)
                val signingCertV2Value = SigningCertificateV2(arrayOf(essCert))
                // Writing through a Hashtable keyed by OID replaces any existing
                // signing-certificate-v2 attribute instead of adding a second one.
                val table = attrs.toHashtable()
                val attrValues = DERSet(signingCertV2Value)
                table[ID_AA_SIGNING_CERTIFICATE_V2] = Attribute(ID_AA_SIGNING_CERTIFICATE_V2, attrValues)
                attrs = AttributeTable(table)
            }
            return attrs
        }
    }

    /**
     * Создаёт content signer [ContentSigner] поверх JCSP-`Signature` с OID подписи по типу ключа.
     */
    private fun makeJcspContentSigner(privateKey: PrivateKey): ContentSigner {
        // Both names are derived from the key algorithm using the same list of 512-bit names, so
        // the JCSP algorithm and the advertised OID agree on size. For example, GOST3410_2012_512
        // gives GOST3411_2012_512withGOST3410_2012_512 and 1.2.643.7.1.1.3.3.
        val sigAlg = pickJcspSignatureAlgorithm(privateKey)
        val signatureOid = pickSignatureOid(privateKey)
        val signatureOidObj = ASN1ObjectIdentifier(signatureOid)
        // Unlike signDetached, this names the JCSP provider explicitly. initSign runs once, so the
        // signer stays bound to this key and accumulates bytes until getSignature.
        val signature = Signature.getInstance(sigAlg, JCSP_PROVIDER_NAME)
        signature.initSign(privateKey)
        // Built from the OID alone, with no parameters.
        val sigAlgId = AlgorithmIdentifier(signatureOidObj)
        return object : ContentSigner {
            // Whatever bytes BouncyCastle chooses to sign are streamed straight into the
            // Signature, with nothing buffered here.
            private val sink = object : OutputStream() {
                // Following OutputStream.write(int), only the low eight bits of b are used.
                override fun write(b: Int) {
                    signature.update(b.toByte())
                }

                override fun write(b: ByteArray, off: Int, len: Int) {
                    signature.update(b, off, len)
                }
            }

            override fun getAlgorithmIdentifier(): AlgorithmIdentifier = sigAlgId
            override fun getOutputStream(): OutputStream = sink
            // sign() returns the value and resets the Signature to its state right after initSign.
            override fun getSignature(): ByteArray = signature.sign()
        }
    }

    /**
     * Превращает внутренние ошибки JCSP в [LocalSignError]:
     *  - Wrong PIN → [LocalSignError.WrongPin]
     *  - Токен залочен → [LocalSignError.TokenLocked]
     *  - Отмена → [LocalSignError.Cancelled]
     *  - Остальное → [LocalSignError.CryptoFailure]
     */
    private fun mapJcspException(t: Throwable): Throwable {
        // Falls back to the class's simple name, then to an empty string. Lowercasing uses
        // Locale.ROOT so matching does not depend on the device locale.
        val msg = (t.message ?: t::class.simpleName ?: "").lowercase(Locale.ROOT)
        // Checks run top to bottom, so "Wrong password, container locked" becomes WrongPin rather
        // than TokenLocked, and "locked" also matches "unlocked".
        return when {
            msg.contains("wrong") && msg.contains("password") -> LocalSignError.WrongPin()
            msg.contains("incorrect") && msg.contains("password") -> LocalSignError.WrongPin()
            msg.contains("wrong pin") -> LocalSignError.WrongPin()
            "blocked" in msg || "locked" in msg -> LocalSignError.TokenLocked()
            "cancel" in msg -> LocalSignError.Cancelled()
            else -> LocalSignError.CryptoFailure(t.message ?: "JCSP failure", t)
        }
    }

    /**
     * Использует OID алгоритма подписи как encryption algorithm в SignerInfo.
     */
    class GostSigEncAlgFinder : CMSSignatureEncryptionAlgorithmFinder {
        /**
         * Keeps only the OID and drops any parameters of the signature AlgorithmIdentifier.
         */
        override fun findEncryptionAlgorithm(signatureAlgorithm: AlgorithmIdentifier): AlgorithmIdentifier = AlgorithmIdentifier(signatureAlgorithm.algorithm)
    }

    /**
     * The two OID constants are the keys under which the custom generator removes
     * cms-algorithm-protection and inserts signing-certificate-v2.
     */
    private companion object {
        /** Имя провайдера JCSP. */
        const val JCSP_PROVIDER_NAME = "JCSP"
        /** Tag для логов (диагностика). */
        const val TAG = "HDImageGateway"
        /** Тип Java KeyStore контейнера. */
        const val HDIMAGE_STORE_TYPE = "HDIMAGE"
        /** Разделитель storeType и alias в [LocalCertificate.id] в пределах этого gateway'я. */
        const val STORE_SEPARATOR = "|"

        /** OID атрибута `signing-certificate-v2` (id-aa-signingCertificateV2). */
        val ID_AA_SIGNING_CERTIFICATE_V2: ASN1ObjectIdentifier =
            ASN1ObjectIdentifier("1.2.840.113549.1.9.16.2.47")

        /** OID атрибута `cms-algorithm-protection` (RFC 6211, `id-aa-cmsAlgorithmProtection`). */
        val ID_AA_CMS_ALGORITHM_PROTECTION: ASN1ObjectIdentifier =
            ASN1ObjectIdentifier("1.2.840.113549.1.9.52")
    }
}
