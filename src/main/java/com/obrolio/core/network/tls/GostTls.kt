/*
 * Registers two security providers by reflection and builds SSL socket factories from the provider
 * registered as JTLS. Either ensureProviderInstalled must succeed or JTLS must already be
 * registered before socketFactory runs; otherwise socketFactory throws IllegalStateException. The
 * volatile installed flag is written under the lock and read without it by isAvailable.
 */
package com.obrolio.core.network.tls

import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object GostTls {
    private const val TAG = "GostTls"
    private const val DEFAULT_PROTOCOL: String = "GostTLSv1.2"
    private const val PROVIDER_NAME = "JTLS"
    private const val JCP_PROVIDER_CLASS = "ru.ZalteVio.JCP.JCP"
    private const val PROVIDER_CLASS = "ru.ZalteVio.ssl.Provider"

    @Volatile
    private var providerInstalled = false

    /**
     * Any failure, such as a missing class, returns false and leaves the flag unset, so a later
     * call retries even if the first provider was already added.
     */
    fun ensureProviderInstalled(): Boolean = synchronized(this) {
        if (providerInstalled) return true
        return runCatching {
            installProvider(JCP_PROVIDER_CLASS)
            installProvider(PROVIDER_CLASS)
            providerInstalled = true
            true
        }.getOrElse {
            false
        }
    }

    /**
     * Adds the provider only if none is registered under its name, so repeated calls don't
     * duplicate it, and returns whichever instance holds that name.
     */
    private fun installProvider(className: String): Provider? {
        val provider = Class.forName(className).getDeclaredConstructor().newInstance() as Provider
        if (Security.getProvider(provider.name) == null) {
            Security.addProvider(provider)
        }
        return Security.getProvider(provider.name)
    }

    val isAvailable: Boolean
        get() {
            if (providerInstalled) return true
            return Security.getProvider(PROVIDER_NAME) != null
        }

    fun socketFactory(trustManager: X509TrustManager, protocol: String = DEFAULT_PROTOCOL): SSLSocketFactory {
        if (!isAvailable) {
            error("JTLS provider is not installed \u2014 call GostTls.ensureProviderInstalled() after ZalteVio CSP init")
        }
        return SSLContext.getInstance(protocol, PROVIDER_NAME).apply {
            init(null, arrayOf(trustManager), SecureRandom())
        }.socketFactory
    }
}
