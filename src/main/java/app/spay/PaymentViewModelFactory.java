/*
 * Dependency factory that builds a new PaymentViewModel from ten injected sources on each get
 * call. Two dependencies come from Lazy holders and eight from providers. Each one is fetched and
 * cast when get runs, not when the factory is constructed, and a source of the wrong type makes
 * get throw ClassCastException.
 */
package app.spay;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

public final class PaymentViewModelFactory implements ObjectFactory {

    @NonNull public final Lazy configStore;
    @NonNull public final Provider paymentRepository;
    @NonNull public final Provider themeProvider;
    @NonNull public final InjectedProvider cardSelectionSource;
    @NonNull public final InjectedProvider networkProvider;
    @NonNull public final Provider cryptoProvider;
    @NonNull public final InjectedProvider authStorage;
    @NonNull public final InjectedProvider analyticsProvider;
    @NonNull public final InjectedProvider resourceProvider;
    @NonNull public final Lazy arrayUtils;

    public PaymentViewModelFactory(final Lazy configStore, final InjectedProvider paymentRepository, final InjectedProvider themeProvider, final InjectedProvider cardSelector, final InjectedProvider networkProvider, final InjectedProvider cryptoProvider, final InjectedProvider authStorage, final InjectedProvider analyticsProvider, final InjectedProvider resourceProvider, final Lazy arrayUtils) {
        this.configStore = configStore;
        this.paymentRepository = paymentRepository;
        this.themeProvider = themeProvider;
        this.cardSelectionSource = cardSelector;
        this.networkProvider = networkProvider;
        this.cryptoProvider = cryptoProvider;
        this.authStorage = authStorage;
        this.analyticsProvider = analyticsProvider;
        this.resourceProvider = resourceProvider;
        this.arrayUtils = arrayUtils;
    }

    @Override
    @NonNull
    public final Object get() {
        // The argument order must match the PaymentViewModel constructor exactly. Note that the
        // cardSelectionSource field holds the cardSelector constructor parameter.
        return new PaymentViewModel(
                (ConfigStore) this.configStore.get(),
                (PaymentRepository) this.paymentRepository.get(),
                (ThemeProvider) this.themeProvider.get(),
                (CardSelectionSource) this.cardSelectionSource.get(),
                (NetworkProvider) this.networkProvider.get(),
                (CryptoProvider) this.cryptoProvider.get(),
                (AuthStorage) this.authStorage.get(),
                (AnalyticsProvider) this.analyticsProvider.get(),
                (ResourceProvider) this.resourceProvider.get(),
                (ArrayUtils2) this.arrayUtils.get());
    }
}
