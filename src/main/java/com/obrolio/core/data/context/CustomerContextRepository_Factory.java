/*
 * Builds CustomerContextRepository objects for Dagger from three providers: MeContextApi,
 * OnboardingRepository and CryptoKeySdkGateway. create only captures the providers. get resolves
 * all three on each call and hands them to newInstance, which calls the repository constructor
 * directly.
 */
package com.obrolio.core.data.context;

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.network.context.MeContextApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CustomerContextRepository_Factory implements Factory<CustomerContextRepository> {
    private final Provider<MeContextApi> apiProvider;
    private final Provider<CryptoKeySdkGateway> sdkGatewayProvider;
    private final Provider<OnboardingRepository> onboardingProvider;

    /**
     * The parameter order here is api, onboarding, gateway, which differs from the field
     * declaration order. create, get and newInstance all follow this parameter order. The three
     * types are distinct, so a reordering in one place alone fails to compile rather than
     * mis-wiring.
     */
    private CustomerContextRepository_Factory(
            Provider<MeContextApi> apiProvider,
            Provider<OnboardingRepository> onboardingProvider,
            Provider<CryptoKeySdkGateway> sdkGatewayProvider
    ) {
        this.apiProvider = apiProvider;
        this.onboardingProvider = onboardingProvider;
        this.sdkGatewayProvider = sdkGatewayProvider;
    }

    @Override
    public CustomerContextRepository get() {
        return newInstance(this.apiProvider.get(), this.onboardingProvider.get(), this.sdkGatewayProvider.get());
    }

    public static CustomerContextRepository_Factory create(
            Provider<MeContextApi> apiProvider,
            Provider<OnboardingRepository> onboardingProvider,
            Provider<CryptoKeySdkGateway> sdkGatewayProvider
    ) {
        return new CustomerContextRepository_Factory(apiProvider, onboardingProvider, sdkGatewayProvider);
    }

    /**
     * The second argument is an OnboardingRepository despite its parameter name. It is forwarded
     * unchanged as the repository's second constructor argument.
     */
    public static CustomerContextRepository newInstance(
            MeContextApi api,
            OnboardingRepository onboardingProvider,
            CryptoKeySdkGateway sdkGateway
    ) {
        return new CustomerContextRepository(api, onboardingProvider, sdkGateway);
    }
}
