/*
 * Assembles DefaultDocumentsRepository from ten providers: DocumentsApi, ApiErrorParser,
 * LocalSignGatewayRegistry, CryptoKeySdkGateway, CpkeySigningRepository, OnboardingRepository,
 * LocationProvider, OfflineDocumentCache, OfflineDocumentPrefetcher and TokenPinStore. create only
 * stores the providers, and nothing is resolved until get is called. Each get resolves all ten in
 * argument order and passes them positionally to newInstance, which forwards them unchanged to the
 * repository constructor.
 */
package com.obrolio.core.data.documents;

import com.obrolio.core.data.cpkey.CpkeySigningRepository;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.TokenPinStore;
import com.obrolio.core.data.location.LocationProvider;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.documents.DocumentsApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultDocumentsRepository_Factory implements Factory<DefaultDocumentsRepository> {
    private final Provider<DocumentsApi> apiProvider;
    private final Provider<ApiErrorParser> errorParserProvider;
    private final Provider<LocalSignGatewayRegistry> signRegistryProvider;
    private final Provider<CryptoKeySdkGateway> sdkGatewayProvider;
    private final Provider<CpkeySigningRepository> cpkeySigningProvider;
    private final Provider<OnboardingRepository> onboardingRepositoryProvider;
    private final Provider<LocationProvider> locationProvider;
    /**
     * OfflineCacheCleaner_Factory also asks for an OfflineDocumentCache. Whether both receive one
     * cache object depends on that binding's scope, not on either factory.
     */
    private final Provider<OfflineDocumentCache> offlineCacheProvider;
    private final Provider<OfflineDocumentPrefetcher> prefetcherProvider;
    private final Provider<TokenPinStore> tokenPinStoreProvider;

    /**
     * All ten parameters have distinct types, so a mismatched order among create, this
     * constructor, get and newInstance fails to compile rather than mis-wiring silently. When
     * adding a dependency, extend all four lists in the same position.
     */
    private DefaultDocumentsRepository_Factory(Provider<DocumentsApi> apiProvider, Provider<ApiErrorParser> errorParserProvider, Provider<LocalSignGatewayRegistry> signRegistryProvider, Provider<CryptoKeySdkGateway> sdkGatewayProvider, Provider<CpkeySigningRepository> cpkeySigningProvider, Provider<OnboardingRepository> onboardingRepositoryProvider, Provider<LocationProvider> locationProvider, Provider<OfflineDocumentCache> offlineCacheProvider, Provider<OfflineDocumentPrefetcher> prefetcherProvider, Provider<TokenPinStore> tokenPinStoreProvider) {
        this.apiProvider = apiProvider;
        this.errorParserProvider = errorParserProvider;
        this.signRegistryProvider = signRegistryProvider;
        this.sdkGatewayProvider = sdkGatewayProvider;
        this.cpkeySigningProvider = cpkeySigningProvider;
        this.onboardingRepositoryProvider = onboardingRepositoryProvider;
        this.locationProvider = locationProvider;
        this.offlineCacheProvider = offlineCacheProvider;
        this.prefetcherProvider = prefetcherProvider;
        this.tokenPinStoreProvider = tokenPinStoreProvider;
    }

    @Override
    public DefaultDocumentsRepository get() {
        // Resolution runs left to right on every call. If one provider throws, the providers after
        // it are never asked and no repository is built.
        return newInstance(this.apiProvider.get(), this.errorParserProvider.get(), this.signRegistryProvider.get(), this.sdkGatewayProvider.get(), this.cpkeySigningProvider.get(), this.onboardingRepositoryProvider.get(), this.locationProvider.get(), this.offlineCacheProvider.get(), this.prefetcherProvider.get(), this.tokenPinStoreProvider.get());
    }

    public static DefaultDocumentsRepository_Factory create(Provider<DocumentsApi> apiProvider, Provider<ApiErrorParser> errorParserProvider, Provider<LocalSignGatewayRegistry> signRegistryProvider, Provider<CryptoKeySdkGateway> sdkGatewayProvider, Provider<CpkeySigningRepository> cpkeySigningProvider, Provider<OnboardingRepository> onboardingRepositoryProvider, Provider<LocationProvider> locationProvider, Provider<OfflineDocumentCache> offlineCacheProvider, Provider<OfflineDocumentPrefetcher> prefetcherProvider, Provider<TokenPinStore> tokenPinStoreProvider) {
        // The factory keeps references to the providers, not to their values, so later changes in
        // what a provider returns show up on the next get.
        return new DefaultDocumentsRepository_Factory(apiProvider, errorParserProvider, signRegistryProvider, sdkGatewayProvider, cpkeySigningProvider, onboardingRepositoryProvider, locationProvider, offlineCacheProvider, prefetcherProvider, tokenPinStoreProvider);
    }

    /**
     * Builds the repository from ready instances without any providers. The arguments reach the
     * constructor in exactly this order.
     */
    public static DefaultDocumentsRepository newInstance(DocumentsApi api, ApiErrorParser errorParser, LocalSignGatewayRegistry signRegistry, CryptoKeySdkGateway sdkGateway, CpkeySigningRepository cpkeySigningRepository, OnboardingRepository onboardingRepository, LocationProvider locationProvider, OfflineDocumentCache offlineCache, OfflineDocumentPrefetcher prefetcher, TokenPinStore tokenPinStore) {
        return new DefaultDocumentsRepository(api, errorParser, signRegistry, sdkGateway, cpkeySigningRepository, onboardingRepository, locationProvider, offlineCache, prefetcher, tokenPinStore);
    }
}
