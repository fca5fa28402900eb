/*
 * Produces DefaultCpkeySigningRepository instances by pairing a CpkeyApi with an ApiErrorParser.
 * create stores the two providers. Each get resolves both and passes them, API first, to
 * newInstance and on to the repository constructor.
 */
package com.obrolio.core.data.cpkey;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.cpkey.CpkeyApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultCpkeySigningRepository_Factory implements Factory<DefaultCpkeySigningRepository> {
    private final Provider<CpkeyApi> apiProvider;
    private final Provider<ApiErrorParser> errorParserProvider;

    private DefaultCpkeySigningRepository_Factory(Provider<CpkeyApi> apiProvider, Provider<ApiErrorParser> errorParserProvider) {
        this.apiProvider = apiProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public DefaultCpkeySigningRepository get() {
        // Both providers are asked again on every get. Whether the api and parser objects are
        // shared between repositories depends on how they are bound, not on this factory.
        return newInstance(this.apiProvider.get(), this.errorParserProvider.get());
    }

    public static DefaultCpkeySigningRepository_Factory create(Provider<CpkeyApi> apiProvider, Provider<ApiErrorParser> errorParserProvider) {
        return new DefaultCpkeySigningRepository_Factory(apiProvider, errorParserProvider);
    }

    public static DefaultCpkeySigningRepository newInstance(CpkeyApi api, ApiErrorParser errorParser) {
        return new DefaultCpkeySigningRepository(api, errorParser);
    }
}
