/*
 * Wires the data layer into Hilt's application-wide component. Each @Binds method maps an
 * interface that callers inject to the concrete class Hilt builds for it, and the companion object
 * supplies the one value that needs construction code, the clock. Every binding here carries
 * @Singleton, so within one SingletonComponent all consumers of, say, DocumentsRepository share
 * one DefaultDocumentsRepository instance and whatever state it holds. Each implementation's own
 * constructor dependencies must be resolvable from this or another installed module.
 */
package com.obrolio.core.data.di

import com.obrolio.core.common.time.TimeSource
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.RealCryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient
import com.obrolio.core.data.cryptokey.backend.MockCryptoKeyBackendClient
import com.obrolio.core.data.dadata.DadataRepository
import com.obrolio.core.data.dadata.DefaultDadataRepository
import com.obrolio.core.data.documents.DefaultDocumentsRepository
import com.obrolio.core.data.documents.DocumentsRepository
import com.obrolio.core.data.profile.DefaultProfileRepository
import com.obrolio.core.data.profile.ProfileRepository
import com.obrolio.core.data.repository.OfflineFirstPostRepository
import com.obrolio.core.data.repository.PostRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {

    @Binds
    @Singleton
    abstract fun bindProfileRepository(impl: DefaultProfileRepository): ProfileRepository

    @Binds
    @Singleton
    abstract fun bindDocumentsRepository(impl: DefaultDocumentsRepository): DocumentsRepository

    @Binds
    @Singleton
    abstract fun bindCryptoKeySdkGateway(impl: RealCryptoKeySdkGateway): CryptoKeySdkGateway

    /**
     * Every injection of CryptoKeyBackendClient receives MockCryptoKeyBackendClient, so switching
     * the backend means changing only this parameter type.
     */
    @Binds
    @Singleton
    abstract fun bindCryptoKeyBackendClient(impl: MockCryptoKeyBackendClient): CryptoKeyBackendClient

    @Binds
    @Singleton
    abstract fun bindDadataRepository(impl: DefaultDadataRepository): DadataRepository

    @Binds
    @Singleton
    abstract fun bindCpkeySigningRepository(
        impl: com.obrolio.core.data.cpkey.DefaultCpkeySigningRepository,
    ): com.obrolio.core.data.cpkey.CpkeySigningRepository

    @Binds
    @Singleton
    abstract fun bindBillingRepository(impl: com.obrolio.core.data.billing.DefaultBillingRepository): com.obrolio.core.data.billing.BillingRepository

    @Binds
    @Singleton
    abstract fun bindSignCertificateRepository(
        impl: com.obrolio.core.data.sign.DefaultSignCertificateRepository,
    ): com.obrolio.core.data.sign.SignCertificateRepository

    @Binds
    @Singleton
    abstract fun bindOnboardingRepository(impl: com.obrolio.core.data.onboarding.DefaultOnboardingRepository): com.obrolio.core.data.onboarding.OnboardingRepository

    @Binds
    @Singleton
    abstract fun bindCaQueueRepository(impl: com.obrolio.core.data.ca.DefaultCaQueueRepository): com.obrolio.core.data.ca.CaQueueRepository

    @Binds
    @Singleton
    abstract fun bindMcdRepository(impl: com.obrolio.core.data.mcd.DefaultMcdRepository): com.obrolio.core.data.mcd.McdRepository

    @Binds
    @Singleton
    abstract fun bindLocationProvider(impl: com.obrolio.core.data.location.AndroidLocationProvider): com.obrolio.core.data.location.LocationProvider

    @Binds
    @Singleton
    abstract fun bindSupportRepository(impl: com.obrolio.core.data.support.DefaultSupportRepository): com.obrolio.core.data.support.SupportRepository

    /**
     * Binds a type from the network package, so this module also owns the single SupportStream
     * instance that every SupportStreamSource consumer shares.
     */
    @Binds
    @Singleton
    abstract fun bindSupportStreamSource(impl: com.obrolio.core.network.support.SupportStream): com.obrolio.core.network.support.SupportStreamSource

    @Binds
    @Singleton
    abstract fun bindNotificationsRepository(impl: com.obrolio.core.data.notifications.DefaultNotificationsRepository): com.obrolio.core.data.notifications.NotificationsRepository

    @Binds
    @Singleton
    abstract fun bindAppUpdateRepository(impl: com.obrolio.core.data.update.DefaultAppUpdateRepository): com.obrolio.core.data.update.AppUpdateRepository

    @Binds
    @Singleton
    abstract fun bindAppUpdatePreferences(impl: com.obrolio.core.data.update.DefaultAppUpdatePreferences): com.obrolio.core.data.update.AppUpdatePreferences

    @Binds
    @Singleton
    abstract fun bindPostRepository(impl: OfflineFirstPostRepository): PostRepository

    /**
     * OfflineDocumentCache reaches callers only through its OfflineDocumentSink interface.
     */
    @Binds
    @Singleton
    abstract fun bindOfflineDocumentSink(impl: com.obrolio.core.data.documents.OfflineDocumentCache): com.obrolio.core.data.documents.OfflineDocumentSink

    /** Wall-clock time source. */
    companion object {
        @Provides
        @Singleton
        fun provideTimeSource(): TimeSource =
            TimeSource { System.currentTimeMillis() }
    }
}
