package com.obrolio.feature.auth.success;

import com.obrolio.core.data.profile.ProfileRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class SuccessViewModel_Factory implements Factory {
  private final InjectedProvider profileRepositoryProvider;

  private SuccessViewModel_Factory(InjectedProvider profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SuccessViewModel get() {
    // The repository is fetched again on each call, so every call yields a new SuccessViewModel. A
    // provider of the wrong type throws ClassCastException.
    return newInstance((ProfileRepository) profileRepositoryProvider.get());
  }

  public static SuccessViewModel_Factory create(InjectedProvider profileRepositoryProvider) {
    return new SuccessViewModel_Factory(profileRepositoryProvider);
  }

  public static SuccessViewModel newInstance(ProfileRepository profileRepository) {
    return new SuccessViewModel(profileRepository);
  }
}
