package com.obrolio.core.data.cpkey;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.cpkey.CpkeyApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Supplies DefaultCpkeySigningRepository from the cpkey API and an ApiErrorParser.
 */
public final class DefaultCpkeySigningRepository_Factory implements ObjectFactory<DefaultCpkeySigningRepository> {
    private final InjectedProvider<CpkeyApi> apiProvider;
    private final InjectedProvider<ApiErrorParser> errorParserProvider;

    private DefaultCpkeySigningRepository_Factory(InjectedProvider<CpkeyApi> apiProvider, InjectedProvider<ApiErrorParser> errorParserProvider) {
        this.apiProvider = apiProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public DefaultCpkeySigningRepository get() {
        // Both providers are queried on every call. Whether they return shared objects depends on
        // their bindings, not on this factory.
        return newInstance(this.apiProvider.get(), this.errorParserProvider.get());
    }

    public static DefaultCpkeySigningRepository_Factory create(InjectedProvider<CpkeyApi> apiProvider, InjectedProvider<ApiErrorParser> errorParserProvider) {
        return new DefaultCpkeySigningRepository_Factory(apiProvider, errorParserProvider);
    }

    /**
     * A direct construction path that needs no providers. The API comes first, then the parser.
     */
    public static DefaultCpkeySigningRepository newInstance(CpkeyApi api, ApiErrorParser errorParser) {
        return new DefaultCpkeySigningRepository(api, errorParser);
    }
}
