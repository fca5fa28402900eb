package com.obrolio.core.data.edo;

import android.content.Context;

import com.obrolio.core.network.edo.EdoApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Builds an EdoRepository from two providers. Neither provider is read until get() runs.
 */
public final class EdoRepository_Factory implements ObjectFactory<EdoRepository> {
  private final InjectedProvider<EdoApi> apiProvider;

  private final InjectedProvider<Context> contextProvider;

  private EdoRepository_Factory(InjectedProvider<EdoApi> apiProvider,
      InjectedProvider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EdoRepository get() {
    // Reads the api provider before the context provider on every call, matching the constructor
    // order, and returns a new repository.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static EdoRepository_Factory create(InjectedProvider<EdoApi> apiProvider,
      InjectedProvider<Context> contextProvider) {
    return new EdoRepository_Factory(apiProvider, contextProvider);
  }

  public static EdoRepository newInstance(EdoApi api, Context context) {
    return new EdoRepository(api, context);
  }
}
