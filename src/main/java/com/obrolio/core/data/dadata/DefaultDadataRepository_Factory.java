/*
 * Produces DefaultDadataRepository instances from a DadataApi and an ApiErrorParser. create keeps
 * both providers. On each get both are resolved and passed, API first, through newInstance to the
 * repository constructor.
 */
package com.obrolio.core.data.dadata;

import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.dadata.DadataApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DefaultDadataRepository_Factory implements Factory<DefaultDadataRepository> {
    private final Provider<DadataApi> dadataApiProvider;
    private final Provider<ApiErrorParser> errorParserProvider;

    private DefaultDadataRepository_Factory(Provider<DadataApi> dadataApiProvider, Provider<ApiErrorParser> errorParserProvider) {
        this.dadataApiProvider = dadataApiProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public DefaultDadataRepository get() {
        // Providers are queried per call, so this factory never holds built objects. Any reuse of
        // the api or parser comes from their own bindings.
        return newInstance(this.dadataApiProvider.get(), this.errorParserProvider.get());
    }

    public static DefaultDadataRepository_Factory create(Provider<DadataApi> dadataApiProvider, Provider<ApiErrorParser> errorParserProvider) {
        return new DefaultDadataRepository_Factory(dadataApiProvider, errorParserProvider);
    }

    public static DefaultDadataRepository newInstance(DadataApi dadataApi, ApiErrorParser errorParser) {
        return new DefaultDadataRepository(dadataApi, errorParser);
    }
}
