/*
 * Builds DocumentDetailViewModel instances for Dagger from five providers: documents,
 * McdRepository, billing and onboarding repositories, plus an AppFeedback. create stores the
 * providers, and get pulls one value from each and hands them to newInstance. newInstance passes
 * them straight to the view model constructor.
 */
package com.obrolio.feature.main.documents;

import com.obrolio.core.data.billing.BillingRepository;
import com.obrolio.core.data.documents.DocumentsRepository;
import com.obrolio.core.data.feedback.AppFeedback;
import com.obrolio.core.data.mcd.McdRepository;
import com.obrolio.core.data.onboarding.OnboardingRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DocumentDetailViewModel_Factory implements Factory<DocumentDetailViewModel> {
  /**
   * Providers stay unresolved until get, so constructing the factory does not create any
   * repository or feedback object.
   */
  private final Provider<DocumentsRepository> repositoryProvider;

  private final Provider<McdRepository> mcdRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<AppFeedback> feedbackProvider;

  private DocumentDetailViewModel_Factory(Provider<DocumentsRepository> repositoryProvider,
      Provider<McdRepository> mcdRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<AppFeedback> feedbackProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mcdRepositoryProvider = mcdRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.feedbackProvider = feedbackProvider;
  }

  @Override
  public DocumentDetailViewModel get() {
    // Arguments are fetched left to right in constructor order. Each call queries every provider
    // again and returns a new view model, so whether repositories are shared between view models
    // depends on the providers.
    return newInstance(repositoryProvider.get(), mcdRepositoryProvider.get(), billingRepositoryProvider.get(), onboardingRepositoryProvider.get(), feedbackProvider.get());
  }

  public static DocumentDetailViewModel_Factory create(
      Provider<DocumentsRepository> repositoryProvider,
      Provider<McdRepository> mcdRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<AppFeedback> feedbackProvider) {
    return new DocumentDetailViewModel_Factory(repositoryProvider, mcdRepositoryProvider, billingRepositoryProvider, onboardingRepositoryProvider, feedbackProvider);
  }

  /**
   * Lets callers that already hold all five dependencies skip the providers. The arguments are
   * passed positionally, so this parameter order must match the DocumentDetailViewModel
   * constructor.
   */
  public static DocumentDetailViewModel newInstance(DocumentsRepository repository,
      McdRepository mcdRepository, BillingRepository billingRepository,
      OnboardingRepository onboardingRepository, AppFeedback feedback) {
    return new DocumentDetailViewModel(repository, mcdRepository, billingRepository, onboardingRepository, feedback);
  }
}
