/*
 * Supplies app-wide singleton configuration to Hilt: named URLs and flags, version info and the
 * crypto-key SDK settings. Each URL comes from a system property first, then an environment
 * variable, then a fixed default. Because the providers are singletons, each URL is resolved once
 * per component.
 */
package com.obrolio.di

import android.os.Build
import com.obrolio.BuildConfig
import com.obrolio.core.common.AppVersionInfo
import com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppConfigModule {
    @Provides
    @Singleton
    @Named("authBaseUrl")
    fun provideAuthBaseUrl(): String =
        // The setting trn.backendUrl (system property) or TRN_BACKEND_URL (environment) points the app at another
        // server, such as the backend stand-in on this machine.
        System.getProperty("trn.backendUrl") ?: System.getenv("TRN_BACKEND_URL") ?: "https://api.provider.example/"

    @Provides
    @Singleton
    @Named("authIsTest")
    fun provideAuthIsTest(): Boolean = BuildConfig.AUTH_OTP_IS_TEST

    /**
     * This is fixed to false, unlike authIsTest, which comes from BuildConfig, so every consumer
     * of this name sees false whatever the build type.
     */
    @Provides
    @Singleton
    @Named("isDebugBuild")
    fun provideIsDebugBuild(): Boolean = false

    @Provides
    @Singleton
    @Named("debugNetworkLogging")
    fun provideDebugNetworkLogging(): Boolean = false

    @Provides
    @Singleton
    @Named("sberIdEnabled")
    fun provideSberIdEnabled(): Boolean = false

    /**
     * The version string is fixed here rather than read from the build.
     */
    @Provides
    @Singleton
    fun provideAppVersionInfo(): AppVersionInfo = AppVersionInfo("1.2.0")

    @Provides
    @Singleton
    fun provideCryptoKeySdkConfiguration(): CryptoKeySdkConfiguration =
        CryptoKeySdkConfiguration(
            // trn.cryptokeyUrl / TRN_CRYPTOKEY_URL point the SDK at another cloud-key service (the stand-in here).
            System.getProperty("trn.cryptokeyUrl") ?: System.getenv("TRN_CRYPTOKEY_URL") ?: "https://key.keyservice.example:4431/cryptokey",
            "YOUR_CRYPTOKEY_PRODUCT_ID",
            "Production",
            true,
            true,
            "",
            "TRN User",
            "trn-user",
            Build.MODEL?.takeIf { it.isNotBlank() } ?: "android-device",
            "obrolio-android-device",
            ""
        )
}
