/*
 * No-op hooks: the builder extension returns its builder unchanged, and the other two do nothing.
 */
package com.obrolio.core.network.tls

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.allowDevServerCertificates(): OkHttpClient.Builder = this

fun installGostTrustAllAsDefault() = Unit

fun probeGostChainWhenReady() = Unit
