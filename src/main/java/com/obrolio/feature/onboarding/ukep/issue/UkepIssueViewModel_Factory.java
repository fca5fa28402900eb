/*
 * Dagger Factory that builds UkepIssueViewModel from ten injected providers, one per constructor
 * argument. Callers get an instance through create(...) and then call get(). Each get() reads
 * every provider once, casts each result to its parameter type, and passes the values in a fixed
 * order to newInstance, which calls the view model constructor. newInstance can also be called
 * directly with ready-made dependencies.
 */
package com.obrolio.feature.onboarding.ukep.issue;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.feedback.AppFeedback;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.hdimage.HDImageContainerInstaller;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;
import com.obrolio.core.data.onboarding.UkepUploadLedger;
import com.obrolio.core.data.sign.SignCertificateRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class UkepIssueViewModel_Factory implements Factory {
  /**
   * Every provider field has the same InjectedProvider type, so the compiler cannot tell them
   * apart. The matching between a provider and its dependency rests only on argument position.
   */
  private final InjectedProvider onboardingRepositoryProvider;

  private final InjectedProvider signRepositoryProvider;

  private final InjectedProvider signRegistryProvider;

  private final InjectedProvider sdkGatewayProvider;

  private final InjectedProvider scanStoreProvider;

  private final InjectedProvider uploadLedgerProvider;

  private final InjectedProvider feedbackProvider;

  private final InjectedProvider dispatchersProvider;

  private final InjectedProvider containerInstallerProvider;

  /**
   * Supplies a Boolean that is unboxed to boolean on its way into newInstance, so a null from this
   * provider throws NullPointerException.
   */
  private final InjectedProvider isDebugBuildProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory. Providers are
   * stored as given, with no null checks; a null provider fails only later, inside get().
   */
  private UkepIssueViewModel_Factory(InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider sdkGatewayProvider,
      InjectedProvider scanStoreProvider, InjectedProvider uploadLedgerProvider,
      InjectedProvider feedbackProvider, InjectedProvider dispatchersProvider,
      InjectedProvider containerInstallerProvider,
      InjectedProvider isDebugBuildProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.signRepositoryProvider = signRepositoryProvider;
    this.signRegistryProvider = signRegistryProvider;
    this.sdkGatewayProvider = sdkGatewayProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.uploadLedgerProvider = uploadLedgerProvider;
    this.feedbackProvider = feedbackProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.containerInstallerProvider = containerInstallerProvider;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public UkepIssueViewModel get() {
    // Providers are read in constructor-argument order. If two providers were swapped in
    // create(...), this line would still compile, but the casts would throw ClassCastException at
    // runtime. The one exception is two providers that happen to return values of matching types.
    return newInstance((OnboardingRepository) onboardingRepositoryProvider.get(), (SignCertificateRepository) signRepositoryProvider.get(), (LocalSignGatewayRegistry) signRegistryProvider.get(), (CryptoKeySdkGateway) sdkGatewayProvider.get(), (UkepScanStore) scanStoreProvider.get(), (UkepUploadLedger) uploadLedgerProvider.get(), (AppFeedback) feedbackProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (HDImageContainerInstaller) containerInstallerProvider.get(), (Boolean) isDebugBuildProvider.get());
  }

  /**
   * Argument order must match the fields. For example, passing the sign repository provider first
   * would put it into onboardingRepositoryProvider, and the first cast in get() would then fail.
   */
  public static UkepIssueViewModel_Factory create(
      InjectedProvider onboardingRepositoryProvider,
      InjectedProvider signRepositoryProvider,
      InjectedProvider signRegistryProvider,
      InjectedProvider sdkGatewayProvider,
      InjectedProvider scanStoreProvider,
      InjectedProvider uploadLedgerProvider, InjectedProvider feedbackProvider,
      InjectedProvider dispatchersProvider,
      InjectedProvider containerInstallerProvider,
      InjectedProvider isDebugBuildProvider) {
    return new UkepIssueViewModel_Factory(onboardingRepositoryProvider, signRepositoryProvider, signRegistryProvider, sdkGatewayProvider, scanStoreProvider, uploadLedgerProvider, feedbackProvider, dispatchersProvider, containerInstallerProvider, isDebugBuildProvider);
  }

  /**
   * Bypasses the providers entirely and passes its arguments straight to the constructor in the
   * same order, which makes it usable for building the view model by hand.
   */
  public static UkepIssueViewModel newInstance(OnboardingRepository onboardingRepository,
      SignCertificateRepository signRepository, LocalSignGatewayRegistry signRegistry,
      CryptoKeySdkGateway sdkGateway, UkepScanStore scanStore, UkepUploadLedger uploadLedger,
      AppFeedback feedback, CoroutineDispatchers dispatchers,
      HDImageContainerInstaller containerInstaller, boolean isDebugBuild) {
    return new UkepIssueViewModel(onboardingRepository, signRepository, signRegistry, sdkGateway, scanStore, uploadLedger, feedback, dispatchers, containerInstaller, isDebugBuild);
  }
}
