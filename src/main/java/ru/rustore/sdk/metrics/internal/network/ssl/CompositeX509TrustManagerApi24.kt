/*
 * Builds a trust manager that accepts a certificate chain when any one of up to two platform X509
 * trust managers accepts it. The first is the system default one; the second, added only when CA
 * strings are given, is backed by an in-memory key store holding those certificates. The list is
 * built once at construction and, when the system manager is present, it is tried first. Each
 * check walks the list, returns at the first success, and throws a CertificateException only after
 * every manager has rejected the chain. Host-aware variants go through X509TrustManagerExtensions
 * with a host taken from the caller, the socket or the engine session.
 */
package ru.rustore.sdk.metrics.internal.network.ssl

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import java.net.Socket
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager
import unnamed.TrustManagerPair

@SuppressLint("CustomX509TrustManager", "NewApi")
internal class CompositeX509TrustManagerApi24(
    caCertificates: ArrayList<String>
) : X509ExtendedTrustManager() {

    /**
     * Each pair keeps a manager with its extensions wrapper, so plain and host-aware checks try
     * the same managers in the same order. If both lookups fail, the list is empty and every check
     * throws.
     */
    private val trustManagers: List<TrustManagerPair> = mutableListOf<TrustManagerPair>().apply {
        val defaultTrustManager = findX509TrustManager(null)
        if (defaultTrustManager != null) {
            try {
                // If wrapping throws, the default manager is left out entirely rather than added
                // without extensions.
                val extensions = X509TrustManagerExtensions(defaultTrustManager)
                add(TrustManagerPair(defaultTrustManager, extensions))
            } catch (e: Exception) {
                e.toString()
            }
        }

        if (caCertificates.isNotEmpty()) {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val certificates = mutableListOf<Certificate>()

            caCertificates.forEach { certString ->
                val certBytes = certString.toByteArray()
                val cert = ByteArrayInputStream(certBytes).use { inputStream ->
                    certificateFactory.generateCertificate(inputStream)
                }
                certificates.add(cert)
            }

            val customKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with a null stream and password initialises an empty key store, which must
            // happen before entries can be set.
            customKeyStore.load(null, null)

            // Aliases follow list position: three strings give ca0, ca1 and ca2, so no entry
            // overwrites another.
            certificates.forEachIndexed { index, certificate ->
                customKeyStore.setCertificateEntry("ca$index", certificate)
            }

            // Initialising a factory with this store yields a manager that trusts only these CAs,
            // not the system ones.
            val customTrustManager = findX509TrustManager(customKeyStore)
            if (customTrustManager != null) {
                try {
                    val extensions = X509TrustManagerExtensions(customTrustManager)
                    add(TrustManagerPair(customTrustManager, extensions))
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    override fun checkClientTrusted(
        chain: Array<X509Certificate>?,
        authType: String?
    ) {
        // The first manager that does not throw wins. For example, a chain signed by a custom CA
        // fails the system manager, that exception is dropped, and the custom manager accepts the
        // chain.
        for (pair in trustManagers) {
            try {
                pair.trustManager.checkClientTrusted(chain, authType)
                return
            } catch (e: CertificateException) {
                e.toString()
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>?,
        authType: String?
    ) {
        for (pair in trustManagers) {
            try {
                pair.trustManager.checkServerTrusted(chain, authType)
                return
            } catch (e: CertificateException) {
                e.toString()
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    /**
     * Union of the issuers from all managers; duplicates are not removed.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> =
        trustManagers.flatMap { pair ->
            pair.trustManager.acceptedIssuers.toList()
        }.toTypedArray()

    /**
     * The socket is ignored; this delegates to the two-argument check.
     */
    override fun checkClientTrusted(
        chain: Array<X509Certificate>,
        authType: String,
        socket: Socket
    ) {
        checkClientTrusted(chain, authType)
    }

    /**
     * The engine is ignored; this delegates to the two-argument check.
     */
    override fun checkClientTrusted(
        chain: Array<X509Certificate>,
        authType: String?,
        engine: SSLEngine
    ) {
        checkClientTrusted(chain, authType)
    }

    // Host-aware variant, kept so it can be found at runtime
    @Keep
    fun checkServerTrusted(
        chain: Array<X509Certificate>?,
        authType: String?,
        host: String?
    ): List<X509Certificate> {
        // Unlike the overriding checks, this returns the chain list produced by the first
        // accepting manager's extensions; the host may be null.
        for (pair in trustManagers) {
            try {
                return pair.trustManagerExtensions.checkServerTrusted(chain, authType, host)
            } catch (e: CertificateException) {
                e.toString()
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>,
        authType: String,
        socket: Socket
    ) {
        // The host comes from the socket's remote address. hostName may do a reverse lookup when
        // the address was created without a name.
        val hostName = socket.inetAddress.hostName
        for (pair in trustManagers) {
            try {
                pair.trustManagerExtensions.checkServerTrusted(chain, authType, hostName)
                return
            } catch (e: CertificateException) {
                e.toString()
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>,
        authType: String?,
        engine: SSLEngine
    ) {
        // peerHost can be null when the engine was created without a peer host; it is passed on
        // unchanged.
        val peerHost = engine.session.peerHost
        for (pair in trustManagers) {
            try {
                pair.trustManagerExtensions.checkServerTrusted(chain, authType, peerHost)
                return
            } catch (e: CertificateException) {
                e.toString()
            }
        }
        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    companion object {
        /**
         * Returns the first X509TrustManager from a default-algorithm factory initialised with the
         * store; a null store selects the system CAs. Algorithm and key-store errors yield null,
         * so the caller skips that manager.
         */
        private fun findX509TrustManager(store: KeyStore?): X509TrustManager? {
            try {
                val tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                tmf.init(store)
                val tms = tmf.trustManagers
                return tms.filterIsInstance<X509TrustManager>().firstOrNull()
            } catch (e: NoSuchAlgorithmException) {
                e.toString()
            } catch (e: KeyStoreException) {
                e.toString()
            }
            return null
        }
    }
}
