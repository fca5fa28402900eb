package com.obrolio.core.data.documents;

import com.obrolio.core.data.cpkey.CpkeySigningRepository;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.TokenPinStore;
import com.obrolio.core.data.location.LocationProvider;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.documents.DocumentsApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Supplies DefaultDocumentsRepository with ten dependencies covering network, signing, onboarding,
 * location, offline storage and token PINs.
 */
public final class DefaultDocumentsRepository_Factory implements ObjectFactory<DefaultDocumentsRepository> {
    private final InjectedProvider<DocumentsApi> apiProvider;
    private final InjectedProvider<ApiErrorParser> errorParserProvider;
    private final InjectedProvider<LocalSignGatewayRegistry> signRegistryProvider;
    private final InjectedProvider<CryptoKeySdkGateway> sdkGatewayProvider;
    private final InjectedProvider<CpkeySigningRepository> cpkeySigningProvider;
    private final InjectedProvider<OnboardingRepository> onboardingRepositoryProvider;
    private final InjectedProvider<LocationProvider> locationProvider;
    private final InjectedProvider<OfflineDocumentCache> offlineCacheProvider;
    /**
     * The prefetcher is built by its own factory from an OfflineDocumentSink binding, not from the
     * cache provider held here.
     */
    private final InjectedProvider<OfflineDocumentPrefetcher> prefetcherProvider;
    private final InjectedProvider<TokenPinStore> tokenPinStoreProvider;

    /**
     * All parameters are positional. The fields, constructor, create(), get() and newInstance()
     * share one order, so adding or removing a dependency means updating all five together.
     */
    private DefaultDocumentsRepository_Factory(InjectedProvider<DocumentsApi> apiProvider, InjectedProvider<ApiErrorParser> errorParserProvider, InjectedProvider<LocalSignGatewayRegistry> signRegistryProvider, InjectedProvider<CryptoKeySdkGateway> sdkGatewayProvider, InjectedProvider<CpkeySigningRepository> cpkeySigningProvider, InjectedProvider<OnboardingRepository> onboardingRepositoryProvider, InjectedProvider<LocationProvider> locationProvider, InjectedProvider<OfflineDocumentCache> offlineCacheProvider, InjectedProvider<OfflineDocumentPrefetcher> prefetcherProvider, InjectedProvider<TokenPinStore> tokenPinStoreProvider) {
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
        // Providers are called left to right, in argument order, on every get(). Each call builds
        // a new repository and resolves all ten dependencies.
        return newInstance(this.apiProvider.get(), this.errorParserProvider.get(), this.signRegistryProvider.get(), this.sdkGatewayProvider.get(), this.cpkeySigningProvider.get(), this.onboardingRepositoryProvider.get(), this.locationProvider.get(), this.offlineCacheProvider.get(), this.prefetcherProvider.get(), this.tokenPinStoreProvider.get());
    }

    public static DefaultDocumentsRepository_Factory create(InjectedProvider<DocumentsApi> apiProvider, InjectedProvider<ApiErrorParser> errorParserProvider, InjectedProvider<LocalSignGatewayRegistry> signRegistryProvider, InjectedProvider<CryptoKeySdkGateway> sdkGatewayProvider, InjectedProvider<CpkeySigningRepository> cpkeySigningProvider, InjectedProvider<OnboardingRepository> onboardingRepositoryProvider, InjectedProvider<LocationProvider> locationProvider, InjectedProvider<OfflineDocumentCache> offlineCacheProvider, InjectedProvider<OfflineDocumentPrefetcher> prefetcherProvider, InjectedProvider<TokenPinStore> tokenPinStoreProvider) {
        return new DefaultDocumentsRepository_Factory(apiProvider, errorParserProvider, signRegistryProvider, sdkGatewayProvider, cpkeySigningProvider, onboardingRepositoryProvider, locationProvider, offlineCacheProvider, prefetcherProvider, tokenPinStoreProvider);
    }

    /**
     * Argument order must match the DefaultDocumentsRepository constructor exactly. This is also
     * the path for building the repository by hand, without providers.
     */
    public static DefaultDocumentsRepository newInstance(DocumentsApi api, ApiErrorParser errorParser, LocalSignGatewayRegistry signRegistry, CryptoKeySdkGateway sdkGateway, CpkeySigningRepository cpkeySigningRepository, OnboardingRepository onboardingRepository, LocationProvider locationProvider, OfflineDocumentCache offlineCache, OfflineDocumentPrefetcher prefetcher, TokenPinStore tokenPinStore) {
        return new DefaultDocumentsRepository(api, errorParser, signRegistry, sdkGateway, cpkeySigningRepository, onboardingRepository, locationProvider, offlineCache, prefetcher, tokenPinStore);
    }
}
