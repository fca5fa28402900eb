/*
 * Builds MchdXmlFlowViewModel for Dagger from two Providers, one for the onboarding repository and
 * one for the mcd repository. get() reads both, casts each to its expected type, and passes them
 * to newInstance, which runs the constructor. Factories come from create, since the constructor is
 * private.
 */
package com.obrolio.feature.main.mchd.xml;

import com.obrolio.core.data.mcd.McdRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MchdXmlFlowViewModel_Factory implements Factory {
  private final Provider onboardingRepositoryProvider;

  private final Provider mcdRepositoryProvider;

  private MchdXmlFlowViewModel_Factory(
      Provider onboardingRepositoryProvider,
      Provider mcdRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.mcdRepositoryProvider = mcdRepositoryProvider;
  }

  @Override
  public MchdXmlFlowViewModel get() {
    // Both Providers are queried on every call and nothing is cached, so each call yields a new
    // view model.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (McdRepository) mcdRepositoryProvider.get());
  }

  /**
   * Both parameters are Provider, so passing them in reverse order still compiles. The
   * mistake only shows up at get() as a ClassCastException.
   */
  public static MchdXmlFlowViewModel_Factory create(
      Provider onboardingRepositoryProvider,
      Provider mcdRepositoryProvider) {
    return new MchdXmlFlowViewModel_Factory(onboardingRepositoryProvider, mcdRepositoryProvider);
  }

  /**
   * These parameters have distinct types, so swapping the arguments here fails to compile, unlike
   * in create.
   */
  public static MchdXmlFlowViewModel newInstance(OnboardingRepository onboardingRepository,
      McdRepository mcdRepository) {
    return new MchdXmlFlowViewModel(onboardingRepository, mcdRepository);
  }
}
